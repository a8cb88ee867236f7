/*
 * Declares the Retrofit endpoints for follow-up tasks under sxapp/customer/task.asmx: task
 * summaries in two versions, task details, task content and a customer category summary, each
 * returned as an RxJava Observable.
 */
package com.welsatix.app.network;

import com.welsatix.app.activitynew.followtask.bean.FollowTaskContentBean;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskDetailBean;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskSummaryBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method is a form-encoded POST whose only data is the caller's map, so each map must carry
 * every field the server expects and no null key or value. getFollowTaskSummary, its V2 and
 * getCustomerSummary all parse into FollowTaskSummaryBean.
 */
public interface FollowTaskApiService {

    // 获取跟进任务摘要
    @FormUrlEncoded
    @POST("sxapp/customer/task.asmx/get_followtasksummary")
    Observable<FollowTaskSummaryBean> getFollowTaskSummary(
            @FieldMap Map<String, String> options);

    // 获取跟进任务摘要 v2
    @FormUrlEncoded
    @POST("sxapp/customer/task.asmx/get_followtasksummaryV2")
    Observable<FollowTaskSummaryBean> getFollowTaskSummaryV2(
            @FieldMap Map<String, String> options);

    // 获取跟进任务明细
    @FormUrlEncoded
    @POST("sxapp/customer/task.asmx/get_followtaskdetail")
    Observable<FollowTaskDetailBean> getFollowTaskDetail(
            @FieldMap Map<String, String> options);

    // 获取跟进内容
    @FormUrlEncoded
    @POST("sxapp/customer/task.asmx/get_followtask_content")
    Observable<FollowTaskContentBean> getFollowtaskContent(
            @FieldMap Map<String, String> options);

    // 获取客户分类摘要
    @FormUrlEncoded
    @POST("sxapp/customer/task.asmx/get_customersummary")
    Observable<FollowTaskSummaryBean> getCustomerSummary(
            @FieldMap Map<String, String> options);

}
