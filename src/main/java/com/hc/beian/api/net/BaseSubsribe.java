/*
 * Base RxJava subscriber that logs each lifecycle event under one tag and passes each emitted item
 * to the abstract onSuccess; errors and completion are only logged, so onSuccess never runs for a
 * failed call.
 */
package com.hc.beian.api.net;

import android.util.Log;

import rx.Subscriber;

public abstract class BaseSubsribe<T extends Object> extends Subscriber<T> {
    private static final String TAG = "BaseSubsribe";


    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    @Override
    public void onNext(T t) {
        Log.e(TAG, "response-->" + t);
        onSuccess(t);
    }


    @Override
    public void onCompleted() {
        Log.e(TAG, "onCompleted");


    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "onError" + e.getMessage());


    }

    public abstract void onSuccess(T t);

}
