/*
 * Plain getter-and-setter holder for one coupon; ConponsUnuseAdapter reads its amount, name and
 * expiry date for each row.
 */
package com.sydavio.bean;

/**
 * A coupon of the user; type 1 to 4, where 3 is experience cash.
 */
public class ConponsBean {
	private String id;
	private String name;
	/**
	 * The amount is kept as text and shown as given, with no parsing or formatting.
	 */
	private String amount;
	private int type;
	private String expireDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
