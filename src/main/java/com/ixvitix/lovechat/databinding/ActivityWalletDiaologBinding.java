/*
 * Gives typed access to the activity_wallet_diaolog layout under a ConstraintLayout root: balance
 * icon and text, a buy label, a divider, a close icon, a guideline and a list. inflate creates the
 * view tree and passes its root to bind, which finds the seven children in a fixed order. It
 * returns a binding only when all of them exist. At the first missing child it raises an exception
 * naming that ID, so a caller never gets a binding with an absent view.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

// Generated view binding for activity_wallet_diaolog.
public final class ActivityWalletDiaologBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView balacneIv;

  @NonNull
  public final TextView balacneTv;

  @NonNull
  public final TextView buyItTv;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView closeIv;

  /**
   * A Guideline is a positioning helper for ConstraintLayout; bind still requires it like any
   * other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWalletDiaologBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView balacneIv, @NonNull TextView balacneTv, @NonNull TextView buyItTv,
      @NonNull View centerLine, @NonNull ImageView closeIv, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.balacneIv = balacneIv;
    this.balacneTv = balacneTv;
    this.buyItTv = buyItTv;
    this.centerLine = centerLine;
    this.closeIv = closeIv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDiaologBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDiaologBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_wallet_diaolog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDiaologBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below, with
    // id still holding the ID just searched; e.g. a missing close_iv ends the search before
    // guideline and recycler_view are tried.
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

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityWalletDiaologBinding((ConstraintLayout) rootView, balacneIv, balacneTv,
          buyItTv, centerLine, closeIv, guideline, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
