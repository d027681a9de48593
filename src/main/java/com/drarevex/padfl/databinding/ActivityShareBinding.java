/*
 * Exposes the ivQrCode and tvShareText views of the activity_share layout and the static ways to
 * obtain a binding for it. The single-argument bind and the inflate overloads without a component
 * add DataBindingUtil's default component. They forward to the deprecated overloads, which call
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_share.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.activity_share.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvShareText;

  /**
   * Both views arrive already found; both fields are final, so they stay fixed for the life of the
   * binding.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrCode, TextView tvShareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.tvShareText = tvShareText;
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout is an ActivityShareBinding; any other
    // type throws ClassCastException.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }
}
