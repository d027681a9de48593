/*
 * Holds one fixed text value in LiveData, set when the object is built, and exposes it to
 * observers only as read-only LiveData.
 */
package com.drarevex.padfl.ui.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    /**
     * Creates the holder and sets its one text value immediately, so observers get a value as soon
     * as they attach.
     */
    public MapViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
