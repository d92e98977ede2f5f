// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): a product the
// store sells.
package com.android.billingclient.api;

public class SkuDetails {
    final String mSku;
    final String mType;

    SkuDetails(String sku, String type) {
        mSku = sku;
        mType = type;
    }
}
