/*
 * Carries out each UserInteractor call by forwarding the request body unchanged to the same-named
 * method of the injected UserApiService. Every call subscribes the given subscriber with the
 * request run on the RxJava IO scheduler and the callbacks delivered on the Android main thread.
 * The Subscription is returned right away so the caller can unsubscribe. The service reference is
 * the only shared state, and the calls carry no order of their own.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.api.service.UserApiService;
import com.hc.beian.bean.RegisterBean;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.UserBean;
import com.hc.beian.bean.VersionBean;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInteractorImpl implements UserInteractor {

    private final static String TAG = "UserInteractorImpl";

    /**
     * This is set once by the injected constructor and read by every call.
     */
    private final UserApiService api;

    /**
     * dagger can build this through UserInteractorImpl_Factory, which supplies the service from a
     * Provider.
     */
    @Inject
    public UserInteractorImpl(UserApiService api) {
        this.api = api;
    }

    @Override
    public Subscription getLogin(RequestBody requestBody, BaseSubsribe<UserBean> subsribe) {
        // The IO scheduler runs the request, and the main-thread scheduler delivers the UserBean
        // or error to the subscriber.
        return api.getLogin(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);

    }

    @Override
    public Subscription checkversion(RequestBody requestBody, BaseSubsribe<VersionBean> subsribe) {
        // The VersionBean result arrives on the main thread in the same way.
        return api.checkversion(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription editUserApp(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        return api.editUserApp(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription loginApp(RequestBody requestBody, BaseSubsribe<UserBean> subsribe) {
        // loginApp shares the UserBean result type with getLogin but calls a different service
        // method.
        return api.loginApp(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription logoutApp(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        // Unsubscribing the returned Subscription stops callbacks, for example if the screen
        // closes before the logout reply arrives.
        return api.logoutApp(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription loginZc(RequestBody requestBody, BaseSubsribe<RegisterBean> subsribe) {
        // loginZc reports a RegisterBean rather than a UserBean.
        return api.loginZc(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }

    @Override
    public Subscription editUserPass(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe) {
        // The password edit result comes back as a ResultBean on the main thread.
        return api.editUserPass(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe);
    }
}
