/*
 * Holds one LiveData text value, set to a fixed string on construction, and exposes it to
 * observers as read-only LiveData through getText.
 */
package com.drarevex.padfl.ui.map.amaproute;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapBaseViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public MapBaseViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
