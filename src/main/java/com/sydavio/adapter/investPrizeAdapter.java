/*
 * Binds member-level red packets to the coupon row layout through RowAdapter, showing each
 * packet's amount, name and claim state.
 */
package com.sydavio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.vip_coupons_bean;

import java.util.List;

/**
 * 投资红包：金额、名称，以及能否领取（receiveStatus 1 可领取，2 已领取）
 */
public class investPrizeAdapter extends RowAdapter<vip_coupons_bean> {

	public investPrizeAdapter(Context context, List<vip_coupons_bean> list) {
		super(context, list, R.layout.item_conpons);
	}

	@Override
	void bind(View row, vip_coupons_bean bean) {
		((TextView) row.findViewById(R.id.tv_amount)).setText(bean.getAmount());
		((TextView) row.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) row.findViewById(R.id.tv_state)).setText(bean.getReceiveStatus() == 1 ? "领取"
				: bean.getReceiveStatus() == 2 ? "已领取" : "不可领取");
	}
}
