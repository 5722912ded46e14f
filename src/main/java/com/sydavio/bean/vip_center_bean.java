/*
 * Holds four String properties and is Serializable. The fixed serialVersionUID of 1 keeps older
 * serialized forms loadable after compatible field changes, and the only constructor needs all
 * four values.
 */
package com.sydavio.bean;

import java.io.Serializable;

public class vip_center_bean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String mMCount;
	
	private String nameRate;
	
	private String provinceId;
	
	private String provinceName;
	
      /**
       * super() adds nothing; arguments bind in order count, rate, province id, province name.
       */
      public vip_center_bean( String mMCount,String nameRate, String provinceId, String provinceName) {
		super();
		this.mMCount = mMCount;
		this.nameRate = nameRate;
		this.provinceId = provinceId;
		this.provinceName = provinceName;
	}

	/**
	 * Accessor names keep the field's lowercase m prefix: getmMCount and setmMCount.
	 */
	public String getmMCount() {
		return mMCount;
	}

	public void setmMCount(String mMCount) {
		this.mMCount = mMCount;
	}

	public String getNameRate() {
		return nameRate;
	}

	public void setNameRate(String nameRate) {
		this.nameRate = nameRate;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

}
