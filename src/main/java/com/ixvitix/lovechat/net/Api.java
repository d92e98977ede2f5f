/*
 * Fixed URL strings: legal pages, an avatar image template, a translation service host and the
 * base address for the main REST API.
 */
package com.ixvitix.lovechat.net;

public class Api {

    public static final String URL_PRIVACY_POLICY = "https://docs.app.example/UmeePrivacy.html";
    public static final String URL_TERMS_OF_USE = "https://docs.app.example/Umeeterms.html";
    /**
     * String.format with 7 fills the %s, giving a path ending in pic7.jpg.
     */
    public static final String URL_AVATAR_CLASSIC_MATCH = "https://cdn.app.example/resources/randoUsersHeads/pic%s.jpg";
    public static final String URL_BAIDU_TRANSLATE = "http://api.fanyi.baidu.com/";

    public static final String URL_TEST = "https://api.app.example/";
    public static final String URL_PRO = "https://api.app.example/";

    public static final String BASE_URL = URL_PRO;

}
