package com.yeahlead.lib_network.response;

/**
 * Stand-in for the maker's private lib_network: the {code, msg, data} body of every backend answer.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
