/*
 * Wraps the layout_video_call_incoming_outgoing tree, rooted at a ConstraintLayout, in one holder
 * with fourteen typed references. These are four containers, six text views, an avatar, a layout
 * Guideline and two custom views, MyDiffuseView and MyLineBottomProView. inflate builds the tree
 * and delegates to bind, which looks up the IDs in a fixed alphabetical order and stops at the
 * first that finds nothing; only then does it construct the holder. Every reference is final and
 * non-null, so callers can read any field without null checks as long as the holder came from
 * bind.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.MyDiffuseView;
import com.ixvitix.lovechat.ui.view.MyLineBottomProView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutVideoCallIncomingOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final TextView callTitleTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final LinearLayout declineAcceptLayout;

  @NonNull
  public final LinearLayout declineLayout;

  @NonNull
  public final TextView declineTv;

  @NonNull
  public final MyDiffuseView diffuseView;

  @NonNull
  public final TextView freeCallTipTv;

  /**
   * A Guideline has no visible content of its own but is part of the tree, so it must be present
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MyLineBottomProView lineProgress;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTextTv;

  /**
   * Fifteen parameters, several of the same type (six TextViews and four LinearLayouts), so the
   * call in bind must keep this order; a swap would compile and bind the wrong views.
   */
  private LayoutVideoCallIncomingOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptLayout, @NonNull TextView callTitleTv,
      @NonNull CircleImageView civAvatar, @NonNull LinearLayout declineAcceptLayout,
      @NonNull LinearLayout declineLayout, @NonNull TextView declineTv,
      @NonNull MyDiffuseView diffuseView, @NonNull TextView freeCallTipTv,
      @NonNull Guideline guideline, @NonNull MyLineBottomProView lineProgress,
      @NonNull TextView nameTv, @NonNull TextView priceTv, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTextTv) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.callTitleTv = callTitleTv;
    this.civAvatar = civAvatar;
    this.declineAcceptLayout = declineAcceptLayout;
    this.declineLayout = declineLayout;
    this.declineTv = declineTv;
    this.diffuseView = diffuseView;
    this.freeCallTipTv = freeCallTipTv;
    this.guideline = guideline;
    this.lineProgress = lineProgress;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.progressLayout = progressLayout;
    this.progressTextTv = progressTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout parameters and never attaches it.
    // Attaching happens through addView only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_call_incoming_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // With fourteen lookups, the message is the only clue to which view is absent. For example, if
    // line_progress is missing, the nine lookups before it succeed, id holds R.id.line_progress at
    // the break, and the last four are skipped.
    missingId: {
      id = R.id.accept_layout;
      LinearLayout acceptLayout = rootView.findViewById(id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.call_title_tv;
      TextView callTitleTv = rootView.findViewById(id);
      if (callTitleTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.decline_accept_layout;
      LinearLayout declineAcceptLayout = rootView.findViewById(id);
      if (declineAcceptLayout == null) {
        break missingId;
      }

      id = R.id.decline_layout;
      LinearLayout declineLayout = rootView.findViewById(id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.decline_tv;
      TextView declineTv = rootView.findViewById(id);
      if (declineTv == null) {
        break missingId;
      }

      id = R.id.diffuseView;
      // Assigning the result to MyDiffuseView needs the view with this ID to be that class or a
      // subclass. Otherwise the assignment throws ClassCastException here instead of yielding
      // null.
      MyDiffuseView diffuseView = rootView.findViewById(id);
      if (diffuseView == null) {
        break missingId;
      }

      id = R.id.free_call_tip_tv;
      TextView freeCallTipTv = rootView.findViewById(id);
      if (freeCallTipTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line_progress;
      // As with diffuseView, the view found here must be a MyLineBottomProView for the assignment
      // to succeed.
      MyLineBottomProView lineProgress = rootView.findViewById(id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_tv;
      TextView progressTextTv = rootView.findViewById(id);
      if (progressTextTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens only after every lookup passes, so a root of
      // the wrong type shows up as a ClassCastException rather than the missing-view message.
      return new LayoutVideoCallIncomingOutgoingBinding((ConstraintLayout) rootView, acceptLayout,
          callTitleTv, civAvatar, declineAcceptLayout, declineLayout, declineTv, diffuseView,
          freeCallTipTv, guideline, lineProgress, nameTv, priceTv, progressLayout, progressTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
