/*
 * Shows a short toast on the application context, posting it to the main looper when the caller is
 * on another thread so the toast is always made on the main thread.
 */
package com.drarevex.padfl.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarevex.padfl.base.MyApplication;

/**
 * Short toasts on the application context; callable from any thread. Empty messages are skipped.
 */
public class ToastUtils {

    public static void show(final String message) {
        if (TextUtils.isEmpty(message) || MyApplication.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler bound to the main looper queues the toast; message is final so the
            // anonymous Runnable can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
