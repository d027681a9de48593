/*
 * Holds typed references to five views of the POI selection layout: a center image, a content
 * frame, the main CoordinatorLayout, a search-result frame and a RecyclerView for results. It also
 * provides static factory methods for R.layout.activity_select_poi. The bind overloads attach to
 * an existing view, and the inflate overloads create one through ViewDataBinding.inflateInternal.
 * Overloads without a component pass DataBindingUtil's default one.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;

public abstract class ActivitySelectPoiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCenterImage;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final CoordinatorLayout layMain;

  @NonNull
  public final FrameLayout laySearchResult;

  @NonNull
  public final RecyclerView recyclerResult;

  /**
   * A subclass passes the views in this order after locating them in the inflated tree.
   */
  protected ActivitySelectPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCenterImage, FrameLayout layContent, CoordinatorLayout layMain,
      FrameLayout laySearchResult, RecyclerView recyclerResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenterImage = ivCenterImage;
    this.layContent = layContent;
    this.layMain = layMain;
    this.laySearchResult = laySearchResult;
    this.recyclerResult = recyclerResult;
  }

  /**
   * Wraps an already inflated view instead of creating a new tree.
   */
  public static ActivitySelectPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPoiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_select_poi.
    return (ActivitySelectPoiBinding)bind(component, view, R.layout.activity_select_poi);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySelectPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_poi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root view to a
    // container.
    return (ActivitySelectPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_poi, null, false, component);
  }
}
