/*
 * Resolves a bank code to a drawable resource id. The constructor stores the code and fills a map
 * of 18 codes to bank images. bank_Pic then looks the code up in that map and falls back to the
 * white color resource when nothing matches.
 */
package com.sydavio.bean;

import com.sydavio.R;
import com.sydavio.utils.LogM;

import java.util.HashMap;
import java.util.Map;

public class BankName_Pic
{
	private Map<String,Integer> bank_Pic_Map;
	private Integer bankPicId;
	private String bankno;
	public BankName_Pic(String bankno)
	{
		this.bankno=bankno;
		bank_Pic_Map=new HashMap<String, Integer>();
		bank_Pic_Map.put("ICBC",R.drawable.bank_gongshang);
		bank_Pic_Map.put("ABC",R.drawable.bank_nongye);
		bank_Pic_Map.put("CCB",R.drawable.bank_jianshe);
		bank_Pic_Map.put("BOC",R.drawable.bank_zhongguo);
		bank_Pic_Map.put("PSBC",R.drawable.bank_youzheng);
		bank_Pic_Map.put("CITIC",R.drawable.bank_zhongxin);
		bank_Pic_Map.put("SHB",R.drawable.bank_shanghai);
		bank_Pic_Map.put("BOB",R.drawable.bank_beijin);
		bank_Pic_Map.put("CEB",R.drawable.bank_guangda);
		bank_Pic_Map.put("GDB",R.drawable.bank_guangfa);
		bank_Pic_Map.put("PAB",R.drawable.bank_pingan);
		bank_Pic_Map.put("CMBC",R.drawable.bank_mingsheng);
		bank_Pic_Map.put("CMB",R.drawable.bank_zhaoshang);
		bank_Pic_Map.put("CIB",R.drawable.bank_xingye);
		bank_Pic_Map.put("SPDB",R.drawable.bank_pufa);
		bank_Pic_Map.put("COMM",R.drawable.bank_jiaotong);
		bank_Pic_Map.put("LZCB",R.drawable.bank_lanzhou);
		bank_Pic_Map.put("HXB",R.drawable.bank_huaxia);
	}

	/**
	 * Scans the keys with case-sensitive equals, so "CMB" returns the CMB image, not CMBC, while
	 * "cmb" gets the white fallback. bankno must be non-null, or equals throws.
	 */
	public Integer bank_Pic()
	{
		for (String name : bank_Pic_Map.keySet()) {
			LogM.LOGI("bankpic", "bankpic cash int bankno = "+bankno);
			LogM.LOGI("bankpic", "bankpic cash int key = "+name);
			if (bankno.equals(name)) {
				bankPicId = bank_Pic_Map.get(name);
				LogM.LOGI("bankpic", "bankpic cash int key enter c "+bankPicId);
				return bankPicId;

			}else {
				// Overwritten on each miss, so a miss only yields white if no later key matches.
				bankPicId=R.color.white;
			}
		}
		LogM.LOGI("bankpic", "bankpic cash int key c= "+bankPicId);
		return bankPicId;

	}	
	
}
