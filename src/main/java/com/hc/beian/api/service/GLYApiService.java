/*
 * Retrofit endpoints for scores and task review; each call posts a caller-built RequestBody to a
 * path under the shared base URL and parses the reply into the declared bean.
 */
package com.hc.beian.api.service;

import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.ScoreListBean;
import com.hc.beian.bean.TaskBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getTaskInfo and taskCheck both map to TaskBean, so both replies are read through the same
 * taskInfo, taskOrderInfo and taskCheckInfo fields.
 */
public interface GLYApiService {
    /**
     * 获取积分情况
     */
    @POST("policyLib/ba/taskAction!getIntegralRanking.action")
    Observable<ScoreListBean> getScoreList(@Body RequestBody body);
    /**
     * 获取待审批详情
     */
    @POST("policyLib/ba/taskAction!getTaskInfo.action")
    Observable<TaskBean> getTaskInfo(@Body RequestBody body);
    /**
     * 进行审批操作
     */
    @POST("policyLib/ba/taskAction!taskCheck.action")
    Observable<TaskBean> taskCheck(@Body RequestBody body);

    /**
     * 申请审核任务
     */
    @POST("policyLib/ba/taskAction!applyCheckTask.action")
    Observable<ResultBean> getTaskAction(@Body RequestBody body);
}
