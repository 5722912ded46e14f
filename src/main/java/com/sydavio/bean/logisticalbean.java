package com.sydavio.bean;

/**
 * One trace of an express delivery: when, and where or what happened.
 */
public class logisticalbean {
	private String acceptTime;
	private String acceptStation;

	public String getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getAcceptStation() {
		return acceptStation;
	}

	public void setAcceptStation(String acceptStation) {
		this.acceptStation = acceptStation;
	}
}
