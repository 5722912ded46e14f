/*
 * Fills item_logistical rows from delivery trace beans through RowAdapter, one trace per row,
 * setting its time and station texts.
 */
package com.sydavio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.logisticalbean;

import java.util.List;

/**
 * 物流轨迹：每行一条的时间和地点
 */
public class LogisticalAdapter extends RowAdapter<logisticalbean> {

	public LogisticalAdapter(Context context, List<logisticalbean> list) {
		super(context, list, R.layout.item_logistical);
	}

	@Override
	void bind(View row, logisticalbean bean) {
		((TextView) row.findViewById(R.id.tv_time)).setText(bean.getAcceptTime());
		((TextView) row.findViewById(R.id.tv_station)).setText(bean.getAcceptStation());
	}
}
