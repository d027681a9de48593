/*
 * Binding type for the vista layout that exposes no views as fields: it carries only the root and
 * the base class state. Its static methods inflate R.layout.fragment_vista or bind an existing
 * view through the ViewDataBinding helpers, with the default component or, in the deprecated
 * forms, an explicit one.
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
 * Holds the views of R.layout.fragment_vista.
 */
public abstract class FragmentVistaBinding extends ViewDataBinding {
  /**
   * Forwards straight to the base class, since there are no views to store.
   */
  protected FragmentVistaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds an existing view of this layout with the default component current at call time.
   */
  public static FragmentVistaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only lends layout parameters.
   */
  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVistaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVistaBinding)bind(component, view, R.layout.fragment_vista);
  }

  @Deprecated
  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVistaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vista, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means no container supplies layout parameters for the root.
    return (FragmentVistaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vista, null, false, component);
  }
}
