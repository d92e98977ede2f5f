/*
 * Binds one item_task_list row: a LinearLayout root with seven required children, four TextViews
 * (reawrd_tv, task_desc_tv, task_title_tv, to_finish_tv) and three RelativeLayouts (reward_layout,
 * right_layout, to_finish_layout). The inflate overloads build the row and pass it to bind. bind
 * resolves every child in declaration order and either returns a holder whose fields are all
 * non-null or throws naming the first ID it could not find.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reawrdTv;

  @NonNull
  public final RelativeLayout rewardLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView taskDescTv;

  @NonNull
  public final TextView taskTitleTv;

  @NonNull
  public final RelativeLayout toFinishLayout;

  @NonNull
  public final TextView toFinishTv;

  /**
   * The constructor is private, so a holder can only come from bind, which has already confirmed
   * that every argument was found.
   */
  private ItemTaskListBinding(@NonNull LinearLayout rootView, @NonNull TextView reawrdTv,
      @NonNull RelativeLayout rewardLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView taskDescTv, @NonNull TextView taskTitleTv,
      @NonNull RelativeLayout toFinishLayout, @NonNull TextView toFinishTv) {
    this.rootView = rootView;
    this.reawrdTv = reawrdTv;
    this.rewardLayout = rewardLayout;
    this.rightLayout = rightLayout;
    this.taskDescTv = taskDescTv;
    this.taskTitleTv = taskTitleTv;
    this.toFinishLayout = toFinishLayout;
    this.toFinishTv = toFinishTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated row back, not the parent, depends on attachToRoot being false;
    // attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order reawrd_tv, reward_layout, right_layout, task_desc_tv,
    // task_title_tv, to_finish_layout, to_finish_tv; the first null leaves the block with id still
    // holding that view's ID.
    missingId: {
      id = R.id.reawrd_tv;
      TextView reawrdTv = rootView.findViewById(id);
      if (reawrdTv == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      // findViewById infers RelativeLayout from the assignment, so a reward_layout of some other
      // view class throws ClassCastException here rather than yielding null.
      RelativeLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.task_desc_tv;
      TextView taskDescTv = rootView.findViewById(id);
      if (taskDescTv == null) {
        break missingId;
      }

      id = R.id.task_title_tv;
      TextView taskTitleTv = rootView.findViewById(id);
      if (taskTitleTv == null) {
        break missingId;
      }

      id = R.id.to_finish_layout;
      RelativeLayout toFinishLayout = rootView.findViewById(id);
      if (toFinishLayout == null) {
        break missingId;
      }

      id = R.id.to_finish_tv;
      TextView toFinishTv = rootView.findViewById(id);
      if (toFinishTv == null) {
        break missingId;
      }

      return new ItemTaskListBinding((LinearLayout) rootView, reawrdTv, rewardLayout, rightLayout,
          taskDescTv, taskTitleTv, toFinishLayout, toFinishTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
