/*
 * Home screen with two tabs: a scrolling home list of five entries and a personal panel. The
 * stored "islogin" flag decides what each tap does. When logged in, the five entries open
 * MajiaInfoActivity with "num" set from "1" to "5". When logged out, those taps and the personal
 * tab open MajiaLoginActivity instead. The exit row clears the flag and returns to the home tab,
 * and an ActivityEvent with code 37 from EventBus finishes the screen.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.utils.ActivityEvent;

import de.greenrobot.event.EventBus;

public class MajiaHomeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The flag is read from these preferences on every click, so a login stored elsewhere takes
     * effect on the next tap without refreshing this screen.
     */
    private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;// 本地保存SharedPreferences对象，程序启动就有了的String

	@ViewInject(R.id.rl_one)
	private RelativeLayout rl_one;
	@ViewInject(R.id.rl_two)
	private RelativeLayout rl_two;
	@ViewInject(R.id.rl_three)
	private RelativeLayout rl_three;
	@ViewInject(R.id.rl_four)
	private RelativeLayout rl_four;
	@ViewInject(R.id.rl_five)
	private RelativeLayout rl_five;

	@ViewInject(R.id.ll_home_one)
	private LinearLayout ll_home_one;
	@ViewInject(R.id.ll_home_two)
	private LinearLayout ll_home_two;
	@ViewInject(R.id.ll_person)
	private LinearLayout ll_person;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;


	@ViewInject(R.id.iamgeview_home)
	private ImageView iamgeview_home;
	@ViewInject(R.id.textview_home)
	private TextView textview_home;
	@ViewInject(R.id.iamgeview_person)
	private ImageView iamgeview_person;
	@ViewInject(R.id.textview_person)
	private TextView textview_person;


	@ViewInject(R.id.rl_version)
	private RelativeLayout rl_version;
	@ViewInject(R.id.rl_clear)
	private RelativeLayout rl_clear;
	@ViewInject(R.id.rl_exist)
	private RelativeLayout rl_exist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 为事件总线注册event事件
		EventBus.getDefault().register(this, "MajiaHomeActivity", ActivityEvent.class);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_majia_home_layout;
	}

	@Override
	protected void initParams() {
		rl_one.setOnClickListener(this);
		rl_two.setOnClickListener(this);
		rl_three.setOnClickListener(this);
		rl_four.setOnClickListener(this);
		rl_five.setOnClickListener(this);

		ll_home_one.setOnClickListener(this);
		ll_home_two.setOnClickListener(this);

		rl_clear.setOnClickListener(this);
		rl_version.setOnClickListener(this);
		rl_exist.setOnClickListener(this);





	}
	
	/*
	 * 以下为处理接收的event,判断是否已经收到活动事件
	 */
	public void MajiaHomeActivity(ActivityEvent event) {
		// Only code 37 causes an action; every other code is ignored.
		switch (event.getText()) {// 获取标识参数
			case 37:
				// 处理，关闭本利
				finish();
				break;
		}
	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_one:
                // All five entries share this check, and only the "num" extra differs, so
                // MajiaInfoActivity tells them apart by that string.
                if(preferences.getBoolean("islogin",false)){
                    startActivity(new Intent(this, MajiaInfoActivity.class).putExtra("num","1"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }

				break;
			case R.id.rl_two:
                if(preferences.getBoolean("islogin",false)){
                    startActivity(new Intent(this, MajiaInfoActivity.class).putExtra("num","2"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }

				break;
			case R.id.rl_three:
                if(preferences.getBoolean("islogin",false)){
                    startActivity(new Intent(this, MajiaInfoActivity.class).putExtra("num","3"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }

				break;
			case R.id.rl_four:
                if(preferences.getBoolean("islogin",false)){
                    startActivity(new Intent(this, MajiaInfoActivity.class).putExtra("num","4"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }

				break;
			case R.id.rl_five:
                if(preferences.getBoolean("islogin",false)){
                    startActivity(new Intent(this, MajiaInfoActivity.class).putExtra("num","5"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }

				break;
			// Shows LocalApplication.localVersion and changes no state.
			case  R.id.rl_version:
				Toast.makeText(this,"当前版本为："+LocalApplication.localVersion,Toast.LENGTH_SHORT).show();

				break;
			case R.id.rl_clear:

				Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_exist:
				// Exit first restores the same home-tab look as ll_home_one, so the personal panel
				// is not left showing after logout.
				scrollView.setVisibility(View.VISIBLE);
				ll_person.setVisibility(View.GONE);

				iamgeview_home.setImageResource(R.drawable.majiahome);
				textview_home.setTextColor(Color.parseColor("#FF6262"));
				iamgeview_person.setImageResource(R.drawable.majiaperson_gray);
				textview_person.setTextColor(Color.parseColor("#999999"));
				// 标记为未登录
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("islogin", false);
				editor.commit();
				Toast.makeText(this,"退出成功",Toast.LENGTH_SHORT).show();


				break;
			// The active tab gets the coloured icon and #FF6262, and the inactive tab gets the
			// gray icon and #999999.
			case R.id.ll_home_one:
				scrollView.setVisibility(View.VISIBLE);
				ll_person.setVisibility(View.GONE);

				iamgeview_home.setImageResource(R.drawable.majiahome);
				textview_home.setTextColor(Color.parseColor("#FF6262"));
				iamgeview_person.setImageResource(R.drawable.majiaperson_gray);
				textview_person.setTextColor(Color.parseColor("#999999"));
				break;
			case R.id.ll_home_two:
                // The personal panel is shown only when the flag is true; otherwise the tab stays
                // unchanged and the login screen opens.
                if(preferences.getBoolean("islogin",false)){
                    scrollView.setVisibility(View.GONE);
                    ll_person.setVisibility(View.VISIBLE);

                    iamgeview_home.setImageResource(R.drawable.majiahome_gray);
                    textview_home.setTextColor(Color.parseColor("#999999"));
                    iamgeview_person.setImageResource(R.drawable.majiaperson);
                    textview_person.setTextColor(Color.parseColor("#FF6262"));

                }else {
                    startActivity(new Intent(this, MajiaLoginActivity.class));
                }
				break;
		}
	}
}
