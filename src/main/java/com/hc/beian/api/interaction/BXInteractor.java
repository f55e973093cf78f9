/*
 * Declares two task calls, each taking a request body and a result subscriber and returning the
 * Subscription for the started request.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BXInteractor {

     Subscription createTask(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);
     Subscription getTaskList(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);

}
