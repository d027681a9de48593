// Stand-in for Baidu's PanoramaView: a FrameLayout that draws a plain placeholder for the panorama.
// setPanorama looks the point up in PanoramaRequest's table and, on the main looper, tells the
// listener the load began and then ended (a panorama is near) or failed (none is).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbsapi.model.BaiduPanoData;

import java.util.Locale;

public class PanoramaView extends FrameLayout {

    public enum ImageDefinition {
        ImageDefinitionMiddle
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x4A, 0x7F, 0xB5));
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        // The placeholder has no images at any level; the level is only kept.
        this.imageLevel = level;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(final double longitude, final double latitude) {
        final BaiduPanoData data = PanoramaRequest.getInstance(getContext()).getPanoramaInfoByLatLon(longitude, latitude);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PanoramaViewListener l = listener;
                if (l != null) {
                    l.onLoadPanoramaBegin();
                }
                if (data.hasStreetPano()) {
                    placeholder.setText("全景 " + data.getName());
                    if (l != null) {
                        l.onLoadPanoramaEnd("{\"pid\":\"" + data.getPid() + "\"}");
                    }
                } else {
                    placeholder.setText(String.format(Locale.US, "%.5f, %.5f 附近没有全景", latitude, longitude));
                    if (l != null) {
                        l.onLoadPanoramaError("{\"error\":\"no panorama near this point\"}");
                    }
                }
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
