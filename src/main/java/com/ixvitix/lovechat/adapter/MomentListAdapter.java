/*
 * Binds moment feed entries to rows: each bind fills the author header, text and voice clip,
 * photos, comment preview and counters, and wires every tappable view to one
 * OnMomentListItemClickListener. Two values fixed at construction, the manage-mode flag and the
 * signed-in user's id, decide whether a row offers delete, greeting/chat, or neither. Photos and
 * comments are handed to nested RecyclerViews driven by MomentListPhotoAdapter and
 * MomentListCommentAdapter, which are rebuilt on every bind. Voice clips play through the shared
 * AudioPlayer singleton, with a GIF wave animation started and stopped alongside playback. Rows
 * are removed through removeItem, which redraws the whole list so the positions captured by click
 * handlers are refreshed.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.databinding.ItemMomentListBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.TextViewDrawableUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class MomentListAdapter extends AbsListAdapter<MomentInfoBean, MomentListAdapter.ViewHolder> {

    /**
     * Positions at or beyond the list size are ignored. The full notifyDataSetChanged is needed
     * because every click lambda captures the position it was bound with; after the removal, each
     * row below the removed one must be rebound so that it reports its new index.
     */
    public void removeItem(int position){
        if (mListData.size() > position){
            mListData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Every callback receives the adapter position captured at bind time together with that row's
     * bean. The exception is onPhotoClick, which receives an index into the photo list and the
     * list itself.
     */
    public interface OnMomentListItemClickListener{
        void onItemAvatarClick(int position, MomentInfoBean momentInfoBean);
        void onItemChatClick(int position, MomentInfoBean momentInfoBean);
        void onItemSayHiClick(int position, MomentInfoBean momentInfoBean);
        void onItemLikeClick(int position, MomentInfoBean momentInfoBean);
        void onAllReviewClick(int position, MomentInfoBean momentInfoBean);
        void onCommentBtnClick(int position, MomentInfoBean momentInfoBean);
        void onPhotoClick(int position, List<String> photoUrlList);
        void onItemDeleteClick(int position, MomentInfoBean momentInfoBean);
    }

    /**
     * Optional receiver for all row clicks. Each handler checks it for null, so when no listener
     * is set, taps are silently dropped.
     */
    private OnMomentListItemClickListener mMomentListItemClickListener;

    public void setMomentListItemClickListener(OnMomentListItemClickListener MomentListItemClickListener) {
        this.mMomentListItemClickListener = MomentListItemClickListener;
    }

    /**
     * When true, every row shows the delete button and hides the greeting/chat area, whoever wrote
     * the moment.
     */
    private boolean mManageMoment;
    /**
     * Compared with each moment's author id so the user's own moments get no greeting or chat
     * button.
     */
    private int mSelfUserId;

    /**
     * Requires a locally stored user. If UserManager.getUserFormLocal() returned null,
     * dereferencing userBaseInfoVo here would throw a NullPointerException.
     */
    public MomentListAdapter(boolean manageMoment) {
        mManageMoment = manageMoment;
        mSelfUserId = UserManager.getUserFormLocal().userBaseInfoVo.id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMomentListBinding binding = ItemMomentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position, mListData.get(position));
    }

    /**
     * Non-static inner class, so each holder reads the adapter's manage flag, self id and current
     * listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemMomentListBinding mBinding;

        public ViewHolder(ItemMomentListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * The four show methods each own a separate region of the row. Every one of them sets the
         * visibility of its views explicitly in all branches, so a recycled holder carries nothing
         * over from the item it showed before.
         */
        public void bindData(int position, MomentInfoBean momentInfoBean) {
            showMomentBaseInfo(position, momentInfoBean);
            showMomentContent(position, momentInfoBean);
            showMomentPhotos(position, momentInfoBean);
            showMomentComments(position, momentInfoBean);

            // The counts below are joined with strings so that TextView.setText gets a
            // CharSequence. A bare int would be taken as a string resource id. For example,
            // countView 12 becomes "12 " followed by the unit string.
            mBinding.cityTv.setText(momentInfoBean.momentInfoVos.city);
            mBinding.dateTv.setText(momentInfoBean.momentInfoVos.creatTimeStr);
            mBinding.visitorCountTv.setText(momentInfoBean.momentInfoVos.countView + " " +
                    mBinding.getRoot().getContext().getString(R.string.comment_view_unit));
            mBinding.commentCountTv.setText(momentInfoBean.momentInfoVos.commentTimes + "");
            mBinding.likeTv.setText(momentInfoBean.momentInfoVos.countLike + "");

            int isLike = momentInfoBean.momentInfoVos.isLike;
            mBinding.likeTv.setText(momentInfoBean.momentInfoVos.countLike + "");
            // A value of 0 means not liked and gets the normal icon in the muted colour. Any other
            // value gets the checked icon in the main font colour.
            if (isLike == 0){
                TextViewDrawableUtils.changeTextViewIcon(mBinding.likeTv, R.drawable.moment_like_normal, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_LEFT);
                mBinding.likeTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_waterloo));
            }else {
                TextViewDrawableUtils.changeTextViewIcon(mBinding.likeTv, R.drawable.new_moment_like_checked, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_LEFT);
                mBinding.likeTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_main_font));
            }

            // Listeners are reassigned on every bind because holders are recycled, and the lambda
            // must carry this bind's position and bean.
            mBinding.likeTv.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mMomentListItemClickListener != null) {
                    mMomentListItemClickListener.onItemLikeClick(position, momentInfoBean);
                }
            });

            mBinding.commentCountTv.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mMomentListItemClickListener != null) {
                    mMomentListItemClickListener.onCommentBtnClick(position, momentInfoBean);
                }
            });
        }

        /**
         * Value 1 shows online, 2 and 3 share the busy image, and every other value, including 0
         * or an unknown code, shows offline. The view is made visible first because visibility is
         * never changed anywhere else in this class.
         */
        private void showUserOnlineState(int onlineState) {
            mBinding.stateIv.setVisibility(View.VISIBLE);
            switch (onlineState) {
                case 1:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_online_bg);
                    break;
                case 2:
                case 3:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_busy_bg);
                    break;
                default:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_offline_bg);
                    break;
            }
        }

        /**
         * Fills the avatar, name and gender/age badge, then decides the right-hand action area.
         * The order of checks matters: manage mode outranks ownership, and ownership outranks
         * greeting state.
         */
        private void showMomentBaseInfo(int position, MomentInfoBean momentInfoBean) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, momentInfoBean.userBaseInfoVo.avatar,
                    R.drawable.picture_image_placeholder);
            showUserOnlineState(momentInfoBean.userBaseInfoVo.onlineState);
            mBinding.nicknameTv.setText(momentInfoBean.userBaseInfoVo.name);
            mBinding.ageTv.setText(momentInfoBean.userBaseInfoVo.age+"");
            // Gender 0 gets the blue male badge. Any other value, not only 1, gets the pink female
            // badge.
            if (momentInfoBean.userBaseInfoVo.gender == 0) {
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(),
                        R.color.color_user_list_blue));
                mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
            } else {
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(),
                        R.color.color_user_list_pink));
                mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
            }

            // The right-hand layout is made INVISIBLE rather than GONE, so it keeps its space and
            // the header layout does not shift between row types.
            if (mManageMoment){
                mBinding.rightLayout.setVisibility(View.INVISIBLE);
                mBinding.deleteTv.setVisibility(View.VISIBLE);
            }else {
                if (mSelfUserId == momentInfoBean.userBaseInfoVo.id){
                    mBinding.rightLayout.setVisibility(View.INVISIBLE);
                    mBinding.deleteTv.setVisibility(View.GONE);
                }else {
                    mBinding.rightLayout.setVisibility(View.VISIBLE);
                    mBinding.deleteTv.setVisibility(View.GONE);
                    // A greeting counts as done if the server flag sayHi is 1 or UserManager
                    // records a local greeting to this user id. Either one shows chat instead of
                    // hi.
                    if (momentInfoBean.userBaseInfoVo.sayHi == 1 ||
                            UserManager.isSayHi(momentInfoBean.userBaseInfoVo.id+"")){
                        mBinding.chatTv.setVisibility(View.VISIBLE);
                        mBinding.hiTv.setVisibility(View.GONE);
                        mBinding.freeHiIv.setVisibility(View.GONE);
                    }else {
                        mBinding.chatTv.setVisibility(View.GONE);
                        // The free-greeting badge appears beside the hi button only while
                        // DailyGiftManager reports a greeting allowance left. The hi button itself
                        // shows in both cases.
                        if (DailyGiftManager.hasSayHiTime()){
                            mBinding.freeHiIv.setVisibility(View.VISIBLE);
                            mBinding.hiTv.setVisibility(View.VISIBLE);
                        }else {
                            mBinding.hiTv.setVisibility(View.VISIBLE);
                            mBinding.freeHiIv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            mBinding.civAvatarLayout.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mMomentListItemClickListener != null) {
                    mMomentListItemClickListener.onItemAvatarClick(position, momentInfoBean);
                }
            });

            // The greeting test is repeated at click time instead of reusing the bind-time result.
            // A greeting recorded locally after the bind therefore routes the tap to chat even
            // before the row is redrawn.
            mBinding.rightLayout.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (momentInfoBean.userBaseInfoVo.sayHi == 1 ||
                        UserManager.isSayHi(momentInfoBean.userBaseInfoVo.id+"")){
                    if (mMomentListItemClickListener != null) {
                        mMomentListItemClickListener.onItemChatClick(position, momentInfoBean);
                    }
                }else {
                    if (mMomentListItemClickListener != null) {
                        mMomentListItemClickListener.onItemSayHiClick(position, momentInfoBean);
                    }
                }
            });

            mBinding.deleteTv.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mMomentListItemClickListener != null) {
                    mMomentListItemClickListener.onItemDeleteClick(position, momentInfoBean);
                }
            });

        }

        /**
         * Up to 60 seconds is shown as seconds alone, e.g. 45 gives 45''. Above 60 the whole
         * minutes come first and the seconds are appended only when nonzero, e.g. 125 gives 2'5''
         * and 120 gives 2'.
         */
        private String getRecordTime(int totalSecond) {
            String result = totalSecond + "''";
            if (totalSecond > 60) {
                result= totalSecond / 60 + "'";
                int remainder = totalSecond % 60;
                if (remainder != 0) {
                    result += remainder + "''";
                }
            }
            return result;
        }

        /**
         * Both wave helpers cast the image's drawable to GifDrawable. The waterWaveIv layout must
         * supply a GIF drawable, or these casts throw a ClassCastException.
         */
        private void startWaterWave() {
            GifDrawable waterWaveGifFromAsset = (GifDrawable) mBinding.waterWaveIv.getDrawable();
            waterWaveGifFromAsset.start();
        }

        final void stopWaterWave() {
            GifDrawable waterWaveGifFromAsset = (GifDrawable) mBinding.waterWaveIv.getDrawable();
            waterWaveGifFromAsset.stop();
        }

        /**
         * Shows the voice clip block only when an audio URL is present, and the text only when
         * content is non-empty, so each part hides on its own.
         */
        private void showMomentContent(int position, MomentInfoBean momentInfoBean) {
            if (TextUtils.isEmpty(momentInfoBean.momentInfoVos.audio)){
                mBinding.voiceLayout.setVisibility(View.GONE);
            }else {
                mBinding.voiceLayout.setVisibility(View.VISIBLE);
                mBinding.voiceTimeTv.setText(getRecordTime(momentInfoBean.momentInfoVos.audioTime));
                // Resets the wave and play icon on bind, because a recycled holder may still show
                // the playing state of the row it displayed before.
                stopWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
            }

            String content = momentInfoBean.momentInfoVos.content;
            if (TextUtils.isEmpty(content)) {
                mBinding.momentContentTv.setVisibility(View.GONE);
            }else {
                mBinding.momentContentTv.setVisibility(View.VISIBLE);
                mBinding.momentContentTv.setText(content);
            }

            mBinding.voiceLayout.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                // AudioPlayer is a single shared player. If any clip is playing, even one from
                // another row, this tap only stops it and resets this row's views. A second tap is
                // then needed to start this row's clip.
                if (AudioPlayer.getInstance().isPlaying()){
                    AudioPlayer.getInstance().stopPlay();
                    mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                    stopWaterWave();
                }else {
                    startWaterWave();
                    mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
                    // The completion callback restores the idle icon and stops the wave whether
                    // success is true or false.
                    AudioPlayer.getInstance().startPlay(momentInfoBean.momentInfoVos.audio, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            stopWaterWave();
                            mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                        }
                    });
                }
            });
        }

        /**
         * A null or empty imageArr hides the whole photo area. Exactly one photo is shown large in
         * singlePhotoIv. Two or more go into a three-column grid.
         */
        private void showMomentPhotos(int position, MomentInfoBean momentInfoBean) {
            List<String> photoList = momentInfoBean.momentInfoVos.imageArr;
            if (photoList == null || photoList.size() <= 0) {
                mBinding.photoLayout.setVisibility(View.GONE);
                return;
            }

            mBinding.photoLayout.setVisibility(View.VISIBLE);
            if (photoList.size() == 1){
                mBinding.photosRecyclerView.setVisibility(View.GONE);
                mBinding.singlePhotoLayout.setVisibility(View.VISIBLE);
                String photoUrl = photoList.get(0);
                ImageLoaderManager.getInstance().displayImageForView(mBinding.singlePhotoIv,
                        photoUrl, R.drawable.picture_image_placeholder);
                mBinding.singlePhotoLayout.setOnClickListener(view -> {
                    if (FastDoubleClickUtils.isFastDoubleClick()) return;
                    if (mMomentListItemClickListener != null) {
                        // The single photo always reports index 0 together with the full
                        // one-element list, matching what the grid reports for its items.
                        mMomentListItemClickListener.onPhotoClick(0, photoList);
                    }
                });
            }else {
                mBinding.singlePhotoLayout.setVisibility(View.GONE);
                mBinding.photosRecyclerView.setVisibility(View.VISIBLE);

                initMomentPhotoRecyclerView(photoList);
            }
        }

        /**
         * Called on every bind for a row with several photos, so it sets a fresh layout manager
         * and a new adapter each time.
         */
        private void initMomentPhotoRecyclerView(List<String> photoList) {
            Context context = mBinding.getRoot().getContext();
            int itemSpace = (int)context.getResources().getDimension(R.dimen.qb_px_5);

            mBinding.photosRecyclerView.setVisibility(View.VISIBLE);
            mBinding.photosRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            // The RecyclerView survives recycling, so the spacing decoration is added only on
            // first use. Adding it on every bind would stack the spacing once per rebind.
            if (mBinding.photosRecyclerView.getItemDecorationCount() == 0){
                mBinding.photosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, itemSpace, false));
            }
            MomentListPhotoAdapter photoAdapter = new MomentListPhotoAdapter(photoList);
            mBinding.photosRecyclerView.setAdapter(photoAdapter);
            // Forwards the grid's own item index and list unchanged to the row listener, so photo
            // taps carry no row position.
            photoAdapter.setPhotoItemClickListener(new MomentListPhotoAdapter.OnPhotoItemClickListener() {
                @Override
                public void onPhotoClick(int position, List<String> photoList) {
                    if (mMomentListItemClickListener != null) {
                        mMomentListItemClickListener.onPhotoClick(position, photoList);
                    }
                }
            });
        }

        /**
         * The preview block shows only when at least one comment exists. The all-reviews listener
         * is attached either way.
         */
        private void showMomentComments(int position, MomentInfoBean momentInfoBean) {
            List<MomentCommentBean> commentList = momentInfoBean.momentCommentVos;
            if (commentList != null && commentList.size() > 0) {
                mBinding.commentLayout.setVisibility(View.VISIBLE);
                initMomentCommentRecyclerView(commentList);
            }else {
                mBinding.commentLayout.setVisibility(View.GONE);
            }

            mBinding.allReviewsTv.setOnClickListener(view -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mMomentListItemClickListener != null) {
                    mMomentListItemClickListener.onAllReviewClick(position, momentInfoBean);
                }
            });
        }

        /**
         * Builds a new comment adapter on every bind with a vertical linear layout, showing every
         * comment in the list handed in.
         */
        private void initMomentCommentRecyclerView(List<MomentCommentBean> commentList) {
            Context context = mBinding.getRoot().getContext();

            mBinding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            MomentListCommentAdapter commentAdapter = new MomentListCommentAdapter(commentList);
            mBinding.commentRecyclerView.setAdapter(commentAdapter);
        }

        /**
         * Parses createTime with the given pattern and turns the elapsed time into a relative
         * label. If parsing fails, the raw createTime string is returned unchanged.
         */
        private String getCreateDateStr(String createTime, String pattern){
            Date createDate = string2Date(createTime, pattern);
            if (createDate == null){
                return createTime;
            }

            Calendar todayCalendar = Calendar.getInstance();
            long todayTimeInMillis = todayCalendar.getTimeInMillis();

            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTime(createDate);
            long differenceTimeInMillis = todayTimeInMillis - createCalendar.getTimeInMillis();
            // elapsed time in seconds
            float timeHours = (float)differenceTimeInMillis / 1000;
            StringBuffer stringBuffer = new StringBuffer();
            if (timeHours > 0 && timeHours < 60){
                stringBuffer.append("Just now");
                return stringBuffer.toString();
            }else if (timeHours > 60 && timeHours < 3600){
                stringBuffer.append( "1 hour");
                return stringBuffer.toString();
            }else if (timeHours >= 3600 && timeHours < 86400){
                stringBuffer.append("1 day");
                return stringBuffer.toString();
            }else if (timeHours >= 86400 && timeHours < 172800){
                stringBuffer.append("2 days");
                return stringBuffer.toString();
            }else if (timeHours >= 172800 && timeHours < 259200){
                stringBuffer.append("3 days");
                return stringBuffer.toString();
            }else if (timeHours >= 259200){
                stringBuffer.append("3 days ago");
                return stringBuffer.toString();
            }
            return createTime;
        }

        /**
         * Parse errors of any kind are caught and printed. The method returns null so that its
         * caller can fall back to the raw text.
         */
        private  Date string2Date(String dateStr, String pattern) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            try {
                return dateFormat.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
