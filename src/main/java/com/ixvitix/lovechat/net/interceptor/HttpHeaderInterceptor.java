/*
 * Adds the stored token as an Authorization header to each request whose URL contains none of the
 * listed path fragments, and sends the rest unchanged. It then reads the AUTH-SESSION response
 * header and, when it is non-empty, stores it with a "Bearer " prefix under the "user_token" key.
 * Reads and writes use that same key, so a token saved from one response becomes the header sent
 * on later requests.
 */
package com.ixvitix.lovechat.net.interceptor;

import android.text.TextUtils;

import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http 请求头数据存储拦截实现
 */
public class HttpHeaderInterceptor implements Interceptor {

    /**
     * Each entry is matched as a substring anywhere in the full URL, query string included, so any
     * URL containing one of these fragments is sent without the header.
     */
    private String[] noToken = {"users/verifyEmail",
            "users/sendVerificationCode",
            "users/verifyCode",
            "users/emailRegister",
            "users/emailLogin",
            "users/refreshToken",
            "users/forgetPassword",
            "commons/common/fileUpload",
            "commons/common/multiUpload"};

    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求
        Request request = chain.request();
        String requestUrl = request.url().toString();

        Response response;
        if (checkUrlNeedToken(requestUrl)) {
            response = chain.proceed(request.newBuilder().addHeader("Authorization", getToken()).build());
        } else {
            response = chain.proceed(request);
        }
        String free = response.header("AUTH-SESSION");
        saveToken(free);

        return response.newBuilder().build();
    }

    private boolean checkUrlNeedToken(String requestUrl) {
        List<String> noTokens = Arrays.asList(noToken);
        for (String item : noTokens) {
            if (requestUrl.contains(item)) {
                return false;
            }
        }
        return true;
    }

    private String getToken() {
        String token = MMKVManager.getInstance().getString("user_token");
        // A null or empty stored token becomes "", so protected requests still get an
        // Authorization header, with an empty value.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    private void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            MMKVManager.getInstance().putString("user_token", "Bearer " + token);
        }
    }
}
