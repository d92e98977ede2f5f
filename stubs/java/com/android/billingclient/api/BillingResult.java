// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): the store's
// answer to a call.
package com.android.billingclient.api;

public class BillingResult {
    private final int mResponseCode;
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }
}
