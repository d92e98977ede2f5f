package com.yeahlead.lib_network.observer;

import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.response.BaseResponse;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Stand-in for the maker's private lib_network: hands every parsed body, success or not, to
 * onSuccess, and transport, HTTP and parse errors to onFailure.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onFailure(HttpManagerException e, boolean isNetworkError);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onFailure(new HttpManagerException(code, e.getMessage(), e), e instanceof IOException);
    }

    @Override
    public void onComplete() {
    }
}
