/*
 * Adapts an RxJava Observer into two abstract callbacks for network requests and shows an optional
 * loading spinner while the request runs. onSubscribe keeps the Disposable and opens the spinner,
 * and onNext forwards each value to onNextRealize. onError first turns the throwable into a
 * user-facing message and hands both to the two-argument onError. onError and onComplete then
 * close the spinner and dispose the subscription.
 */
package com.drarevex.padfl.util.rxjava;

import android.content.Context;

import com.drarevex.padfl.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class MyObserver<T> implements Observer<T> {
    private static final String TAG = "MyObserver";

    private Disposable disposable;// 防止内存溢出
    private Context ctx;
    private ProgressDialogUtil dialogUtil;
    private boolean isShowLoadDialog;

    public MyObserver(Context ctx, boolean isShowDialog) {
        this.ctx = ctx;
        isShowLoadDialog = isShowDialog;
    }


    // 网络请求成功后调用
    public abstract void onNextRealize(T t);

    private void dismissDialog() {
        if (dialogUtil != null) {
            dialogUtil.dismissDialog();
        }
    }

    // 取消对方的订阅，onCompleted()、onError()方法调用后都需要取消订阅
    private void disposeIt() {
        // Clearing the field after disposing makes later calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public abstract void onError(Throwable e, String showConnectError);

    @Override
    public void onComplete() {
        dismissDialog();
        disposeIt();
    }

    @Override
    public void onError(Throwable e) {
        // The subclass sees the error before the spinner is closed.
        String showConnectError = showConnectError(e);
        onError(e, showConnectError);

        dismissDialog();
        disposeIt();
    }

    @Override
    public void onNext(T t) {
        onNextRealize(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (isShowLoadDialog) {
            dialogUtil = new ProgressDialogUtil();
            dialogUtil.showDialog(ctx, true);
        }
    }

    public String showConnectError(Throwable e) {
        String message;
        // Being offline is checked first, so any error while there is no connection is reported as
        // no connection, along with the settings prompt.
        if (!NetUtil.isNetWorkAvailable(ctx)) {
            message = "网络未连接";
            NetWorkNotHint.getInstance().show(ctx);
        } else if (e instanceof SocketTimeoutException) {//请求超时
            message = "连接超时，请重试";
        } else if (e instanceof HttpException) {
            message = "网络请求出错，请重试";
        } else if (e instanceof IOException) {//其它错误
            message = "网络出错，请重试";
        } else if (e instanceof ParseException || e instanceof JSONException) {
            message = "数据解析错误";
        } else {
            message = "连接失败，请重试,";
        }
        // The message is toasted here on every error, whatever the caller later does with it.
        ToastUtils.show(message);
        return message;
    }
}
