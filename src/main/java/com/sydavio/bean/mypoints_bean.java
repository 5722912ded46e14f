/*
 * Holds one points entry as four String properties, set together by the four-argument constructor
 * or one by one after the empty constructor. Nothing is parsed, so updPointsShow is text rather
 * than a number.
 */
package com.sydavio.bean;

public class mypoints_bean {
    private String addTime;
    private String remark;
    private String updPointsShow;
    private String updTypeName;
    public mypoints_bean() {

    }

    /**
     * Parameter order is add time, remark, points shown, type name; all are String, so a swap
     * compiles silently.
     */
    public mypoints_bean(String addTime, String remark, String updPointsShow, String updTypeName) {
        this.addTime = addTime;
        this.remark = remark;
        this.updPointsShow = updPointsShow;
        this.updTypeName = updTypeName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdPointsShow() {
        return updPointsShow;
    }

    public void setUpdPointsShow(String updPointsShow) {
        this.updPointsShow = updPointsShow;
    }

    public String getUpdTypeName() {
        return updTypeName;
    }

    public void setUpdTypeName(String updTypeName) {
        this.updTypeName = updTypeName;
    }
}
