// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): which purchase a
// consume uses up.
package com.android.billingclient.api;

public class ConsumeParams {
    final String mPurchaseToken;

    private ConsumeParams(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
