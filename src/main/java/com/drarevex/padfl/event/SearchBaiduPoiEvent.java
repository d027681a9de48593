/*
 * EventBus result that carries a list of PoiBean next to the base success flag and response.
 */
package com.drarevex.padfl.event;

import com.drarevex.padfl.ui.map.model.PoiBean;

import java.util.List;

public class SearchBaiduPoiEvent extends BaseMessageEvent {

    private List<PoiBean> list;

    public List<PoiBean> getList() {
        return list;
    }

    /**
     * Returns this so the list can be set while the event is being built.
     */
    public SearchBaiduPoiEvent setList(List<PoiBean> list) {
        this.list = list;
        return this;
    }

}
