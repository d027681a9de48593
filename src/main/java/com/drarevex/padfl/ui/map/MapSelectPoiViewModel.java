/*
 * Holds one text value in LiveData, set once in the constructor, and exposes it to callers only as
 * read-only LiveData.
 */
package com.drarevex.padfl.ui.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapSelectPoiViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    /**
     * Creates the holder and gives it its one fixed text value before any observer attaches, so
     * observers receive it at once.
     */
    public MapSelectPoiViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
