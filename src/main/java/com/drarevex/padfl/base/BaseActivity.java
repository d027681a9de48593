/*
 * Base class for data-bound activities. onCreate runs a fixed sequence: it sets up the window
 * transition, then inflates the layout through DataBindingUtil, looks up the optional title bar
 * views, and calls the subclass hooks in order. The hook order is initParam, initViewDataBinding,
 * initData, initViewObservable, then initView. Between initViewObservable and initView it can
 * create an ad controller, and after initView it can register with EventBus. The same subscription
 * is removed in onDestroy. It also provides helpers for the title bar, activity launch and a
 * shared progress dialog. Its EventBus handler re-logs in with cached credentials when a
 * TokenEvent arrives.
 */
package com.drarevex.padfl.base;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarevex.padfl.R;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.InterfaceManager.LoginInterface;
import com.drarevex.web.common.vo.UserPassword;
import com.drarevex.web.event.TokenEvent;
import com.drarevex.web.util.PublicUtil;
import com.yingyongduoduo.ad.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * V is the generated binding for the layout; VM is the second type argument, which
 * initViewDataBinding reads by reflection.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    protected abstract int initContentView(Bundle savedInstanceState);

    /**
     * Returning a non-null model here skips the reflective ViewModelProvider lookup.
     */
    public VM initViewModel() {
        return null;
    }
    private int initVariableId() {
        return 0;
    }

    public Context context;

    /**
     * Values accepted from setTransitionType; onCreate maps 1, 2 and 3 to the slide, fade and
     * explode resources, and -1 to no window transition.
     */
    public int SLIDE_TRANS = 1;
    public int FADE_TRANS = 2;
    public int EXPLODE_TRANS = 3;
    public int NOT_TRANS = -1;

    private ProgressDialog loadingDialog;
    public V viewBinding;
    public VM viewModel;
    private int viewModelId;
    private int transitionType = FADE_TRANS;
    /**
     * Created in onCreate only when isUserADControl returns true; otherwise it stays null and
     * onDestroy skips it.
     */
    public a adControl;
    /**
     * 初始化界面传递参数
     */
    public void initParam() {

    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    protected void initView() {

    }

    /**
     * 初始化订阅的方法
     */
    public void initViewObservable() {

    }

    /**
     * 初始化ViewDataBinding
     */
    public void initViewDataBinding(Bundle savedInstanceState) {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass;
            // Reads the direct superclass only, e.g. for RegisterActivity it is
            // BaseActivity<ActivityRegisterBinding, EmptyModel>.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Index 1 is the VM argument, EmptyModel in the example above.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用ViewModel
                modelClass = ViewModel.class;
            }
            // ViewModelProvider scopes the model to this activity, so the same instance is
            // returned after a configuration change.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }

        // Binds the model under the variable id from initVariableId, which is 0 here.
        viewBinding.setVariable(viewModelId, viewModel);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        transitionType = setTransitionType();
        if (NOT_TRANS != transitionType) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                Transition transition;
                if (transitionType == SLIDE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                } else if (transitionType == FADE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
                } else if (EXPLODE_TRANS == transitionType) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
                } else {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                }
                getWindow().setExitTransition(transition);
                getWindow().setEnterTransition(transition);
                getWindow().setReenterTransition(transition);
            }
        }
        // Any value of transitionType outside 1, 2 and 3, other than -1, falls back to the slide
        // transition above.
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //页面数据初始化方法
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        if (savedInstanceState != null) {
            // Drops the saved entry under this key before the subclass hooks run.
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        context = this;
        //初始化Title
        initTitle();
        //页面参数初始化方法
        initParam();
        // viewBinding is already assigned at this point, which setVariable requires.
        initViewDataBinding(savedInstanceState);
        //ViewModel与View的数据同步方法
        initData();
        //ViewModel的监听事件
        initViewObservable();
        // Created after initData and before initView, so subclasses can use adControl in initView
        // but not earlier.
        if (isUserADControl()) {
            adControl = new a();
        }
        //页面逻辑初始化方法
        initView();
        // Registration happens only after every init hook has run.
        if (useEventBus()) //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this); //注册到事件主线
    }

    protected boolean useEventBus() {
        return false;
    }

    private ImageView ivReturn;
    private View llReturn;
    private View llRight;
    private TextView tvTitleCenter;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    private void initTitle() {
        llReturn = findViewById(R.id.llReturn);
        ivReturn = findViewById(R.id.ivReturn);
        llRight = findViewById(R.id.llRight);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleCenter = findViewById(R.id.tvTitleCenter);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        setReturn();
    }

    private void setReturn() {
        // Layouts without the title bar leave llReturn null, and every title helper below checks
        // for that.
        if (llReturn != null) {
            llReturn.setOnClickListener(this::onReturnClicked);
        }
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * Also drops the dialog reference, so a later showProgress builds a new dialog.
     */
    protected void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }

    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed here so it is not left attached to a destroyed window.
        super.onDestroy();
        destroyProgress();
        if (adControl != null) {
            adControl.v();
        }

        // The isRegistered check keeps unregister from running when registration never happened.
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null, true);
    }

    public void openActivity(Class<?> pClass, Bundle bundle) {
        openActivity(pClass, bundle, true);
    }

    public void openActivity(Class<?> pClass, Bundle bundle, boolean ifAnimate) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The scene transition is used only when both the API level allows it and ifAnimate is
        // true; otherwise the plain start is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ifAnimate) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    protected void showProgress() {
        showProgress("", "加载中...", false);
    }

    /**
     * Reuses one dialog per activity; repeated calls only update its texts and cancelable flag.
     */
    protected synchronized void showProgress(String title, String message, boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(isCancelable);
        // Skips show() while the activity is finishing, and skips repeat shows of an open dialog.
        if (!loadingDialog.isShowing() && !isFinishing())
            loadingDialog.show();
    }

    /**
     * Passing false hides the whole return area, not just the icon.
     */
    public void setTitle(CharSequence title, Boolean boolReturnShow) {
        if (tvTitleCenter != null) tvTitleCenter.setText(title);
        if (llReturn != null) llReturn.setVisibility(boolReturnShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleCenter(String title) {
        if (tvTitleCenter != null) tvTitleCenter.setText(title);
    }

    public void setTitleCenter(CharSequence title, boolean boolReturnShow) {
        if (tvTitleCenter != null) tvTitleCenter.setText(title);
        if (llReturn != null) llReturn.setVisibility(boolReturnShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitleCenter != null) tvTitleCenter.setText(title);
    }

    public void setTitleBold() {
        if (tvTitle != null) PublicUtil.setTextViewBold(tvTitle);
        if (tvTitleCenter != null) PublicUtil.setTextViewBold(tvTitleCenter);
    }

    /**
     * 1：slide，2：fade，3：explode，-1：不执行任何动画
     */
    public int setTransitionType() {
        return FADE_TRANS;
    }

    public void setRightShow(boolean isShow) {
        if (llRight != null) llRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightShowImageView(boolean isImage) {
        // Shows the right area and makes the text and the image mutually exclusive within it.
        setRightShow(true);
        if (tvRight != null && ivRight != null) {
            tvRight.setVisibility(isImage ? View.GONE : View.VISIBLE);
            ivRight.setVisibility(isImage ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleRight(CharSequence title) {
        setRightShowImageView(false);
        if (tvRight != null) {
            tvRight.setText(title);
        }
    }

    public void setTitleRightImageView(int resid) {
        setRightShowImageView(true);
        if (ivRight != null) {
            ivRight.setImageResource(resid);
        }
    }

    public boolean isUserADControl() {
        return false;
    }

    /**
     * Counts automatic re-login attempts for this activity instance; it is never reset.
     */
    int failCount;

    /**
     * Delivered on the main thread and only while registered, which requires useEventBus to return
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent tokenEvent) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String userName = userPassword.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // At most two re-login attempts per instance: failCount goes 0→1→2, and later events
            // skip the call.
            if (failCount < 2) {
                failCount++;
                LoginInterface.registerLogin(userName, userPassword.getPassword());
            }
        }
        // Shown on every TokenEvent, whether or not a re-login was attempted.
        Toast.makeText(this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
    }

}
