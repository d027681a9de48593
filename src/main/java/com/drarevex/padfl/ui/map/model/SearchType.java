package com.drarevex.padfl.ui.map.model;

/**
 * Scope of a search screen: CITY searches inside the current city.
 */
public enum SearchType {
    CITY
}
