/*
 * Declares the user account calls: login, version check, profile and password edits, logout, and
 * registration. Each takes a request body and a typed subscriber and returns the Subscription for
 * the started request.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.RegisterBean;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.UserBean;
import com.hc.beian.bean.VersionBean;

import okhttp3.RequestBody;

import rx.Subscription;

public interface UserInteractor {

     /**
      * getLogin and loginApp both report UserBean, while loginZc reports RegisterBean.
      */
     Subscription getLogin(RequestBody requestBody, BaseSubsribe<UserBean> subsribe);
     Subscription checkversion(RequestBody requestBody, BaseSubsribe<VersionBean> subsribe);
     Subscription editUserApp(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);
     Subscription loginApp(RequestBody requestBody, BaseSubsribe<UserBean> subsribe);
     Subscription logoutApp(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);
     Subscription loginZc(RequestBody requestBody, BaseSubsribe<RegisterBean> subsribe);
     /**
      * editUserApp, logoutApp and editUserPass all report a ResultBean.
      */
     Subscription editUserPass(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);
}
