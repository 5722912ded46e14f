/*
 * Holds one points record with numeric fields as primitives; an unset addtime, pointsamount,
 * recordtype or status reads as 0, and only remark can be null.
 */
package com.sydavio.bean;

public class PointRecordBean
{
	private long addtime;
	private int pointsamount;
	/**
	 * recordtype and status are plain ints; no allowed values are defined here.
	 */
	private int recordtype;
	private String remark;
	private int status;
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public int getPointsamount() {
		return pointsamount;
	}
	public void setPointsamount(int pointsamount) {
		this.pointsamount = pointsamount;
	}
	public int getRecordtype() {
		return recordtype;
	}
	public void setRecordtype(int recordtype) {
		this.recordtype = recordtype;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
