/*
 * Shows the instant-messaging conversation list from the TIM UIKit layout, with pull-to-refresh,
 * an empty view, and taps on avatars and items. An adapter data observer runs on each list change,
 * rechecks the conversations and switches the empty view. Tapping an avatar opens a profile from
 * the user cache, or asks the view model for the user by conversation id; the profile then opens
 * when the user LiveData emits. Tapping an item opens the chat. onResume reloads conversations
 * through ConversationManagerKit on every resume after the first, and the refresh gesture uses the
 * same reload.
 */
package com.ixvitix.lovechat.ui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.BannerAcitvitiesAdapter;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentConversationBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.tim.conversation.IMConversationListAdapter;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.BannerJumpUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class ConversionFragment extends BaseFragment<BaseViewModel> {

    private FragmentConversationBinding mBinding;

    private BannerAcitvitiesAdapter mBannerAdapter;

    /**
     * Called whenever the conversation adapter reports a change. It counts items after
     * checkConversationInfo has run, so the empty view follows the checked list.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            IMConversationListAdapter adapter = (IMConversationListAdapter) mBinding.conversationLayout.getConversationList().getAdapter();
            adapter.checkConversationInfo();
            boolean isEmpty = adapter.getItemCount() == 0;
            showEmptyView(isEmpty);
        }
    };

    /**
     * False until the first onResume, so the first resume skips a reload while every later resume
     * does one.
     */
    private boolean reLoadConversation = false;
    /**
     * The user observer opens a profile only while this is 0; getUserDetailsInfo sets it to 0
     * before each lookup.
     */
    private int mFlag = 0;

    public static ConversionFragment newInstance() {
        Bundle args = new Bundle();
        ConversionFragment fragment = new ConversionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentConversationBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer that initDefault registered, so list changes stop reaching this
        // fragment's view after it is destroyed.
        mBinding.conversationLayout.unregisterAdapterDataObserver();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userInfoBean) {
                dismssLoading();
                // Only a lookup started with the flag at 0 leads to a profile, and it is tagged
                // with the same "Messages.Profile" source as the cached path.
                if (mFlag == 0) {
                    UserProfileActivity.startUserProfileActivity(getContext(), userInfoBean, "Messages.Profile");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
    }

    @Override
    protected void initData() {
        mBinding.conversationLayout.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void onFirstLoad() {
        initConversationData();
    }

    private void initConversationData() {
        mBinding.conversationLayout.getTitleBar().setVisibility(View.GONE);
        mBinding.conversationLayout.initDefault(mAdapterDataObserver, new IMConversationListAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(ConversationInfo conversationInfo, final int position) {
                //管理员会话不打开用户资料
                if (conversationInfo.getId().equals("administrator") || conversationInfo.getTitle().equals("administrator")) {
                    return;
                }
                //点击用户头像
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                trackEvent("Messages.Profile");
                System.out.println("conversation \u83b7\u53d6\u7528\u6237\u4fe1\u606f...");
                // Takes the text after the last '-' as the user id, so "abc-123" gives "123". With
                // no '-', lastIndexOf returns -1 and the whole id is kept.
                String targetId = conversationInfo.getId().substring(conversationInfo.getId().lastIndexOf("-") + 1);
                if (UserCacheManger.getUser(targetId) != null) {
                    UserCacheManger.startUserProfileActivity(getContext(), UserCacheManger.getUser(targetId), "Messages.Profile");
                } else {
                    // The lookup gets the full conversation id, not the trimmed user id, because
                    // the view model resolves users by their IM mark.
                    getUserDetailsInfo(conversationInfo.getId());
                }
            }
        });

        // The dimension is read as a float and truncated to whole pixels by the cast.
        mBinding.conversationLayout.getConversationList().setItemAvatarRadius((int) getContext().getResources().getDimension(R.dimen.qb_px_28));
        mBinding.conversationLayout.getConversationList().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mBinding.conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Repeated taps are ignored, so one chat screen opens per tap.
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                trackEvent("Messages.Chat");
                //点击会话
                ChatActivity.startChatActivityWithConverstationInfo(getContext(), conversationInfo);
            }
        });
    }

    private void showEmptyView(boolean isEmpty) {
        mBinding.normalEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            mBinding.normalEmptyView.setMsg(getString(R.string.fragment_no_message));
        }
    }

    private void getUserDetailsInfo(String targetId) {
        mFlag = 0;
        // Loading is shown through the view model and dismissed in the user observer when the
        // lookup answers.
        mViewModel.showLoading();
        mViewModel.getTargetUserInfoWithIMUserMark(targetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this check fails and the flag is then set; on the second and later
        // resumes the list is reloaded.
        if (reLoadConversation) {
            refreshData();
        }
        if (!reLoadConversation) {
            reLoadConversation = true;
        }
    }

    /*
     * 刷新会话列表
     */
    private void refreshData() {
        mBinding.conversationLayout.getConversationList().getAdapter();
        // Both callbacks close the refresh header only if it is refreshing, so a reload started
        // from onResume leaves the header alone.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh(100);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed load still ends the refresh, so the header never stays spinning.
                ToastUtil.toastLongMessage("load conversation failed");
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh(100);
                }
            }
        });
    }

    private void getBannerList() {
        mViewModel.getBannerList(1);
    }

    private void showBanner(List<BannerActivitiesBean> bannerActivityList) {
        // Each call makes the banner area visible and builds a new adapter. The lifecycle observer
        // ties the banner's looping to this fragment, and the loop time is 2000.
        mBinding.bannerLayout.setVisibility(View.VISIBLE);
        mBannerAdapter = new BannerAcitvitiesAdapter(bannerActivityList);
        mBinding.banner.addBannerLifecycleObserver(this)
                .setLoopTime(2000L)
                .setAdapter(mBannerAdapter);
        mBannerAdapter.setOnBannerItemClickListener(new BannerAcitvitiesAdapter.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position, BannerActivitiesBean bannerActivitiesBean) {
                // A banner tap opens a web view titled with the banner's name at the banner's URL.
                BannerJumpUtils.startEasyWebViewActivity(getContext(), bannerActivitiesBean.bannerName, bannerActivitiesBean.bannerUrl);
            }
        });
    }
}
