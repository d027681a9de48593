/*
 * Stand-in for the payment service behind PayActivity (the real one is an outside app store /
 * pay client that cannot be reached here). It takes the order and answers, on the main thread,
 * that it was not paid. It never reports a payment, so nothing it does can grant VIP.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

public final class Billing {

    public interface PayCallback {
        /**
         * paid is always false here; message says why.
         */
        void onPayResult(String offerId, boolean paid, String message);
    }

    private Billing() {
    }

    public static void pay(final String offerId, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(offerId, false, "支付服务不可用，订单未支付");
            }
        });
    }
}
