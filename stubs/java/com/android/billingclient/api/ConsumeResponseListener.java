// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): told whether a consume used the purchase up.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
