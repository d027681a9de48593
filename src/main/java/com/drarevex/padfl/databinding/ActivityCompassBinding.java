/*
 * Collects the compass layout's compass view, right-hand container and six text views into final
 * fields, and creates bindings for R.layout.activity_compass. The deprecated overloads that take a
 * component reach ViewDataBinding directly. Each other factory forwards to one of them with
 * DataBindingUtil's default component. Once built, the fields stay fixed for the life of the
 * binding.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;
import com.drarevex.padfl.view.CompassView;

/**
 * Holds the views of R.layout.activity_compass.
 */
public abstract class ActivityCompassBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRight;

  /**
   * Typed as the app's own CompassView, so callers get it without a cast.
   */
  @NonNull
  public final CompassView mCompassView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAirPressure;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  /**
   * Takes eight views in field name order, and the subclass maps each from its own slot. For
   * example, tvAirPressure comes from slot 8 even though it is the fourth argument.
   */
  protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRight, CompassView mCompassView, TextView tvAddress, TextView tvAirPressure,
      TextView tvAltitude, TextView tvDirection, TextView tvLatitude, TextView tvLongitude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRight = llRight;
    this.mCompassView = mCompassView;
    this.tvAddress = tvAddress;
    this.tvAirPressure = tvAirPressure;
    this.tvAltitude = tvAltitude;
    this.tvDirection = tvDirection;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  public static ActivityCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompassBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCompassBinding)bind(component, view, R.layout.activity_compass);
  }

  /**
   * When attachToRoot is false, root just provides layout parameters and the new views stay
   * detached.
   */
  @Deprecated
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCompassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_compass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the returned views have no parent yet.
   */
  @Deprecated
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCompassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_compass, null, false, component);
  }
}
