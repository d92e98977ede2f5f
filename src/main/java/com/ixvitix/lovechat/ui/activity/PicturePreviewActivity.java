/*
 * Shows a swipeable full-screen preview of image paths or URLs passed in through the launch
 * intent, opening at a chosen page. startPicturePreviewActivity packs the list and the start index
 * into the intent, and initData reads them back and attaches the pager adapter. The adapter
 * inflates one page view per image, and the position label is refreshed on every page change.
 * Tapping an image toggles the title bar, and going back finishes with a fade-out exit transition.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityPicturePreviewBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity<BaseViewModel> {

    private static final String PARAM_IMAGE_POSITION = "param_image_position";
    private static final String PARAM_IMAGE_DATA = "param_image_data";
    private ActivityPicturePreviewBinding mBinding;
    private List<String> mImageDatas;
    private int mPosition;
    private SimpleFragmentAdapter mAdapter;


    public static void startPicturePreviewActivity(Activity activity, int position, List<String> imageDatas) {
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type, so
        // callers may pass any List implementation.
        ArrayList<String> list = new ArrayList<>(imageDatas);
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra(PARAM_IMAGE_POSITION, position);
        intent.putStringArrayListExtra(PARAM_IMAGE_DATA, list);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    @Override
    protected void initView() {
        mBinding = ActivityPicturePreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initListener() {
        mBinding.leftIv.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        parseIntentData();
        initViewPageAdapterData();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        mImageDatas = intent.getStringArrayListExtra(PARAM_IMAGE_DATA);
        // A missing position extra falls back to the first image.
        mPosition = intent.getIntExtra(PARAM_IMAGE_POSITION, 0);
    }

    private void initViewPageAdapterData() {

        // The label is one-based: opening at position 2 of 5 images formats the string with 3 and
        // 5.
        mBinding.positionTv.setText(getString(R.string.picture_preview_image_num, (mPosition + 1), mImageDatas.size()));
        mAdapter = new SimpleFragmentAdapter();
        mBinding.previewPager.setAdapter(mAdapter);
        mBinding.previewPager.setCurrentItem(mPosition);
        mBinding.previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mBinding.positionTv.setText(getString(R.string.picture_preview_image_num, (i + 1), mImageDatas.size()));
                // Tracks the selected page so the field matches what the label shows.
                mPosition = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 默认样式的预览Adapter
     */
    public class SimpleFragmentAdapter extends PagerAdapter {
        /**
         * Page views are cached by position; a destroyed page keeps its view in the cache unless
         * the cache already holds more than this many entries.
         */
        private static final int MAX_CACHE_SIZE = 20;
        private SparseArray<View> mCacheView = new SparseArray<>();

        private void clear() {
            if (mCacheView != null) {
                mCacheView.clear();
                mCacheView = null;
            }
        }

        /**
         * The argument is an index into the cache's entries in key order, not a pager position;
         * indices at or beyond the cache size are ignored.
         */
        public void removeCacheView(int i) {
            if (mCacheView != null && i < mCacheView.size()) {
                mCacheView.removeAt(i);
            }
        }

        @Override
        public int getCount() {
            return mImageDatas != null ? mImageDatas.size() : 0;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // The view is detached from the pager on every call but dropped from the cache only
            // once the cache grows past MAX_CACHE_SIZE, so revisited pages reuse their inflated
            // view.
            if (mCacheView.size() > MAX_CACHE_SIZE) {
                mCacheView.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so a data-set change
            // rebuilds all pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is reused for its position; otherwise a new one is inflated and stored
            // under that position.
            View contentView = mCacheView.get(position);
            if (contentView == null) {
                contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.picture_image_preview, container, false);
                mCacheView.put(position, contentView);
            }

            PhotoView imageView = contentView.findViewById(R.id.preview_image);
            SubsamplingScaleImageView longImg = contentView.findViewById(R.id.longImg);
            // Only the PhotoView shows the image; the long-image view is hidden on every page.
            longImg.setVisibility(View.GONE);

            String path = mImageDatas.get(position);

            if (!path.startsWith("http")) {
                path = "file://" + path;
            }
            ImageLoaderManager.getInstance().displayImageForView(imageView, path, R.drawable.picture_image_placeholder);
            imageView.setOnViewTapListener((view, v, v1) -> {
                if (mBinding.titlebarLayout.getVisibility() == View.VISIBLE) {
                    mBinding.titlebarLayout.setVisibility(View.GONE);
                } else {
                    mBinding.titlebarLayout.setVisibility(View.VISIBLE);
                }
            });

            container.addView(contentView, 0);
            return contentView;

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }
    }


    @Override
    public void onBackPressed() {
        // The exit transition is set after finish so it replaces the default closing animation.
        super.onBackPressed();
        finish();
        exitAnimation();
    }

    private void exitAnimation() {
        overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit);
    }
}
