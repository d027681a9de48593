/*
 * Groups EventBus result types for street-view requests as nested classes, each a
 * BaseMessageEvent, so subscribers can tell location, search, panorama and scene results apart by
 * class.
 */
package com.drarevex.padfl.event;

public class StreetMessageEvent {

    //地图定位
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {

    }

    //国内搜索列表
    public static class SearchDomesticListMessageEvent extends BaseMessageEvent {

    }

    //海外搜索列表
    public static class SearchOverseasListMessageEvent extends BaseMessageEvent {

    }

    //全景页面数据
    public static class PanoramaListMessageEvent extends BaseMessageEvent {
    }

    //场景数据
    public static class StreetViewListMessageEvent extends BaseMessageEvent {
        /**
         * VistaFragment compares this with its own type to drop results meant for the other
         * region.
         */
        public boolean international;   //海内外
    }
}
