/*
 * Declares the calls used for the index data: lists, searches, counts, task orders and channel
 * trees. Each call takes a typed subscriber and returns the Subscription for the started request.
 * All but one also take a request body.
 */
package com.hc.beian.api.interaction;

import com.hc.beian.api.net.BaseSubsribe;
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

public interface IndexInteractor {

    Subscription getWmfcList(RequestBody requestBody, BaseSubsribe<WmfcListBean> subsribe);
    Subscription getNewsList_search(RequestBody requestBody, BaseSubsribe<SearchBean> subsribe);
    Subscription getbxNum(RequestBody requestBody, BaseSubsribe<NumberBean> subsribe);
    Subscription getzydNum(RequestBody requestBody, BaseSubsribe<NumberBean> subsribe);
    /**
     * This getTaskList reports FragVolBXBean, while the method of the same name in BXInteractor
     * reports ResultBean.
     */
    Subscription getTaskList(RequestBody requestBody, BaseSubsribe<FragVolBXBean> subsribe);
    Subscription evaluationTaskOrder(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);

    Subscription getTreeList(RequestBody requestBody, BaseSubsribe<TreeListBean> subsribe);

    Subscription getTaskOrder(RequestBody requestBody, BaseSubsribe<ResultBean> subsribe);

    /**
     * This is the only call here with no request body, so nothing is sent apart from what the
     * service method itself defines.
     */
    Subscription getChannelTreeList(BaseSubsribe<ChannelTreeListBean> subsribe);

    /**
     * getNewsList reports NewsBean, while getNewsList_search reports SearchBean, so the two need
     * differently typed subscribers.
     */
    Subscription getNewsList(RequestBody requestBody, BaseSubsribe<NewsBean> subsribe);

}
