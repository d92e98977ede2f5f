/*
 * Wraps the activity_voice_match layout, whose only required child is a TitlebarView, behind a
 * typed field. inflate turns the layout into a view tree, adds it to a parent if asked, and passes
 * the root to bind. bind looks up the title bar and throws with the missing ID rather than
 * returning a partial binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

// Generated view binding for activity_voice_match.
public final class ActivityVoiceMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitlebarView titlebar;

  private ActivityVoiceMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null, since
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_voice_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reaching here means the lookup succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityVoiceMatchBinding((RelativeLayout) rootView, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
