/*
 * Holds a LinearLayout and a TextView from R.layout.activity_qq as final fields. It also offers
 * static factories that bind an existing view or inflate the layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding and cast the result to ActivityQqBinding.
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

/**
 * Holds the views of R.layout.activity_qq.
 */
public abstract class ActivityQqBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView qq;

  /**
   * Stores the views in parameter order. The subclass is responsible for picking the right slot
   * for each.
   */
  protected ActivityQqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView qq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.qq = qq;
  }

  public static ActivityQqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQqBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_qq.
    return (ActivityQqBinding)bind(component, view, R.layout.activity_qq);
  }

  @Deprecated
  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
    // params.
    return (ActivityQqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout with no parent, so no parent layout params are applied.
    return (ActivityQqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qq, null, false, component);
  }
}
