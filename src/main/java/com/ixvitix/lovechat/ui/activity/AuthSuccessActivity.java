/*
 * Shows the result of a verification step. Callers launch it through startAuthSuccessActivity,
 * which passes a type and a success flag as extras that initData reads back. The person type shows
 * either success or failure text and icon, while any other type shows the phone title. The done
 * button always goes back.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityAuthSuccessBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.TextViewDrawableUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

/**
 * @ Desc：Auth Success
 */
public class AuthSuccessActivity extends BaseActivity<BaseViewModel> {
    private static final String PARAM_AUTH_TYPE = "param_auth_type";
    private static final String PARAM_AUTH_SUCCESS = "param_auth_success";

    public static final int AUTH_TYPE_PERSON = 1;
    public static final int AUTH_TYPE_PHONE = 2;

    private ActivityAuthSuccessBinding mBinding;
    private int mAuthType;
    private boolean mSuccess;

    /**
     * The type should be AUTH_TYPE_PERSON or AUTH_TYPE_PHONE. Any other value is treated as phone
     * by initData.
     */
    public static void startAuthSuccessActivity(Context context, int type, boolean success) {
        Intent intent = new Intent(context, AuthSuccessActivity.class);
        intent.putExtra(PARAM_AUTH_TYPE, type);
        intent.putExtra(PARAM_AUTH_SUCCESS, success);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityAuthSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.doneTv.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initData() {
        // A missing type defaults to person and a missing flag defaults to false, so launching
        // without extras shows the person failure screen.
        mAuthType = getIntent().getIntExtra(PARAM_AUTH_TYPE, AUTH_TYPE_PERSON);
        mSuccess = getIntent().getBooleanExtra(PARAM_AUTH_SUCCESS, false);
        // Only the person branch looks at mSuccess. The phone branch sets the same title whether
        // or not verification succeeded.
        if (mAuthType == AUTH_TYPE_PERSON) {
            if (mSuccess) {
                mBinding.authSuccessTv.setText(R.string.auth_person_title);
            } else {
                mBinding.authSuccessTv.setText(R.string.auth_person_failed_title);
                // Failure swaps in the failed icon above the title and relabels the done button.
                // The button still just calls onBackPressed.
                TextViewDrawableUtils.changeTextViewIcon(mBinding.authSuccessTv, R.drawable.authentication_failed_ic, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_TOP);
                mBinding.tipTv.setText(R.string.auth_failed_tip);
                mBinding.doneTv.setText(R.string.return_text);
            }
        } else {
            mBinding.authSuccessTv.setText(R.string.auth_phone_title);
        }
    }
}
