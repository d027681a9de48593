package com.drarevex.padfl.ui.map;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the route screens; they keep their state in the activity.
 */
public class RouteViewModel extends ViewModel {
}
