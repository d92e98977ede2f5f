/*
 * Shows a pull-to-refresh list of moments for one query type, either recommended or nearby, taken
 * from the fragment arguments. The refresh layout's listeners call the view model, and LiveData
 * observers write the results back into the adapter. Row clicks for like, say-hi and comment
 * change the clicked bean at once and remember it in fields. The matching observers use those
 * fields to undo the change or to continue the flow. Location permission results either collect
 * coordinates or go straight to a refresh. Refreshes and loads pass the stored latitude and
 * longitude to the view model.
 */
package com.ixvitix.lovechat.ui.fragment.moment;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MomentListAdapter;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentMomentListBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.CommentListDialogActivity;
import com.ixvitix.lovechat.ui.activity.PicturePreviewActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.AddMomentCommentDialog;
import com.ixvitix.lovechat.viewmodel.MomentListViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

/**
 * Receives the send callback from the add-comment dialog; the typed text is kept in a field so a
 * failed post can reopen the dialog with it.
 */
public class MomentListFragment extends BaseFragment<MomentListViewModel> implements AddMomentCommentDialog.AddMomentCommentDialogCallback {
    private static final String PARAM_QUERY_TYPE = "param_query_type";
    public static final int QUERY_TYPE_RECOMMEND = 0;  // 推荐
    public static final int QUERY_TYPE_NEARBY = 1;     // 附近

    private MomentListAdapter mMomentListAdapter;
    private FragmentMomentListBinding mBinding;
    private boolean mRefreshing = false;
    private int mQueryType = QUERY_TYPE_RECOMMEND;
    /**
     * Latitude and longitude are kept as strings built by concatenation, for example 31.23 becomes
     * "31.23". They stay null until a location is found, and null is passed to the view model as
     * is.
     */
    private String mLatitude;
    private String mLongitude;

    /**
     * Holds the token source created for the current-location request when no last location is
     * cached.
     */
    private CancellationTokenSource mCancelTokenSource;

    private String mTempContent;
    /**
     * Shared by the like and comment flows, so it holds the moment of whichever of those actions
     * ran last; a successful comment resets it to null.
     */
    private MomentInfoBean mCurMoment;
    private int mPosition;
    /**
     * The say-hi target is kept apart from the like/comment target so the say-hi observer can undo
     * the right row on failure.
     */
    private MomentInfoBean mSayHiMoment;
    private int mSayHiPosition;

