/*
 * Drives CompassActivity under Robolectric and checks the text and drawing it produces from shadow
 * orientation and pressure sensors. setUp registers both sensors with the shadow SensorManager
 * before the activity is built. send pushes one reading and reads back the heading text.
 * MY_LOCATION is a static shared with the app: the test writes it, and the screen shows it once
 * the main looper has advanced. The tests cover location formatting, the dial rotation, the
 * pressure text, the lock toggle on llRight and the heading sectors.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevex.padfl.activity.CompassActivity;
import com.drarevex.padfl.base.MyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The compass screen fed by the orientation and pressure sensors and MY_LOCATION. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    /**
     * Sensors built by the shadow rather than a device; the activity can only reach them because
     * setUp adds them to the shadow manager.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private final Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
    private ShadowSensorManager sensors;
    private CompassActivity compass;

    @Before
    public void setUp() {
        // The sensors are added before the activity is built, so they already exist when its setup
        // code runs.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        sensors.addSensor(pressure);
        compass = Robolectric.buildActivity(CompassActivity.class).setup().visible().get();
    }

    /**
     * Sends one reading with the value in slot 0 and the other axes at zero. It returns the
     * heading text even for a pressure reading, where callers ignore it.
     */
    private String send(Sensor sensor, float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{value, 0, 0}).build());
        return text(R.id.tvDirection);
    }

    private String text(int id) {
        return ((TextView) compass.findViewById(id)).getText().toString();
    }

    @Test
    public void compassScreen() {
        MyApplication.MY_LOCATION.setAddress("北京市东城区东长安街天安门广场附近");
        MyApplication.MY_LOCATION.setLatitude(39.5);
        MyApplication.MY_LOCATION.setLongitude(-116.25);
        MyApplication.MY_LOCATION.setAltitude(43.6);
        // Advances the main looper two seconds so that delayed work posted by the screen picks up
        // the new MY_LOCATION before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("北京市东城区东长安街天安门广场附近", text(R.id.tvAddress));
        // 39.5 gives 39° and 0.5 × 60 = 30′. The negative longitude -116.25 is shown under the
        // west label as 116° and 0.25 × 60 = 15′, and altitude 43.6 rounds to 44.
        assertEquals("北纬 39°30′0″", text(R.id.tvLatitude));
        assertEquals("西经 116°15′0″", text(R.id.tvLongitude));
        assertEquals("海拔 44米", text(R.id.tvAltitude));

        assertEquals("东90°", send(orientation, 90f));
        View dial = compass.findViewById(R.id.mCompassView);
        List<Float> turns = new ArrayList<>();
        // A Canvas subclass records every rotate angle while the dial draws into an off-screen
        // bitmap of the dial's own size.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                turns.add(degrees);
                super.rotate(degrees);
            }
        });
        // The first rotation is the negative of the 90° heading.
        assertEquals(-90f, turns.get(0), 0);
        send(pressure, 1013.254f);
        // The pressure 1013.254 is shown with two decimals as 1013.25.
        assertEquals("气压 1013.25hPa", text(R.id.tvAirPressure));

        TextView lock = compass.findViewById(R.id.tvRight);
        // The first click locks: the label turns red, and a 200° reading leaves the text at the
        // locked 90°. The second click unlocks and turns the label white, and the next reading of
        // 230° shows again.
        compass.findViewById(R.id.llRight).performClick();
        assertEquals(compass.getResources().getColor(R.color.red), lock.getCurrentTextColor());
        assertEquals("东90°", send(orientation, 200f));
        compass.findViewById(R.id.llRight).performClick();
        assertEquals(compass.getResources().getColor(R.color.white), lock.getCurrentTextColor());
        assertEquals("西南230°", send(orientation, 230f));
    }

    /** One heading for each sector not met above; a turn under 1° is not written. */
    @Test
    public void directionSectors() {
        // 22.5 still reads as north and 67.5 as northeast, while their shown degrees round up to
        // 23 and 68. In the last pair, 337.8 is only 0.4 past 337.4, so the text stays at 337.
        float[] degrees = {22.5f, 67.5f, 157.5f, 202.5f, 292.5f, 337.4f, 337.8f};
        String[] expected = {"北23°", "东北68°", "东南158°", "南203°", "西293°", "西北337°", "西北337°"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals(expected[i], send(orientation, degrees[i]));
        }
    }
}
