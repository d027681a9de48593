/*
 * Exposes the views of the map route layout as final fields, and offers static entry points that
 * either inflate that layout or bind a view that already holds it. Every entry point ends in the
 * ViewDataBinding helpers with R.layout.fragment_map_route. The short overloads fill in
 * DataBindingUtil's default component, and the deprecated ones take a component directly. The
 * result is cast to this abstract type, so it is always a subclass instance whose constructor
 * supplied each view, and the fields never change afterwards.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.drarevex.padfl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.fragment_map_route.
 */
public abstract class FragmentMapRouteBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSelectEnd;

  @NonNull
  public final FloatingActionButton btnLocation;

  @NonNull
  public final LinearLayout busContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout ivBusSubway;

  @NonNull
  public final RelativeLayout ivDriver;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivQiehuan;

  @NonNull
  public final RelativeLayout ivWalk;

  /**
   * Unlike the other view fields, the subclass finds this container through its binding tag rather
   * than through an id, and it is the parent under which the bottom sheet is included.
   */
  @NonNull
  public final LinearLayout layNavigation;

  @NonNull
  public final ListView listBusRoute;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView tvBusSubway;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvMapGaodeNo;

  @NonNull
  public final TextView tvWalk;

  /**
   * A nested binding for the included bottom_sheet_navigation layout rather than a plain view; the
   * subclass observes it, so its pending work runs as part of this binding's rebinds.
   */
  @NonNull
  public final BottomSheetNavigationBinding viewBottom;

  /**
   * Only stores the views it is handed. _localFieldCount tells the base class how many observed
   * slots to reserve, and the subclass passes one, for viewBottom.
   */
  protected FragmentMapRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSelectEnd, FloatingActionButton btnLocation, LinearLayout busContainer,
      ImageView ivBack, RelativeLayout ivBusSubway, RelativeLayout ivDriver, ImageView ivMapType,
      ImageView ivQiehuan, RelativeLayout ivWalk, LinearLayout layNavigation, ListView listBusRoute,
      TextureMapView map, TextView textData, TextView textEnd, TextView textStart,
      TextView tvBusSubway, TextView tvDriver, TextView tvMapGaodeNo, TextView tvWalk,
      BottomSheetNavigationBinding viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSelectEnd = btSelectEnd;
    this.btnLocation = btnLocation;
    this.busContainer = busContainer;
    this.ivBack = ivBack;
    this.ivBusSubway = ivBusSubway;
    this.ivDriver = ivDriver;
    this.ivMapType = ivMapType;
    this.ivQiehuan = ivQiehuan;
    this.ivWalk = ivWalk;
    this.layNavigation = layNavigation;
    this.listBusRoute = listBusRoute;
    this.map = map;
    this.textData = textData;
    this.textEnd = textEnd;
    this.textStart = textStart;
    this.tvBusSubway = tvBusSubway;
    this.tvDriver = tvDriver;
    this.tvMapGaodeNo = tvMapGaodeNo;
    this.tvWalk = tvWalk;
    this.viewBottom = viewBottom;
  }

  /**
   * Binds an existing view of this layout using whatever default component DataBindingUtil holds
   * at call time, which may be none.
   */
  public static FragmentMapRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends layout
   * parameters and the caller attaches the view later, as fragments usually do.
   */
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component explicitly; the one-argument bind forwards here.
   */
  @Deprecated
  public static FragmentMapRouteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMapRouteBinding)bind(component, view, R.layout.fragment_map_route);
  }

  /**
   * Deprecated four-argument form that the three-argument inflate forwards to; the layout id is
   * fixed, so only the parent, attach flag and component vary.
   */
  @Deprecated
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMapRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_route, root, attachToRoot, component);
  }

  /**
   * Convenience form for callers without a parent container; it forwards to the two-argument
   * overload below.
   */
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so no container supplies layout parameters for
    // the root view.
    return (FragmentMapRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_route, null, false, component);
  }
}
