/*
 * Gives typed access to the views of the POI street view layout: a map with zoom, type and
 * location controls, a panorama section and address texts. Static factories inflate
 * R.layout.fragment_poi_street_view or bind an existing view, all through the ViewDataBinding
 * helpers. The short forms pass DataBindingUtil's default component, and the deprecated forms take
 * one directly. The constructor sets each final field once.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.drarevex.padfl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.fragment_poi_street_view.
 */
public abstract class FragmentPoiStreetViewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final TextView cardGoThere;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * A Baidu MapView, unlike the AMap TextureMapView held by the other map layouts in this package.
   */
  @NonNull
  public final MapView map;

  /**
   * Held as a plain LinearLayout, not as a nested binding, because the subclass finds it by id in
   * its slot table.
   */
  @NonNull
  public final LinearLayout panoramaInclude;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMapGaodeNo;

  @NonNull
  public final TextView tvStreetAddress;

  @NonNull
  public final TextView vista;

  /**
   * Only assigns the views; the subclass passes zero for _localFieldCount, so nothing is observed.
   */
  protected FragmentPoiStreetViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnLocation, TextView cardGoThere, ImageView ivBack, ImageView ivMapType,
      ImageView ivZoomIn, ImageView ivZoomOut, MapView map, LinearLayout panoramaInclude,
      TextView title, TextView tvMapGaodeNo, TextView tvStreetAddress, TextView vista) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.cardGoThere = cardGoThere;
    this.ivBack = ivBack;
    this.ivMapType = ivMapType;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.panoramaInclude = panoramaInclude;
    this.title = title;
    this.tvMapGaodeNo = tvMapGaodeNo;
    this.tvStreetAddress = tvStreetAddress;
    this.vista = vista;
  }

  /**
   * Binds an existing view of this layout with the default component current at call time.
   */
  public static FragmentPoiStreetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only lends layout parameters.
   */
  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the one-argument bind forwards here.
   */
  @Deprecated
  public static FragmentPoiStreetViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPoiStreetViewBinding)bind(component, view, R.layout.fragment_poi_street_view);
  }

  /**
   * Deprecated target of the three-argument inflate, with the layout id fixed.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPoiStreetViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_street_view, root, attachToRoot, component);
  }

  /**
   * Forwards to the two-argument overload below for callers without a parent container.
   */
  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means no container supplies layout parameters for the root.
    return (FragmentPoiStreetViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_street_view, null, false, component);
  }
}
