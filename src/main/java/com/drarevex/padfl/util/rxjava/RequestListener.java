/*
 * Request callbacks: only onSuccess is required; failure and completion default to no-ops, and
 * failure toasts default to on.
 */
package com.drarevex.padfl.util.rxjava;

public abstract class RequestListener<T> {

    public abstract void onSuccess(T t);
    
    public void onFailure(NetFailureInfo failureInfo) {
    }

    public void onComplete() {
    }

    public boolean isShowFailureMessage() {
        return true;
    }
}
