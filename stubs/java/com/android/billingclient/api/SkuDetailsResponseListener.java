// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): given the products a lookup found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
