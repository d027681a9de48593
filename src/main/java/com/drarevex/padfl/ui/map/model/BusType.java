package com.drarevex.padfl.ui.map.model;

/**
 * Kind of one leg of a bus plan: city bus, subway or railway.
 */
public enum BusType {
    busway, subway, railway
}
