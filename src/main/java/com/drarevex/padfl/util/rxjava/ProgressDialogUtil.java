/*
 * Wraps one ProgressDialog spinner that is created on the first show and reused for every later
 * show.
 */
package com.drarevex.padfl.util.rxjava;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private ProgressDialog progDialog = null;// 进度条对话框

    public ProgressDialogUtil() {
    }

    public void dismissDialog() {
        // The dialog is kept after dismissal so that showDialog can show it again.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    public void showDialog(Context context, boolean cancelable) {
        // The context is used only on first creation; later calls reuse the dialog built on the
        // first context.
        if (progDialog == null) {
            progDialog = new ProgressDialog(context);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
        }
        // Message and cancelable are reset on each call, so a reused dialog takes the latest
        // values.
        progDialog.setMessage("正在加载...");
        progDialog.setCancelable(cancelable); // 点击回退按钮,是否终止该页面任务
        progDialog.show();
    }

    public void showDialog(Context context, String message, boolean cancelable) {
        if (progDialog == null) {
            progDialog = new ProgressDialog(context);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
        }
        progDialog.setMessage(message);
        progDialog.setCancelable(cancelable); // 点击回退按钮,是否终止该页面任务
        progDialog.show();
    }
}
