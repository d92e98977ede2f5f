package com.ixvitix.lovechat.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewHelper {

    /**
     * Clips the view to a rectangle with rounded corners of the given radius in px. sideFlag 0, the only one used,
     * rounds all four corners.
     */
    public static void setViewOutline(View view, int radius, int sideFlag) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
