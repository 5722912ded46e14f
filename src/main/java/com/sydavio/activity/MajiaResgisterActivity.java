/*
 * Creates an account or resets a password in the application-wide SharedPreferences, storing the
 * password string under the user-name key, which is the layout MajiaLoginActivity reads. The
 * "type" extra picks the mode: "0" resets only names already present, and "1" creates only names
 * not yet present. onResume reads the extra into the type field and relabels the title and button,
 * and onClick later uses that field to choose the branch. EventBus delivers ActivityEvent to the
 * method named like the class, which closes on value 37.
 */
package com.sydavio.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.utils.ActivityEvent;
import com.sydavio.utils.LogM;

import de.greenrobot.event.EventBus;

/**
 * 注册
 * 
 * */
public class MajiaResgisterActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@ViewInject(R.id.imageview_back) // 返回
	private ImageView imageview_back;

	@ViewInject(R.id.textview_title)
	private TextView textview_title;

	@ViewInject(R.id.majia_regis)
	private Button majia_regis;

	@ViewInject(R.id.et_majia_regis_phone)
	private EditText et_majia_regis_phone;

	@ViewInject(R.id.et_majia_regis_psw)
	private EditText et_majia_regis_psw;

	/**
	 * Stays "" until onResume. getStringExtra sets it to null when the extra is absent, and then a
	 * button click validates the input but stores nothing.
	 */
	String type = ""; // 0 为忘记密码 1位注册
	
	private SharedPreferences preferences=LocalApplication.getInstance().sharereferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this, "MajiaResgisterActivity",
				ActivityEvent.class);
	}

	protected void onResume() {
		super.onResume();
		// Read here rather than in initParams, so it is refreshed each time the screen resumes;
		// values other than "0" and "1" keep the layout's own labels.
		type = getIntent().getStringExtra("type");
		if (type != null) {
			if (type.equals("0")) {
				textview_title.setText("忘记密码");
				majia_regis.setText("确认");
			} else if (type.equals("1")) {
				textview_title.setText("注册");
				majia_regis.setText("注册");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_majia_resgister_layout;
	}

	@Override
	protected void initParams() {
		majia_regis.setOnClickListener(this);
		imageview_back.setOnClickListener(this);
	}

	/**
	 * Name must match the string given to register in onCreate, or events never arrive.
	 */
	public void MajiaResgisterActivity(ActivityEvent e) {
		switch (e.getText()) {
		case 37:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;

		case R.id.majia_regis:
			String phone = et_majia_regis_phone.getText().toString();
			String psw = et_majia_regis_psw.getText().toString();
			// Same order as the login screen: name first, then password, both compared to ""
			// without trimming.
			if (phone.equals("")) {
				Toast.makeText(MajiaResgisterActivity.this, "请输入用户名",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (psw.equals("")) {
				Toast.makeText(MajiaResgisterActivity.this, "请设置密码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (type != null) {
				if (type.equals("0")) { // 忘记密码
					// A reset requires an existing key, and putString replaces the old password.
					// Example: "138" stored as "abc" becomes "138" stored as "xyz".
					if (preferences.contains(phone)) {
						LogM.LOGI("devuser", "devuser 忘记密码 重置");
						SharedPreferences.Editor editor=preferences.edit();
						editor.putString(phone, psw);
						editor.commit();
						Toast.makeText(MajiaResgisterActivity.this, "重置成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(MajiaResgisterActivity.this, "请输入正确的用户名",
								Toast.LENGTH_SHORT).show();
					}

				} else if (type.equals("1")) {  // 注册
					// Registration refuses duplicates, so an existing password is never
					// overwritten on this path.
					if(preferences.contains(phone)){
						Toast.makeText(MajiaResgisterActivity.this, "用户名已经存在", Toast.LENGTH_SHORT).show();
					}else{
						LogM.LOGI("devuser", "devuser 注册成功");
						SharedPreferences.Editor editor=preferences.edit();
						editor.putString(phone, psw);
						editor.commit();
						Toast.makeText(MajiaResgisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					
				}
			}
			break;

		default:
			break;

		}
	}
}
