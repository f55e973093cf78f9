/*
 * Retrofit endpoints for account work: two login calls returning UserBean, logout plus profile and
 * password edits returning ResultBean, registration returning RegisterBean and the version check
 * returning VersionBean.
 */
package com.hc.beian.api.service;

import com.hc.beian.bean.RegisterBean;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.UserBean;
import com.hc.beian.bean.VersionBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The caller that builds each RequestBody decides the body format; this interface sets only the
 * path and the reply type, and every call is a POST to a path under the base URL set in
 * RestApiAdapter.
 */
public interface UserApiService {
    /**
     * 登录
     */
    @POST("policyLib/loginDo!login.action")
    Observable<UserBean> getLogin(@Body RequestBody body);
    /**
     * APP用户登录
     */
    @POST("policyLib/system/userAction!loginApp.action")
    Observable<UserBean> loginApp(@Body RequestBody body);
    /**
     * 退出登录
     */
    @POST("policyLib/system/userAction!zxUserApp.action")
    Observable<ResultBean> logoutApp(@Body RequestBody body);
    /**
     * 获取最新版本信息
     */
    @POST("policyLib/ba/taskAction!getAppVersion.action")
    Observable<VersionBean> checkversion(@Body RequestBody body);
    /**
     * 修改用户信息
     */
    @POST("policyLib/system/userAction!editUserApp.action")
    Observable<ResultBean> editUserApp(@Body RequestBody body);
    /**
     * 修改用户密码
     */
    @POST("policyLib/system/userAction!editUserPass.action")
    Observable<ResultBean> editUserPass(@Body RequestBody body);
    /**
     * APP用户注册
     */
    @POST("policyLib/system/userAction!loginZc.action")
    Observable<RegisterBean> loginZc(@Body RequestBody body);
}
