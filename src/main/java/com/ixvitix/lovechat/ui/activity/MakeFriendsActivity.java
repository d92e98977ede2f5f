/*
 * Hosts a HomeFragment in the container of its layout. The fragment is added only when the
 * container holds none, so a recreated activity keeps the restored fragment instead of stacking a
 * second one. commitAllowingStateLoss lets the add go ahead even after the state was saved.
 */
package com.ixvitix.lovechat.ui.activity;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityMakeFriendsBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.fragment.home.HomeFragment;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class MakeFriendsActivity extends BaseActivity<BaseViewModel> {

    private ActivityMakeFriendsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivityMakeFriendsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, HomeFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
