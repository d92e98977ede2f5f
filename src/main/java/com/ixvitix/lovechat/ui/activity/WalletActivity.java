/*
 * Shows the coin packages in a grid, lets the user buy the selected one through Google Play
 * Billing or a web payment page in WebPayerMaxActivity, and closes once refreshed user info
 * arrives. In the Google Play path, startGooglePay launches the purchase and onPaySuccess consumes
 * the first purchase. consumeAsync then passes it to the view model's googlePaySign, whose
 * observer sends an analytics event and calls onGooglePaySignSuccess. The web path gets a token
 * from getPayerMaxPay, opens its URL and reads a status in onActivityResult. mCoinsInfoBean and
 * mPurchase are shared by these callbacks, and a purchase already owned when billing connects is
 * offered for consumption through a dialog.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.WalletListAdapter;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.PayerMaxToken;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityWalletBinding;
import com.ixvitix.lovechat.manager.NativeBillingClientManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the callbacks of both dialogs it shows: onYesClick for the pending-purchase confirm
 * dialog and actionSheetBottomDialogItemClick for the payment-type sheet.
 */
public class WalletActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback, NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback {

    private ActivityWalletBinding mBinding;
    private WalletListAdapter mWalletListAdapter;
    /**
     * Package picked when Buy is tapped; startGooglePay, startPayerMax, the analytics event and
     * the success toast all read it, so it is set before any purchase path starts.
     */
    private CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean mCoinsInfoBean;
    /**
     * Country codes whose users, like users whose language is Arabic, are offered a choice of
     * payment method; only the keys are checked.
     */
    private Map<String, String> mCountrys = new HashMap<>();
    /**
     * Ties the web payment activity's result back to this screen in onActivityResult.
     */
    private static final int PAY_REQUEST_CODE = 1000;


