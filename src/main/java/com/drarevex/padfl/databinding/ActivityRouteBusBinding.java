/*
 * Holds typed references to the named views of the bus-route map layout, plus static entry points
 * that create or attach a binding for R.layout.activity_route_bus. Each bind overload ends in
 * ViewDataBinding.bind and each inflate overload ends in ViewDataBinding.inflateInternal, both
 * with that layout id. Overloads that take no component fill in DataBindingUtil's default one. A
 * subclass locates the views and passes them to the protected constructor.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.drarevex.padfl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityRouteBusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final TextView btnZoomIn;

  @NonNull
  public final TextView btnZoomOut;

  @NonNull
  public final LinearLayout cardZoom;

  @NonNull
  public final ImageView imageCompass;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layBusInfo;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final TextView tvMapGaodeNo;

  /**
   * Each view arrives already cast to its field type, and _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ActivityRouteBusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, FloatingActionButton btnLocation, TextView btnZoomIn,
      TextView btnZoomOut, LinearLayout cardZoom, ImageView imageCompass, ImageView ivBack,
      FrameLayout layBusInfo, TextureMapView map, TextView tvMapGaodeNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btnLocation = btnLocation;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cardZoom = cardZoom;
    this.imageCompass = imageCompass;
    this.ivBack = ivBack;
    this.layBusInfo = layBusInfo;
    this.map = map;
    this.tvMapGaodeNo = tvMapGaodeNo;
  }

  /**
   * Attaches a binding to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityRouteBusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRouteBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouteBusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_route_bus.
    return (ActivityRouteBusBinding)bind(component, view, R.layout.activity_route_bus);
  }

  @Deprecated
  @NonNull
  public static ActivityRouteBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRouteBusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_route_bus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouteBusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, the same as passing null and false to the
    // four-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRouteBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRouteBusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_route_bus, null, false, component);
  }
}
