/*
 * Carries out every IndexInteractor call by forwarding to the same-named method of an
 * IndexApiService. The request body passes through untouched, and getChannelTreeList sends none.
 * Each call subscribes the caller's subscriber with the request scheduled on the RxJava IO
 * scheduler and the results observed on the Android main thread. The returned Subscription lets
 * the caller stop delivery, for instance when a screen closes. The service reference is the only
 * shared state, and no call depends on another having run first.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.api.service.IndexApiService;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.bean.NewsBean;
import com.hc.beian.bean.NumberBean;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.SearchBean;
import com.hc.beian.bean.TreeListBean;
import com.hc.beian.bean.WmfcListBean;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexInteractorImpl implements IndexInteractor {

    public static final String TAG = "IndexInteractorImpl";
    /**
     * This is assigned only in the constructor, and every call reads it.
     */
    private  IndexApiService api;

    public IndexInteractorImpl(IndexApiService api) {
        this.api = api;
    }

    @Override
    public Subscription getWmfcList(RequestBody requestBody, BaseSubsribe<WmfcListBean> subsribe) {
        // subscribeOn moves the request work to the IO pool, and observeOn hands onNext, onError
        // and onCompleted to the main thread for the subscriber.
        return api.getWmfcList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getNewsList_search(RequestBody requestBody, BaseSubsribe<SearchBean> subsribe) {
        return api.getNewsList_search(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getbxNum(RequestBody requestBody, BaseSubsribe<NumberBean> subsribe) {
        // getbxNum and getzydNum both report NumberBean. They differ only in which service method
        // supplies the count.
        return api.getbxNum(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getzydNum(RequestBody requestBody, BaseSubsribe<NumberBean> subsribe) {
        return api.getzydNum(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getTaskList(RequestBody requestBody, BaseSubsribe<FragVolBXBean> subsribe) {
        // This goes through the same IO-then-main-thread chain as the other calls. The result type
        // is FragVolBXBean, as the interface fixes.
        return api.getTaskList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription evaluationTaskOrder(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        // evaluationTaskOrder and getTaskOrder both report a ResultBean through the same
        // scheduling.
        return api.evaluationTaskOrder(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription getTreeList(RequestBody requestBody, BaseSubsribe<TreeListBean> subsribe) {
        return api.getTreeList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription getTaskOrder(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        return api.getTaskOrder(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription getChannelTreeList(BaseSubsribe<ChannelTreeListBean> subsribe) {
        // The service is called without arguments. The scheduling matches the other calls.
        return api.getChannelTreeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription getNewsList(RequestBody requestBody, BaseSubsribe<NewsBean> subsribe) {
        // getNewsList has the same chain as getNewsList_search but a NewsBean result.
        return api.getNewsList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }
}
