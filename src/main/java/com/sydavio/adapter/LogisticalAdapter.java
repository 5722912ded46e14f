package com.sydavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.logisticalbean;

import java.util.List;

/**
 * 物流轨迹：每行一条的时间和地点
 */
public class LogisticalAdapter extends BaseAdapter {
	private Context context;
	private List<logisticalbean> list;

	public LogisticalAdapter(Context context, List<logisticalbean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_logistical, parent, false);
		}
		logisticalbean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getAcceptTime());
		((TextView) convertView.findViewById(R.id.tv_station)).setText(bean.getAcceptStation());
		return convertView;
	}
}
