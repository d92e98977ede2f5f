/*
 * Gives typed access to the one comment text view, comment_tv, in the item_moment_list_comment
 * layout, whose root is a LinearLayoutCompat. inflate builds that tree, and bind looks up
 * comment_tv or throws with its resource name.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemMomentListCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView commentTv;

  private ItemMomentListCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView commentTv) {
    this.rootView = rootView;
    this.commentTv = commentTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentListCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the item root, and adds it to parent only
   * when asked. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemMomentListCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_list_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentListCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.comment_tv;
      // A comment_tv of a class other than AppCompatTextView throws ClassCastException at this
      // assignment.
      AppCompatTextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayoutCompat; a root of another class
      // throws ClassCastException here.
      return new ItemMomentListCommentBinding((LinearLayoutCompat) rootView, commentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
