/*
 * Animates a view's float property curProgress from 1 to 100 through the AndroidViewAnimations
 * base animator, which plays the animator set it returns.
 */
package com.ixvitix.lovechat.yoyoanimator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Runs a MyLineProView from 1 to 100 through its setCurProgress.
 */
public class MatchResultProgressAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        // ObjectAnimator reaches curProgress by calling setCurProgress(float) on the target, so
        // the target view must have that setter.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "curProgress", 1f, 100f));
    }
}
