/*
 * Shows at most one "no network" dialog at a time through a lazily created singleton, with a
 * button that opens the system network settings.
 */
package com.drarevex.padfl.util.rxjava;

import android.content.Context;

import com.drarevex.padfl.dialog.DialogTextViewBuilder;

/**
 * RX框架网络提示提醒
 */
public class NetWorkNotHint {
    /**
     * Static, so all callers share it; it holds the last dialog built, or null once that dialog
     * has closed.
     */
    private static DialogTextViewBuilder dialogTextViewBuilder;

    private static class SingletonHolder {
        private static final NetWorkNotHint INSTANCE = new NetWorkNotHint();
    }

    private NetWorkNotHint() {
    }

    public static final NetWorkNotHint getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void show(Context ctx) {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated errors don't stack dialogs.
        if (dialogTextViewBuilder == null || !dialogTextViewBuilder.getAlertDialog().isShowing()) {
            String title = "网络提示";
            String content = "网络未连接，请连接网络后再试";
            String oneButton = "打开设置";
            String twoButton = "取消";
            dialogTextViewBuilder = new DialogTextViewBuilder.Builder(ctx, title, content, oneButton).twoButton(twoButton).listener(new DialogTextViewBuilder.ListenerRealize() {
                @Override
                public void oneClick() {
                    NetUtil.openNetWorkSettingUI(ctx);
                }
            }).build(false);
            // Let go of the dialog, and the screen it was built on, once it closes.
            dialogTextViewBuilder.getAlertDialog().setOnDismissListener(dialog -> dialogTextViewBuilder = null);
        }
    }

}
