/*
 * Shows a user's photo album in a two-column grid. When the viewed user is the signed-in user, it
 * also lets them add photos from the gallery or camera and remove them. Photos that came with the
 * user are wrapped as remote entries, while newly picked ones are marked local until uploaded.
 * Every add or delete funnels into uploadPhoto, which uploads only the local entries through
 * OssService, swaps their paths in place for the returned ones, then sends the full ordered path
 * list to the view model, whose reply is toasted and redraws the grid.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MyAlbumAdapter;
import com.ixvitix.lovechat.bean.ProfilePhotoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMyAlbumBinding;
import com.ixvitix.lovechat.imageselector.manager.ImageSelectorManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.oss.OssService;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.MyAlbumViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册页
 */
public class MyAlbumActivity extends BaseActivity<MyAlbumViewModel> {

    /**
     * Extras key under which the launcher stores the viewed user as a Parcelable; parseIntentData
     * reads it back with the same key.
     */
    public static final String PARAM_USER_DATA = "param_user_data";

    private ActivityMyAlbumBinding mBinding;
    private MyAlbumAdapter mAlbumAdapter;

    /**
     * True only when the viewed user's id equals the signed-in user's id; decides both whether the
     * edit button shows and the adapter's upload mode.
     */
    private boolean mShowUpload;
    private OssService mOssService;
    /**
     * Local entries picked for the current upload, kept as a field so the upload callback can
     * match the returned paths to them by index.
     */
    private List<ProfilePhotoBean> mUploadPhotos;
    private UserDetailsBean mTargetUser;

    /**
     * user must be non-null, since its class loader is set as the extras class loader before the
     * bundle is attached.
     */
    public static void startMyAlbumActivity(Context context, UserDetailsBean user) {
        Intent intent = new Intent(context, MyAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_USER_DATA, user);
        intent.setExtrasClassLoader(user.getClass().getClassLoader());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMyAlbumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The emitted string is shown as a toast; the full redraw is needed because uploadPhoto
        // changes the paths of existing beans in place rather than through the adapter.
        mViewModel.getUpdateAlbumLiveData().observe(this, s -> {
            toast(s);
            mAlbumAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
        mBinding.titlebar.setRightTvClickListener(view -> {
            // Toggles the adapter's edit mode and flips the button label between cancel and edit
            // to match; the null check covers taps before initData has created the adapter.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mAlbumAdapter == null) return;
            mAlbumAdapter.setEdit(!mAlbumAdapter.isEdit());
            if (mAlbumAdapter.isEdit()) {
                mBinding.titlebar.setRightText(getString(R.string.app_cancel));
            } else {
                mBinding.titlebar.setRightText(getString(R.string.eidt_text));
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.my_album_title));
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);

        parseIntentData();

        UserDetailsBean user = UserManager.getUserFormLocal();
        // Ownership test by id: only on one's own album is the edit button shown and upload
        // allowed; for any other user the title bar stays without it.
        if (user.userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id) {
            mBinding.titlebar.showRightTextView();
            mBinding.titlebar.setRightText(getString(R.string.eidt_text));
            mBinding.titlebar.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_main_bg));
            mShowUpload = true;
        } else {
            mShowUpload = false;
        }

        // Order matters: the adapter is built from mShowUpload, so it must be created after the
        // ownership check, and the initial photos must be added before showEmptyView counts items.
        initRecyclerView();
        initPhotoDatas();

        showEmptyView();

        // Created last; it is only used from uploadPhoto, which runs after user actions on the
        // already shown grid.
        mOssService = new OssService(mContext);
    }

