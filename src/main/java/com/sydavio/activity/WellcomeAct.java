/*
 * Splash screen that decides where the app starts. onCreate wires the ad image and skip button,
 * then requests a per-store version map; if the install channel and local version match an entry
 * it opens MajiaHomeActivity, otherwise it requests the start banner, shows the ad if one has an
 * image, and schedules a jump after TIME milliseconds to LogAct or, via goToMain, to MainActivity
 * or the gesture screen. All delayed work shares one handler, and the exit paths clear it so a
 * queued jump cannot fire after another screen opened. The progress loop runs only between onStart
 * and onStop.
 */
package com.sydavio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.StartBanner;
import com.sydavio.gesture.SPUtils;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.CircleProgressView;
import com.sydavio.utils.ImageFrame;
import com.sydavio.utils.LogM;
import com.sydavio.view.CircleProgressBar;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Title:Welcome
 * @Description:欢迎页面
 */
public class WellcomeAct extends Activity {

    /**
     * Single main-thread handler for the progress loop, the ad fade-ins and the delayed
     * navigation; removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    Handler handler = new Handler();
    @ViewInject(R.id.vp_wellcome)
    private ViewPager vp_wellcome;
    @ViewInject(R.id.bt_in)
    private Button bt_in;
    private Button button;
    private CircleProgressView circleProgressView;
    // 环形进度条
    private CircleProgressBar rpb;
    /**
     * Delay in milliseconds between progress steps; one full sweep from 0 to 100 and back is 200
     * steps, about 14 seconds.
     */
    private final int TIME_PROGRESS = 70;
    private ImageView webview;
    /**
     * Current ring value, kept within 0 to 100 by runnableProgress.
     */
    private int curProgress = 0;
    /**
     * Copy of the FirstLog preference, set by getHander; until then it is false, so an early skip
     * takes the gesture or main path.
     */
    private boolean flag;
    /**
     * Start banners from getData; only the first entry is used.
     */
    private List<StartBanner> list = new ArrayList<StartBanner>();
    /**
     * Link of the first banner; it stays empty until getData fills it, and the click and result
     * handlers act only when it has more than one character.
     */
    private String url = "";
    /**
     * When equal to "1" the ad link is opened with an ACTION_VIEW intent instead of
     * WebViewActivity.
     */
    private String isChain = "";
    private String title = "";
    /**
     * Navigation delay in milliseconds used by getHander; getData sets it to 4000 on error or an
     * empty list and to 7000 when an ad image is shown.
     */
    private int TIME = 2000;
    private String locationString = "";
    private ImageView iv_ad;
    FrameLayout fl_ad;
    LinearLayout ll_ad;

    /**
     * Direction of the progress sweep: true counts up, false counts down.
     */
    private boolean growing = false;

    // 各渠道马甲包版本号
    String huaweiVersion = "0";
    String oppoVersion = "0";
    String xiaomiVersion = "0";
    String vivoVersion = "0";
    String yingyongbaoVersion = "0";
    /**
     * Install channel from the analytics config, matched by substring against the store keys in
     * majia_jason.
     */
    String toFrom = "";

