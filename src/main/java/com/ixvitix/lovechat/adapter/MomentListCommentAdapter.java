/*
 * Renders each moment comment as a single text line, with the commenter's name and a colon in
 * bold, followed by the comment text. The list is filled once in the constructor, and each bind
 * builds the styled text afresh.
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

import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.databinding.ItemMomentListCommentBinding;

import java.util.List;

public class MomentListCommentAdapter extends AbsListAdapter<MomentCommentBean, MomentListCommentAdapter.ViewHolder> {

    /**
     * Adds every entry of the given list to the adapter's data. The list must not be null, because
     * addAll would throw on it.
     */
    public MomentListCommentAdapter(List<MomentCommentBean> commentBeanList) {
        mListData.addAll(commentBeanList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMomentListCommentBinding binding = ItemMomentListCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemMomentListCommentBinding mBinding;

        public ViewHolder(ItemMomentListCommentBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * The bold span covers the name plus the colon but not the space after it. For example,
         * userName "Ann" and comment "hi" give "Ann: hi" with characters 0 to 4 bold, that is
         * "Ann:". SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking on
         * the bold style.
         */
        public void bindData(MomentCommentBean momentCommentBean) {
            String nickname = momentCommentBean.userName +":";
            String content = nickname + " " +momentCommentBean.comment;
            int nicknameLength = nickname.length();
            SpannableStringBuilder commentSpannable = new SpannableStringBuilder(content);
            StyleSpan fontSpan = new StyleSpan(Typeface.BOLD);
            commentSpannable.setSpan(fontSpan, 0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.commentTv.setText(commentSpannable);
        }
    }
}
