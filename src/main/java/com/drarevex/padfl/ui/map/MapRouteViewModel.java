/*
 * Holds one text value in LiveData, set once in the constructor, and exposes it to observers only
 * as read-only LiveData.
 */
package com.drarevex.padfl.ui.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapRouteViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    /**
     * Creates the holder and gives it its one fixed text value right away, so the first observer
     * receives a value at once.
     */
    public MapRouteViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
