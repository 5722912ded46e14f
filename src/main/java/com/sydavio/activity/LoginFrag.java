/*
 * Shows the phone-number step of login and registration. The field is formatted as the user types.
 * A valid number is encrypted and sent to a server check, whose answer decides whether
 * LoginActivity opens with LoginOrRegis "1" (registered) or "2" (not registered). initParams wires
 * the Watcher and the click listeners, fills in a saved phone, and raises the keyboard shortly
 * after. The Watcher calls existMobilePhone itself once the digits match p, so the check can start
 * without the button, while the button runs the same check after a length test.
 */
package com.sydavio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.RSAUtilss;
import com.sydavio.utils.stringCut;
import com.sydavio.view.ToastMaker;
import com.umeng.analytics.MobclickAgent;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * @ClassName LoginFrag
 * 登录或注册碎片
 */

public class LoginFrag extends BaseFragment implements View.OnClickListener {
	private SharedPreferences preferences;
	@ViewInject(R.id.title_leftimageview)
	private ImageView leftima;
	@ViewInject(R.id.title_centertextview)
	private TextView centertv;
	@ViewInject(R.id.toolbar)
	private View toolbar;
	@ViewInject(R.id.et_phonenumber)
	private EditText et_phonenumber;
	@ViewInject(R.id.image_clean)
	private ImageView image_clean;
	@ViewInject(R.id.bt_login)
	private Button bt_login;
	@ViewInject(R.id.tv_phonenumber)
	private TextView tv_phonenumber;
	@ViewInject(R.id.lin_phonenumber)
	private LinearLayout lin_phonenumber;
	// 验证手机号码的正则表达式
	Pattern p = Pattern
			.compile("^1[3|4|5|7|8][0-9]{9}$");
	int i = 0;


	@Override
	protected int getLayoutId() {

		return R.layout.frag_login;
	}

