package com.drarevex.padfl.util.rxjava;

/**
 * A failed request: the transport error (null when the server answered with a failure code), the
 * code and the message shown for it.
 */
public class NetFailureInfo {
    public final Throwable throwable;
    public final int code;
    public final String message;

    public NetFailureInfo(Throwable throwable, int code, String message) {
        this.throwable = throwable;
        this.code = code;
        this.message = message;
    }
}
