package com.sydavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.ConponsBean;

import java.util.List;

/**
 * 卡券列表：mode 1 为可用的体验金，2 为已使用的红包，3 为历史卡券
 */
public class ConponsUnuseAdapter extends BaseAdapter {
	private static final String[] STATES = {"", "立即使用", "已使用", "已失效"};
	private Context context;
	private List<ConponsBean> list;
	private int mode;

	public ConponsUnuseAdapter(Context context, List<ConponsBean> list, int mode) {
		this.context = context;
		this.list = list;
		this.mode = mode;
	}

	public void onDateChange(List<ConponsBean> list) {
		this.list = list;
		notifyDataSetChanged();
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
		ConponsBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_amount)).setText(bean.getAmount());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.tv_date)).setText("有效期至" + bean.getExpireDate());
		((TextView) convertView.findViewById(R.id.tv_state)).setText(STATES[mode]);
		return convertView;
	}
}
