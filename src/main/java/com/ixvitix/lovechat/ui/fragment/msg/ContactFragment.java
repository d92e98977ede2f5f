package com.ixvitix.lovechat.ui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.FragmentContactBinding;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment<BaseViewModel> {

    private FragmentContactBinding mBinding;

    private int mIndex;                                                 // 当前需要显示的Fragment index
    private int mCurrentTabIndex;                                       // 当前选中的Tab index
    /**
     * The order must match the tab indices: position 0 is the my-greet list and position 1 is the
     * greet-me list.
     */
    private List<Fragment> mFragments;

    public static ContactFragment newInstance() {
        Bundle args = new Bundle();
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentContactBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.myGreetRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one button also fires an unchecked event on the other; only the checked
                // event acts, so each tap switches once.
                if (isChecked) {
                    mIndex = 0;
                    changeFragment();
                }
            }
        });
        mBinding.greetMeRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIndex = 1;
                    changeFragment();
                }
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        // The children are created on first load, not in initView.
        initFragments();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        ContactListFragment myGreetFragment = ContactListFragment.newInstance(ContactListFragment.MY_GREET_TYPE);

        ContactListFragment greetMeFragment = ContactListFragment.newInstance(ContactListFragment.GREET_ME_TYPE);
        // The STARTED cap keeps the hidden child from being resumed. commitAllowingStateLoss lets
        // the commit go ahead even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .add(R.id.container, myGreetFragment, "MY_GREET")
                .show(myGreetFragment)
                .setMaxLifecycle(myGreetFragment, Lifecycle.State.RESUMED)
                .add(R.id.container, greetMeFragment, "GREET_ME")
                .hide(greetMeFragment)
                .setMaxLifecycle(greetMeFragment, Lifecycle.State.STARTED)
                .commitAllowingStateLoss();
        mFragments.add(myGreetFragment);
        mFragments.add(greetMeFragment);
    }

    private void changeFragment() {
        // Selecting the tab that is already shown does nothing.
        if (mCurrentTabIndex != mIndex) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            //隐藏当前正在显示的Fragment
            Fragment hideFragment = mFragments.get(mCurrentTabIndex);
            transaction.hide(hideFragment);
            transaction.setMaxLifecycle(hideFragment, Lifecycle.State.STARTED);

            //显示需要切换的Fragment
            Fragment showFragment = mFragments.get(mIndex);
            // The guard stops a fragment from being added twice, which the fragment manager
            // rejects.
            if (!showFragment.isAdded()) {
                transaction.add(R.id.container, showFragment);
            }
            transaction.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
                    .show(showFragment)
                    .commitAllowingStateLoss();
        }
        // Records the tab now shown, so the next switch hides the right fragment.
        mCurrentTabIndex = mIndex;
    }
}
