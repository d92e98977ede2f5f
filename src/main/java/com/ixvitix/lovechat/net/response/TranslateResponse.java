/*
 * Gson-mapped translation reply: from/to fields, a list of src/dst text pairs read from
 * trans_result, and error_code, which stays 0 when the JSON lacks it.
 */
package com.ixvitix.lovechat.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslateResponse {

    public String from;
    public String to;
    @SerializedName("trans_result")
    public List<TransResultBean> transResult;
    @SerializedName("error_code")
    public int errorCode;

    public static class TransResultBean {
        public String src;
        public String dst;
    }
}
