/*
 * Shows comments as rows with the author's avatar, the text and the time. Each bind builds one
 * string of the form "name: comment" and bolds only the name and colon. That makes the name read
 * as a label in front of the comment.
 */
package com.ixvitix.lovechat.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.databinding.ItemCommentListBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class CommentListAdapter extends AbsListAdapter<MomentCommentBean, CommentListAdapter.ViewHolder> {

    /**
     * Starts empty; items come through the inherited list.
     */
    public CommentListAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCommentListBinding binding = ItemCommentListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemCommentListBinding mBinding;

        public ViewHolder(ItemCommentListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindData(MomentCommentBean item) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.avatarIv, item.userAvatar, R.drawable.picture_icon_placeholder);
            // endPos is the length of the name plus the colon, so the bold span stops just before
            // the space. For name "Ann" and comment "hi", the text is "Ann: hi" and indexes 0 to
            // 3, "Ann:", are bold.
            String contentStr = item.userName + ":";
            String commentStr = contentStr + " " + item.comment;
            int endPos = contentStr.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(commentStr);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
            // edge of the span.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.commentTv.setText(builder);
            mBinding.timeTv.setText(item.createTime);

        }

    }

}
