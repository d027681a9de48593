package com.drarevex.padfl.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A text prompt with one or two buttons. Builder collects the texts and the listener; build shows
 * the dialog and returns the holder, whose getAlertDialog gives the dialog shown.
 */
public class DialogTextViewBuilder {

    private final AlertDialog alertDialog;

    private DialogTextViewBuilder(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * oneClick belongs to the first button, twoClick to the second.
     */
    public interface DialogOnClickListener {
        void oneClick();

        void twoClick();
    }

    /**
     * Does nothing on either button; callers override the one they need.
     */
    public static class ListenerRealize implements DialogOnClickListener {
        @Override
        public void oneClick() {
        }

        @Override
        public void twoClick() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String content;
        private final String oneButton;
        private String twoButton;
        private DialogOnClickListener listener;

        public Builder(Context context, String title, String content, String oneButton) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.oneButton = oneButton;
        }

        /**
         * Adds the second button; without it the dialog has only the first.
         */
        public Builder twoButton(String twoButton) {
            this.twoButton = twoButton;
            return this;
        }

        public Builder listener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the dialog. With cancelable false only a button closes it; either button closes
         * it and then calls its listener method.
         */
        public DialogTextViewBuilder build(boolean cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(oneButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.oneClick();
                            }
                        }
                    });
            if (!TextUtils.isEmpty(twoButton)) {
                builder.setNegativeButton(twoButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.twoClick();
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            return new DialogTextViewBuilder(dialog);
        }
    }
}
