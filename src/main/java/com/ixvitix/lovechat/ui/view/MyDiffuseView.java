/*
 * Animates ripple circles that spread out from a central radius and fade. mAlphas and mWidths are
 * parallel lists with one entry per ring. onDraw draws each ring, grows and fades it, adds a new
 * ring once the newest one has moved far enough out, and drops the oldest when the list gets long.
 * start sets a flag that makes onDraw reschedule itself every 60 ms; stop clears the flag and
 * resets the lists to a single ring.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvitix.lovechat.R;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class MyDiffuseView extends View {
    private int mColor;
    private Paint mPaint;
    
    /**
     * * 中心Logo区域的Bitmap
     */
    private Bitmap mBitmap;
    /**
     * * 中心圆颜色
     */
    private int mCoreColor;

    /**
     * Distance in pixels from the centre to where rings start; the constructor finally sets it
     * from a dimension resource.
     */
    private float mCoreRadius = 150f;
    /**
     * 每一圈Arc的宽度
     */
    private float mDiffuseWidth = 3f;
    /**
     * Alpha removed from each ring per frame.
     */
    private int mDiffuseSpeed = 5;
    private boolean mIsDiffuse = false;
    /**
     * 透明度集合
     */
    private List<Integer> mAlphas = new ArrayList<>();
    /**
     * 每个圆弧的宽度
     */
    private List<Float> mWidths = new ArrayList<>();
    
    public MyDiffuseView(Context context) {
        this(context, null);
    }
    
    public MyDiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyDiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = getResources().getColor(R.color.purple_200);
        mCoreColor = getResources().getColor(R.color.purple_700);
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiffuseView, defStyleAttr, 0);
        mColor = typedArray.getColor(R.styleable.DiffuseView_diffuse_color, mColor);
        mCoreColor = typedArray.getColor(R.styleable.DiffuseView_diffuse_coreColor, mCoreColor);
        mCoreRadius = typedArray.getFloat(R.styleable.DiffuseView_diffuse_coreRadius, mCoreRadius);
        mDiffuseWidth = typedArray.getDimension(R.styleable.DiffuseView_diffuse_width, mDiffuseWidth);
        mDiffuseSpeed = typedArray.getInt(R.styleable.DiffuseView_diffuse_speed, mDiffuseSpeed);
        // -1 marks that no core image attribute was given.
        int imageId = typedArray.getResourceId(R.styleable.DiffuseView_diffuse_coreImage, -1);
        if (imageId != -1) {
            mBitmap = BitmapFactory.decodeResource(getResources(), imageId);
        }
        typedArray.recycle();
        // This read comes after the attributes, so the dimension resource replaces both the
        // default and any diffuse_coreRadius value.
        mCoreRadius = context.getResources().getDimension(R.dimen.qb_px_65);
        LoggerManager.getInstance().e("diffuse mCoreRadius = " + mCoreRadius);
    }
    
    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Seeded with one ring so onDraw always has a last width to read.
        mAlphas.add(255);
        mWidths.add(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        LoggerManager.getInstance().e("diffuse width = " + w + ", height = " + h);
    }

    /**
     * 仅在窗口有焦点时重绘
     */
    @Override
    public void invalidate() {
        // Calls made while the window lacks focus are dropped; onWindowFocusChanged redraws once
        // focus returns.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus)
            invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);
        // Rings are drawn only while their radius stays under half the view's width.
        float mDrawableWidth = getWidth() * 0.5f;
        //绘制水波纹
        for (int i = 0; i < mAlphas.size(); i++) {
            Integer alpha = mAlphas.get(i);
            mPaint.setAlpha(alpha);
            Float width = mWidths.get(i);
            float radius = mCoreRadius + width;
            //如果半径小于最大半径，继续绘制，否则不绘制。
            if (radius < mDrawableWidth) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
                //当当前圆弧不透明，并且当前圆弧，边缘没有接触到最外层
                if (alpha > 0 && width < mDrawableWidth - mCoreRadius) {
                    // With speed 5, a ring's alpha goes 255, 250, … and is held at 1 instead of
                    // reaching 0, while its width grows by mDiffuseWidth until its edge reaches
                    // half the width.
                    mAlphas.set(i, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                    mWidths.set(i, width + mDiffuseWidth);
                }
            }
        }
        Float first = mWidths.get(mWidths.size() - 1);
        // A new ring starts once the newest has spread five steps; with a 3 px step that is every
        // 15 px, which is five frames.
        if (first >= mDiffuseWidth * 5) {
            //向集合中添加元素
            mAlphas.add(255);
            mWidths.add(0f);
        }
        //控制container大小
        float count = (mDrawableWidth - mCoreRadius) / mDiffuseWidth;
        if (mWidths.size() >= count && mWidths.size() > 1) {
            mWidths.remove(0);
            mAlphas.remove(0);
        }

        // Animation continues only while started, with one frame about every 60 ms.
        if (mIsDiffuse) postInvalidateDelayed(60);
    }
    
    /**
     * 开始扩散
     */
    public void start() {
        mIsDiffuse = true;
        invalidate();
    }
    
    /**
     * 停止扩散
     */
    public void stop() {
        mIsDiffuse = false;
        // The lists are reset to a single new ring rather than left empty, because onDraw reads
        // the last width.
        mWidths.clear();
        mAlphas.clear();
        mAlphas.add(255);
        mWidths.add(0f);
        invalidate();
    }
    
    public boolean isDiffuse() {
        return mIsDiffuse;
    }
    
    public void setColor(int color) {
        this.mColor = color;
    }
    
    public void setCoreColor(int coreColor) {
        this.mCoreColor = coreColor;
    }
    
    public void setCoreImage(int imageId) {
        this.mBitmap = BitmapFactory.decodeResource(getResources(), imageId);
    }
    
    public void setCoreRadius(int coreRadius) {
        this.mCoreRadius = coreRadius;
    }
    
    public void setDiffuseWidth(float diffuseWidth) {
        this.mDiffuseWidth = diffuseWidth;
    }
    
    public void setDiffuseSpeed(int diffuseSpeed) {
        this.mDiffuseSpeed = diffuseSpeed;
    }

    public void setMaxWidth(float maxWidth) {
    }
}
