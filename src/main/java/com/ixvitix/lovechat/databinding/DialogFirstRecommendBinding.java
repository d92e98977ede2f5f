/*
 * Binds the dialog_first_recommend layout, whose RelativeLayout root holds a close icon, an inner
 * content layout, a RecyclerView and a text view. inflate produces the tree and passes it to bind;
 * bind checks each child in turn and returns the filled binding, or throws with the resource name
 * of the first child it cannot find.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogFirstRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Only located by bind; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sayhiTv;

  /**
   * Reachable only from bind, after every lookup returned a view.
   */
  private DialogFirstRecommendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView sayhiTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.sayhiTv = sayhiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, even when a parent is given for layout
    // params.
    View root = inflater.inflate(R.layout.dialog_first_recommend, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sayhi_tv;
      TextView sayhiTv = rootView.findViewById(id);
      if (sayhiTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this binding only fits a layout whose top element
      // is one; other root types throw ClassCastException.
      return new DialogFirstRecommendBinding((RelativeLayout) rootView, closeIv, contentLayout,
          recyclerView, sayhiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
