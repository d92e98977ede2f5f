// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): what a purchase
// flow buys, and for which account.
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails mSkuDetails;
    final String mAccountId;

    private BillingFlowParams(SkuDetails skuDetails, String accountId) {
        mSkuDetails = skuDetails;
        mAccountId = accountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails mSkuDetails;
        private String mAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            mAccountId = accountId;
            return this;
        }

        /**
         * Unlike the library, whose build() rejects a missing SkuDetails, this stub builds with a
         * null one.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(mSkuDetails, mAccountId);
        }
    }
}
