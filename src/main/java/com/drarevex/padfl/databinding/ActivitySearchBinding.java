/*
 * Holds typed references to the views of the search screen layout: the search box, result and
 * history lists, city and nearby controls, and the shortcut text views. It also provides static
 * entry points that create or attach a binding for R.layout.activity_search. Every overload
 * funnels into ViewDataBinding.bind or ViewDataBinding.inflateInternal with that layout id. When
 * no component is given, DataBindingUtil's default one is used. The fields are final and set once
 * by the protected constructor, so they keep pointing at the same views for the binding's
 * lifetime.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.padfl.view.XEditText;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final AppCompatCheckBox checkNearby;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final XEditText editSearch;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final LoadMoreListView listResult;

  @NonNull
  public final LinearLayout llChangeCity;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvGoCompany;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchBus;

  @NonNull
  public final TextView tvSearchDrive;

  @NonNull
  public final TextView tvSearchWalk;

  /**
   * A subclass locates all 22 views and passes them in this exact order, so reordering parameters
   * means changing every call site's casts as well.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, AppCompatCheckBox checkNearby, LinearLayout content,
      XEditText editSearch, ImageView ivDeleteAll, ListView listHistory,
      LoadMoreListView listResult, LinearLayout llChangeCity, LinearLayout llHistory,
      LinearLayout llHistoryContainer, TextView textCity, Toolbar toolbar, TextView tvChange,
      TextView tvClearAll, TextView tvEmpty, TextView tvFlag, TextView tvGoCompany,
      TextView tvGoHome, TextView tvSearch, TextView tvSearchBus, TextView tvSearchDrive,
      TextView tvSearchWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.checkNearby = checkNearby;
    this.content = content;
    this.editSearch = editSearch;
    this.ivDeleteAll = ivDeleteAll;
    this.listHistory = listHistory;
    this.listResult = listResult;
    this.llChangeCity = llChangeCity;
    this.llHistory = llHistory;
    this.llHistoryContainer = llHistoryContainer;
    this.textCity = textCity;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
    this.tvClearAll = tvClearAll;
    this.tvEmpty = tvEmpty;
    this.tvFlag = tvFlag;
    this.tvGoCompany = tvGoCompany;
    this.tvGoHome = tvGoHome;
    this.tvSearch = tvSearch;
    this.tvSearchBus = tvSearchBus;
    this.tvSearchDrive = tvSearchDrive;
    this.tvSearchWalk = tvSearchWalk;
  }

  /**
   * Wraps a view that is already inflated; the result's fields point into that existing tree.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the new view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so the layout id passed is what fixes the binding's concrete
    // type.
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a detached view whose XML layout parameters are not applied
    // until it is added to a parent.
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }
}
