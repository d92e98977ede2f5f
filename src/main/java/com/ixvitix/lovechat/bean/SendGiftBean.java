/*
 * Pairs a gift's data with the network response returned for sending it.
 */
package com.ixvitix.lovechat.bean;

import com.yeahlead.lib_network.response.BaseResponse;

public class SendGiftBean {

    public GiftDataBean giftData;
    public BaseResponse<String> response;
}
