/*
 * One GET call to a translation service, separate from the main API; its arguments become query
 * parameters and the reply maps straight to TranslateResponse, without the BaseResponse wrapper.
 */
package com.ixvitix.lovechat.net;

import com.ixvitix.lovechat.net.response.TranslateResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTranslate {
    /**
     * Retrofit URL-encodes each value and leaves out any parameter passed as null.
     */
    @GET("api/trans/vip/translate")
    Observable<TranslateResponse> translate(@Query("q") String q,
                                            @Query("from") String from,
                                            @Query("to") String to,
                                            @Query("appid") String appid,
                                            @Query("salt") String salt,
                                            @Query("sign") String sign
    );
}
