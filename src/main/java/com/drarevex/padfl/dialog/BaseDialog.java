/*
 * Adds two helpers to a plain Dialog: a ProgressDialog spinner that is created lazily and then
 * reused, and a two-button prompt built through DialogTextViewBuilder. showProgress creates the
 * spinner on its first call and reuses it after that. hideProgress only dismisses a spinner that
 * already exists, so it is harmless before any showProgress.
 */
package com.drarevex.padfl.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseDialog extends Dialog {

    /**
     * Null until the first showProgress call, then kept for the lifetime of this dialog.
     */
    private ProgressDialog progressBar;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }

    public void showAlertDialog(Context context, String title, String desc, final View.OnClickListener leftClick, final View.OnClickListener rightClick) {
        // The prompt is built on the context passed in, not this dialog's own context, with the
        // two label strings as its buttons.
        DialogTextViewBuilder.Builder shortTipsDialog = new DialogTextViewBuilder.Builder(context, title, desc, "确定");
        // The oneClick and twoClick callbacks forward to leftClick and rightClick. Either listener
        // may be null, and each one receives a null View.
        shortTipsDialog.twoButton("取消").listener(new DialogTextViewBuilder.DialogOnClickListener() {
            @Override
            public void oneClick() {
                if (leftClick != null) {
                    leftClick.onClick(null);
                }
            }

            @Override
            public void twoClick() {
                if (rightClick != null) {
                    rightClick.onClick(null);
                }
            }
        });
        shortTipsDialog.build(false);
    }

    public void showProgress() {
        if (progressBar == null) {
            progressBar = new ProgressDialog(getContext());
        }
        // A spinner that is already showing is dismissed before show, so each call starts it
        // again.
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar.show();
    }
}