	@Override
	protected void initParams() {// 初始化数据
		// 设置标题
		leftima.setVisibility(View.GONE);
		centertv.setText("登录/注册");
		LocalApplication.getInstance().getMainActivity();
		// 判断是否有虚拟按键，等于true代表有，反之 没有
		if (MainActivity.hasNavigationBar) {
			toolbar.setVisibility(View.GONE);
		}


		// The hint is 24 characters long: range 0–6 keeps the prompt label at normal size and
		// range 7–24 shrinks the bracketed advice to 90%.
		SpannableString ss = new SpannableString("请输入手机号     (建议使用银行预留手机号)");
		ss.setSpan(new RelativeSizeSpan(1.0f), 0, 6, 0);
		ss.setSpan(new RelativeSizeSpan(0.9f), 7, 24, 0);
		et_phonenumber.setHint(ss);
		// 输入时按 3-4-4 格式插入空格
		Watcher watcher = new Watcher();
		et_phonenumber.addTextChangedListener(watcher);
		// Setting the saved phone passes through the Watcher added just above, so it gets
		// formatted, and if it matches p the server check starts straight away.
		if(!"".equals(LocalApplication.getInstance().sharereferences.getString("phone", ""))){
			et_phonenumber.setText(LocalApplication.getInstance().sharereferences.getString("phone", ""));
		}
		preferences = LocalApplication.getInstance().sharereferences;// 本地保存SharedPreferences对象，程序启动就有了的String

		image_clean.setOnClickListener(this);
		bt_login.setOnClickListener(this);

		// The keyboard request runs 300 ms later on this thread's looper and reads getActivity()
		// at that moment, not during initParams.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_phonenumber, InputMethodManager.SHOW_IMPLICIT);
			}

		}, 300);
	}

	@Override
	public void onResume() {
		MobclickAgent.onEvent(mContext, "100007");
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {// fragment显示和隐藏的时候调用
	}

	@Override
	public void onButtonClicked(Dialog dialog, int position, Object tag) {

	}

	@Override
	public void onCancelDialog(Dialog dialog, Object tag) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_clean:
			et_phonenumber.setText("");
			break;
		case R.id.bt_login:
			// Input shorter than 11 is rejected before the regex and gets the same phone_Wrong
			// toast. Only a full match logs the analytics event and calls existMobilePhone.
			if (stringCut.space_Cut(et_phonenumber.getText().toString().trim()).length()<11) {
				ToastMaker.showShortToast(getResources().getString(R.string.phone_Wrong));
			} else {
				Matcher m1 = p.matcher(stringCut.space_Cut(et_phonenumber.getText().toString().trim()));
				if (m1.matches()) {
					MobclickAgent.onEvent(mContext, "100008");
					existMobilePhone();
				}else{
					ToastMaker.showShortToast(getResources().getString(R.string.phone_Wrong));
				}
			}

			break;
		}
	}
	private void existMobilePhone() {
		// Both onResponse and onError dismiss this dialog, so every finished request closes it.
		showWaitDialog("加载中...", false, "");

		// The body is a one-field JSON string built by concatenation. It passes through
		// RSAUtilss.ToEncry with 2048 and is sent as the "reqStr" form field, together with
		// version and channel "2".
		String phone_json = "{\"mobilephone\":\"" + stringCut.space_Cut(et_phonenumber.getText().toString().trim()) + "\""
				+ "}";

		OkHttpUtils.post().url("https://wap.app.example/register/existMobilePhone.do").addParams("reqStr", RSAUtilss.ToEncry(phone_json,2048))
				.addParams("version", UrlConfig.version).addParams("channel", "2").build().execute(new StringCallback() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						JSONObject obj = JSON.parseObject(response);

						// On success, the "exists" flag inside "map" only chooses the LoginOrRegis
						// extra. Both branches pass the current space_Cut digits as phone_num.
						if (obj.getBoolean("success")) {

							JSONObject map =  obj.getJSONObject("map");
								boolean	exists = map.getBoolean("exists");
								
 
								if(exists){
									//已经注册，进入登录界面
									startActivity(new Intent(getActivity(), LoginActivity.class)
									.putExtra("phone_num",stringCut.space_Cut(et_phonenumber.getText().toString().trim())).putExtra("LoginOrRegis", "1"));
								}else{
									//未注册登录界面
									startActivity(new Intent(getActivity(), LoginActivity.class)
									.putExtra("LoginOrRegis", "2").putExtra("phone_num",stringCut.space_Cut(et_phonenumber.getText().toString().trim())));
								}
							
						} else {
							ToastMaker.showShortToast("系统错误");
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						dismissDialog();
						ToastMaker.showShortToast("请检查网络");
					}
				});

	}


	/**
	 * Keeps the field in 3-4-4 groups. beforeTextChanged records the old length and space count,
	 * and onTextChanged copies the new text into buffer and raises isChanged when the length
	 * changed. afterTextChanged then rebuilds the spacing and places the cursor.
	 */
	class Watcher implements TextWatcher {
		int beforeTextLength = 0;
		int onTextLength = 0;
		/**
		 * The flag also stops re-entry. afterTextChanged calls setText while the flag is still
		 * true, so the nested onTextChanged clears it and returns, the nested afterTextChanged
		 * does nothing, and the outer call finishes.
		 */
		boolean isChanged = false;// 改变的标志，这个定义了两次改变
		int location = 0;// 改变的结束位置
		private char[] tempChar;// 变量
		private StringBuffer buffer = new StringBuffer();// 放置Sting
		int konggeNumberB = 0;// 空格数量

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 记录输入的字数
			onTextLength = s.length();
			buffer.append(s.toString());
			if (onTextLength > 0) {
				lin_phonenumber.setVisibility(View.VISIBLE);
				// 点进时就变为可见，不隐藏了，只是在输入框没有字符时不可见
				image_clean.setVisibility(View.VISIBLE);
			} else {
				lin_phonenumber.setVisibility(View.GONE);
				image_clean.setVisibility(View.GONE);
			}

			// Equal lengths mean there is nothing to regroup, for example when one digit replaces
			// another.
			if (onTextLength == beforeTextLength || isChanged) {
				isChanged = false;
				return;
			}
			// 第一次时false，所以第一次能进来
			isChanged = true;

		}

		/*
		 * 输入发生前
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			konggeNumberB = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ')
					konggeNumberB++;
			}

		}

		/*
		 * 输入完成后
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				location = et_phonenumber.getSelectionEnd();
				int index = 0;
				// Every space is removed first, so the groups are always rebuilt from bare digits.
				// index only advances when nothing was deleted, so runs of spaces are all removed.
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}

				index = 0;
				int konggeNumberC = 0;// 计数
				// 在第3位和第8位插入空格
				while (index < buffer.length()) {
					if (index == 3 || index == 8) {
						buffer.insert(index, ' ');
						konggeNumberC++;
					}
					index++;
				}

				// The cursor moves right only by the number of new spaces. With "138 1234" plus a
				// typed "5", the space count goes from 1 to 2, so the cursor moves from 9 to 10.
				// When spaces drop, as on deletion, the cursor stays where the selection ended.
				if (konggeNumberC > konggeNumberB) {
					// 如果是增加/修改字符
					location += (konggeNumberC - konggeNumberB);
				}
				/*
				 * 以下为处理是控制光标位置，始终处于该处于的地方
				 */
				tempChar = new char[buffer.length()];
				// 全部吧发生改变的字符放入tempChar中
				buffer.getChars(0, buffer.length(), tempChar, 0);
				// 这个就是用于显示的
				String str = buffer.toString();
				// Clamping keeps setSelection within 0 to the length of the rewritten text.
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}


				// tv_phonenumber mirrors the formatted text. lin_phonenumber is shown by
				// onTextChanged only while the field is non-empty.
				et_phonenumber.setText(str);
				//同步输入框状态
				tv_phonenumber.setText(str);
				Editable etable = et_phonenumber.getText();
				// 真正的控制光标
				Selection.setSelection(etable, location);
				isChanged = false;
				// A valid number reached while typing triggers the same analytics event and server
				// check as the button, so each length-changing edit that leaves a match sends
				// another request.
				Matcher m1 = p.matcher(stringCut.space_Cut(et_phonenumber.getText().toString().trim()));
				if (m1.matches()) {
					MobclickAgent.onEvent(mContext, "100008");
					existMobilePhone();
				}
			}

		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_phonenumber.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
