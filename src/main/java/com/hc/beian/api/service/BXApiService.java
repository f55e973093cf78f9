/*
 * Retrofit endpoints that post a caller-built RequestBody and emit ResultBean; the getTaskList
 * path is the same one IndexApiService parses as FragVolBXBean.
 */
package com.hc.beian.api.service;

import com.hc.beian.bean.ResultBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BXApiService {
    //志愿者报名任务
    @POST("policyLib/ba/taskAction!createTask.action")
    Observable<ResultBean> createTask(@Body RequestBody body);
    //查询报名志愿者
    @POST("policyLib/ba/taskAction!getTaskList.action")
    Observable<ResultBean> getTaskList(@Body RequestBody body);
}
