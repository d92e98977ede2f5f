/*
 * Builds the match start screen for one match type: a looping start-button animation, a rolling
 * counter and three horizontally scrolling avatar strips. Type 0 and every other value pick
 * different backgrounds and event names. onFirstLoad sets everything up once. onResume and onPause
 * then restart or stop the counter, the animation and the scrolling. The counter loops through
 * mListenerAdapter and rollTextRunnable: each animation end posts a new number one second later,
 * and this repeats until mStop is set.
 */
package com.ixvitix.lovechat.ui.fragment.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MatchAvatarAdapter;
import com.ixvitix.lovechat.databinding.FragmentMatchBinding;
import com.ixvitix.lovechat.ui.activity.MatchingActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.ScollLinearLayoutManager;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.libpag.PAGFile;

public class MatchFragment extends BaseFragment<BaseViewModel> {


    private static final String PARAM_TYPE = "param_type";
    private FragmentMatchBinding mBinding;
    /**
     * 0 selects the video background and event; any other value selects the voice ones.
     */
    private int mType;

    public static MatchFragment newInstance(int matchType) {
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, matchType);
        MatchFragment fragment = new MatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on newInstance having set the arguments; the type defaults to 0 when the key is
        // missing.
        mType = bundle.getInt(PARAM_TYPE, 0);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMatchBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.startLayout.setOnClickListener(v -> {
            // Repeat taps within the utility's window are ignored, so only one matching screen
            // opens.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mType == 0) {
                trackEvent("event_match_startmathwithvideo");
            } else {
                trackEvent("event_match_startmathwithvoice");
            }
            MatchingActivity.startMatchingActivity(getContext(), mType);
        });

        mBinding.placeholderTv.setOnClickListener(v -> {

        });
    }

    @Override
    protected void onFirstLoad() {
        if (mType == 0) {
            mBinding.getRoot().setBackgroundResource(R.drawable.match_bg);
        } else {
            mBinding.getRoot().setBackgroundResource(R.drawable.voice_match_bg);
        }
        // The start button animation is loaded here, once. onStart, onResume and onPause only resume
        // or stop it.
        showStartBtnPagView();

        initRollingText();
        createAvatarDatas();
    }

    private void showStartBtnPagView() {
        LoggerManager.getInstance().e("type = " + mType + " showStartBtnPagView");
        // The asset is loaded from app assets on each call, which is why onFirstLoad is the only
        // caller.
        PAGFile pagFile = PAGFile.Load(getContext().getAssets(), "start_match_btn_bg.pag");
        mBinding.startBtnPag.setComposition(pagFile);
        // A repeat count of -1 loops the animation without end.
        mBinding.startBtnPag.setRepeatCount(-1);
        if (!mBinding.startBtnPag.isPlaying()) {
            mBinding.startBtnPag.play();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only resumes a composition that has already been set, so this does nothing before
        // onFirstLoad has run.
        if (mBinding.startBtnPag != null && mBinding.startBtnPag.getComposition() != null && !mBinding.startBtnPag.isPlaying()) {
            mBinding.startBtnPag.play();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding.startBtnPag != null && mBinding.startBtnPag.getComposition() != null && !mBinding.startBtnPag.isPlaying()) {
            mBinding.startBtnPag.play();
        }
        startRollText();
        stopRecyclerViewScroll();
        startRecyclerViewScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBinding.startBtnPag != null && mBinding.startBtnPag.isPlaying()) {
            mBinding.startBtnPag.stop();
        }
        stopRollText();
        stopRecyclerViewScroll();
    }

    /**
     * Gates the counter loop; checked both when an animation ends and when the delayed runnable
     * runs, so a stop between the two cancels the next number.
     */
    private boolean mStop = false;

    private void startRollText() {
        // Stopping first clears any pending runnable and the earlier listener registration, so
        // repeated starts don't leave two loops running.
        stopRollText();
        mBinding.rollingTv.addAnimatorListener(mListenerAdapter);
        showOnlineUsersText();
        // Cleared after setText. The new number's animation takes 2000 ms, so its end callback
        // sees false and schedules the next round.
        mStop = false;
    }

    private void stopRollText() {
        mStop = true;
        mBinding.rollingTv.removeAnimatorListener(mListenerAdapter);
        // Drops a number that is queued but not yet shown; the boolean is only logged.
        boolean removed = mBinding.getRoot().removeCallbacks(rollTextRunnable);
        LoggerManager.getInstance().e("RollText remove .. b = " + removed);
        String text = mBinding.rollingTv.getText().toString();
        // Setting the current text with animation off ends any roll in progress at the value it
        // has reached.
        mBinding.rollingTv.setText(text, false);
    }

    private void showOnlineUsersText() {
        Random random = new Random();
        // nextInt(5000) gives 0..4999, so the shown number is between 5000 and 9999.
        int onlineCount = random.nextInt(5000) + 5000;
        mBinding.rollingTv.setText(String.valueOf(onlineCount));
    }

    private void initRollingText() {
        // Each roll lasts 2 s through the digits 0 to 9; with the 1 s delay in mListenerAdapter, a
        // new number appears about every 3 s.
        mBinding.rollingTv.setAnimationDuration(2000L);
        mBinding.rollingTv.addCharOrder("0123456789");
        mBinding.rollingTv.setCharStrategy(Strategy.NormalAnimation());
        mBinding.rollingTv.addAnimatorListener(mListenerAdapter);
    }

    private AnimatorListenerAdapter mListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!mStop) {
                // Posted on the root view, so stopRollText can remove it with removeCallbacks.
                mBinding.getRoot().postDelayed(rollTextRunnable, 1000);
            }
        }
    };

    private Runnable rollTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStop) return;
            showOnlineUsersText();
        }
    };

    // 90 distinct random numbers in 1..100
    public static int[] randomAvatarNumbers() {
        Random ran = new Random();
        int[] numbers = new int[90];
        for (int i = 0; i < numbers.length; i++) {
            int drawn = ran.nextInt(100) + 1;
            numbers[i] = drawn;
            for (int j = 0; j < i; j++) {
                if (numbers[i] == numbers[j]) {
                    // A duplicate draw lowers i so that the loop's increment retries the same
                    // slot. Near the end only 11 of the 100 values are free, so the last slot
                    // takes about 9 draws on average.
                    i--;
                    break;
                }
            }
        }
        return numbers;
    }

    private void createAvatarDatas() {

        int[] randomIntArray = randomAvatarNumbers();
        List<String> urls = new ArrayList<>();
        for (int i : randomIntArray) {
            // Each number fills the %s in the path, so 42 yields pic42.jpg.
            String url = String.format("https://cdn.example/resources/randoUsersHeads/pic%s.jpg", i);
            urls.add(url);
        }
        updateAvatarRecyclerView(urls);
    }


    private void updateAvatarRecyclerView(List<String> urls) {

        // The three adapters get disjoint 30-item views of one list; this needs all 90 entries,
        // and a shorter list would throw.
        MatchAvatarAdapter matchAvatarAdapter1 = new MatchAvatarAdapter(urls.subList(0, 30));
        initRecyclerView(mBinding.recyclerView1, matchAvatarAdapter1);

        MatchAvatarAdapter matchAvatarAdapter2 = new MatchAvatarAdapter(urls.subList(30, 60));
        initRecyclerView(mBinding.recyclerView2, matchAvatarAdapter2);

        MatchAvatarAdapter matchAvatarAdapter3 = new MatchAvatarAdapter(urls.subList(60, 90));
        initRecyclerView(mBinding.recyclerView3, matchAvatarAdapter3);

    }


    private void initRecyclerView(RecyclerView recyclerView, MatchAvatarAdapter matchAvatarAdapter) {

        recyclerView.setLayoutManager(new ScollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingDecoration(UIUtil.dip2px(getContext(), 5), 0, false));
        recyclerView.setAdapter(matchAvatarAdapter);
        // The 200 ms delay lets the strip lay out before the smooth scroll toward position
        // 1073741823 starts.
        recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2), 200);
    }

    private void stopRecyclerViewScroll() {

        mBinding.recyclerView1.stopScroll();
        mBinding.recyclerView2.stopScroll();
        mBinding.recyclerView3.stopScroll();
    }

    private void startRecyclerViewScroll() {
        // Called after stopRecyclerViewScroll in onResume, so each strip starts a new smooth
        // scroll from wherever it stopped.
        mBinding.recyclerView1.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        mBinding.recyclerView2.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        mBinding.recyclerView3.smoothScrollToPosition(Integer.MAX_VALUE / 2);
    }
}
