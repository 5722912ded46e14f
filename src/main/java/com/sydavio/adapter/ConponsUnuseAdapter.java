/*
 * Binds coupon beans to item_conpons rows through RowAdapter. The state label on every row is
 * fixed by the mode given at construction, not by the bean.
 */
package com.sydavio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydavio.R;
import com.sydavio.bean.ConponsBean;

import java.util.List;

/**
 * 卡券列表：mode 1 为可用的体验金，2 为已使用的红包，3 为历史卡券
 */
public class ConponsUnuseAdapter extends RowAdapter<ConponsBean> {
	/**
	 * Indexed by mode, so mode must be 0 to 3; mode 0 leaves the state text blank.
	 */
	private static final String[] STATES = {"", "立即使用", "已使用", "已失效"};
	private int mode;

	public ConponsUnuseAdapter(Context context, List<ConponsBean> list, int mode) {
		super(context, list, R.layout.item_conpons);
		this.mode = mode;
	}

	public void onDateChange(List<ConponsBean> list) {
		// Swaps in the caller's list as the adapter's list and redraws every row from it.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	void bind(View row, ConponsBean bean) {
		((TextView) row.findViewById(R.id.tv_amount)).setText(bean.getAmount());
		((TextView) row.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) row.findViewById(R.id.tv_date)).setText("有效期至" + bean.getExpireDate());
		((TextView) row.findViewById(R.id.tv_state)).setText(STATES[mode]);
	}
}
