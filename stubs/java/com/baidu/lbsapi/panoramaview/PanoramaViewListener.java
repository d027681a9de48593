// Stand-in for Baidu's PanoramaViewListener: PanoramaView's callbacks.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String json);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String json);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();

    void onMessage(String key, int value);
}
