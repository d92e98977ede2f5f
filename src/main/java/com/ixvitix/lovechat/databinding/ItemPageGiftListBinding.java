/*
 * Binds item_page_gift_list, a layout whose root is itself a RecyclerView, so getRoot and the
 * recyclerView field hold the same object. inflate loads the layout, optionally attaches it, and
 * passes it to bind.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemPageGiftListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemPageGiftListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageGiftListBinding bind(@NonNull View rootView) {
    // Since the root is the only view bound, there are no child lookups and no missing-ID path; a
    // null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a RecyclerView; any other view throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemPageGiftListBinding((RecyclerView) rootView, recyclerView);
  }
}
