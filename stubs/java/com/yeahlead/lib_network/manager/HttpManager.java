package com.yeahlead.lib_network.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's private lib_network: Retrofit 2 services over OkHttp 4 with Gson and
 * RxJava 2. init sets the default base URL and the interceptors once, before the first request.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private String mBaseUrl;
    private OkHttpClient mClient = new OkHttpClient();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        mBaseUrl = baseUrl;
        mClient = builder.build();
    }

    public <T> T getService(Class<T> service) {
        return getService(mBaseUrl, null, service);
    }

    /**
     * @param client the client to use, or null for the one init built
     */
    public <T> T getService(String baseUrl, OkHttpClient client, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client != null ? client : mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
