/*
 * Wraps a single auditing item string; the only constructor requires that value, so there is no
 * empty construction.
 */
package com.sydavio.bean;

public class itemAuditing_bean
{
	private String auditing_item;

	public String getAuditing_item() {
		return auditing_item;
	}

	public void setAuditing_item(String auditing_item) {
		this.auditing_item = auditing_item;
	}
	
	public itemAuditing_bean(String auditing_item) {
		
		this.auditing_item=auditing_item;
	}


}
