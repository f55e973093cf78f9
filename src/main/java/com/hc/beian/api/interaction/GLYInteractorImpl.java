/*
 * Carries out the four GLYInteractor calls by handing each request body unchanged to the matching
 * method of the injected GLYApiService. Every call follows the same path: the request runs on the
 * RxJava IO scheduler, results and errors reach the caller's subscriber on the Android main
 * thread, and the Subscription comes back at once for later cancellation. No state is shared
 * between calls beyond the service reference.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.api.service.GLYApiService;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.ScoreListBean;
import com.hc.beian.bean.TaskBean;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GLYInteractorImpl implements GLYInteractor {

    private final static String TAG = "GLYInteractorImpl";

    /**
     * This is set once by the constructor, and every method reads it.
     */
    private final GLYApiService api;

    @Inject
    public GLYInteractorImpl(GLYApiService api) {
        this.api = api;
    }

    @Override
    public Subscription getTaskInfo(RequestBody requestBody, BaseSubsribe<TaskBean> subsribe) {
        // The Subscription returns as soon as subscribe runs, while the TaskBean arrives later on
        // the main thread through the subscriber.
        return api.getTaskInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getTaskAction(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        return api.getTaskAction(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription taskCheck(RequestBody requestBody, BaseSubsribe<TaskBean> subsribe) {
        // Like getTaskInfo, this emits TaskBean rather than ResultBean, so the subscriber passed
        // in must be typed for TaskBean.
        return api.taskCheck(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription getScoreList(RequestBody requestBody, BaseSubsribe<ScoreListBean> subsribe) {
        // The scheduler pair works as in the other calls: the request runs on IO, and
        // ScoreListBean delivery happens on the main thread.
        return api.getScoreList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }
}