    private void parseIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTargetUser = bundle.getParcelable(PARAM_USER_DATA);
        } else {
            toast("data error");
            finish();
        }
    }

    private void initRecyclerView() {
        mAlbumAdapter = new MyAlbumAdapter(mShowUpload);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        int space = (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(space, space, false));
        mBinding.recyclerView.setAdapter(mAlbumAdapter);

        mAlbumAdapter.setOnMyAlbumItemClickListener(new MyAlbumAdapter.OnMyAlbumItemClickListener() {
            @Override
            public void onPhotoClick(List<ProfilePhotoBean> datas, int position) {
                // Maps the beans to their paths in the same order, so the preview opens at the
                // tapped position.
                List<String> photoPaths = new ArrayList<>();
                for (ProfilePhotoBean photo : datas) {
                    photoPaths.add(photo.path);
                }
                PicturePreviewActivity.startPicturePreviewActivity(MyAlbumActivity.this, position, photoPaths);
            }

            @Override
            public void onAddClick() {
                showPhotoSelectDialog();
            }

            @Override
            public void onPhotoDeleteClick(List<ProfilePhotoBean> mDatas, int position) {
                // The passed list is not read; uploadPhoto takes the adapter's current data and,
                // when nothing is local, sends that remaining list straight to the view model.
                uploadPhoto();
            }
        });
    }

    private void initPhotoDatas() {
        // Existing album paths are wrapped with local set to false, so uploadPhoto never uploads
        // them again; a null or empty list leaves the adapter untouched.
        if (mTargetUser.meProfile.photos != null && mTargetUser.meProfile.photos.size() > 0) {
            List<ProfilePhotoBean> datas = new ArrayList<>();
            for (String path : mTargetUser.meProfile.photos) {
                datas.add(new ProfilePhotoBean(path, false));
            }
            mAlbumAdapter.addData(datas);
        }
    }

    private void showPhotoSelectDialog() {
        // Without camera and storage permission it asks for them; doCameraSDCardPermission then
        // calls back into this method, which checks again before showing the sheet.
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "photo_select_dialog", "",
                    mContext.getResources().getStringArray(R.array.photo_select_arr), getString(R.string.app_cancel), 13020);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int which, String content) {
        // which is the index in the photo_select_arr sheet: 0 opens the gallery and 1 the camera;
        // dialogId is not checked.
        if (which == 0) {
            openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    List<ProfilePhotoBean> photoDatas = new ArrayList<>();
                    for (LocalMedia item : result) {
                        // Each picked image is stored by its compressed path and marked local, so
                        // uploadPhoto will upload it.
                        ProfilePhotoBean photo = new ProfilePhotoBean(item.getCompressPath(), true);
                        photoDatas.add(photo);
                    }
                    mAlbumAdapter.addData(photoDatas);
                    uploadPhoto();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (which == 1) {
            openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // Only the first result is taken and marked local before the upload starts.
                    ProfilePhotoBean photo = new ProfilePhotoBean(result.get(0).getCompressPath(), true);
                    mAlbumAdapter.addData(photo);
                    uploadPhoto();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int dialogId) {

    }

    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        // The selection limit is what is left under MyAlbumAdapter.MAX_PHOTO: with 3 photos
        // already in the grid it allows MAX_PHOTO minus 3 more.
        ImageSelectorManager.openAblumSimple(this, 2, MyAlbumAdapter.MAX_PHOTO - mAlbumAdapter.getImageDatas().size(), null, callback);
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(this, callback);
    }

    private void updateAlbum(List<String> photoDatas) {
        mViewModel.updateAlbum(photoDatas);
    }

    private void uploadPhoto() {
        List<ProfilePhotoBean> photoDatas = mAlbumAdapter.getImageDatas();
        // Rebuilt on every call, so only entries still local at this moment are uploaded; entries
        // left local by a failed upload are picked up again next time.
        mUploadPhotos = new ArrayList<>();
        for (ProfilePhotoBean photo : photoDatas) {
            if (photo.isLocal()) {
                mUploadPhotos.add(photo);
            }
        }

        List<String> imageDatas = new ArrayList<>();
        for (ProfilePhotoBean photo : mUploadPhotos) {
            imageDatas.add(photo.path);
        }
        showLoading();
        // Example: a grid of [remote A, local B, local C] uploads B and C; if the callback returns
        // [b1, c1], B and C take those paths and the view model receives [A, b1, c1] in grid
        // order.
        if (mUploadPhotos.size() > 0) {
            mOssService.asyncPutFileList(imageDatas, new OssService.OssServiceMutilUploadCallback() {
                @Override
                public void onSuccess(List<String> updatedPaths) {
                    MyAlbumActivity.this.runOnUiThread(() -> {
                        System.out.println("文件上传成功");

                        // Index i ties each upload to its returned path, so updatedPaths must hold
                        // them in the same order and be at least as long as mUploadPhotos.
                        for (int i = 0; i < mUploadPhotos.size(); i++) {
                            ProfilePhotoBean photo = mUploadPhotos.get(i);
                            // Marking the bean remote keeps a later call from uploading it a
                            // second time.
                            photo.local = false;
                            photo.path = updatedPaths.get(i);
                        }

                        List<ProfilePhotoBean> datas = mAlbumAdapter.getImageDatas();
                        List<String> photoDatas = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            photoDatas.add(datas.get(i).path);
                        }
                        updateAlbum(photoDatas);
                    });
                }

                @Override
                public void onFailure(String path, ClientException clientException, ServiceException serviceException) {
                    MyAlbumActivity.this.runOnUiThread(() -> {
                        // On failure the beans keep their local paths and flags, and the view
                        // model is not called.
                        dismssLoading();
                        toast(getString(R.string.photo_upload_failed));
                    });
                }
            });
        } else {
            // Nothing to upload, for example after a delete: the adapter's current paths are sent
            // as they are.
            List<String> photoPaths = new ArrayList<>();
            for (int i = 0; i < photoDatas.size(); i++) {
                photoPaths.add(photoDatas.get(i).path);
            }
            updateAlbum(photoPaths);
        }
    }

    protected void showEmptyView() {
        // Decided by the adapter's item count; it is called once, in initData, after the initial
        // photos are loaded.
        if (mAlbumAdapter.getItemCount() > 0) {
            mBinding.normalEmptyView.setVisibility(View.GONE);
        } else {
            mBinding.normalEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
