package com.drarevex.padfl.ui.map.model;

/**
 * A search result is a place (POINT) or a whole bus or subway line, which has no single position.
 */
public enum TypePoi {
    POINT, BUS_LINE, SUBWAY_LINE
}
