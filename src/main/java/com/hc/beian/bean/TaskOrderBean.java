/*
 * Holds the fields of one task order request as strings. Callers set only what the call needs, and
 * Gson writes the object into the request JSON. With Gson's default naming each field name is used
 * as its JSON key, so renaming a field changes what the server receives.
 */
package com.hc.beian.bean;

/**
 * A task order, review or rating as the server reads it: Gson turns it into the JSON string sent as
 * taskOrderParam or taskCheckParam. Fields left unset are left out.
 */
public class TaskOrderBean {
    /**
     * Every value, including status, star rating and version, is held as a string, so the caller
     * must already put it in the form the server expects.
     */
    private String taskId;
    private String receivedUserId;
    private String receivedUserPhone;
    private String cancelReason;
    private String orderRemark;
    private String status;
    private String evaluationContent;
    private String evaluationStar;
    private String version;
    /**
     * This is the only field written in snake case. With default naming it goes out as
     * "create_user_id" exactly.
     */
    private String create_user_id;
    private String checkUserId;
    private String reason;
    private String result;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setReceivedUserId(String receivedUserId) {
        this.receivedUserId = receivedUserId;
    }

    public void setReceivedUserPhone(String receivedUserPhone) {
        this.receivedUserPhone = receivedUserPhone;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setEvaluationStar(String evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
