/*
 * Shared payload for EventBus results: success flag, result text and the response.
 */
package com.drarevex.padfl.event;

import com.drarevex.web.DataResponse;

public class BaseMessageEvent {
    public boolean success;
    public String result;
    public DataResponse response;
}
