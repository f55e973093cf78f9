/*
 * Carries out both BXInteractor calls by passing the request body unchanged to the injected
 * BXApiService. Each call runs the request on the RxJava IO scheduler and delivers the ResultBean
 * to the caller's subscriber on the Android main thread.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.api.service.BXApiService;
import com.hc.beian.bean.ResultBean;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BXInteractorImpl implements BXInteractor {

    private final static String TAG = "BXInteractorImpl";

    /**
     * This is the only collaborator, and it is set once by the injected constructor.
     */
    private final BXApiService api;

    @Inject
    public BXInteractorImpl(BXApiService api) {
        this.api = api;
    }

    @Override
    public Subscription createTask(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        // subscribeOn keeps the network work off the calling thread, and observeOn moves the
        // subscriber's callbacks back to the main thread, where views may be touched.
        // Unsubscribing the returned Subscription stops delivery.
        return api.createTask(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription getTaskList(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        return api.getTaskList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);


    }


}
