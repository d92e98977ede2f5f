package com.ixvitix.lovechat.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by key. An observer hears only values set after it registered: never an older
 * one, but one set while it was inactive reaches it when it becomes active again.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * Raw, so that each caller observes with the payload type of its key.
     */
    public synchronized BusMutableLiveData with(String key) {
        BusMutableLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            mBus.put(key, liveData);
        }
        return liveData;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts the values set; postValue ends in setValue too.
         */
        private int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, new NewValueObserver<>(this, observer));
        }

        /**
         * Hears values even while owner is stopped, until owner is destroyed.
         */
        public void observeForever(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            NewValueObserver<T> wrapper = new NewValueObserver<>(this, observer);
            observeForever(wrapper);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(wrapper);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Passes on a value only when it was set after this observer registered and not yet passed on.
     */
    private static class NewValueObserver<T> implements Observer<T> {
        private final BusMutableLiveData<T> mLiveData;
        private final Observer<? super T> mObserver;
        private int mLastVersion;

        NewValueObserver(BusMutableLiveData<T> liveData, Observer<? super T> observer) {
            mLiveData = liveData;
            mObserver = observer;
            mLastVersion = liveData.mVersion;
        }

        @Override
        public void onChanged(T value) {
            if (mLiveData.mVersion > mLastVersion) {
                mLastVersion = mLiveData.mVersion;
                mObserver.onChanged(value);
            }
        }
    }
}
