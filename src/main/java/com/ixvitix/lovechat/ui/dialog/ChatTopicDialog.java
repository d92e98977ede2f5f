/*
 * Shows a bottom sheet listing up to eight chat topics drawn at random from the list passed in,
 * and reports the tapped topic to a host. newInstance stores the list in the arguments and
 * onCreate reads it back into mTopicDatas. onViewCreated then wires the close button, resolves the
 * callback, and shuffles and binds the topics. Tapping a topic closes the sheet and forwards the
 * topic; the close button only closes it, and rapid repeat taps on it are ignored.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.ChatTopicAdapter;
import com.ixvitix.lovechat.databinding.DialogChatTopicBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatTopicDialog extends DialogFragment implements View.OnClickListener {

    private static final String PARAM_CHAT_TOPIC = "param_chat_topic";
    private DialogChatTopicBinding mBinding;
    private ChatTopicDialogCallback mCallback;

    private ArrayList<String> mTopicDatas;
    private ChatTopicAdapter mTopicAdapter;

    public static void showDialogInActivity(ArrayList<String> topicDatas, FragmentManager fragmentManager, String tag) {
        ChatTopicDialog dialog = newInstance(topicDatas);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(ArrayList<String> topicDatas, Fragment parentFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        ChatTopicDialog dialog = newInstance(topicDatas);
        dialog.setTargetFragment(parentFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static ChatTopicDialog newInstance(ArrayList<String> topicDatas) {
        Bundle bundle = new Bundle();
        // The list travels in the arguments Bundle, so onCreate reads it back from there,
        // including when the fragment is recreated.
        bundle.putStringArrayList(PARAM_CHAT_TOPIC, topicDatas);
        ChatTopicDialog dialog = new ChatTopicDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mTopicDatas stays null when no arguments are present, and initRecyclerView needs a
            // non-null list.
            mTopicDatas = getArguments().getStringArrayList(PARAM_CHAT_TOPIC);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window gets no title and no decor padding, full width with content height, pinned to
        // the bottom with the sheet animation style, and a default ColorDrawable background so
        // only the layout's background is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation; //添加动画
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogChatTopicBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        initCallbackListener();
    }


    private void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The shuffle reorders mTopicDatas in place, so each opening draws a fresh random order.
        // With 12 topics the first 8 of the shuffled order are copied; with 5 topics all 5 are.
        Collections.shuffle(mTopicDatas);
        List<String> showTopicList = new ArrayList<>();
        // show at most 8 random topics
        showTopicList.addAll(mTopicDatas.subList(0, Math.min(8, mTopicDatas.size())));
        // The adapter receives showTopicList, a new list holding only the chosen topics, not
        // mTopicDatas itself.
        mTopicAdapter = new ChatTopicAdapter(showTopicList);
        mBinding.topicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.topicRecyclerView.setAdapter(mTopicAdapter);

        mTopicAdapter.setTopItemClickListener(new ChatTopicAdapter.ChatTopItemClickListener() {
            @Override
            public void onChatTopicItem(String topic) {
                // Any topic tap closes the sheet. The topic reaches the host only if
                // initCallbackListener found a callback.
                dismiss();
                if (mCallback != null) {
                    mCallback.chatTopicDialogItemClick(topic);
                }
            }
        });
    }

    /**
     * When a target fragment is set it is the only candidate; the activity is consulted only when
     * there is no target. A target lacking the interface therefore leaves mCallback null, and
     * topic taps are not reported.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof ChatTopicDialogCallback) {
                mCallback = (ChatTopicDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof ChatTopicDialogCallback) {
            mCallback = (ChatTopicDialogCallback) getActivity();
        }

    }

    @Override
    public void onClick(View v) {
        // FastDoubleClickUtils decides whether this tap followed another too closely; such taps
        // neither dismiss nor do anything else.
        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        dismiss();
    }

    public interface ChatTopicDialogCallback {
        void chatTopicDialogItemClick(String topic);
    }
}
