// Stand-in for SwipeTouchHelper (com.beyondsw.lib.widget, not served by any registry): drags the top
// card of a StackCardsView in the directions its adapter allows, turning it as it goes sideways. Let go
// past a third of the view, or flung when the adapter allows fast dismissal, in a dismiss direction, the
// card is thrown out; otherwise it goes back.
package com.beyondsw.lib.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeTouchHelper {
    private final StackCardsView mCardsView;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private View mCard;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeTouchHelper(StackCardsView cardsView) {
        mCardsView = cardsView;
        ViewConfiguration configuration = ViewConfiguration.get(cardsView.getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                if (mCard != null && !mDragging) {
                    mDragging = pastSlop(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                return mDragging;
            default:
                mDragging = false;
                return false;
        }
    }

    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return mCard != null;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                if (mCard != null) {
                    drag(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                track(ev);
                if (mCard != null) {
                    release();
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mCard != null) {
                    mCardsView.resetCard(mCard);
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        mCard = mCardsView.getTopCard();
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
        track(ev);
    }

    private void endGesture() {
        mCard = null;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void track(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private boolean pastSlop(float dx, float dy) {
        int swipe = mCardsView.getAdapter().getSwipeDirection(0);
        boolean horizontal = (swipe & (StackCardsView.SWIPE_LEFT | StackCardsView.SWIPE_RIGHT)) != 0;
        boolean vertical = (swipe & (StackCardsView.SWIPE_UP | StackCardsView.SWIPE_DOWN)) != 0;
        return (horizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) >= Math.abs(dy))
                || (vertical && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx));
    }

    private void drag(float dx, float dy) {
        int swipe = mCardsView.getAdapter().getSwipeDirection(0);
        if ((dx < 0 && (swipe & StackCardsView.SWIPE_LEFT) == 0) || (dx > 0 && (swipe & StackCardsView.SWIPE_RIGHT) == 0)) {
            dx = 0;
        }
        if ((dy < 0 && (swipe & StackCardsView.SWIPE_UP) == 0) || (dy > 0 && (swipe & StackCardsView.SWIPE_DOWN) == 0)) {
            dy = 0;
        }
        mCard.setTranslationX(dx);
        mCard.setTranslationY(dy);
        if (mCardsView.getWidth() > 0) {
            mCard.setRotation(mCardsView.getAdapter().getMaxRotation(0) * dx / mCardsView.getWidth());
        }
        mCardsView.dispatchCardScrolled(mCard, progress(dx, dy), direction(dx, dy));
    }

    private void release() {
        float dx = mCard.getTranslationX();
        float dy = mCard.getTranslationY();
        int direction = direction(dx, dy);
        mVelocityTracker.computeCurrentVelocity(1000);
        float velocity = Math.abs(dx) >= Math.abs(dy) ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
        boolean sameWay = velocity * (Math.abs(dx) >= Math.abs(dy) ? dx : dy) > 0;
        boolean fast = sameWay && Math.abs(velocity) > mMinFlingVelocity && mCardsView.getAdapter().isFastDismissAllowed(0);
        boolean allowed = (mCardsView.getAdapter().getDismissDirection(0) & direction) != 0;
        if (allowed && (progress(dx, dy) >= 1 || fast)) {
            mCardsView.dismiss(mCard, direction);
        } else {
            mCardsView.resetCard(mCard);
        }
    }

    private float progress(float dx, float dy) {
        float distance = Math.abs(dx) >= Math.abs(dy) ? Math.abs(dx) / mCardsView.getWidth() : Math.abs(dy) / mCardsView.getHeight();
        return Math.min(1, distance * 3);
    }

    private int direction(float dx, float dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? StackCardsView.SWIPE_LEFT : StackCardsView.SWIPE_RIGHT;
        }
        return dy < 0 ? StackCardsView.SWIPE_UP : StackCardsView.SWIPE_DOWN;
    }
}
