/*
 * Shows delivery tracking for one record. initParams reads recordId from the Intent, binds the
 * views and calls getLogisticalData, which posts uid, token and recordId. On success the courier
 * name and number are stored in fields and shown through handler. The Traces array is parsed into
 * logisticalbean items, reversed and given to LogisticalAdapter. An empty or missing array shows
 * textview_no_data instead.
 */
package com.sydavio.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydavio.R;
import com.sydavio.adapter.LogisticalAdapter;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.logisticalbean;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.LogM;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 类作用描述	  物流界面
 */

public class LogisticalActivity extends BaseActivity {
	private ListView listview_logistical;
	private List<logisticalbean> mlist;
	private LogisticalAdapter adapter;
	private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;
	private String Reason = "";
	private TextView textview_canpony;
	private TextView textview_num;
	private String expressNo = "";
	private String expressName = "";
	private static final int get_ok = 1;
	private ImageView imageview_back;
	private String recordId = "";
	private TextView textview_no_data;

	// 声明一个Handler
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case get_ok:
				textview_canpony.setText("快递公司：" + expressName);
				textview_num.setText("快递单号：" + expressNo);

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_logistical_layout;
	}

	@Override
	protected void initParams() {

		recordId = getIntent().getStringExtra("recordId");
		listview_logistical = findViewById(R.id.listview_logistical);
		textview_canpony = findViewById(R.id.textview_canpony);
		textview_num = findViewById(R.id.textview_num);
		textview_no_data = findViewById(R.id.textview_no_data);
		imageview_back = findViewById(R.id.imageview_back);
		imageview_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		getLogisticalData();

	}

	private void getLogisticalData() {
		showWaitDialog("加载中...", true, "");
		LogM.LOGI("devlog", "devlog getLogisticalData getData recordId = " + recordId);
		OkHttpUtils.post().url("https://wap.app.example/luckDraw/expressTraces.do")
				.addParams("uid", preferences.getString("uid", ""))
				.addParams("token", LocalApplication.getInstance().sharereferences.getString("token", ""))
				.addParams("recordId", recordId)
				.addParams("version", UrlConfig.version)
				.addParams("channel", "2")
				.build().execute(new StringCallback() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				JSONObject obj = JSON.parseObject(response);
				LogM.LOGI("devlog", "devlog getLogisticalData getData response = " + response);

				if (obj.getBoolean("success")) {
					//从服务器获取数据
					JSONObject ret_Data = obj.getJSONObject("map");
					JSONObject expressInfo = ret_Data.getJSONObject("expressInfo");
					JSONArray traces = expressInfo.getJSONArray("Traces");

					LogM.LOGI("devlog", "devlog getLogisticalData getData traces.size() = " + (traces == null ? 0 : traces.size()));
					expressNo = expressInfo.getString("expressNo");
					expressName = expressInfo.getString("expressName");
					// The message is sent after both fields are assigned, because handleMessage
					// reads them when it runs.
					handler.sendEmptyMessage(get_ok);
					if (traces != null && traces.size() > 0) {
						mlist = JSON.parseArray(traces.toJSONString(), logisticalbean.class);
						// The list is displayed in the reverse of the order the server returns it.
						Collections.reverse(mlist);
						//有数据就不显示
						textview_no_data.setVisibility(View.GONE);
						setupViews();
					}else{
						//没数据就显示没有物流信息
						textview_no_data.setVisibility(View.VISIBLE);
					}

				} else {
					// A failure response without "errorMsg" ends silently once the dialog has
					// closed.
					if (obj.containsKey("errorMsg")) {

						ToastMaker.showShortToast(obj.getString("errorMsg"));
					}
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				ToastMaker.showShortToast("请检查网络!");
				// 这行代码，不能少。否则一直处于请求数据状态，不能修改界面啊
				dismissDialog();
			}
		});

	}

	/**
	 * Each successful load builds a fresh adapter over mlist instead of updating an existing one.
	 */
	private void setupViews() {

		adapter = new LogisticalAdapter(LogisticalActivity.this, mlist);
		listview_logistical.setAdapter(adapter);


	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();
	}
}
