/*
 * Checks a user name and password against accounts kept in the application-wide SharedPreferences,
 * where each user name is a key whose string value is the password. On a match it sets an
 * "islogin" flag to true in the same preferences and closes. The forget-password and register
 * links open MajiaResgisterActivity with a "type" extra of "0" or "1", which that screen uses to
 * choose between reset and create. An ActivityEvent with value 37, delivered by EventBus to the
 * method named after the class, also closes the screen.
 */
package com.sydavio.activity;

import android.content.Intent;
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

import de.greenrobot.event.EventBus;

/**
 * 登陆
 * 
 * */
public class MajiaLoginActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@ViewInject(R.id.majia_login) // 登陆
	private Button majia_login;

	@ViewInject(R.id.textview_regis)
	private TextView textview_regis;

	@ViewInject(R.id.textview_forget_psw)
	private TextView textview_forget_psw;

	@ViewInject(R.id.imageview_back) // 返回
	private ImageView imageview_back;

	@ViewInject(R.id.et_majia_phone)
	private EditText et_majia_phone;

	@ViewInject(R.id.et_majia_psw)
	private EditText et_majia_psw;
	
	/**
	 * Same preferences object that MajiaResgisterActivity writes the user-name keys into, so
	 * accounts created there are visible here.
	 */
	private SharedPreferences preferences=LocalApplication.getInstance().sharereferences;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this, "MajiaLoginActivity",
				ActivityEvent.class);
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_maji_login_layout;
	}

	@Override
	protected void initParams() {
		majia_login.setOnClickListener(this);
		textview_forget_psw.setOnClickListener(this);
		textview_regis.setOnClickListener(this);
		imageview_back.setOnClickListener(this);
	}

	/**
	 * Name must match the string passed to register in onCreate, or events never arrive.
	 */
	public void MajiaLoginActivity(ActivityEvent e) {
		switch (e.getText()) {
		case 37:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;

		case R.id.majia_login: // 登录
			String phone=et_majia_phone.getText().toString();
			String psw=et_majia_psw.getText().toString();
			// An empty name is checked before an empty password, so with both blank only the name
			// prompt shows; whitespace-only input passes both checks.
			if(phone.equals("")){
				Toast.makeText(MajiaLoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
				return;
			}else if(psw.equals("")){
				Toast.makeText(MajiaLoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}else if(preferences.contains(phone)){
				String keyPsw=preferences.getString(phone,"");
				if(keyPsw!=null&&keyPsw.equals(psw)){
					// finish() only schedules the close, so the preference write and the toast
					// below still run.
					finish();
					SharedPreferences.Editor editor=preferences.edit();
					//存的key  键是 islogin  存的value 是  boolean
					editor.putBoolean("islogin", true);
					// commit writes synchronously, so the flag is stored before this handler
					// returns.
					editor.commit();
					Toast.makeText(MajiaLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MajiaLoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(MajiaLoginActivity.this, "请先注册", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.textview_forget_psw: // 忘记密码
			intent = new Intent(MajiaLoginActivity.this,
					MajiaResgisterActivity.class).putExtra("type", "0");
			startActivity(intent);
			break;

		case R.id.textview_regis: // 注册
			intent = new Intent(MajiaLoginActivity.this,
					MajiaResgisterActivity.class).putExtra("type", "1");
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();
	}

}
