/*
 * Gives typed access to the settings layout, a title text and a set of LinearLayout rows the
 * caller can attach click handling to, and provides static factories that inflate
 * R.layout.fragment_setting or bind an existing view. Every factory ends in the ViewDataBinding
 * helpers. The short forms pass DataBindingUtil's default component, and the deprecated forms take
 * it as an argument.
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
 * Holds the views of R.layout.fragment_setting.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llQQ;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Only assigns the views; the subclass passes zero for _localFieldCount because nothing is
   * observed.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAbout, LinearLayout llDeleteAccount, LinearLayout llExit,
      LinearLayout llFeedback, LinearLayout llPrivacy, LinearLayout llQQ, LinearLayout llRight,
      LinearLayout llShare, LinearLayout llUserAgreement, TextView tvTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbout = llAbout;
    this.llDeleteAccount = llDeleteAccount;
    this.llExit = llExit;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.llQQ = llQQ;
    this.llRight = llRight;
    this.llShare = llShare;
    this.llUserAgreement = llUserAgreement;
    this.tvTitleCenter = tvTitleCenter;
  }

  /**
   * Binds an existing view of this layout with the default component current at call time.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only lends layout parameters.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; the one-argument bind forwards here.
   */
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }

  /**
   * Deprecated target of the three-argument inflate, with the layout id fixed.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  /**
   * Forwards to the two-argument overload below for callers without a parent container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means no container supplies layout parameters for the root.
    return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }
}
