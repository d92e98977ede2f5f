/*
 * Holds a typed reference to the single topic text view of a chat topic item under a
 * RelativeLayout root. Both inflate overloads finish in bind, which looks the text view up by ID
 * and throws if the layout lacks it.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemChatTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicTv;

  private ItemChatTopicBinding(@NonNull RelativeLayout rootView, @NonNull TextView topicTv) {
    this.rootView = rootView;
    this.topicTv = topicTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root that bind expects. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If topic_tv is absent, the break skips the return and id carries this ID to the exception
      // message.
      id = R.id.topic_tv;
      TextView topicTv = rootView.findViewById(id);
      if (topicTv == null) {
        break missingId;
      }

      return new ItemChatTopicBinding((RelativeLayout) rootView, topicTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
