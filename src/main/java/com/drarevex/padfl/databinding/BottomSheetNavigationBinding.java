/*
 * Collects eight view handles of the bottom_sheet_navigation layout, including the recyclerDetails
 * list and the btNavigation text view, together with static factories. bind wraps a view tree that
 * already exists, and inflate creates one from R.layout.bottom_sheet_navigation. Overloads without
 * a component add DataBindingUtil's default and forward to the deprecated ones, which call
 * ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.bottom_sheet_navigation.
 */
public abstract class BottomSheetNavigationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btNavigation;

  @NonNull
  public final LinearLayout layPlan0;

  @NonNull
  public final LinearLayout layPlanAll;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView tvRouteDetail;

  /**
   * The parameters are in alphabetical order of field name. A subclass must pass each view in the
   * matching position, because swapping two TextViews or two LinearLayouts would still compile.
   */
  protected BottomSheetNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btNavigation, LinearLayout layPlan0, LinearLayout layPlanAll,
      LinearLayout llBottomContainer, RecyclerView recyclerDetails, TextView textDuration,
      TextView textInfo, TextView tvRouteDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNavigation = btNavigation;
    this.layPlan0 = layPlan0;
    this.layPlanAll = layPlanAll;
    this.llBottomContainer = llBottomContainer;
    this.recyclerDetails = recyclerDetails;
    this.textDuration = textDuration;
    this.textInfo = textInfo;
    this.tvRouteDetail = tvRouteDetail;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  public static BottomSheetNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetNavigationBinding)bind(component, view, R.layout.bottom_sheet_navigation);
  }

  @Deprecated
  @NonNull
  public static BottomSheetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return (BottomSheetNavigationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null, so the inflated root gets no layout parameters from a container.
    return (BottomSheetNavigationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_navigation, null, false, component);
  }
}
