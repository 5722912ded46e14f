package com.sydavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.vip_coupons_bean;

import java.util.List;

/**
 * 投资红包：金额、名称，以及能否领取（receiveStatus 1 可领取，2 已领取）
 */
public class investPrizeAdapter extends BaseAdapter {
	private Context context;
	private List<vip_coupons_bean> list;

	public investPrizeAdapter(Context context, List<vip_coupons_bean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_conpons, parent, false);
		}
		vip_coupons_bean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.getAmount());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getReceiveStatus() == 1 ? "领取"
				: bean.getReceiveStatus() == 2 ? "已领取" : "不可领取");
		return convertView;
	}
}
