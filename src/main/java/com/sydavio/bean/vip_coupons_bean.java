/*
 * Serializable so that a list of these can travel in an Intent extra, as MyHistroyConponsActivity
 * reads under redPacketList; otherwise a plain getter-and-setter holder.
 */
package com.sydavio.bean;

import java.io.Serializable;

/**
 * A red packet of a member level; receiveStatus 1 means it can be claimed now.
 */
public class vip_coupons_bean implements Serializable
{
	/**
	 * A fixed version id, so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String ID;
	private String name;
	private String amount;
	private int receiveStatus;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}
}
