/*
 * Retrofit endpoints for the index screens: task lists and counts, task sign-up and rating, news
 * and search, and the channel tree. Calls made through RxJavaCallAdapterFactory send nothing until
 * the Observable is subscribed, and Gson parses each reply into the declared bean.
 */
package com.hc.beian.api.service;

import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.bean.NewsBean;
import com.hc.beian.bean.NumberBean;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.SearchBean;
import com.hc.beian.bean.TreeListBean;
import com.hc.beian.bean.WmfcListBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Some paths appear twice with different result types: getNewsList and getWmfcList share one path,
 * as do getTreeList and getChannelTreeList, so the reply is read through whichever bean the chosen
 * method declares; getChannelTreeList sends no body at all.
 */
public interface IndexApiService {
    /**
     * 进行任务评价
     */
    @POST("policyLib/ba/taskAction!evaluationTaskOrder.action")
    Observable<ResultBean> evaluationTaskOrder(@Body RequestBody body);
    /**
     * 获取帮学列表
     */
    @POST("policyLib/ba/taskAction!getTaskList.action")
    Observable<FragVolBXBean> getTaskList(@Body RequestBody body);
    /**
     * 获取志愿者任务数量
     */
    @POST("policyLib/ba/taskAction!zydNum.action")
    Observable<NumberBean> getzydNum(@Body RequestBody body);
    /**
     * 获取帮学任务数量
     */
    @POST("policyLib/ba/taskAction!bxNum.action")
    Observable<NumberBean> getbxNum(@Body RequestBody body);
    /**
     * 获取新闻搜索结果
     */
    @POST("policyLib/ba/channelAction!getNewsList_search.action")
    Observable<SearchBean> getNewsList_search(@Body RequestBody body);
    /**
     * 任务报名
     */
    @POST("policyLib/ba/taskAction!createTaskOrder.action")
    Observable<ResultBean> getTaskOrder(@Body RequestBody body);
    /**
     * 新闻列表
     */
    @POST("policyLib/ba/channelAction!getNewsList.action")
    Observable<NewsBean> getNewsList(@Body RequestBody body);
    /**
     * 政策法规列表查询
     */
    @POST("policyLib/ba/channelAction!getNewsList.action")
    Observable<WmfcListBean> getWmfcList(@Body RequestBody body);
    /**
     * 政策法规树结构
     */
    @POST("policyLib/ba/channelAction!getChannelTreeList.action")
    Observable<TreeListBean> getTreeList(@Body RequestBody body);

    /**
     * 获取资讯树形结构
     */
    @POST("policyLib/ba/channelAction!getChannelTreeList.action")
    Observable<ChannelTreeListBean> getChannelTreeList();
}
