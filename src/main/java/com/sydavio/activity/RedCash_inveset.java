/*
 * Lists investment red packets for a member level and lets the user claim one by tapping it. The
 * host passes an initial list through Refresh. After a successful claim, getCouponsData re-fetches
 * the level's packets and counts, and the UPDATA message rebuilds the list from that inner copy,
 * which from then on takes precedence over what Refresh passes. Claim results appear in a
 * full-screen popup whose buttons depend on the shared getok, title and msg fields, which
 * getCoupons sets before posting to mHandler. The popup dims the activity window, and the dismiss
 * listener restores it.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.adapter.investPrizeAdapter;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.vip_coupons_bean;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.LogM;
import com.sydavio.utils.show_Dialog_IsLogin;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedCash_inveset extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.ptr_conponsused)
	private PtrClassicFrameLayout ptr_conponsused;
	@ViewInject(R.id.lv_conpons_used)
	private ListView lv_conpons;
	@ViewInject(R.id.ll_norecord)
	private LinearLayout ll_norecord;
	@ViewInject(R.id.tv_record)
	private TextView tv_record;
	private PopupWindow popupWindow;
	private TextView textview_yes;
	private TextView textview_no;
	private TextView textview_msg;
	private TextView textview_title;
	/**
	 * Message codes for mHandler: VIEW opens the result popup, UPDATA redraws the list from
	 * re-fetched data, and get_coupon_ok re-fetches and then opens the popup.
	 */
	private final static int VIEW = 0x01;
	private final static int UPDATA = 0x03;
	private final static int get_coupon_ok = 0x05;
	String couponId;
	String levelId;
	private investPrizeAdapter adapter;
	/**
	 * Selection counter shown in tv_record, e.g. "2/3" once the re-fetch has reported redPacketQty
	 * 2 and limitRedPacketNum 3.
	 */
	String num;
	String title = "";
	String msg = "";
	/**
	 * True after the last claim succeeded; it decides which popup buttons appear and what the
	 * confirm button does.
	 */
	boolean getok = false;

	private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;
	/**
	 * Rows currently bound to the list; the item click indexes into it, so Refresh or UPDATA must
	 * set it before any tap.
	 */
	List<vip_coupons_bean> mData;

	int limitRedPacketNum = 0;
	int redPacketQty = 0;

	/**
	 * Filled only by getCouponsData; while it is empty, Refresh shows the caller's list instead.
	 */
	List<vip_coupons_bean> redPacketListData_inside = new ArrayList<vip_coupons_bean>();

	@Override
	protected int getLayoutId() {
		LogM.LOGI("tracer", "tracer unuse hongbao getLayoutId");
		return R.layout.redcash_invest;
	}

	/**
	 * Stores the caller's list, count text and level id; both network calls later need the level
	 * id.
	 */
	public void Refresh(
			List<vip_coupons_bean> redPacketListData, String n, String Id) {
		LogM.LOGI("tracer", "tracer house  RedCash_baoku Refresh  ");
		mData = redPacketListData;
		num = n;
		levelId = Id;
		// Once a re-fetch has produced packets, they and the fetched counts replace the arguments,
		// so a later Refresh call cannot put an older list back.
		if (redPacketListData_inside.size() > 0) {
			LogM.LOGI("tracer",
					"tracer house  RedCash_baoku Refresh  enter");
			num = redPacketQty + "/" + limitRedPacketNum;
			mData = redPacketListData_inside;
			setUpView(redPacketListData_inside);
		} else {
			setUpView(mData);
		}
	}

	private void setUpView(List<vip_coupons_bean> list) {
		// Each call builds a new adapter rather than updating the old one.
		adapter = new investPrizeAdapter(mContext, list);
		lv_conpons.setAdapter(adapter);
		tv_record.setText("以上投资红包选" + num + "张");
	}

	protected void initParams() {
		// Pull-to-refresh is switched off; this list changes only through Refresh or after a
		// claim.
		ptr_conponsused.setEnabled(false);
		ptr_conponsused.disableWhenHorizontalMove(true);
		ptr_conponsused.setResistance(2.0f);
		lv_conpons.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		lv_conpons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				couponId = mData.get(position).getID();

				int receiveStatus = mData.get(position).getReceiveStatus();
				LogM.LOGI("tracer", "tracer postion position = " + position);
				LogM.LOGI("tracer", "tracer postion couponId = " + couponId);
				// Only rows with receive status 1 start a claim; taps on other rows do nothing.
				if (receiveStatus == 1) {
					getCoupons(levelId, couponId);
				}
			}
		});
	}

	/**
	 * Built with no looper argument, so messages run on the looper of the thread that creates the
	 * fragment; the network callbacks pass their UI work through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case VIEW:
				showComforePopu();
				break;
			case UPDATA:
				LogM.LOGI("tracer",
						"tracer redcash invest updata handler redPacketListData_inside = "
								+ redPacketListData_inside.size());
				num = redPacketQty + "/" + limitRedPacketNum;
				mData = redPacketListData_inside;
				LogM.LOGI("tracer", "tracer handler redcash handler num = "
						+ redPacketQty + "/" + limitRedPacketNum);
				setUpView(redPacketListData_inside);
				break;
			case get_coupon_ok:
				// getCouponsData returns at once, so the popup opens first with the claim's title
				// and message, and UPDATA redraws the list later.
				getCouponsData();
				showComforePopu();
				break;
			default:
				break;
			}
		};
	};
	PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			LogM.LOGI("tracer",
					"tracer case onclick dismissPopuView mOnDismissListener");
			backgroundAlpha(1.0f);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_yes:
			LogM.LOGI("tracer", "tracer case onclick 111");
			// After a successful claim, confirm opens MainActivity and broadcasts the toInvest
			// action; otherwise it only closes the popup.
			if (getok) {
				LogM.LOGI("tracer", "tracer case onclick 222");

				Intent intent_main = new Intent();
				intent_main.setClass(getActivity(),
						MainActivity.class);
				mContext.startActivity(intent_main);
				Intent intent = new Intent();
				intent.setAction("toInvest");
				mContext.sendBroadcast(intent);
				
			} else {
				LogM.LOGI("tracer", "tracer case onclick 333");
				dismissPopuView();
			}
			break;
		case R.id.textview_no:
			LogM.LOGI("tracer", "tracer case onclick 444");
			// Both branches only close the popup.
			if (getok) {
				LogM.LOGI("tracer", "tracer case onclick 55");
				dismissPopuView();
			} else {
				LogM.LOGI("tracer", "tracer case onclick 666");
				dismissPopuView();
			}
			break;
		default:
			break;
		}
	}

	public void getCoupons(String levelId, String couponId) {
		LogM.LOGI("tracer", "tracer getCouponsData  ");
		OkHttpUtils
				.post()
				.url("https://api.example/memberCenter/getCoupon.do")
				.addParams("uid", preferences.getString("uid", ""))
				.addParams("levelId", levelId)
				.addParams("couponId", couponId)
				.addParams("version", UrlConfig.version)
				.addParams("channel", "2")
				.build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response) {
						JSONObject obj = JSON.parseObject(response);
						LogM.LOGI("tracer",
								"tracer getCoupons response = "
										+ response);
						// title, getok and msg are set before the message is sent because
						// initPopuView reads them when it builds the popup.
						if (obj.getBoolean("success")) {
							title = obj.getString("msg");
							getok = true;
							msg = "";
							mHandler.sendEmptyMessage(get_coupon_ok);
						} else {
							title = "领取失败";
							getok = false;
							msg = obj.getString("errorMsg");
							mHandler.sendEmptyMessage(VIEW);
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						ToastMaker.showShortToast("请检查网络");
					}
				});
	}

	private void getCouponsData() {
		LogM.LOGI("tracer", "tracer getCouponsData  ");
		OkHttpUtils
				.post()
				.url("https://api.example/memberCenter/privilegeDetail.do")
				.addParams("privilegeType", "5")
				.addParams("uid",
						LocalApplication.getInstance().sharereferences.getString("uid", ""))
				.addParams("levelId", levelId)
				.addParams("version", UrlConfig.version)
				.addParams("channel", "2").build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response) {
						JSONObject obj = JSON.parseObject(response);
						LogM.LOGI("tracer",
								"tracer getCouponsData redcash response = "
										+ response);
						// Reads the chain map, privilege, coupons; each of the three values is
						// updated only when its key is present, so a missing key keeps the earlier
						// value.
						if (obj.getBoolean("success")) {
							JSONObject coupons = obj.getJSONObject("map")
									.getJSONObject("privilege")
									.getJSONObject("coupons");

							if (coupons != null
									&& coupons.containsKey("limitRedPacketNum")) {
								limitRedPacketNum = coupons
										.getInteger("limitRedPacketNum");
							}
							if (coupons != null
									&& coupons.containsKey("redPacketQty")) {
								redPacketQty = coupons
										.getInteger("redPacketQty");
							}

							if (coupons != null
									&& coupons.containsKey("redPacketList")) {
								JSONArray redPacketList = coupons
										.getJSONArray("redPacketList");
								redPacketListData_inside = JSON.parseArray(
										redPacketList.toJSONString(),
										vip_coupons_bean.class);
							}
							for (int i = 0; i < redPacketListData_inside.size(); i++) {
								LogM.LOGI(
										"tracer",
										"tracer redPacketListData_inside getReceiveStatus ="
												+ redPacketListData_inside
														.get(i)
														.getReceiveStatus());
							}

							mHandler.sendEmptyMessage(UPDATA);

						} else {
							// Error code 9998 shows the login dialog, and only while the fragment
							// still has an activity; other failures and network errors do nothing
							// here.
							if (getActivity() != null && "9998".equals(obj.getString("errorCode"))) {
								new show_Dialog_IsLogin(getActivity())
										.show_Is_Login();
							}
						}
					}

					@Override
					public void onError(Call call, Exception e) {
					}
				});
	}

	private void showComforePopu() {
		// A reply that lands after the user has left opens no popup.
		if (getActivity() == null) return;
		View popupWindow_view = getActivity().getLayoutInflater().inflate(
				R.layout.coupons_popuview, null, false);
		// Any popup still on screen is closed first, so repeated claims never stack two popups.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		// A background drawable together with outside-touchable lets a touch outside the content
		// dismiss the window, which then fires mOnDismissListener.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(mOnDismissListener);
		popupWindow.showAtLocation(getActivity().getLayoutInflater().inflate(
				R.layout.frag_home, null),
				Gravity.CENTER, 0, 0);
		popupWindow.update();
		// Dims the activity to half opacity; mOnDismissListener sets it back to 1.0 whenever the
		// popup closes.
		backgroundAlpha(0.5f);
		initPopuView(popupWindow_view);
	}

	private void initPopuView(View popuView) {
		textview_yes = popuView.findViewById(R.id.textview_yes);
		textview_no = popuView.findViewById(R.id.textview_no);
		textview_msg = popuView.findViewById(R.id.textview_msg);
		textview_title = popuView.findViewById(R.id.textview_title);
		textview_title.setText(title);
		textview_msg.setText(msg);
		// On success both buttons show; on failure only the acknowledge button remains.
		if (getok) {
			textview_no.setVisibility(View.VISIBLE);
			textview_no.setText("继续领取");
			textview_yes.setText("立刻投资");
		} else {
			textview_no.setVisibility(View.GONE);
			textview_yes.setText("我知道了");
		}
		// Both buttons go to this fragment's onClick, which tells them apart by view id.
		textview_yes.setOnClickListener(RedCash_inveset.this);
		textview_no.setOnClickListener(RedCash_inveset.this);
	}

	public void dismissPopuView() {
		LogM.LOGI("tracer", "tracer case onclick dismissPopuView");
		if (popupWindow != null) {
			LogM.LOGI("tracer",
					"tracer case onclick dismissPopuView dismiss");
			popupWindow.dismiss();
		}
	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	private void destroyPopupWindow() {
		if (popupWindow != null) {
			// Dismissing here also runs the dismiss listener, which restores the window alpha; the
			// field is then cleared.
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyPopupWindow();
	}

}
