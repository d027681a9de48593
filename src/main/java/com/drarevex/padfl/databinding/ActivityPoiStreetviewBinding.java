/*
 * Exposes the single id-bearing view of R.layout.activity_poi_streetview, a LinearLayout, along
 * with static factories that bind an existing view or inflate the layout. The factories without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those cast the ViewDataBinding result to ActivityPoiStreetviewBinding.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.activity_poi_streetview.
 */
public abstract class ActivityPoiStreetviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * Stores the LinearLayout the subclass cast from its slot. The field is final, so it cannot be
   * replaced after construction.
   */
  protected ActivityPoiStreetviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
  }

  public static ActivityPoiStreetviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPoiStreetviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_poi_streetview.
    return (ActivityPoiStreetviewBinding)bind(component, view, R.layout.activity_poi_streetview);
  }

  @Deprecated
  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the layout is added to root. Otherwise root only provides layout
    // params.
    return (ActivityPoiStreetviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_streetview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout detached, with no parent layout params.
    return (ActivityPoiStreetviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_streetview, null, false, component);
  }
}
