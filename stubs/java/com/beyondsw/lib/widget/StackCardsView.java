// Stand-in for StackCardsView (com.beyondsw.lib.widget, not served by any registry): the adapter's
// first cards stacked with the first one on top. The top card leaves by removeCover or by a swipe
// (SwipeTouchHelper); once it is off screen every OnCardSwipedListener gets onCardDismiss, and the
// adapter's notifyItemRemoved then drops it and brings the next card up.
package com.beyondsw.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StackCardsView extends FrameLayout {
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;
    public static final int SWIPE_ALL = SWIPE_LEFT | SWIPE_RIGHT | SWIPE_UP | SWIPE_DOWN;

    private static final int VISIBLE_CARDS = 3;
    private static final long DISMISS_DURATION = 300;

    private Adapter mAdapter;
    private SwipeTouchHelper mTouchHelper;
    /**
     * Views of the adapter's first items, in adapter order; the first one is on top.
     */
    private final List<View> mCards = new ArrayList<>();
    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private boolean mDismissing;

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        /**
         * progress goes from 0 (in place) to 1 (far enough to be dismissed when let go).
         */
        void onCardScrolled(View view, float progress, int direction);
    }

    public abstract static class Adapter {
        private StackCardsView mCardsView;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /**
         * SWIPE_* flags of the directions the card can be dragged in.
         */
        public int getSwipeDirection(int position) {
            return SWIPE_ALL;
        }

        /**
         * SWIPE_* flags of the directions in which letting the card go dismisses it.
         */
        public int getDismissDirection(int position) {
            return SWIPE_ALL;
        }

        /**
         * Degrees the card turns when dragged sideways by the view's whole width.
         */
        public int getMaxRotation(int position) {
            return 0;
        }

        /**
         * Whether a quick fling dismisses the card before it has gone far enough.
         */
        public boolean isFastDismissAllowed(int position) {
            return true;
        }

        public final void notifyDataSetChanged() {
            if (mCardsView != null) {
                mCardsView.rebuild();
            }
        }

        public final void notifyItemRemoved(int position) {
            if (mCardsView != null) {
                mCardsView.onItemRemoved(position);
            }
        }
    }

    public StackCardsView(Context context) {
        super(context);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mCardsView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mCardsView = this;
        }
        rebuild();
    }

    public void setTouchHelper(SwipeTouchHelper touchHelper) {
        mTouchHelper = touchHelper;
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Throws the top card out toward direction (one SWIPE_* flag), as a swipe would.
     */
    public void removeCover(int direction) {
        View card = getTopCard();
        if (card != null) {
            dismiss(card, direction);
        }
    }

    Adapter getAdapter() {
        return mAdapter;
    }

    View getTopCard() {
        return (mCards.isEmpty() || mDismissing) ? null : mCards.get(0);
    }

    void dismiss(final View card, final int direction) {
        mDismissing = true;
        float dx = (direction & SWIPE_LEFT) != 0 ? -1 : (direction & SWIPE_RIGHT) != 0 ? 1 : 0;
        float dy = (direction & SWIPE_UP) != 0 ? -1 : (direction & SWIPE_DOWN) != 0 ? 1 : 0;
        card.animate()
                .translationX(dx * (getWidth() + card.getWidth()))
                .translationY(dy * (getHeight() + card.getHeight()))
                .rotation(dx * mAdapter.getMaxRotation(0))
                .setDuration(DISMISS_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card.animate().setListener(null);
                        mDismissing = false;
                        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                            listener.onCardDismiss(direction);
                        }
                        // A card that the adapter kept comes back.
                        if (!mCards.isEmpty() && mCards.get(0) == card) {
                            resetCard(card);
                        }
                    }
                });
    }

    void resetCard(View card) {
        card.animate().translationX(0).translationY(0).rotation(0).setDuration(DISMISS_DURATION).setListener(null);
        dispatchCardScrolled(card, 0, 0);
    }

    void dispatchCardScrolled(View card, float progress, int direction) {
        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
            listener.onCardScrolled(card, progress, direction);
        }
    }

    private void rebuild() {
        removeAllViews();
        mCards.clear();
        mDismissing = false;
        fill();
    }

    private void onItemRemoved(int position) {
        if (position < mCards.size()) {
            removeView(mCards.remove(position));
        }
        fill();
    }

    /**
     * Adds views for the adapter's first items under the ones shown, then steps the lower cards back.
     */
    private void fill() {
        int count = mAdapter == null ? 0 : Math.min(mAdapter.getCount(), VISIBLE_CARDS);
        while (mCards.size() < count) {
            View card = mAdapter.getView(mCards.size(), null, this);
            mCards.add(card);
            addView(card, 0);
        }
        float step = 16 * getResources().getDisplayMetrics().density;
        for (int i = 1; i < mCards.size(); i++) {
            View card = mCards.get(i);
            card.setScaleX(1 - 0.05f * i);
            card.setScaleY(1 - 0.05f * i);
            card.setTranslationY(step * i);
        }
        if (!mCards.isEmpty()) {
            View top = mCards.get(0);
            top.setScaleX(1);
            top.setScaleY(1);
            if (!mDismissing) {
                top.setTranslationY(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mTouchHelper != null ? mTouchHelper.onInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mTouchHelper != null ? mTouchHelper.onTouchEvent(ev) : super.onTouchEvent(ev);
    }
}
