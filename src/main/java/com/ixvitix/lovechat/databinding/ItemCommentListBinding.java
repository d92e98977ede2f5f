/*
 * Holds typed references to a comment list item under a RelativeLayout root: a circular avatar and
 * two AppCompatTextView texts for the comment and its time. inflate delegates to bind, which
 * resolves the three IDs in turn and builds the binding only when all are found.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  /**
   * Declared as AppCompatTextView, so the comment_tv view must be of that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView commentTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private ItemCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull AppCompatTextView commentTv,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.commentTv = commentTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, reaches bind. addView is then called
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order avatar_iv, comment_tv, time_tv. A failure at comment_tv, for
    // example, exits with id set to comment_tv, and time_tv is never looked up.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      AppCompatTextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemCommentListBinding((RelativeLayout) rootView, avatarIv, commentTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
