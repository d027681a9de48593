/*
 * Holds the four id-bearing views of R.layout.activity_pay, a Button, a RecyclerView and two
 * TextViews, as final fields. It also offers static factories that bind or inflate that layout.
 * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call ViewDataBinding and cast to ActivityPayBinding. The fields are set
 * once by the constructor and never reassigned.
 */
package com.drarevex.padfl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;

/**
 * Holds the views of R.layout.activity_pay.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores views the subclass has already found and cast. Parameter position, not layout slot,
   * decides the field, and tvRestore and tvUserName are both TextViews, so swapping them would
   * still compile.
   */
  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, RecyclerView recyclerProduct, TextView tvRestore, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.recyclerProduct = recyclerProduct;
    this.tvRestore = tvRestore;
    this.tvUserName = tvUserName;
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_pay.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. With false, root is used only for layout
    // params.
    return (ActivityPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached, with no parent layout params.
    return (ActivityPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }
}
