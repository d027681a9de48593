package com.drarevex.web;

/**
 * A server reply that carries a payload besides the code and message.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String message) {
        super(code, message);
    }

    public T getData() {
        return data;
    }
}
