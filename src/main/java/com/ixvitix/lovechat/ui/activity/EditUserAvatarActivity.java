/*
 * Lets the user pick an avatar from a server-supplied list shown in a three-column grid, then
 * passes the choice back over LiveDataBus. initData sets the title, builds the grid and requests
 * the list for the locally stored user's gender through EditProfileViewModel. The observer set up
 * in initObserver fills the adapter, or re-requests the list when it receives null, counting
 * retries in mRetryCount. The Next button reads the adapter's current selection, posts it on the
 * "live_data_bus_edit_user_avatar" key and finishes, so any observer of that key receives the
 * chosen URL.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.AvatarListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityEditUserAvatarBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.viewmodel.EditProfileViewModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

/**
 * 选择用户头像页面
 */
public class EditUserAvatarActivity extends BaseActivity<EditProfileViewModel> {
    private ActivityEditUserAvatarBinding mBinding;
    private AvatarListAdapter mAvatarListAdapter;
    /**
     * Starts at 0 and is only ever incremented, so one screen instance makes at most three extra
     * requests.
     */
    private int mRetryCount;

    public static void startEditUserAvatarActivity(Context context){
        context.startActivity(new Intent(context, EditUserAvatarActivity.class));
    }

    @Override
    protected void initView() {
        mBinding = ActivityEditUserAvatarBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getAvatarListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> avatarUrlList) {
                // Null is handled as a failed load. For example, the first null sets the count to
                // 1 and asks again; once the count reaches 3, a further null leaves the grid empty
                // and sends no request.
                if(avatarUrlList!=null){
                    showAvatarList(avatarUrlList);
                }else{
                    // retry loading the list up to three times
                    if(mRetryCount<3){
                        mRetryCount+=1;
                        getAvatarList();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
        mBinding.nextTv.setOnClickListener(view -> {
            // Ignores rapid repeat taps, so the avatar is not posted and finish is not called
            // twice.
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            String avatarUrl = mAvatarListAdapter.getCurrentAvatar();
            // A null or empty selection shows the tip and keeps the screen open.
            if(TextUtils.isEmpty(avatarUrl)){
                toast(getString(R.string.sign_up_avatart_tip));
                return;
            }

            // setValue runs on the main thread here, so observers of this key get the URL right
            // away, before finish.
            LiveDataBus.get().with("live_data_bus_edit_user_avatar").setValue(avatarUrl);
            finish();
        });

    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.sign_up_titlebar_title_set_photo));

        initRecyclerView();

        getAvatarList();
    }

    private void initRecyclerView() {
        mAvatarListAdapter = new AvatarListAdapter();
        // The three columns must match the span count given to the spacing decoration below.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                (int) mContext.getResources().getDimension(R.dimen.qb_px_10), false));
        mBinding.recyclerView.setAdapter(mAvatarListAdapter);
    }

    private void showAvatarList(List<String> avatarUrlList){
        mAvatarListAdapter.refreshListData(avatarUrlList);
    }

    private void getAvatarList() {
        // Reads the user's gender from the locally stored user details, so userBaseInfoVo must
        // already be populated.
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        showLoading();
        mViewModel.getAvatarList(userDetailsBean.userBaseInfoVo.gender);
    }
}
