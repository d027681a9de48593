package com.drarevex.web.event;

/**
 * Posted when start-up work (login and configs, or configs alone) has ended.
 */
public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
