/*
 * Starts the app as a launch does. WelcomeActivity shows its consent dialog, agreeing starts
 * MainActivity, and that intent builds the main screen. The main screen's texts are printed and
 * its window is drawn into target/main-screen.png. Native graphics mode makes the drawing produce
 * real pixels.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarevex.padfl.activity.MainActivity;
import com.drarevex.padfl.ui.home.WelcomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app as its host does, under Robolectric, with the backend
 * stand-in on loopback; gives consent, opens the main screen, prints what the screens show and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestSupport.backend());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("WelcomeActivity: " + TestSupport.texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.tvProtocolAgree).performClick();
        Intent next = TestSupport.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The condition never holds, so this waits out waitFor's whole wait and lets the main
        // screen's pending work land before it is read.
        TestSupport.waitFor(() -> false);
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity: " + TestSupport.texts(root));
        // The bitmap takes the decor view's laid-out size, which it has because the activity was
        // made visible.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen: target/main-screen.png");
    }
}
