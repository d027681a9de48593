package com.drarevex.padfl.ui.map.listener;

/**
 * Tap on the item at a position of a list.
 */
public interface OnItemListener {
    void onItemClick(int position);
}
