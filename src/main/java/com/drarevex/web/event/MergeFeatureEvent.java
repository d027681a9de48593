package com.drarevex.web.event;

/**
 * Posted when restoring features from an order number has ended. On failure msg says why.
 */
public class MergeFeatureEvent {
    private final boolean success;
    private final String msg;

    public MergeFeatureEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
