package com.drarevex.padfl.ui.map.listener;

/**
 * Posted by the drive navigation page: 1 when the route-select page shows again, 2 when guidance
 * starts. MyRouteActivity places the app-name label by it.
 */
public class AddSelfLogoEvent {
    private final int pageType;

    public AddSelfLogoEvent(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }
}
