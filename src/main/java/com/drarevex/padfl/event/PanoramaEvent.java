/*
 * EventBus result type for panorama data, adding nothing to BaseMessageEvent.
 */
package com.drarevex.padfl.event;

public class PanoramaEvent extends BaseMessageEvent {


}
