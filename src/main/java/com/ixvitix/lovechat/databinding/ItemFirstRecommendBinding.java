/*
 * Builds typed references into the item_first_recommend layout. The two inflate overloads create
 * the view tree and pass its root to bind. bind looks up four child views by id and wraps them
 * together with the root. Instances are made only through bind, so each public field holds a
 * non-null view from the same tree once the binding exists.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFirstRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AppCompatImageView selectIv;

  /**
   * Private, so a binding exists only after bind has checked all four lookups.
   */
  private ItemFirstRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull RelativeLayout avatarLayout,
      @NonNull TextView nameTv, @NonNull AppCompatImageView selectIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment off makes inflate return the layout's own root rather than the
   * parent, while parent still supplies layout params; the root is added by hand afterwards.
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemFirstRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below it. A full
    // success returns from inside the block, so the throw runs only when a view is absent.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      AppCompatImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ItemFirstRecommendBinding((RelativeLayout) rootView, avatarIv, avatarLayout,
          nameTv, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
