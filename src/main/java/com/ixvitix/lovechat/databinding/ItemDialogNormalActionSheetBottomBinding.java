/*
 * Wraps the action sheet bottom item, whose layout is a single TextView, so the root and contentTv
 * are the same view. inflate delegates to bind, which does no ID lookup and just casts the given
 * view.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemDialogNormalActionSheetBottomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTv;

  private ItemDialogNormalActionSheetBottomBinding(@NonNull TextView rootView,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_normal_action_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, the only check here is for a null root, and the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is taken as the content view. A root that is not a TextView throws
    // ClassCastException here.
    TextView contentTv = (TextView) rootView;

    return new ItemDialogNormalActionSheetBottomBinding((TextView) rootView, contentTv);
  }
}
