/*
 * Gives the me screen typed access to two containers and four text views, among them the ones
 * named china and global, and builds bindings for R.layout.activity_me. The deprecated overloads
 * that take a component call ViewDataBinding with this layout id. Each other factory forwards to
 * one of them with DataBindingUtil's default component. The six fields are set once in the
 * constructor.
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
 * Holds the views of R.layout.activity_me.
 */
public abstract class ActivityMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView china;

  @NonNull
  public final TextView global;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  /**
   * Views come in field name order, adLinearLayout through tvUserType.
   */
  protected ActivityMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, TextView china, TextView global, LinearLayout llRight,
      TextView tvUserName, TextView tvUserType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.china = china;
    this.global = global;
    this.llRight = llRight;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ActivityMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the views join root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMeBinding)bind(component, view, R.layout.activity_me);
  }

  @Deprecated
  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the new views have no parent.
   */
  @Deprecated
  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_me, null, false, component);
  }
}
