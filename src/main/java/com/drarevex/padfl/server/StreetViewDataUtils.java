/*
 * Runs the panorama and street-view list requests off the calling thread and returns the results
 * by posting the caller's own event object to the default EventBus. Each method builds a
 * PanoramasDto from the keyword, international flag and paging values, and calls the API
 * synchronously on the network IO executor. It then stores the success flag and the full response
 * on the event before posting it.
 */
package com.drarevex.padfl.server;

import com.drarevex.padfl.event.BaseMessageEvent;
import com.drarevex.padfl.event.StreetMessageEvent;
import com.drarevex.web.AppExecutors;
import com.drarevex.web.DataResponse;
import com.drarevex.web.HttpUtils;
import com.drarevex.web.PagedList;
import com.drarevex.web.common.CommonApiService;
import com.drarevex.web.common.dto.PanoramasDto;
import com.drarevex.web.common.vo.Panorama;
import com.drarevex.web.common.vo.StreetView;

import org.greenrobot.eventbus.EventBus;

public class StreetViewDataUtils {

    public static void getPanoramas(final String keyword, final boolean international, final int pageNum, final int pageSize, final BaseMessageEvent baseMessageEvent) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<PagedList<Panorama>> dataResponse = HttpUtils.getInstance().getService(CommonApiService.class).getPanoramas(new PanoramasDto(keyword, international, pageNum, pageSize));
                baseMessageEvent.success = dataResponse.success();
                baseMessageEvent.response = dataResponse;
                // The post happens on the network thread, so subscribers that touch views must ask
                // EventBus for main-thread delivery.
                EventBus.getDefault().post(baseMessageEvent);
            }
        });
    }

    public static void getStreetList(final String keyword, final boolean international, final int pageNum, final int pageSize, final StreetMessageEvent.StreetViewListMessageEvent baseMessageEvent) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DataResponse<PagedList<StreetView>> dataResponse = HttpUtils.getInstance().getService(CommonApiService.class).getStreetList(new PanoramasDto(keyword, international, pageNum, pageSize));
                // The street-list event also carries the international flag, so its subscriber can
                // tell which list a response answers.
                baseMessageEvent.international = international;
                baseMessageEvent.success = dataResponse.success();
                baseMessageEvent.response = dataResponse;
                EventBus.getDefault().post(baseMessageEvent);
            }
        });
    }

}
