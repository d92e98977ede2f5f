/*
 * Binds the dialog_chat_topic layout: a LinearLayout root with an ImageView, a TextView and a
 * RecyclerView. Callers create it with inflate, or with bind on a root that is already inflated.
 * Either way, bind checks all three ids before the private constructor runs; after that the
 * instance only stores the references.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogChatTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The RecyclerView is handed over as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView topicRecyclerView;

  private DialogChatTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView titleTv, @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.titleTv = titleTv;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_topic, parent, false);
    if (attachToParent) {
      // The root is appended as the parent's last child, so the parent must not be null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This id mixes case, unlike the snake_case ids before it, so the lookup must use
      // R.id.topic_recyclerView exactly as written.
      id = R.id.topic_recyclerView;
      RecyclerView topicRecyclerView = rootView.findViewById(id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      return new DialogChatTopicBinding((LinearLayout) rootView, closeIv, titleTv,
          topicRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
