/*
 * Holds one referred contact as five String properties, set together by the constructor or
 * individually by setters; none of them is parsed or checked.
 */
package com.sydavio.bean;

public class myFriends_bean
{
	private String mobilePhone;
	/**
	 * isInvest is text, not a boolean; callers compare the string.
	 */
	private String isInvest;
	private String regdate;
	private String referrerRewardTotal;
	private String level;
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	/**
	 * Leaves all five properties null.
	 */
	public myFriends_bean() {

	}
	
	/**
	 * Arguments go in declaration order, mobile phone through level; super() calls Object's
	 * constructor and adds no behavior.
	 */
	public myFriends_bean(String mobilePhone, String isInvest, String regdate,
			String referrerRewardTotal, String level) {
		super();
		this.mobilePhone = mobilePhone;
		this.isInvest = isInvest;
		this.regdate = regdate;
		this.referrerRewardTotal = referrerRewardTotal;
		this.level = level;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	
	public String getIsInvest() {
		return isInvest;
	}
	public void setIsInvest(String isInvest) {
		this.isInvest = isInvest;
	}
	public String getReferrerRewardTotal() {
		return referrerRewardTotal;
	}
	public void setReferrerRewardTotal(String referrerRewardTotal) {
		this.referrerRewardTotal = referrerRewardTotal;
	}


}