    // 创建新的fragment
    public static MomentListFragment newInstance(int queryType) {
        Bundle args = new Bundle();
        args.putInt(PARAM_QUERY_TYPE, queryType);
        MomentListFragment fragment = new MomentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to the recommend type, as does the field's initial value
            // when there are no arguments.
            mQueryType = args.getInt(PARAM_QUERY_TYPE, QUERY_TYPE_RECOMMEND);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMomentListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getMomentListLiveData().observe(getViewLifecycleOwner(), new Observer<List<MomentInfoBean>>() {
            @Override
            public void onChanged(List<MomentInfoBean> beans) {
                // The page event is tracked only for non-empty results, e.g. page 2 of the nearby
                // list logs "event_dynamic_nearby_page_2".
                if (beans != null && beans.size() > 0) {
                    if (mQueryType == QUERY_TYPE_RECOMMEND) {
                        trackEvent("event_dynamic_recommend_page_" + mViewModel.getPage());
                    } else {
                        trackEvent("event_dynamic_nearby_page_" + mViewModel.getPage());
                    }
                }
                // The flag set by refreshData or loadMoreData decides whether the result replaces
                // the list or is appended, and which spinner of the refresh layout is closed.
                if (mRefreshing) {
                    mRefreshing = false;
                    mMomentListAdapter.refreshListData(beans);
                    mBinding.refreshLayout.finishRefresh(200);
                } else {
                    mMomentListAdapter.addListData(beans);
                    mBinding.refreshLayout.finishLoadMore(200);
                }

                // Runs after both branches, so an empty refresh or an empty first page shows the
                // empty view.
                showEmptyView();
            }
        });

        mViewModel.getLikeMomentLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 切换点赞状态
                if (TextUtils.isEmpty(s)) {
                    // Runs only when the posted string is empty. It flips isLike and the count on
                    // mCurMoment a second time, which undoes the change already made in
                    // onItemLikeClick.
                    if (mCurMoment.momentInfoVos.isLike == 0) {
                        mCurMoment.momentInfoVos.isLike = 1;
                        mCurMoment.momentInfoVos.countLike++;
                    } else {
                        mCurMoment.momentInfoVos.isLike = 0;
                        mCurMoment.momentInfoVos.countLike--;
                    }
                    mMomentListAdapter.notifyItemChanged(mPosition);
                }
            }
        });

        // sayhi
        mViewModel.getSayHiLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                dismssLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        toast(getString(R.string.app_success));
                        checkUserSayHiCount();
                    } else {
                        // On a failed or null response the say-hi flag set at click time is put
                        // back to 0 and the row is redrawn.
                        mSayHiMoment.userBaseInfoVo.sayHi = 0;
                        mMomentListAdapter.notifyItemChanged(mSayHiPosition);
                        toast(response.getMsg());
                        // A response code of 503 also shows the coins-not-enough dialog tagged
                        // "Moment.Sayhi".
                        if (response.getCode() == 503) {
                            showCoinsNotEnoughDialog("Moment.Sayhi");
                        }
                    }
                } else {
                    mSayHiMoment.userBaseInfoVo.sayHi = 0;
                    mMomentListAdapter.notifyItemChanged(mSayHiPosition);
                }
            }
        });

        mViewModel.getFakeGirlLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean bean) {
                // Nothing starts unless the returned bean carries a non-empty video URL.
                if (bean == null || TextUtils.isEmpty(bean.userBaseInfoVo.videoUrl)) {
                    return;
                }

                startMJCall(getActivity(), bean);
            }
        });

        mViewModel.getAddMomentCommentLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismssLoading();
                // On success the held text and moment are cleared and the list reloads. On failure
                // the dialog reopens pre-filled with the same text so the user can resend.
                if (success) {
                    mTempContent = null;
                    mCurMoment = null;
                    refreshData();
                } else {
                    showAddMomentCommentDialog(mTempContent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Both the manual pull and autoRefresh end in refreshData, so every refresh path goes
        // through the same flag handling.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void onFirstLoad() {
        // The adapter must exist before the first refresh fires, because the list observer writes
        // into it.
        initRecyclerView();
        // 自动刷新数据
        mBinding.refreshLayout.autoRefresh(200);
    }

    // 获取经纬度
    private void getLocation() {
        // If Play services are unavailable, an error dialog is shown with request code 1001 and
        // the method returns without starting a refresh.
        int error = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (error != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, error, 1001);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                LoggerManager.getInstance().e(" getLastLocation location = " + location);
                if (location != null) {
                    mLatitude = location.getLatitude() + "";
                    mLongitude = location.getLongitude() + "";

                    // A cached last location is used at once and triggers a refresh with the new
                    // coordinates.
                    mBinding.refreshLayout.autoRefresh(50);
                } else {
                    // With no cached location, a one-off balanced-power request is made. Its
                    // listener refreshes even when it gets null, keeping whatever coordinates were
                    // stored before.
                    mCancelTokenSource = new CancellationTokenSource();
                    LocationServices.getFusedLocationProviderClient(getContext())
                            .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, mCancelTokenSource.getToken())
                            .addOnSuccessListener(new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    LoggerManager.getInstance().e(" getCurrentLocation location = " + location);
                                    if (location != null) {
                                        mLatitude = location.getLatitude() + "";
                                        mLongitude = location.getLongitude() + "";
                                    }

                                    mBinding.refreshLayout.autoRefresh(50);
                                }
                            });
                }
            }
        });
    }

    /**
     * 获取定位权限成功后执行
     */
    @Override
    protected void doLocationPermissionSuccess() {
        getLocation();
    }

    @Override
    protected void doLocationPermissionFailed() {
        // Without permission the list still loads, just with no coordinates.
        mBinding.refreshLayout.autoRefresh(50);
    }

    private void initRecyclerView() {
        // The adapter is built with false passed to its constructor.
        mMomentListAdapter = new MomentListAdapter(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mMomentListAdapter);
        mMomentListAdapter.setMomentListItemClickListener(new MomentListAdapter.OnMomentListItemClickListener() {
            @Override
            public void onItemAvatarClick(int position, MomentInfoBean bean) {
                trackEvent("Moment.Profile");
                UserDetailsBean userDetailsBean = new UserDetailsBean(bean.userBaseInfoVo);
                UserCacheManger.startUserProfileActivity(getContext(), userDetailsBean, "");
            }

            @Override
            public void onItemSayHiClick(int position, MomentInfoBean bean) {
                trackEvent("Moment.Sayhi");
                // Sets the say-hi flag before the request so the row updates at once; the say-hi
                // observer resets it on failure.
                bean.userBaseInfoVo.sayHi = 1;
                mSayHiMoment = bean;
                mSayHiPosition = position;
                mMomentListAdapter.notifyItemChanged(position);
                sayHi(bean.userBaseInfoVo.id + "");
            }

            @Override
            public void onItemChatClick(int position, MomentInfoBean bean) {
                UserDetailsBean userDetailsBean = new UserDetailsBean(bean.userBaseInfoVo);
                UserCacheManger.startChatActivity(getContext(), userDetailsBean);
            }

            @Override
            public void onItemLikeClick(int position, MomentInfoBean bean) {
                trackEvent("Moment.like");
                String momentId = bean.momentInfoVos.id + "";
                if (TextUtils.isEmpty(momentId)) {
                    return;
                }
                String like = "";
                // Sends the previous state, not the new one. A moment that was not liked is marked
                // liked and "0" is sent; a liked one is unliked and "1" is sent. The count moves
                // by one in step.
                if (bean.momentInfoVos.isLike == 0) {
                    bean.momentInfoVos.isLike = 1;
                    like = "0";
                    bean.momentInfoVos.countLike++;
                } else {
                    bean.momentInfoVos.isLike = 0;
                    like = "1";
                    bean.momentInfoVos.countLike--;
                }
                mCurMoment = bean;
                mPosition = position;
                mMomentListAdapter.notifyItemChanged(position);
                likeMoment(momentId, like);
            }

            @Override
            public void onItemDeleteClick(int position, MomentInfoBean bean) {

            }

            @Override
            public void onPhotoClick(int position, List<String> stringList) {
                PicturePreviewActivity.startPicturePreviewActivity(getActivity(), position, stringList);
            }

            @Override
            public void onCommentBtnClick(int position, MomentInfoBean bean) {
                trackEvent("event_dynamic_clickrecommendbtn");
                // Stores the target moment before the dialog opens, because onSendClick only
                // receives the text.
                mCurMoment = bean;
                showAddMomentCommentDialog("");
            }

            @Override
            public void onAllReviewClick(int position, MomentInfoBean bean) {
                trackEvent("event_dynamic_clickviewallrecommendbtm");
                CommentListDialogActivity.startCommentListDialogActivity(getActivity(), bean.momentInfoVos.id + "");
            }
        });
    }

    private void showAddMomentCommentDialog(String content) {
        // Opens the dialog with type 1 and request code 0x79, passing this fragment as the
        // callback that receives onSendClick.
        AddMomentCommentDialog.showDialogInFragment("add_moment_comment_dialog",
                1, content, getFragmentManager(), this, 0x79);
    }

    @Override
    public void onSendClick(int type, String content) {
        mTempContent = content;
        addMomentComment();
    }

    private void addMomentComment() {
        // Returns without a request when no moment has been chosen or the text is empty, so no
        // loading indicator is left showing.
        if (mCurMoment == null || TextUtils.isEmpty(mTempContent)) {
            return;
        }
        showLoading();
        mViewModel.addCommentMoment(mCurMoment.momentInfoVos.id + "", mTempContent);
    }

    private void refreshData() {
        mRefreshing = true;
        // Both calls pass an empty string as the third argument along with the stored coordinates
        // and query type.
        mViewModel.refreshData(mLatitude,mLongitude, "", mQueryType);
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(mLatitude,mLongitude,  "", mQueryType);
    }

    protected void showEmptyView() {
        // Based on the adapter's count after each update, so appended pages keep the view hidden
        // once any item exists.
        mBinding.normalEmptyView.setVisibility(mMomentListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void likeMoment(String momentId, String like) {
        mViewModel.likeMoment(momentId, like);
    }

    private void sayHi(String bid) {
        mViewModel.sayHi(bid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment resumes, every row is redrawn if data has been loaded. The null check
        // covers a resume before onFirstLoad has built the adapter.
        if (mMomentListAdapter != null && mMomentListAdapter.getItemCount() > 0) {
            mMomentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 统计SayHi次数，第3次时获取主播
     */
    private void checkUserSayHiCount() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Skips counting for users with role 1 and for any user whose isNewOne is not 1.
        if (userDetailsBean.userBaseInfoVo.userRole == 1) {
            return;
        }
        // 只有新用户才判断，老用户返回
        if (userDetailsBean.userExtraInfo.isNewOne != 1) {
            return;
        }
        // The count is stored in MMKV, so it survives restarts. The anchor fetch fires only when
        // it reaches exactly 3, e.g. a stored 2 becomes 3 and fetches, while a stored 3 becomes 4
        // and does not.
        int count = MMKVManager.getInstance().getInt("user_say_hi_count_key") + 1;
        MMKVManager.getInstance().putInt("user_say_hi_count_key", count);
        if (count == 3) {
            getMJAnchor();
        }
    }

    private void getMJAnchor() {
        mViewModel.getFakeGirl();
    }
}
