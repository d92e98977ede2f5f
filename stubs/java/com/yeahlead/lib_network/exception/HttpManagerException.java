package com.yeahlead.lib_network.exception;

/**
 * Stand-in for the maker's private lib_network: a failed request, with the backend's code or -1.
 */
public class HttpManagerException extends Exception {
    private final int code;

    public HttpManagerException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