    /**
     * Ping-pong step that moves curProgress one unit and reposts itself every TIME_PROGRESS ms; it
     * keeps rescheduling even when the view is null, so only removing the callback stops it.
     */
    Runnable runnableProgress = new Runnable() {
        @Override
        public void run() {

            if (circleProgressView != null) {

                // Direction flips only at the ends: at 0 it starts rising, at 100 or more it
                // starts falling, so 99 rising becomes 100, then 99 falling.
                if (curProgress == 0) {
                    growing = true;
                } else if (curProgress >= 100) {
                    growing = false;
                }
                if (growing) {
                    curProgress++;
                } else {
                    curProgress--;
                }

                circleProgressView.setProgress(curProgress, growing);
            }
            handler.postDelayed(this, TIME_PROGRESS);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        LogM.LOGI("devtag", "devtag wellcome aa onstart" );

        // Starts the loop whenever the screen becomes visible; onStop removes it, so restarting
        // does not stack copies.
        handler.postDelayed(runnableProgress, TIME_PROGRESS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogM.LOGI("devtag", "devtag wellcome aa onstop" );

        handler.removeCallbacks(runnableProgress);
    }

    /**
     * @Description: 设置窗口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.setDebugMode(true);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.logo_act);

        button = findViewById(R.id.button);
        circleProgressView = findViewById(R.id.circle_progress_view);
        webview = findViewById(R.id.webview);
        iv_ad = findViewById(R.id.iv_ad);
        fl_ad = findViewById(R.id.fl_ad);
        ll_ad = findViewById(R.id.ll_ad);
        // Ad image click: with the gesture lock on, the gesture screen is opened for a result and
        // onActivityResult later opens the ad; otherwise the ad opens directly once getData has
        // stored a link, and earlier clicks do nothing.
        webview.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // 广告
                boolean loginshoushi = LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false);
                if (loginshoushi) {
                    // Request code 200 is not checked in onActivityResult, which acts on any
                    // returned result.
                    startActivityForResult(new Intent(WellcomeAct.this, GestureEditActivity.class).putExtra("flag", "come"), 200);
                    // Cancels the pending navigation but does not finish, so this screen is still
                    // there to receive the result.
                    handler.removeCallbacksAndMessages(null);
                } else {
                    if (url.length() > 1) {
                        if (isChain != null && isChain.equals("1")) {
                            Intent intent_url = new Intent();
                            intent_url.setAction("android.intent.action.VIEW");
                            intent_url.setData(Uri.parse(url));
                            startActivity(intent_url);
                        } else {
                            startActivity(
                                    new Intent(WellcomeAct.this, WebViewActivity.class)
                                            .putExtra("URL", url)
                                            .putExtra("TITLE", title)
                                            .putExtra("PID", "")
                                            .putExtra("Home", true).putExtra("BANNER", "banner")
                            );
                        }
                        // Cancels the scheduled jump so the splash cannot open LogAct or
                        // MainActivity on top of the ad.
                        handler.removeCallbacksAndMessages(null);
                        finish();
                    }
                }
            }
        });

        // Skip button: leaves at once instead of waiting for the timed jump, using the same
        // targets as getHander and goToMain but checking only the loginshoushi preference for the
        // gesture screen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    startActivity(new Intent(WellcomeAct.this, LogAct.class));
                    handler.removeCallbacksAndMessages(null);
                    finish();
                } else {
                    boolean loginshoushi = LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false);
                    if (loginshoushi) {
                        startActivity(new Intent(WellcomeAct.this, GestureEditActivity.class).putExtra("flag", "wellcome"));
                        handler.removeCallbacksAndMessages(null);
                        finish();
                    } else {
                        startActivity(new Intent(WellcomeAct.this, MainActivity.class));
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                    }
                }
            }
        });
        majia_jason(); //进行网络请求，对马甲包相应的版本号进行赋值
    }

    /**
     * 请求网络，获取各大商铺的马甲包版本号
     */
    private void majia_jason() {
        // Fetches the per-store version map; on a network error the check is skipped and the
        // banner request runs as usual.
        OkHttpUtils.get()
                .url("https://wap.app.example/upload/alt_app/test/verifywaistcoat.json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        getData();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Drops a response that arrives after the screen is already closing, for
                        // example after the skip button.
                        if (isFinishing()) return;
                        LogM.LOGI("homefrag", "devtag homeFrag aaa response = " + response);

                        // Expects an object whose map holds store keys to version strings; a
                        // missing key yields null, which never equals the local version, so that
                        // store falls through to the usual path.
                        JSONObject obj = JSON.parseObject(response);
                        //先获取“map string”后面的数据
                        JSONObject objmap = obj.getJSONObject("map");
                        huaweiVersion = objmap.getString("huawei");
                        oppoVersion = objmap.getString("oppo");
                        xiaomiVersion = objmap.getString("xiaomi");
                        vivoVersion = objmap.getString("vivo");
                        yingyongbaoVersion = objmap.getString("yingyongbao");

                        LogM.LOGI("homefrag", "devtag homeFrag aaa enter wellcome LocalApplication.localVersion = " + LocalApplication.localVersion);
                        LogM.LOGI("homefrag", "devtag homeFrag aaa enter wellcome LocalApplication.yingyongbaoVersion = " + yingyongbaoVersion);

                        // The first store whose key the channel contains and whose listed version
                        // equals LocalApplication.localVersion wins; e.g. channel xiaomi_2, local
                        // 3.1.0 and map xiaomi 3.1.0 opens MajiaHomeActivity without requesting
                        // the banner.
                        toFrom = AnalyticsConfig.getChannel(getApplicationContext());
                        if (toFrom.contains("huawei") && LocalApplication.localVersion.equals(huaweiVersion)) {
                            startActivity(new Intent(getApplicationContext(), MajiaHomeActivity.class));
                            finish();

                        } else if (toFrom.contains("oppo") && LocalApplication.localVersion.equals(oppoVersion)) {
                            startActivity(new Intent(getApplicationContext(), MajiaHomeActivity.class));
                            finish();

                        } else if (toFrom.contains("xiaomi") && LocalApplication.localVersion.equals(xiaomiVersion)) {
                            startActivity(new Intent(getApplicationContext(), MajiaHomeActivity.class));
                            finish();

                        } else if (toFrom.contains("vivo") && LocalApplication.localVersion.equals(vivoVersion)) {
                            LogM.LOGI("homefrag", "devtag homeFrag aaa enter " + "55");
                            startActivity(new Intent(getApplicationContext(), MajiaHomeActivity.class));
                            finish();

                        } else if (toFrom.contains("yingyongbao") && LocalApplication.localVersion.equals(yingyongbaoVersion)) {
                            LogM.LOGI("homefrag", "devtag homeFrag aaa enter " + "66");
                            startActivity(new Intent(getApplicationContext(), MajiaHomeActivity.class));
                            finish();

                        } else {
                            LogM.LOGI("homefrag", "devtag homeFrag aaa enter " + "77");
                            // Fades in iv_ad after one second, over one second, while getData runs
                            // in parallel.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    iv_ad.setVisibility(View.VISIBLE);
                                    startAnimator(iv_ad, 1000);
                                }
                            }, 1000);
                            getData();
                        }
                    }
                });
    }

    /**
     * Fades the view from transparent to opaque over time milliseconds, starting immediately.
     */
    private void startAnimator(View view, int time) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(time);
        view.setAnimation(animation);
        animation.startNow();
    }

    /**
     * onActivityResult Activity页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs when any screen started for a result returns, whatever the request or result code;
        // it opens the ad page and finishes only when a banner link is stored.
        if (url.length() > 1) {
            startActivity(
                    new Intent(WellcomeAct.this, WebViewActivity.class)
                            .putExtra("URL", url)
                            .putExtra("TITLE", title)
                            .putExtra("PID", "")
                            .putExtra("Home", true).putExtra("BANNER", "banner")
            );
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * @Description: 延时跳转到登录页或主界面
     */
    private void getHander() {
        // Skips scheduling when the activity is already finishing, such as after the skip button
        // or the back key.
        if (isFinishing()) return;

        // FirstLog defaults to true, so a fresh install goes to LogAct; the value is also kept in
        // flag for the skip button.
        flag = LocalApplication.getInstance().sharereferences.getBoolean("FirstLog", true);
        if (flag) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(WellcomeAct.this, LogAct.class));
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    finish();
                }
            }, TIME);

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, TIME);
        }
    }

    /**
     * @Description: 请求数据
     */
    private void getData() {
        // Posts the app version with channel 2; the reply only sets TIME and the ad, and getHander
        // runs on error and at the end of onResponse.
        OkHttpUtils.post().url("https://wap.app.example/index/startBanner.do").addParams("version", UrlConfig.version).addParams("channel", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network failure: no ad, and navigation waits 4 seconds.
                TIME = 4000;
                getHander();
            }

            @Override
            public void onResponse(String response) {
                LogM.LOGI("devtag", "devtag wellcome response = " + response);
                JSONObject obj = JSON.parseObject(response);
                // When success is false, TIME keeps its current value, 2000 unless set earlier.
                if (obj.getBooleanValue("success")) {
                    JSONObject map = obj.getJSONObject("map");
                    JSONArray bannerList = map.getJSONArray("bannerList");
                    list = JSON.parseArray(bannerList.toJSONString(), StartBanner.class);
                    if (list.size() > 0) {
                        // A missing location becomes an empty string so the later url.length()
                        // checks stay valid.
                        locationString = list.get(0).getImgUrl();
                        url = list.get(0).getLocation() == null ? "" : list.get(0).getLocation();
                        title = list.get(0).getTitle();
                        if (locationString != null && locationString.length() > 0) {
                            // Example: a banner with an image shows fl_ad at 2 seconds and
                            // navigates at 7 seconds, leaving about 5 seconds to tap the ad.
                            TIME = 7000;
                            ImageFrame.with(WellcomeAct.this).displayImage(locationString, webview);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fl_ad.setVisibility(View.VISIBLE);
                                    startAnimator(fl_ad, 1000);
                                }
                            }, 2000);


                        }

                    } else {
                        TIME = 4000;
                    }
                }
                getHander();


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * @Description: 物理按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels every pending callback, including the timed jump, before the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeCallbacksAndMessages(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 进入主界面，同一账号开启手势时先进入手势验证
     */
    private void goToMain() {
        // The gesture screen opens only when logged in, the stored uid is non-empty and equals
        // lastUid, and loginshoushi is true in both SPUtils and the application preferences; every
        // other case opens MainActivity.
        boolean login = LocalApplication.getInstance().sharereferences.getBoolean("login", false);
        if (login) {
            String uid = LocalApplication.getInstance().sharereferences.getString("uid", "");
            String lastUid = (String) SPUtils.get(WellcomeAct.this, "lastUid", "");
            boolean loginshoushi = (boolean) SPUtils.get(WellcomeAct.this, "loginshoushi", false);
            if (TextUtils.isEmpty(uid)) {
                startActivity(new Intent(WellcomeAct.this, MainActivity.class));
            } else {
                if (TextUtils.isEmpty(lastUid)) {//第一次不管登没登录都先进入主界面

                    startActivity(new Intent(WellcomeAct.this, MainActivity.class));

                } else {//非第一次进入
                    if (lastUid.equals(uid)) { //账号相同 是否开启了手势
                        if (loginshoushi && uid.equals(lastUid)) {

                            boolean loginShouShi = LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false);
                            if (loginShouShi) {
                                startActivity(new Intent(WellcomeAct.this, GestureEditActivity.class).putExtra("flag", "wellcome"));
                            } else {
                                startActivity(new Intent(WellcomeAct.this, MainActivity.class));
                            }

                        } else {
                            startActivity(new Intent(WellcomeAct.this, MainActivity.class));
                        }


                    } else {
                        startActivity(new Intent(WellcomeAct.this, MainActivity.class));
                    }
                }
            }
        } else {
            startActivity(new Intent(WellcomeAct.this, MainActivity.class));
        }
        // Finishes in every branch so the splash does not stay in the back stack.
        finish();
    }
}
