package com.android.billingclient.api;

import com.ixvitix.lovechat.app.TestApp;

import org.json.JSONException;

import java.util.UUID;

/**
 * The one exception the billing stand-in allows, kept among the tests: the store and the backend's
 * payment check answer paid until a test turns them back to unpaid.
 */
public class PaidSwitch {

    public static void set(boolean paid) {
        BillingClient.sOwnedPurchases.clear();
        BillingClient.sPurchaseFlow = (sku, accountId) -> paid ? purchase(sku) : null;
        TestApp.sServer.setPaid(paid);
    }

    private static Purchase purchase(String sku) {
        String token = UUID.randomUUID().toString();
        try {
            return new Purchase("{\"productId\":\"" + sku + "\",\"orderId\":\"GPA." + token + "\",\"purchaseToken\":\"" + token + "\"}", "signed");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
