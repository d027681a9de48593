/*
 * Exposes the navigation layout's text view and AMapNaviView and creates bindings for
 * R.layout.activity_basic_navi. The deprecated overloads that take a component call
 * ViewDataBinding directly. Every other factory forwards to one of them with DataBindingUtil's
 * default component.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.activity_basic_navi.
 */
public abstract class ActivityBasicNaviBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final AMapNaviView naviView;

  /**
   * Arguments arrive in field order, ivLogo before naviView, whatever slot the subclass found each
   * view in.
   */
  protected ActivityBasicNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivLogo, AMapNaviView naviView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.naviView = naviView;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityBasicNaviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBasicNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasicNaviBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBasicNaviBinding)bind(component, view, R.layout.activity_basic_navi);
  }

  @Deprecated
  @NonNull
  public static ActivityBasicNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBasicNaviBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_basic_navi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasicNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root is not yet in any view
   * tree.
   */
  @Deprecated
  @NonNull
  public static ActivityBasicNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBasicNaviBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_basic_navi, null, false, component);
  }
}
