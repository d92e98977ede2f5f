/*
 * Gives typed access to the activity_wallet layout: a balance icon and text, a buy label, a center
 * divider, a list and a title bar under a LinearLayout root. inflate builds the tree and delegates
 * to bind, which resolves the six children in a fixed order and builds the binding only after all
 * are found. The first absent child stops the search, so later children are never looked up and
 * the exception names only that one.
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
import com.ixvitix.lovechat.ui.view.TitlebarView;

// Generated view binding for activity_wallet.
public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView balacneIv;

  @NonNull
  public final TextView balacneTv;

  @NonNull
  public final TextView buyItTv;

  /**
   * Typed as plain View, so any widget kind may carry center_line in the layout.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarView titlebar;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView balacneIv,
      @NonNull TextView balacneTv, @NonNull TextView buyItTv, @NonNull View centerLine,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.balacneIv = balacneIv;
    this.balacneTv = balacneTv;
    this.buyItTv = buyItTv;
    this.centerLine = centerLine;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching is done separately so it
    // happens only when attachToParent asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step writes id before its lookup, so on break id names the child that failed; e.g. if
    // buy_it_tv is absent, the message names buy_it_tv even when center_line is absent too.
    missingId: {
      id = R.id.balacne_iv;
      ImageView balacneIv = rootView.findViewById(id);
      if (balacneIv == null) {
        break missingId;
      }

      id = R.id.balacne_tv;
      TextView balacneTv = rootView.findViewById(id);
      if (balacneTv == null) {
        break missingId;
      }

      id = R.id.buy_it_tv;
      TextView buyItTv = rootView.findViewById(id);
      if (buyItTv == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new ActivityWalletBinding((LinearLayout) rootView, balacneIv, balacneTv, buyItTv,
          centerLine, recyclerView, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
