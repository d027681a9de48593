package com.drarevex.web;

/**
 * Envelope of every server reply: a result code (200 means success) and a message to show.
 */
public class ApiResponse {
    public static final int CODE_SUCCESS = 200;
    /**
     * The server refused the session token (unknown or expired).
     */
    public static final int CODE_TOKEN_REFUSED = 900;
    /**
     * The request never got a readable reply (no connection, timeout, bad body).
     */
    public static final int CODE_NETWORK_ERROR = 404;

    private int code;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
