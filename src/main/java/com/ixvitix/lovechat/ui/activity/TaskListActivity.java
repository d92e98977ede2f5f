/*
 * Shows a pull-to-refresh list of tasks with an optional banner carousel, fed by the LiveData of
 * TaskInfoViewModel. initData sets up the adapter, starts a refresh whose listener fetches tasks,
 * and requests banners, and the observers push each result into the adapter or banner. Claiming a
 * reward is a round trip: the item click records the task in mCurTask, marks it awarded at once,
 * and calls receiveTaskAward. The award observer then either undoes that mark or reloads the
 * user's own info.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.BannerAcitvitiesAdapter;
import com.ixvitix.lovechat.adapter.TaskListAdapter;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.bean.TaskWrapBean;
import com.ixvitix.lovechat.databinding.ActivityTaskListBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.BannerJumpUtils;
import com.ixvitix.lovechat.viewmodel.TaskInfoViewModel;

import java.util.List;

/**
 * 任务列表页面
 */
public class TaskListActivity extends BaseActivity<TaskInfoViewModel> {

    private static final String PARAM_SOURCE = "param_source";
    private ActivityTaskListBinding mBinding;
    private TaskListAdapter mTaskListAdapter;
    private BannerAcitvitiesAdapter mBannerAdapter;
    /**
     * Holds the task whose reward was last clicked, so the award observer knows which item to
     * revert.
     */
    private TaskWrapBean.TaskInfoBean mCurTask;
    /**
     * When present, it is reported once as the task screen's source event.
     */
    private String mFromSource;

    public static void startTaskListActivity(Context context, String fromSource) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra(PARAM_SOURCE, fromSource);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityTaskListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getTaskInfoLiveData().observe(this, new Observer<TaskWrapBean>() {
            @Override
            public void onChanged(TaskWrapBean taskWrapBean) {
                mTaskListAdapter.setDatas(taskWrapBean);
                // Ends the pull-to-refresh indicator after each task result, with a 200 argument.
                mBinding.refreshLayout.finishRefresh(200);
                // Runs after setDatas so the empty view reflects the new item count.
                showEmptyView();
            }
        });

        mViewModel.getBannerActivitiesLiveData().observe(this, new Observer<List<BannerActivitiesBean>>() {
            @Override
            public void onChanged(List<BannerActivitiesBean> banners) {
                // A null or empty banner list leaves the banner area as it is.
                if(banners != null && banners.size() > 0){
                    showBanner(banners);
                }
            }
        });

        //领取任务奖励
        mViewModel.getGetTaskAwardLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                dismssLoading();
                // An empty message takes the branch that clears the optimistic award mark. Any
                // other message keeps the mark and triggers a reload of the user's own data.
                if (TextUtils.isEmpty(msg)) {
                    mCurTask.isAward = 0;
                    mTaskListAdapter.notifyDataSetChanged();
                }else{
                    getSelfUserData();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> {
            trackEvent("Task." + "Close");
            onBackPressed();
        });
        mBinding.refreshLayout.setOnRefreshListener((layout) -> refreshData());

        mBinding.banner.setOnClickListener(v -> {
            toast("" + mTaskListAdapter.getItemCount());
        });
    }

    @Override
    protected void initData() {
        mFromSource = getIntent().getStringExtra(PARAM_SOURCE);
        if(!TextUtils.isEmpty(mFromSource)){
            trackEvent("Task", "Task." + "Source", mFromSource);
        }
        mBinding.titlebar.setTitlebarTitle(getString(R.string.task_list_title));
        initRecyclerView();
        // No task request is made directly here. Tasks arrive through the refresh listener set in
        // initListener, which calls refreshData.
        mBinding.refreshLayout.autoRefresh(200);
        getBannerList();
    }

    private void initRecyclerView() {
        mTaskListAdapter = new TaskListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mTaskListAdapter);

        mTaskListAdapter.setItemClickListener(new TaskListAdapter.TaskListItemClickListener() {
            @Override
            public void onItemRewardClick(TaskWrapBean.TaskInfoBean taskBean, int position) {
                mCurTask = taskBean;
                // Marked before the server replies, so the item shows as claimed at once. The
                // award observer sets it back to 0 if the reply message is empty.
                mCurTask.isAward = 1;
                mTaskListAdapter.notifyDataSetChanged();
                getTaskReward();
            }
        });
    }

    private void refreshData() {
        getTaskInfo();
    }

    private void getTaskInfo() {
        mViewModel.getTaskInfo();
    }

    protected void showEmptyView() {
        // Shown only when the adapter has no items.
        mBinding.normalEmptyView.setVisibility(mTaskListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getBannerList(){
        // Requests banners with the argument 2. The result arrives through the banner LiveData
        // observer.
        mViewModel.getBannerList(2);
    }


    private void showBanner(List<BannerActivitiesBean> bannerList) {
        mBinding.bannerLayout.setVisibility(View.VISIBLE);

        mBannerAdapter = new BannerAcitvitiesAdapter(bannerList);
        // Ties the banner to this activity's lifecycle and sets a loop interval of 2000 ms. A new
        // adapter is built on every banner result.
        mBinding.banner.addBannerLifecycleObserver(this).setLoopTime(2000).setAdapter(mBannerAdapter);

        mBannerAdapter.setOnBannerItemClickListener(new BannerAcitvitiesAdapter.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position, BannerActivitiesBean bannerBean) {
                BannerJumpUtils.startEasyWebViewActivity(mContext, bannerBean.bannerName, bannerBean.bannerUrl);
            }
        });
    }

    private void getTaskReward(){
        // Sends the task id as a string, built by concatenation.
        mViewModel.receiveTaskAward(mCurTask.id + "");
    }

    private void getSelfUserData(){
        mViewModel.getSelfUserInfo();
    }
}
