/*
 * Turns a plain RelativeLayout into a title bar by inflating a view-bound layout into itself. It
 * then exposes setters and getters for a centre title, a left icon, and a right icon and right
 * text. Each constructor calls init, so the binding exists before any setter runs. Callers set up
 * text, icons, colours, visibility and click listeners after construction.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.TitleBarBinding;

public class TitlebarView extends RelativeLayout {
    /**
     * Assigned once in init; every method below reads through it.
     */
    private TitleBarBinding mBinding;

    public TitlebarView(Context context) {
        super(context);
        init(context);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this with attachToParent true makes the inflated views direct children of this
        // layout.
        mBinding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLeftIvClickListener(OnClickListener listener) {
        mBinding.leftIv.setOnClickListener(listener);
    }

    public void setRightIvClickListener(OnClickListener listener) {
        mBinding.rightIv.setOnClickListener(listener);
    }

    public void setRightTvClickListener(OnClickListener listener) {
        mBinding.rightTv.setOnClickListener(listener);
    }

    public void setTitlebarTitle(String title) {
        mBinding.titleTv.setText(title);
    }

    public void setTitleTextColor(int color) {
        mBinding.titleTv.setTextColor(color);
    }

    /**
     * GONE takes the icon out of the layout, so views positioned against it may shift, unlike
     * INVISIBLE.
     */
    public void hideBack() {
        mBinding.leftIv.setVisibility(View.GONE);
    }

    public void showBack() {
        mBinding.leftIv.setVisibility(View.VISIBLE);
    }

    public void hideRightTextView() {
        mBinding.rightTv.setVisibility(View.GONE);
    }

    public void showRightTextView() {
        mBinding.rightTv.setVisibility(View.VISIBLE);
    }

    public void hideRightIV() {
        mBinding.rightIv.setVisibility(View.GONE);
    }

    public void showRightIV() {
        mBinding.rightIv.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        mBinding.rightTv.setText(text);
    }

    public void setRightTextColor(int color) {
        mBinding.rightTv.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mBinding.leftIv.setImageResource(resId);
    }

    /**
     * The label depends only on this resId: for example, R.drawable.user_profile_report_ic selects
     * the report string, while any other value, including 0, selects the history title.
     */
    public void setRightIvImageResource(int resId) {
        mBinding.rightIv.setImageResource(resId);
        // The word under the icon says what it opens: a profile's report sheet, or the match history.
        ((TextView) findViewById(R.id.right_iv_word_tv)).setText(resId == R.drawable.user_profile_report_ic
                ? R.string.report_dialog_item_report : R.string.history_title);
    }

    public void setTitlebarBackgroundColor(int color) {
        mBinding.titlebarRootLayout.setBackgroundColor(color);
    }

    /**
     * The getters hand out the live bound views for changes these setters do not cover.
     */
    public ImageView getLeftIv() {
        return mBinding.leftIv;
    }

    public ImageView getRightIv() {
        return mBinding.rightIv;
    }

    public TextView getRightTV() {
        return mBinding.rightTv;
    }

    /**
     * Sets the title and left icon directly, then routes the listener through
     * setLeftIvClickListener, so it matches calling the three setters separately.
     */
    public void setTitleAndLeftListener(String title, int resId, OnClickListener listener) {
        mBinding.titleTv.setText(title);
        mBinding.leftIv.setImageResource(resId);
        setLeftIvClickListener(listener);
    }
}
