/*
 * Holds typed references to the five required children of the dialog_normal_action_sheet_bottom
 * layout plus its LinearLayout root. Both inflate overloads end in bind, which can also be called
 * on a view inflated elsewhere. bind either returns an instance with every field filled or throws,
 * so no instance holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogNormalActionSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private DialogNormalActionSheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull TextView cancelTv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached and without container layout params, so the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent can supply layout params without the view
    // being added. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_normal_action_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the view that failed. For example, if
    // cancel_layout is found but cancel_tv is not, id is R.id.cancel_tv when the block exits.
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // children exist.
      return new DialogNormalActionSheetBottomBinding((LinearLayout) rootView, cancelLayout,
          cancelTv, recyclerView, titleLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
