package com.drarevex.web.constants;

/**
 * Paid features a user can hold.
 */
public enum FeatureEnum {
    /**
     * VIP: street views and panoramas marked vip, and close zoom on the map.
     */
    MAP_VR
}