    @Override
    protected void initView() {
        mBinding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Fires after getSelfUserInfo, the last step of both payment paths; it ends loading,
        // toasts the coin count of the selected package and closes the wallet.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
                toast(mCoinsInfoBean.coins + " " + getString(R.string.coins_received_tip));
                finish();
            }
        });

        /**
         * google pay sign success
         */
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            // Runs after googlePaySign succeeds; consumeAsync sets mPurchase just before that
            // call, so the order id sent in the event is the one being verified.
            @Override
            public void onChanged(String success) {
                // 上传AppsFlyer
                AppUploadEventUtils.appsflyerRechargeTrackEvent("af_purchase", mCoinsInfoBean.dollar * 0.85, mPurchase.getOrderId());
                LoggerManager.getInstance().d("appflyer rechargeCoins  = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + mCoinsInfoBean.dollar);

                onGooglePaySignSuccess();
            }
        });

        /**
         * start pay max success
         */
        mViewModel.getPayerTokenLiveData().observe(this, new Observer<PayerMaxToken>() {
            @Override
            public void onChanged(PayerMaxToken payerMaxToken) {
                // The token's requestUrl is opened in WebPayerMaxActivity, whose result comes back
                // under PAY_REQUEST_CODE; a null token opens nothing.
                if (null != payerMaxToken) {
                    Intent intent = new Intent(mContext, WebPayerMaxActivity.class);
                    intent.putExtra("param_url", payerMaxToken.requestUrl);
                    startActivityForResult(intent, PAY_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Clearing first means repeated calls rebuild the same six entries rather than adding to stale
     * ones.
     */
    private void initCountrys() {
        mCountrys.clear();

        mCountrys.put("SA", "沙特阿拉伯");
        mCountrys.put("AE", "阿拉伯联合酋长国");
        mCountrys.put("OM", "阿曼");
        mCountrys.put("BH", "巴林");
        mCountrys.put("KW", "科威特");
        mCountrys.put("QA", "卡塔尔");
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v-> {
            trackEvent("Wallet.back");
            onBackPressed();
        });

        mBinding.buyItTv.setOnClickListener(v-> {
            //快连点保护
            if (FastDoubleClickUtils.isFastDoubleClick())
                return;

            trackEvent("Wallet.Buy");

            // -1 means no package is selected, so Buy does nothing; handleRechargeData sets index
            // 0 once data arrives.
            int checkedIndex = mWalletListAdapter.getCheckedIndex();
            if (checkedIndex == -1)
                return;

            mCoinsInfoBean = mWalletListAdapter.getListData().get(mWalletListAdapter.getCheckedIndex());
            // 审核通过后, 一直用Google Play 支付
            if (Constants.GOOGLE_PLAY_APPROVE) {
                startGooglePay();
            }
            else {
                // Locale picks the route when GOOGLE_PLAY_APPROVE is off: country AE with language
                // en is in the table and gets the choice sheet, country US with language ar also
                // gets it, while US with en goes straight to Google Play.
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                LoggerManager.getInstance().e("language = " + language + ", country = " + country);

                // 限定国家或阿拉伯语用户可选择PayerMax 支付, 否则使用Google Play支付
                if (!mCountrys.containsKey(country) && !"ar".equalsIgnoreCase(language)) {
                    startGooglePay();
                }
                else {
                    // 弹一个弹窗, Google Play 支付or PayerMax 支付
                    NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "pay_type_dialog",
                            getString(R.string.pay_type_title), new String[]{getString(R.string.google_pay), getString(R.string.payer_max_pay)},
                            getString(R.string.app_cancel), 1900);
                }
            }

        });

        // Same double-tap guard as Buy, then opens BillActivity.
        mBinding.titlebar.setRightTvClickListener(v-> {
            //快连点保护
            if (FastDoubleClickUtils.isFastDoubleClick()) return;

            trackEvent("Wallet.Bill");
            startTargetActivity(BillActivity.class);
        });
    }

    @Override
    protected void onDestroy() {
        // 关闭 NativeBillingClientManager 所有连接
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // initCountrys runs here, before any Buy click can read mCountrys; billing is connected
        // early so a pending purchase can be found while the list loads.
        trackEvent("Wallet");
        initCountrys();

        // 先判断缓存中是否有未消耗的商品
        // 有就提示用户消耗
        initNativeBillingClientManager();

        mBinding.titlebar.setTitlebarTitle(getString(R.string.me_wallet));
        mBinding.titlebar.setRightText(getString(R.string.wallet_bill));
        mBinding.titlebar.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_main_font));
        mBinding.titlebar.showRightTextView();
        // Shows the locally cached coin count; after a purchase the activity finishes instead of
        // updating this text.
        mBinding.balacneTv.setText("" + UserManager.getUserCoins());

        // The adapter has to exist before getChargeData, whose result is delivered to
        // handleRechargeData and fills it.
        initRecyclerView();

        getChargeData(true);
    }



    private void initRecyclerView() {
        mWalletListAdapter = new WalletListAdapter();
        // Three vertical columns; the spacing decoration is given the same column count so its
        // gaps line up with the grid.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // 设置间距， 特定格式
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) mContext.getResources().getDimension(R.dimen.qb_px_10), false));
        mBinding.recyclerView.setAdapter(mWalletListAdapter);
    }

    @Override
    protected void handleRechargeData(boolean firstPage, CoinsStoreBean coinsStoreBeans) {
        // A missing or empty normal list leaves nothing to sell, so the screen toasts and closes
        // instead of showing an empty grid.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> normalList = coinsStoreBeans.chargePageListVo.normalList;
        if (null == normalList || normalList.size() == 0) {
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
            return;
        }
        mWalletListAdapter.refreshListData(normalList);
        // Preselects the first package so Buy works without a tap on the grid.
        mWalletListAdapter.setCheckedIndex(0);
    }

    /**
     * Buys the selected package's appleGoodsId for the local user id; success is delivered to
     * onPaySuccess, registered in initNativeBillingClientManager.
     */
    private void startGooglePay() {
        NativeBillingClientManager.startInAppPurchase("" + UserManager.getUserFormLocal().userBaseInfoVo.id, mCoinsInfoBean.appleGoodsId,
                new NativeBillingClientManager.OnInAppPurchaseCallBack() {
                    @Override
                    public void onQuerySkuDetailAsync() {
                        showLoading();
                    }

                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> skuDetails) {
                        dismssLoading();
                    }

                    @Override
                    public void onLaunchingGooglePay() {
                        toast(getString(R.string.launch_gpay));
                    }

                    // Any failure ends loading, shows the message and closes the wallet.
                    @Override
                    public void onFailed(int code, String msg) {
                        dismssLoading();
                        toast(msg);
                        finish();
                    }
                });
    }

    /**
     * initData calls this before any Buy click, so the purchase and connection listeners are in
     * place when startGooglePay runs.
     */
    private void initNativeBillingClientManager() {
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(BillingResult billingResult, int responseCode) {
                // A non-OK response is tracked with its code, toasted and closes the screen; an OK
                // response does nothing here.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    trackEvent("purchase_error_code_" + responseCode);
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> list) {
                Log.d(TAG, "onPaySuccess: " + list);
                // Only the first purchase is consumed; a null or empty list is ignored.
                if (null != list && list.size() != 0) {
                    Purchase purchase = list.get(0);
                    consumeAsync(purchase);
                }
            }

            @Override
            public void onUserCancel() {
                toast(getString(R.string.app_cancel));

                // Google Play 支付, 用户取消
                trackEvent("purchase_on_user_cancel");
            }
        }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
            @Override
            public void onBillingServiceConnectionSuccess(BillingResult billingresult) {
                // Checks for an in-app purchase already owned; the first one is kept in mPurchase
                // and the user is asked to confirm, after which onYesClick consumes it.
                List<Purchase> purchaseList = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                if (null != purchaseList && purchaseList.size() > 0) {
                    mPurchase = purchaseList.get(0);
                    showConsumeTip();
                }
            }

            @Override
            public void onBillingServiceDisconnected(){
                
            }
        });
    }

    private void showConsumeTip() {
        // 有未消耗的商品, 提示用户点击确定消耗
        NormalCommonDialog.showDialogInActivity(getString(R.string.app_tip), getString(R.string.coins_unconfirm_msg), getString(R.string.app_sure),
                getString(R.string.app_cancel), true, 1, getSupportFragmentManager(), "consume_tip_dialog");
    }

    /**
     * Consumes the purchase so the product can be bought again, then sends its sku, its Gson JSON,
     * signature and token to googlePaySign; on failure it toasts the debug message and closes.
     */
    private void consumeAsync(Purchase curPurchase) {
        showLoading();

        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功" + "purchaseToken = " + curPurchase.getPurchaseToken());
                    showLoading();
                    // Set only after a successful consume, so the sign observer reports this
                    // purchase and not an earlier one.
                    mPurchase = curPurchase;
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase),
                            curPurchase.getSignature(), curPurchase.getPurchaseToken());
                }
                else {
                    dismssLoading();
                    log("onConsumeResponse 消耗商品失败" + " responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Confirm button of the pending-purchase dialog; mPurchase was set in
     * onBillingServiceConnectionSuccess.
     */
    @Override
    public void onYesClick(int dialogId) {
        consumeAsync(mPurchase);
    }


    @Override
    public void onCancelClick() {

    }

    /**
     * Shared final step of both payment paths: refreshing user info triggers the user observer,
     * which toasts and finishes.
     */
    protected void onGooglePaySignSuccess() {
        // 支付成功, 重新获取用户信息以更新余额
        showLoading();
        mViewModel.getSelfUserInfo();
    }

    /**
     * Purchase being consumed or verified; set from the pending-purchase query or after a
     * successful consume.
     */
    private Purchase mPurchase;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the web payment request is handled; other result codes and
        // requests are ignored.
        if (resultCode == RESULT_OK && requestCode == PAY_REQUEST_CODE) {
            if (null != data) {
                String status = data.getStringExtra("status");
                trackEvent(String.format("payermax_result_wallet_%s", status));
                // Status "1" counts as paid and reuses the Google Play success step; "2", "0" and
                // "4" show the same failure toast, and any other value does nothing.
                if (status.equals("1")) {
                    onGooglePaySignSuccess();
                } else if (status.equals("2")) {
                    toast(getString(R.string.payer_max_failed_tip));
                }
                else if (status.equals("0")) {
                    toast(getString(R.string.payer_max_failed_tip));
                }
                else if (status.equals("4")) {
                    toast(getString(R.string.payer_max_failed_tip));
                }


            }
        }
    }

    /**
     * Asks the view model for a web payment token for the selected package; the token observer
     * then opens the payment page.
     */
    private void startPayerMax() {
        showLoading();
        mViewModel.getPayerMaxPay(mCoinsInfoBean.appleGoodsId, "0");
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int postion, String text) {
        // 1900 is the id the Buy listener gives the payment-type sheet; position 0 is the Google
        // Play entry and any other position the web payment, while other dialog ids go to the base
        // class.
        if (dialogId == 1900) {
            if (0 == postion) {
                startGooglePay();
            }
            else {
                // payer max 支付
                startPayerMax();
            }
        }
        else {
            super.actionSheetBottomDialogItemClick(dialogId, postion, text);
        }
    }
}
