/*
 * Base class for data-bound fragments that keeps one inflated view for the fragment's lifetime.
 * The first onCreateView inflates and binds the layout, resolves the view model and can create an
 * ad controller. Later calls only detach the cached view from its old parent and return it.
 * onViewCreated then runs initBundle, initData and initViewObservable, so these hooks run again
 * each time the view is recreated. onDestroy releases the progress dialog, the ad controller and
 * any EventBus registration.
 */
package com.drarevex.padfl.base;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yingyongduoduo.ad.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * VM is read from the second type argument when initViewModel returns null, which it always does
 * here.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    private VM initViewModel() {
        return null;
    }

    private int initVariableId() {
        return 0;
    }

    public Context context;
    private ProgressDialog loadingDialog;
    public View rootView;
    public V viewBinding;
    public VM viewModel;
    private int viewModelId;
    public a adControl;
    protected static final int PERMISSION_REQ_CONNECT_WIFI = 3020;
    protected static final int PERMISSION_REQ_CREATE_HOTSPOT = 3021;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view must be removed from its previous container before the framework can
        // attach it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            viewBinding = DataBindingUtil.bind(rootView = inflater.inflate(initContentView(inflater, container, savedInstanceState),
                    container, false));
            //页面数据初始化方法
            viewModelId = initVariableId();
            viewModel = initViewModel();
            if (viewModel == null) {
                Type type = getClass().getGenericSuperclass();
                Class modelClass;
                if (type instanceof ParameterizedType) {
                    // Index 1 of the direct superclass's type arguments is the VM class.
                    modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                } else {
                    //如果没有指定泛型参数，则默认使用ViewModel
                    modelClass = ViewModel.class;
                }
                // Scoped to this fragment, not to its activity, so fragments do not share the
                // model.
                viewModel = (VM) new ViewModelProvider(this).get(modelClass);
            }
            viewBinding.setVariable(viewModelId, viewModel);
            // Checked only on first inflation, so adControl is created once per fragment instance.
            if (isUserADControl()) {
                adControl = new a();
            }
        }
        // 视图重建时不重复注册
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this);
        // Refreshed on every call, since the fragment may be attached to a new context.
        context = getContext();
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyProgress();
        if (adControl != null) {
            adControl.v();
            // Nulling the field keeps the controller from being used after the fragment is
            // destroyed.
            adControl = null;
        }

        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化界面传递参数
     *
     * @param savedInstanceState
     */
    protected void initBundle(Bundle savedInstanceState) {
    }

    /**
     * 初始化订阅的方法
     */
    protected abstract void initViewObservable();

    protected boolean useEventBus() {
        return false;
    }

    /**
     * The view passed in is the cached root on later calls, so initData must cope with being run
     * more than once.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //页面参数初始化方法
        initBundle(savedInstanceState);
        //ViewModel与View的数据同步方法
        initData();
        //ViewModel的监听事件
        initViewObservable();
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null, true);
    }

    public void openActivity(Class<?> pClass, Bundle bundle) {
        openActivity(pClass, bundle, true);
    }

    public void openActivity(Class<?> pClass, Bundle bundle, boolean ifAnimate) {
        Intent intent = new Intent(getActivity(), pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ifAnimate) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }

    protected void showProgress() {
        showProgress("", "加载中...", false);
    }

    protected void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }


    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected synchronized void showProgress(String title, String message, boolean isCancelable) {
        if (loadingDialog == null) {
            // Uses rootView's context, so this requires onCreateView to have run first.
            loadingDialog = new ProgressDialog(rootView.getContext());
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(isCancelable);
        // Unlike the activity version, there is no finishing check before show().
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public boolean isUserADControl() {
        return false;
    }
}
