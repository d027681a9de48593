/*
 * Exposes twenty-four views of R.layout.activity_route as final fields. They include list views
 * for history and results, two XEditText inputs, a toolbar inside an AppBarLayout, clickable
 * RelativeLayouts, and several TextViews and divider Views. Static factories bind an already
 * inflated view or inflate the layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding and cast the result. Each field is assigned once in the constructor and is never
 * replaced afterwards.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevex.padfl.R;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.padfl.view.XEditText;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of R.layout.activity_route.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * A RelativeLayout, not an ImageView, despite the iv prefix. The same holds for ivDriver and
   * ivWalk.
   */
  @NonNull
  public final RelativeLayout ivBusSubway;

  @NonNull
  public final ImageView ivDeleteAllHistory;

  @NonNull
  public final RelativeLayout ivDriver;

  @NonNull
  public final ImageView ivQiehuan;

  @NonNull
  public final RelativeLayout ivWalk;

  @NonNull
  public final AppBarLayout layAppBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast. lineHistory is the
   * same.
   */
  @NonNull
  public final View lineFavorite;

  @NonNull
  public final View lineHistory;

  @NonNull
  public final ListView listHistory;

  /**
   * Typed as LoadMoreListView rather than ListView, so callers reach its own methods directly.
   * listHistory is a plain ListView.
   */
  @NonNull
  public final LoadMoreListView listResult;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHistoryContainer;

  /**
   * textEnd and textStart are both XEditText, so callers use that type's API rather than
   * EditText's.
   */
  @NonNull
  public final XEditText textEnd;

  @NonNull
  public final XEditText textStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBusSubway;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWalk;

  /**
   * Takes all 24 views in alphabetical order of their field names. Several share a type: eight
   * TextViews, three LinearLayouts, three RelativeLayouts, two ImageViews, two XEditTexts and two
   * Views. A caller that swaps two of the same type compiles but wires the wrong view into a
   * field.
   */
  protected ActivityRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLinearLayout, RelativeLayout ivBusSubway, ImageView ivDeleteAllHistory,
      RelativeLayout ivDriver, ImageView ivQiehuan, RelativeLayout ivWalk, AppBarLayout layAppBar,
      View lineFavorite, View lineHistory, ListView listHistory, LoadMoreListView listResult,
      LinearLayout llHistory, LinearLayout llHistoryContainer, XEditText textEnd,
      XEditText textStart, Toolbar toolbar, TextView tvBusSubway, TextView tvDriver,
      TextView tvEmpty, TextView tvFavorite, TextView tvHistory, TextView tvSearchEmpty,
      TextView tvTitle, TextView tvWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.ivBusSubway = ivBusSubway;
    this.ivDeleteAllHistory = ivDeleteAllHistory;
    this.ivDriver = ivDriver;
    this.ivQiehuan = ivQiehuan;
    this.ivWalk = ivWalk;
    this.layAppBar = layAppBar;
    this.lineFavorite = lineFavorite;
    this.lineHistory = lineHistory;
    this.listHistory = listHistory;
    this.listResult = listResult;
    this.llHistory = llHistory;
    this.llHistoryContainer = llHistoryContainer;
    this.textEnd = textEnd;
    this.textStart = textStart;
    this.toolbar = toolbar;
    this.tvBusSubway = tvBusSubway;
    this.tvDriver = tvDriver;
    this.tvEmpty = tvEmpty;
    this.tvFavorite = tvFavorite;
    this.tvHistory = tvHistory;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvTitle = tvTitle;
    this.tvWalk = tvWalk;
  }

  public static ActivityRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_route.
    return (ActivityRouteBinding)bind(component, view, R.layout.activity_route);
  }

  @Deprecated
  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
    // params for the returned view.
    return (ActivityRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached, with no parent layout params.
    return (ActivityRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_route, null, false, component);
  }
}
