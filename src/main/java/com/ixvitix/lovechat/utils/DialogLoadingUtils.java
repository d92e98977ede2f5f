/*
 * Builds a dialog from the loading layout binding and blocks both the back key and outside taps
 * from closing it. It clears the window background and ties a centred, endlessly repeating spin of
 * the icon to the dialog's show and dismiss events, so callers only create, show and dismiss the
 * dialog.
 */
package com.ixvitix.lovechat.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixvitix.lovechat.databinding.DialogLoadingBinding;

/**
 * The loading dialog: a spinning icon on a clear window, which the user can't dismiss.
 */
public class DialogLoadingUtils {

    public static Dialog createLoadingDialog(Context context) {
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because the window no
        // longer accepts feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Both pivots are 0.5 relative to the icon itself, so it turns about its own centre rather
        // than its top-left corner.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn each 1000 ms, repeated forever at a constant speed because of the linear
        // interpolator.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        // The icon spins only while the dialog shows.
        dialog.setOnShowListener(d -> binding.loadingIv.startAnimation(rotate));
        // An infinite animation never ends by itself, so dismissing the dialog is what stops it.
        dialog.setOnDismissListener(d -> binding.loadingIv.clearAnimation());
        return dialog;
    }
}
