// Stand-in for Google Play services tasks (com.google.android.gms.tasks, a part of the Play services
// host program): the result of an asynchronous call, completed through a TaskCompletionSource. Success
// listeners run on the main thread, also when they are added after the task has completed.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> mSuccessListeners = new ArrayList<>();
    private boolean mComplete;
    private TResult mResult;
    private Exception mException;

    Task() {
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        mSuccessListeners.add(listener);
        if (mComplete) {
            dispatch();
        }
        return this;
    }

    /**
     * @throws IllegalStateException while the task runs, RuntimeException wrapping the failure
     */
    public TResult getResult() {
        if (!mComplete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (mException != null) {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    void complete(TResult result, Exception exception) {
        if (mComplete) {
            throw new IllegalStateException("Task is already complete");
        }
        mComplete = true;
        mResult = result;
        mException = exception;
        dispatch();
    }

    private void dispatch() {
        if (mException != null) {
            return;
        }
        List<OnSuccessListener<? super TResult>> listeners = new ArrayList<>(mSuccessListeners);
        mSuccessListeners.clear();
        for (OnSuccessListener<? super TResult> listener : listeners) {
            mMainHandler.post(() -> listener.onSuccess(mResult));
        }
    }
}
