package com.ixvitix.lovechat.yoyoanimator;

/**
 * Runs the call screen's MyLineBottomProView from 1 to 100, as MatchResultProgressAnimator runs MyLineProView.
 */
public class CallAcceptProgressAnimator extends MatchResultProgressAnimator {
}
