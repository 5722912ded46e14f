/*
 * Shows a pull-to-refresh list of coupons from the activity endpoint, keeping only types 1 to 4,
 * with an empty-state panel when nothing remains. initParams makes the first fetch and wires the
 * refresh, scroll and tap handlers. Each fetch result either builds the adapter once or pushes the
 * new list into the existing one. The history link under the list appears only when the last row
 * is on screen.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.adapter.ConponsUnuseAdapter;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.ConponsBean;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.LogM;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedCash_history_baoku extends BaseFragment {
	@ViewInject(R.id.ptr_conponsused)
	private PtrClassicFrameLayout ptr_conponsused;
	@ViewInject(R.id.lv_conpons_used)
	private ListView lv_conpons;
	@ViewInject(R.id.ll_norecord)
	private LinearLayout ll_norecord;
	@ViewInject(R.id.tv_record)
	private TextView tv_record;
	private List<ConponsBean> couponList = new ArrayList<ConponsBean>();
	private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;
	/**
	 * Created on the first non-empty result and reused afterwards; it stays null while every
	 * result so far has been empty, which is why the empty branch checks it.
	 */
	private ConponsUnuseAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.redcash_baoku;
	}

	protected void initParams() {
		getData();
		tv_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),
						MyHistroyConponsActivity.class).putExtra("TITLE_FRAG",
						"红包"));

			}
		});
		ptr_conponsused.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getData();

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Pull-down starts only when the list itself can scroll no further up, so the
				// gesture does not take over the list's own scrolling.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						lv_conpons, header);
			}
		});
		lv_conpons.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is visible; an empty list gives 0 + 0 == 0, so the link
				// shows then too.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					tv_record.setVisibility(View.VISIBLE);
				} else {
					tv_record.setVisibility(View.GONE);
				}
			}
		});
	}

	private void getData() {
		OkHttpUtils
				.post()
				.url("https://api.example/activity/index.do")
				.addParams("uid", preferences.getString("uid", ""))
				.addParams("status", "1")
				.addParams("version", UrlConfig.version)
				.addParams("channel", "2").build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String result) {
						// The refresh spinner is stopped before parsing, so it also stops when the
						// body reports a failure.
						ptr_conponsused.refreshComplete();
						LogM.LOGI("tracer", "tracer conpons baoku result = "
								+ result);
						JSONObject obj = JSON.parseObject(result);
						if (obj.getBoolean("success")) {
							JSONArray objrows = obj.getJSONObject("map")
									.getJSONArray("list");
							// Each response replaces couponList with a new list. The adapter receives
							// that list through onDateChange.
							couponList = JSON.parseArray(
									objrows.toJSONString(),
									ConponsBean.class);
							// keep only coupons of type 1 to 4
							for(int i = 0; i < couponList.size(); i++){
								// Removing at i shifts the next element into slot i, so i is
								// stepped back to re-check that slot; e.g. types [5, 2]: the 5 is
								// removed, i returns to 0, and the 2 is kept.
								if((couponList.get(i).getType()!=4)&(couponList.get(i).getType()!=1)&(couponList.get(i).getType()!=2)&(couponList.get(i).getType()!=3)){
									couponList.remove(i);
									i--;
								}
								
							}
							if (couponList.size() > 0) {
								ll_norecord.setVisibility(View.GONE);
								if (adapter == null) {
									adapter = new ConponsUnuseAdapter(
											mContext, couponList, 2);
									lv_conpons.setAdapter(adapter);
								} else {
									adapter.onDateChange(couponList);
								}
							} else {
								ll_norecord.setVisibility(View.VISIBLE);
								// An existing adapter still gets the emptied list, so rows from an
								// earlier refresh disappear.
								if (adapter != null) adapter.onDateChange(couponList);
							}
						} else {
							// Error code 9998 closes the host activity instead of showing a toast;
							// the null check covers a reply that arrives after the fragment is
							// detached.
							if ("9998".equals(obj.getString("errorCode"))) {
								if (getActivity() == null) return;
								getActivity().finish();
							} else {
								ToastMaker.showShortToast("服务器异常");
							}
						}

					}

					@Override
					public void onError(Call call, Exception e) {
						// A network failure must also end the refresh, or the header spinner stays
						// on screen.
						ptr_conponsused.refreshComplete();
						ToastMaker.showShortToast("请检查网络");
					}
				});
	}
}
