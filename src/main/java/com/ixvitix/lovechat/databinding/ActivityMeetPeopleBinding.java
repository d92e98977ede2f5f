/*
 * Gives typed, direct references to the views in the activity_meet_people layout, so callers need
 * no lookups of their own. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds eight required child views by ID and passes them, with the root, to the private
 * constructor. Every field is final and set once, so a binding always reflects one inflated tree.
 * To bind a different tree, call bind again.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beyondsw.lib.widget.StackCardsView;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityMeetPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView dislikeTv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final FrameLayout sayhiLayout;

  @NonNull
  public final TextView sayhiTv;

  @NonNull
  public final StackCardsView stackCardsView;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ActivityMeetPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView dislikeTv,
      @NonNull ImageView emptyIv, @NonNull ImageView freeHiIv, @NonNull FrameLayout sayhiLayout,
      @NonNull TextView sayhiTv, @NonNull StackCardsView stackCardsView,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dislikeTv = dislikeTv;
    this.emptyIv = emptyIv;
    this.freeHiIv = freeHiIv;
    this.sayhiLayout = sayhiLayout;
    this.sayhiTv = sayhiTv;
    this.stackCardsView = stackCardsView;
    this.titlebar = titlebar;
  }

  /**
   * Returns the outermost view of the layout, typed as RelativeLayout to match the cast that bind
   * applies to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a non-null parent only supplies layout params. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_meet_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetPeopleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the ID whose
    // lookup failed and can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first one that returns null. For example,
      // if bottom_layout is found but dislike_tv is not, id is left at R.id.dislike_tv and only
      // that name is reported, even if later views are also absent.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dislike_tv;
      TextView dislikeTv = rootView.findViewById(id);
      if (dislikeTv == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.free_hi_iv;
      ImageView freeHiIv = rootView.findViewById(id);
      if (freeHiIv == null) {
        break missingId;
      }

      id = R.id.sayhi_layout;
      FrameLayout sayhiLayout = rootView.findViewById(id);
      if (sayhiLayout == null) {
        break missingId;
      }

      id = R.id.sayhi_tv;
      TextView sayhiTv = rootView.findViewById(id);
      if (sayhiTv == null) {
        break missingId;
      }

      id = R.id.stack_cards_view;
      StackCardsView stackCardsView = rootView.findViewById(id);
      if (stackCardsView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException if it is some other type.
      return new ActivityMeetPeopleBinding((RelativeLayout) rootView, bottomLayout, dislikeTv,
          emptyIv, freeHiIv, sayhiLayout, sayhiTv, stackCardsView, titlebar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the exact view entry the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
