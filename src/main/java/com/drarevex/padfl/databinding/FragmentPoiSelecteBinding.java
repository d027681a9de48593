/*
 * Gives typed access to the views of the POI selection layout and provides static factories that
 * inflate that layout or bind a view that already holds it. Each factory routes through the
 * ViewDataBinding helpers with R.layout.fragment_poi_selecte. The short forms supply
 * DataBindingUtil's default component, and the deprecated forms accept one directly. The
 * constructor fills the final fields once.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.drarevex.padfl.R;
import com.drarevex.padfl.view.LoadMoreListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.fragment_poi_selecte.
 */
public abstract class FragmentPoiSelecteBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageCompass;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LoadMoreListView rather than ListView, so its own members need no cast.
   */
  @NonNull
  public final LoadMoreListView listResult;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final LinearLayout searchTopContainer;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only assigns the views; the subclass passes zero for _localFieldCount because nothing in this
   * layout is observed.
   */
  protected FragmentPoiSelecteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnLocation, EditText editSearch, ImageView imageCompass,
      ImageView ivBack, LoadMoreListView listResult, LinearLayout llHistory, TextureMapView map,
      LinearLayout searchTopContainer, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.editSearch = editSearch;
    this.imageCompass = imageCompass;
    this.ivBack = ivBack;
    this.listResult = listResult;
    this.llHistory = llHistory;
    this.map = map;
    this.searchTopContainer = searchTopContainer;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Binds an existing view of this layout with the default component current at call time.
   */
  public static FragmentPoiSelecteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only lends layout parameters.
   */
  @NonNull
  public static FragmentPoiSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the one-argument bind forwards here.
   */
  @Deprecated
  public static FragmentPoiSelecteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPoiSelecteBinding)bind(component, view, R.layout.fragment_poi_selecte);
  }

  /**
   * Deprecated target of the three-argument inflate, with the layout id fixed.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPoiSelecteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_selecte, root, attachToRoot, component);
  }

  /**
   * Forwards to the two-argument overload below for callers without a parent container.
   */
  @NonNull
  public static FragmentPoiSelecteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means no container supplies layout parameters for the root.
    return (FragmentPoiSelecteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_selecte, null, false, component);
  }
}
