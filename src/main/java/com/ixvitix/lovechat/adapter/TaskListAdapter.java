/*
 * Lays out tasks in one flat RecyclerView as up to two sections, daily tasks then new-user tasks,
 * each headed by a section row. setDatas copies both lists from a TaskWrapBean and rebinds
 * everything. getItemCount, getItemViewType and onBindViewHolder turn positions into rows with the
 * same arithmetic over the two list sizes, so they must change together. Normal rows show each
 * task's completion and reward state and pass reward taps, after a double-click check, to a
 * listener.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.TaskWrapBean;
import com.ixvitix.lovechat.databinding.ItemTaskListBinding;
import com.ixvitix.lovechat.databinding.ItemTaskSectionBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_SECTION = 2;
    /**
     * The last wrapper given to setDatas; it is only read there.
     */
    private TaskWrapBean mTaskWrapBean;
    private TaskListItemClickListener mItemClickListener;
    /**
     * Separate copies, so the displayed tasks change only through setDatas.
     */
    private List<TaskWrapBean.TaskInfoBean> mDailyTask = new ArrayList<>();
    private List<TaskWrapBean.TaskInfoBean> mNewUserTask = new ArrayList<>();

    public void setItemClickListener(TaskListItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setDatas(TaskWrapBean taskWrapBean) {
        // A null wrapper is ignored and the current rows stay.
        if (taskWrapBean == null) return;
        mTaskWrapBean = taskWrapBean;
        mDailyTask.clear();
        mNewUserTask.clear();
        // A null or empty list leaves its section empty, which also drops that section's header
        // from the count.
        if (mTaskWrapBean.dailyTask != null && mTaskWrapBean.dailyTask.size() > 0) {
            mDailyTask.addAll(mTaskWrapBean.dailyTask);
        }

        if (mTaskWrapBean.newUserTask != null && mTaskWrapBean.newUserTask.size() > 0) {
            mNewUserTask.addAll(mTaskWrapBean.newUserTask);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_NORMAL) {
            ItemTaskListBinding binding = ItemTaskListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NormalViewHolder(binding);
        } else {
            ItemTaskSectionBinding binding = ItemTaskSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SectionViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_TYPE_NORMAL) {
            int dataIndex;
            TaskWrapBean.TaskInfoBean taskInfoBean;
            if (mDailyTask.size() > 0) {
                // Position 0 is the daily header, so daily rows sit at 1 to dailySize with index
                // position - 1. Past that, the daily header, the daily rows and the new-user
                // header are skipped. With 3 daily tasks, position 5 gives 5 - (3 + 2) = 0, the
                // first new-user task.
                if (position <= mDailyTask.size()) {
                    dataIndex = position - 1;
                    taskInfoBean = mDailyTask.get(dataIndex);
                } else {
                    dataIndex = position - (mDailyTask.size() + 2);
                    taskInfoBean = mNewUserTask.get(dataIndex);
                }
            } else {
                // With no daily tasks the new-user header sits at 0, so rows start at index
                // position - 1.
                dataIndex = position - 1;
                taskInfoBean = mNewUserTask.get(dataIndex);
            }
            ((NormalViewHolder) holder).bindData(taskInfoBean, dataIndex);
        } else {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // The header at 0 is the daily one only when daily tasks exist. Any other header must
            // be the new-user one.
            if (position == 0) {
                if (mDailyTask.size() > 0) {
                    sectionViewHolder.bindData(App.getApp().getString(R.string.task_item_title_daily), position);
                } else {
                    sectionViewHolder.bindData(App.getApp().getString(R.string.task_item_title_new), position);
                }
            } else {
                sectionViewHolder.bindData(App.getApp().getString(R.string.task_item_title_new), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its tasks plus one header. Example: 3 daily and 2 new-user
        // tasks give (3+1)+(2+1) = 7 rows; two empty lists give 0.
        int size = 0;
        if (mDailyTask.size() > 0) {
            size += mDailyTask.size() + 1;
        }

        if (mNewUserTask.size() > 0) {
            size += mNewUserTask.size() + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // With daily tasks, headers are at 0 and at dailySize + 1. The second is only reached if
        // new-user tasks exist, because the count stops before it otherwise.
        if (mDailyTask.size() > 0) {
            if (position == 0) {
                return ITEM_TYPE_SECTION;
            }

            if (position == mDailyTask.size() + 1) {
                return ITEM_TYPE_SECTION;
            }
            return ITEM_TYPE_NORMAL;
        } else {
            if (position == 0) {
                return ITEM_TYPE_SECTION;
            }
            return ITEM_TYPE_NORMAL;
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        ItemTaskListBinding mBinding;

        public NormalViewHolder(@NonNull ItemTaskListBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }

        public void bindData(TaskWrapBean.TaskInfoBean data, int index) {
            mBinding.taskTitleTv.setText(data.title);
            mBinding.taskDescTv.setText(data.taskDescription);

            // Three states. Not complete shows the unfinished label. Complete and awarded (isAward
            // 1) shows the done label with the reward button hidden and disabled. Complete but not
            // awarded shows the enabled reward button.
            if (data.isComplete == 0) {
                mBinding.toFinishLayout.setVisibility(View.VISIBLE);
                mBinding.rewardLayout.setVisibility(View.GONE);
                mBinding.toFinishTv.setText(R.string.task_list_unfinish);
            } else {
                // The reward text is set for every completed task, even when the reward layout
                // ends up hidden.
                mBinding.reawrdTv.setText("+" + data.taskAward);
                if (data.isAward == 1) {
                    mBinding.rewardLayout.setEnabled(false);
                    mBinding.toFinishLayout.setVisibility(View.VISIBLE);
                    mBinding.rewardLayout.setVisibility(View.GONE);
                    mBinding.toFinishTv.setText(R.string.app_done);
                } else {
                    mBinding.rewardLayout.setEnabled(true);
                    mBinding.toFinishLayout.setVisibility(View.GONE);
                    mBinding.rewardLayout.setVisibility(View.VISIBLE);
                }
            }

            // Setting the listener on each bind replaces the one from the holder's previous task,
            // so a tap reports the task bound now.
            mBinding.rewardLayout.setOnClickListener(v -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mItemClickListener != null) {
                    // index is the task's position within its own list (daily or new-user), not
                    // the adapter position.
                    mItemClickListener.onItemRewardClick(data, index);
                }
            });

        }
    }

    public interface TaskListItemClickListener {
        void onItemRewardClick(TaskWrapBean.TaskInfoBean data, int index);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        ItemTaskSectionBinding mBinding;

        public SectionViewHolder(@NonNull ItemTaskSectionBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }

        public void bindData(String data, int index) {
            mBinding.sectionTitleTv.setText(data);
            // The top divider is hidden only on the header at position 0, so the list does not
            // open with a line.
            if (index == 0) {
                mBinding.sectionTopLine.setVisibility(View.GONE);
            } else {
                mBinding.sectionTopLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
