/*
 * Lists the users who visited the current user, one page at a time, and lets the user open a
 * profile, start a chat or send a greeting from each row. A pull-down refresh or a load-more
 * gesture sets mRefreshing and then asks the view model for data with mQueryType. The one
 * user-list observer reads that flag to decide whether to replace or append rows and which spinner
 * to stop. A greeting tap marks the row as greeted straight away and remembers it in mCurUser and
 * mCurPosition; the greeting observer then either counts the success or rolls the mark back. The
 * third counted greeting by a qualifying new user asks for a profile that may open an
 * incoming-call screen.
 */
package com.ixvitix.lovechat.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.UserListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMyVisitorBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.UserListViewModel;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class MyVisitorActivity extends BaseActivity<UserListViewModel> {

    private ActivityMyVisitorBinding mBinding;

    /**
     * Passed both to the adapter and to every refresh and load-more request, so the rows and the
     * data they show use the same query type.
     */
    private int mQueryType = 3;

    // 是否是刷新操作，默认不是
    private boolean mRefreshing = false;

    private UserListAdapter mUserListAdapter;

    /**
     * The row whose greeting is in flight, with its adapter position; set in onSayHiClick and read
     * by the greeting observer to undo the mark. Only one pending greeting is tracked, so a second
     * tap before the reply arrives overwrites both fields.
     */
    private UserDetailsBean mCurUser;
    private int mCurPosition;


    @Override
    protected void initView() {
        mBinding = ActivityMyVisitorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // One observer serves both refresh and load-more replies, and the flag is the only thing
        // that tells them apart, so refreshData and loadMoreData set it before the request goes
        // out.
        mViewModel.getUserListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userList) {
                if(mRefreshing){
                    // Cleared here so that a later emission not caused by a new refresh is
                    // appended as a page rather than replacing the list.
                    mRefreshing = false;
                    mUserListAdapter.refreshListData(userList);
                    mBinding.refreshLayout.finishRefresh(250);
                }else {
                    mUserListAdapter.addListData(userList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                // Runs on both paths, so an empty first page shows the placeholder while an empty
                // later page leaves the existing rows visible.
                showEmptyView();
            }
        });

        mViewModel.getSayHiLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                // Closes the loading indicator that sayHi opened before the request.
                dismssLoading();
                if(response != null){
                    if (response.isSuccess()){
                        toast(getString(R.string.app_success));

                        checkUserSayHiCount();
                    }else {
                        // On failure the mark set in onSayHiClick is reset to 0 and the row is
                        // redrawn, so the greeting button shows again.
                        mCurUser.userBaseInfoVo.sayHi = 0;
                        mUserListAdapter.notifyItemChanged(mCurPosition);
                        toast(response.getMsg());
                        if(response.getCode() == 503){
                            // 金币不足
                            showCoinsNotEnoughDialog("");
                        }
                    }
                }else {
                    // A null reply is treated like a failure: the row is rolled back, but no
                    // message is shown.
                    mCurUser.userBaseInfoVo.sayHi = 0;
                    mUserListAdapter.notifyItemChanged(mCurPosition);
                }
            }
        });

        mViewModel.getFakeGirlLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userTargetInfo) {
                // Only a profile with a non-empty video URL opens the incoming-call screen; a null
                // profile or an empty URL is dropped without feedback.
                if(userTargetInfo==null||TextUtils.isEmpty(userTargetInfo.userBaseInfoVo.videoUrl))return;
                startMJCallIncoming(MyVisitorActivity.this,userTargetInfo);

            }
        });

    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            onBackPressed();
        });

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });

    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.me_my_visitor));

        // The adapter must exist before autoRefresh fires, because the list observer and
        // showEmptyView both use it.
        initRecyclerView();

        // 触发自动刷新下拉加载控件
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView(){
        mUserListAdapter = new UserListAdapter(mQueryType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
        mUserListAdapter.setItemClickCallback(new UserListAdapter.OnUserListItemClickCallback() {
            @Override
            public void onItemAvatarClick(UserDetailsBean user, int position) {
                UserCacheManger.startUserProfileActivity(mContext, user, "");
            }

            @Override
            public void onSayHiClick(UserDetailsBean user, int position) {
                // Optimistic update: the row is marked greeted and redrawn before the request, and
                // the greeting observer undoes it on failure.
                mCurUser = user;
                mCurPosition = position;
                user.userBaseInfoVo.sayHi = 1;
                mUserListAdapter.notifyItemChanged(position);
                sayHi(user.userBaseInfoVo.id+"");
            }

            @Override
            public void onChatClick(UserDetailsBean user, int position) {
                UserCacheManger.startChatActivity(mContext, user);
            }
        });
    }

    // 下拉刷新
    private void refreshData(){
        // 当前是刷新操作
        mRefreshing = true;

        // 调用刷新接口
        mViewModel.refreshData(mQueryType);
    }

    // 加载更多
    private void loadMoreData(){
        // 当前不是刷新操作
        mRefreshing = false;

        // 调用加载更多接口
        mViewModel.loadMoreData(mQueryType);
    }

    // 空页面
    protected void showEmptyView(){
        // Visibility follows the adapter's total item count, not the size of the last page.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    // 获取目标用户信息
    private void getTargetUserInfo(String targetUserId){
        showLoading();
        mViewModel.getTargetUserInfoWithId(targetUserId);
    }

    // 搭讪
    private void sayHi(String targetUserId){
        showLoading();
        mViewModel.sayHi(targetUserId);
    }

    // 搭讪次数统计
    private void checkUserSayHiCount(){
        // Only users whose role is not 1 and whose isNewOne flag equals 1 are counted; everyone
        // else returns without touching the stored count.
        UserDetailsBean user = UserManager.getUserFormLocal();
        if(user.userBaseInfoVo.userRole == 1 || user.userExtraInfo.isNewOne != 1){
            return;
        }
        // The stored count is incremented and written back before the check, so the profile
        // request fires exactly on the third counted greeting (2 becomes 3). Later greetings raise
        // the count past 3 and never fire it again.
        int count = MMKVManager.getInstance().getInt("user_say_hi_count_key");
        count ++ ;
        MMKVManager.getInstance().putInt("user_say_hi_count_key",count);
        if(count == 3){
            getMJAnchor();
        }
    }

    private void getMJAnchor(){
        // Its result arrives at the fake-girl observer, which decides whether to open the call
        // screen.
        mViewModel.getFakeGirl();
    }
}
