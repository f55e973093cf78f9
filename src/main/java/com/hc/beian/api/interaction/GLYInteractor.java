/*
 * Declares four calls, each taking a request body and a typed subscriber and returning the
 * Subscription for the started request. Task info and task check report TaskBean, task action
 * reports ResultBean, and the score list reports ScoreListBean.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.ScoreListBean;
import com.hc.beian.bean.TaskBean;

import okhttp3.RequestBody;

import rx.Subscription;

public interface GLYInteractor {

     Subscription getTaskInfo(RequestBody requestBody, BaseSubsribe<TaskBean> subsribe);
     Subscription getTaskAction(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);
     Subscription taskCheck(RequestBody requestBody, BaseSubsribe<TaskBean> subsribe);
     Subscription getScoreList(RequestBody requestBody, BaseSubsribe<ScoreListBean> subsribe);

}
