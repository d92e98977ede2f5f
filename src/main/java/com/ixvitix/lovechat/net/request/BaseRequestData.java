/*
 * Wraps one request's parameters together with the shared header map into a single body object.
 */
package com.ixvitix.lovechat.net.request;

import java.util.Map;

/**
 * 请求体: {"data": 参数, "header": 公共请求头}
 */
public class BaseRequestData<T> {
    public T data;
    public Map<String, String> header;

    public BaseRequestData(T data, Map<String, String> header) {
        this.data = data;
        this.header = header;
    }
}
