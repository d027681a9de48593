package com.drarevex.web.common.vo;

/**
 * A place found by a search: its name and address.
 */
public class LocationInfo {
    public String name;
    public String address;
}
