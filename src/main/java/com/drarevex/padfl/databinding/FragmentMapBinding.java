/*
 * Holds the twelve view handles of the fragment_map layout and the static factories for the
 * binding. Among the handles are the TextureMapView map, the FloatingActionButton btnLocation, and
 * several ImageView and TextView controls. Inflation goes through ViewDataBinding.inflateInternal
 * with R.layout.fragment_map, and binding an existing tree goes through ViewDataBinding.bind.
 * Overloads without a component use DataBindingUtil's default.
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

import com.amap.api.maps.TextureMapView;
import com.drarevex.padfl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.fragment_map.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final TextView china;

  @NonNull
  public final TextView global;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * This class makes no lifecycle calls on the map view; the binding only holds the reference.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView tvMapGaodeNo;

  @NonNull
  public final TextView vr;

  /**
   * The twelve views arrive in alphabetical order of field name. Several share a type, so passing
   * two in swapped positions compiles but wires the wrong views.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnLocation, TextView china, TextView global, ImageView ivCompass,
      ImageView ivMapType, ImageView ivMenu, ImageView ivZoomIn, ImageView ivZoomOut,
      TextureMapView map, LinearLayout searchLayout, TextView tvMapGaodeNo, TextView vr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.china = china;
    this.global = global;
    this.ivCompass = ivCompass;
    this.ivMapType = ivMapType;
    this.ivMenu = ivMenu;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.searchLayout = searchLayout;
    this.tvMapGaodeNo = tvMapGaodeNo;
    this.vr = vr;
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    // Forwards with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class for R.layout.fragment_map before
    // the cast.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return (FragmentMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, using the given component.
    return (FragmentMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }
}
