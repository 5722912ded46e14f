/*
 * Holds one recommendation entry as four String properties, filled by the four-argument
 * constructor or by setters after the empty one; values are stored as given.
 */
package com.sydavio.bean;

public class myRecommend_bean
{
	private String mobilePhone;
	private String investStatus;
	private String referrerReward;
	private String investTime;
	
	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	/**
	 * Leaves all four properties null.
	 */
	public myRecommend_bean() {

	}
	
	/**
	 * Order is phone, invest status, reward, invest time; all are String, so a swap compiles
	 * silently.
	 */
	public myRecommend_bean(String mobilePhone, String investStatus,
			String referrerReward,String investTime) {
		

		this.mobilePhone = mobilePhone;
		this.investStatus = investStatus;
		this.referrerReward = referrerReward;
		this.investTime = investTime;
		
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getInvestStatus() {
		return investStatus;
	}

	public void setInvestStatus(String investStatus) {
		this.investStatus = investStatus;
	}

	public String getReferrerReward() {
		return referrerReward;
	}

	public void setReferrerReward(String referrerReward) {
		this.referrerReward = referrerReward;
	}

}
