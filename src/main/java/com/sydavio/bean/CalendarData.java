/*
 * Holds one dated points value; addTime is a primitive long, so setAddTime(null) throws
 * NullPointerException while unboxing.
 */
package com.sydavio.bean;

public class CalendarData {
    private long addTime;

    private String pointsAmount;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(String pointNum) {
        this.pointsAmount = pointNum;
    }
}
