/*
 * Static entry points that yield an ActivityPanoramaBinding for R.layout.activity_panorama, either
 * by wrapping a view already inflated from it or by inflating it fresh. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * call ViewDataBinding's bind or inflateInternal and cast the result to this type. No view fields
 * are declared, so callers get only the root through the base class.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.activity_panorama.
 */
public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the observable slots; the implementation passes 0.
   */
  protected ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityPanoramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPanoramaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_panorama.
    return (ActivityPanoramaBinding)bind(component, view, R.layout.activity_panorama);
  }

  @Deprecated
  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params.
    return (ActivityPanoramaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_panorama, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached, with no parent layout params applied.
    return (ActivityPanoramaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_panorama, null, false, component);
  }
}
