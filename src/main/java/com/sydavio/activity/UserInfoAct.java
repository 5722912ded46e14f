/*
 * Drives the account settings screen: it routes every tappable row to one click handler, shows the
 * cache size and app version, and on each resume syncs the gesture-lock checkbox from stored
 * preferences before posting the saved uid to the server's member-setting endpoint. The response
 * fills fields such as realVerify and isRiskAssessment, which later taps read to decide whether to
 * open the verification or assessment screens, and it switches which rows are shown. Logout and
 * cache clearing both go through a confirmation dialog whose tag, "clear" or "notice",
 * onButtonClicked checks before acting. The SharedPreferences used here is the same instance the
 * application object holds, so writes here are seen by any code reading it.
 */
package com.sydavio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.BankName_Pic;
import com.sydavio.gesture.SPUtils;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.ActivityEvent;
import com.sydavio.utils.LogM;
import com.sydavio.utils.show_Dialog_IsLogin;
import com.sydavio.view.ToastMaker;
import com.umeng.analytics.MobclickAgent;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 设置
 */

public class UserInfoAct extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.title_leftimageview)
    private ImageView title_leftimageview;

    @ViewInject(R.id.title_centertextview)
    private TextView title_centertextview;


    @ViewInject(R.id.tv_Setting)
    private TextView tv_Setting;

    @ViewInject(R.id.bt_ok)
    private TextView bt_ok;

    @ViewInject(R.id.title_rightimageview)
    private ImageView title_rightimageview;
    @ViewInject(R.id.tv_name_img)
    private ImageView tv_name_img;
    @ViewInject(R.id.iv_bank)
    private ImageView iv_bank;
    @ViewInject(R.id.tv_num_img)
    private ImageView tv_num_img;
    @ViewInject(R.id.tv_card_img)
    private ImageView tv_card_img;
    @ViewInject(R.id.tv_ts)
    private TextView tv_ts;


    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.tv_card)
    private TextView tv_card;
    @ViewInject(R.id.tv_phonenum)
    private TextView tv_phonenum;
    @ViewInject(R.id.tv_user_test)
    private TextView tv_user_test;


    @ViewInject(R.id.rl_gesture)
    private RelativeLayout rl_gesture;
    @ViewInject(R.id.ll_user_test)
    private RelativeLayout ll_user_test;
    @ViewInject(R.id.rl_login_next)
    private RelativeLayout rl_login_next;
    @ViewInject(R.id.rl_forget_psw)
    private RelativeLayout rl_forget_psw;
    @ViewInject(R.id.rl_Gesture_psw)
    private RelativeLayout rl_Gesture_psw;
    @ViewInject(R.id.rl_ts)
    private RelativeLayout rl_ts;


    @ViewInject(R.id.ll_name)
    private LinearLayout ll_name;
    @ViewInject(R.id.ll_num)
    private LinearLayout ll_num;
    @ViewInject(R.id.ll_card)
    private LinearLayout ll_card;

    @ViewInject(R.id.check_Gesture)
    private CheckBox check_Gesture;
    @ViewInject(R.id.tv_getcode)
    private TextView tv_getcode;

    @ViewInject(R.id.ll_bank)
    private LinearLayout ll_bank;

    @ViewInject(R.id.rl_cache)
    private RelativeLayout rl_cache;
    @ViewInject(R.id.cache)
    private TextView cache;

    @ViewInject(R.id.textview_updata_pic)
    private TextView textview_updata_pic;

    @ViewInject(R.id.textview_updata_opt)
    private TextView textview_updata_opt;


    /**
     * Shared with LocalApplication; the matching editor is only created in initParams, so anything
     * that writes through the editor must run after initParams.
     */
    private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;
    private SharedPreferences.Editor editor;
    /**
     * Starts at "1", so until the member-setting response arrives, taps on the name, ID and card
     * rows do nothing, because they act only on "0".
     */
    String realVerify = "1";
    String mobilephone;      //用户手机号
    /**
     * These start empty and are overwritten from the response map; fastjson's getString returns
     * null for an absent key, which is why later checks guard against null.
     */
    String isAgainAuth = "";
    String isQueryResult = "";
    String isRiskAssessment = "";
    String riskAssessmentType = "";


    @Override
    protected int getLayoutId() {
        return R.layout.act_userinfo;
    }

    @Override
    protected void initParams() {

        editor = preferences.edit();
        title_centertextview.setText("设置");
        title_leftimageview.setOnClickListener(this);
        rl_gesture.setOnClickListener(this);
        ll_user_test.setOnClickListener(this);
        rl_login_next.setOnClickListener(this);
        rl_forget_psw.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_num.setOnClickListener(this);
        tv_card.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        iv_bank.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_num.setOnClickListener(this);
        ll_card.setOnClickListener(this);
        rl_Gesture_psw.setOnClickListener(this);
        // The checkbox also gets this click listener, but onClick has no case for its id; the real
        // work is in the checked-change listener set below.
        check_Gesture.setOnClickListener(this);
        rl_cache.setOnClickListener(this);
        rl_ts.setOnClickListener(this);
        textview_updata_pic.setOnClickListener(this);
        textview_updata_opt.setOnClickListener(this);
        //获取缓存内容
        try {
            // The size text comes from DataCleanManager; if computing it throws, the label keeps
            // its layout default.
            cache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置手势
        check_Gesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogM.LOGI("chengtao", "chengtao gesture 设置界面 设置为 isChecked =  " + isChecked);
                // CompoundButton fires this only when the state actually changes, including
                // changes made by setChecked in onResume. Ticking opens GestureEditActivity only
                // if no gesture is stored yet; onResume then re-reads loginshoushi, so if no
                // gesture was saved the box is unticked again and the else branch runs.
                if (isChecked) {//检查手势是否是打开
                    if (!LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false)) {
                        startActivity(new Intent(UserInfoAct.this, GestureEditActivity.class));
                    }
                } else {//关闭手势锁
                    //清空SharedPreferences里的数据
                    editor.putBoolean("loginshoushi", false);
                    // Disabling writes loginshoushi=false and an empty gesturePsd both to the
                    // shared preferences and through SPUtils, so readers of either store see the
                    // lock turned off.
                    editor.putString("gesturePsd", "");
                    editor.commit();
                    SPUtils.put(UserInfoAct.this, "loginshoushi", false);
                    SPUtils.put(UserInfoAct.this, "gesturePsd", "");
                }
            }
        });
        //获取版本
        mVersion = findViewById(R.id.version);
        // The version label is looked up by hand rather than injected and shows
        // LocalApplication.localVersion as it is.
        mVersion.setText(LocalApplication.localVersion);

    }

    private TextView mVersion;

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example after GestureEditActivity or
        // FourPartAct closes, so the checkbox and the server data are refreshed each time.
        super.onResume();
        //检查手势锁
        if (LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false)) {
            LogM.LOGI("chengtao", "chengtao gesture 设置界面 设置为 true ");
            check_Gesture.setChecked(true);
        } else {
            LogM.LOGI("chengtao", "chengtao gesture 设置界面 设置为 false ");
            check_Gesture.setChecked(false);
        }
        memberSetting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;

            //点击银行卡获取银行卡信息
            case R.id.iv_bank:
                startActivity(new Intent(this, BankDetailAct.class));
                break;

            case R.id.tv_name:
            case R.id.ll_name:
                // Only an unverified user (realVerify "0") is sent to FourPartAct, and the
                // analytics event is logged only then; the ID and card rows below apply the same
                // rule.
                if (realVerify.equalsIgnoreCase("0")) {
                    startActivity(new Intent(this, FourPartAct.class));
                    MobclickAgent.onEvent(this, "100001");
                }
                break;
            case R.id.ll_num:
            case R.id.tv_num:
                if (realVerify.equalsIgnoreCase("0")) {
                    startActivity(new Intent(this, FourPartAct.class));
                    MobclickAgent.onEvent(this, "100001");
                }
                break;

            case R.id.ll_card:
            case R.id.tv_card:
                if (realVerify.equalsIgnoreCase("0")) {
                    startActivity(new Intent(this, FourPartAct.class));
                    MobclickAgent.onEvent(this, "100001");
                }
                break;

            case R.id.bt_ok:
                // The "clear" tag makes a confirm in onButtonClicked run exit_dr.
                showAlertDialog("退出", "是否确认退出？", new String[]{"取消", "确定"}, true, true, "clear");
                break;
            //更新照片
            case R.id.textview_updata_pic:
                // operationActivity is started with an empty "type" extra.
                startActivity(new Intent(this, operationActivity.class).putExtra("type", ""));
                break;

            case R.id.textview_updata_opt:
                startActivity(new Intent(this, checkpotoActivity.class));
                break;

            //清理缓存内容
            case R.id.rl_cache:
                // The "notice" tag makes a confirm in onButtonClicked clear the cache.
                showAlertDialog("缓存清理", "是否清理缓存", new String[]{"取消", "确定"}, true, true, "notice");
                break;
            //风险测试
            case R.id.ll_user_test:

                // "0" (never assessed) and "2" (assessment expired) open SubjectActivity; "1", any
                // other value and null leave the tap without effect.
                if (isRiskAssessment != null) {
                    //该用户未进行风险测评，跳转到风险测评页面
                    if (isRiskAssessment.equals("0")) {
                        startActivity(new Intent(this, SubjectActivity.class));
                    } else if (isRiskAssessment.equals("1")) {
                    } else if (isRiskAssessment.equals("2")) {
                        //该用户进行了风险测评，但是测评等级已经失效，还是另其进行风险测评
                        startActivity(new Intent(this, SubjectActivity.class));
                    }
                }

                break;


            case R.id.rl_login_next:
                // The same RestPswActivity serves the login password and the transaction password;
                // the TYPE extra selects which one.
                startActivity(new Intent(this, RestPswActivity.class).putExtra("TYPE", "RestPsw"));
                break;

            case R.id.rl_forget_psw:
                startActivity(new Intent(this, RestPswActivity.class).putExtra("TYPE", "TransactionPsw"));
                break;

            case R.id.rl_ts:
                Intent appDetails = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appDetails.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens the system app-details page for the fixed package name com.sydavio rather
                // than one read at runtime.
                appDetails.setData(Uri.parse("package:com.sydavio"));
                startActivityForResult(appDetails, 1);
                break;
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int which, Object tag) {
        super.onButtonClicked(dialog, which, tag);
        // Only which == 1 acts, and only for the matching tag; any other button or tag just gets
        // the base class handling above.
        if (which == 1 && "clear".equals(tag)) {
            LogM.LOGI("chengtao", "chengtao cache 111");
            exit_dr();
        }
        if (which == 1 && "notice".equals(tag)) {
            LogM.LOGI("chengtao", "chengtao cache 222");
            try {
                DataCleanManager.clearAllCache(this);
                // The size is recomputed after clearing so the label shows what remains; a failure
                // in either step is only printed.
                cache.setText(DataCleanManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 退出登录
     */
    private void exit_dr() {
        // Notifies EventBus subscribers elsewhere with four ActivityEvent codes before the stored
        // login state is wiped.
        EventBus.getDefault().post(new ActivityEvent(31));
        EventBus.getDefault().post(new ActivityEvent(29));
        EventBus.getDefault().post(new ActivityEvent(30));
        EventBus.getDefault().post(new ActivityEvent(33));
        // These four values are read out first so they can be written back after the clear and
        // survive logout.
        String MyReceiverExtra_newCoupons = preferences.getString("MyReceiverExtra_newCoupons", "");
        String MyReceiverExtra_newMessage = preferences.getString("MyReceiverExtra_newMessage", "");
        String phone = preferences.getString("phone", "");
        String dateTime = preferences.getString("dateTime", "");
        // A SharedPreferences clear is applied at commit before any puts on the same editor,
        // whatever the call order, so the puts below survive. Reads made before the commit still
        // see the old data, which is how the loginshoushi value kept in the put below still holds
        // the pre-logout setting.
        editor.clear();
        editor.putBoolean("login", false);
        editor.putBoolean("FirstLog", false);
        editor.putString("uid", "");
        editor.putString("token", "");
        editor.putString("hasPro", "");
        editor.putString("tpwdFlag", "");
        editor.putString("phone", phone);
        editor.putString("dateTime", dateTime);
        editor.putBoolean("loginshoushi", LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false));
        editor.putString("MyReceiverExtra_newCoupons", MyReceiverExtra_newCoupons);
        editor.putString("MyReceiverExtra_newMessage", MyReceiverExtra_newMessage);
        editor.commit();
        LocalApplication.getInstance().getMainActivity();
        // Resets a static flag in MainActivity.
        MainActivity.isFristShowed = false;

        // The points held by the application object are reset to 0.
        LocalApplication.getInstance().memberPoints = 0;//无积分(默认值0)
        Intent intent = new Intent();
        intent.setAction("toHome");
        // Sends a "toHome" broadcast for its receivers, then closes this screen.
        this.sendBroadcast(intent);
        finish();
    }

    /**
     * 个人中心接口
     */
    private void memberSetting() {
        // A wait dialog is shown before the request; both callbacks dismiss it.
        showWaitDialog("加载中...", false, "");
        LogM.LOGI("chengtao", "chengtao gesture 设置界面 uid = " + preferences.getString("uid", ""));
        LogM.LOGI("chengtao", "chengtao gesture 设置界面 是否设置过 手势密码  = " + LocalApplication.getInstance().sharereferences.getBoolean("loginshoushi", false));
        // The form fields are uid (empty when none is stored), UrlConfig.version and channel "2".
        OkHttpUtils
                .post()
                .url("https://wap.app-server.example/memberSetting/index.do")
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("version", UrlConfig.version)
                .addParams("channel", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogM.LOGI("chengtao", "chengtao gesture 设置界面 response = " + response);
                        dismissDialog();
                        JSONObject obj = JSON.parseObject(response);
                        // On success the map fields are copied into this activity's fields, which
                        // onClick later reads.
                        if (obj.getBoolean("success")) {
                            JSONObject map = obj.getJSONObject("map");
                            mobilephone = map.getString("mobilephone");
                            realVerify = map.getString("realVerify");
                            isAgainAuth = map.getString("isAgainAuth");
                            isQueryResult = map.getString("isQueryResult");
                            isRiskAssessment = map.getString("isRiskAssessment");
                            // Types "1" to "5" map to five labels from conservative to aggressive;
                            // any other value, or a missing key, leaves the label unchanged.
                            if (map.containsKey("riskAssessmentType")) {
                                riskAssessmentType = map.getString("riskAssessmentType");
                                if (riskAssessmentType != null) {
                                    if (riskAssessmentType.equals("1")) {
                                        tv_user_test.setText("保守型");
                                    } else if (riskAssessmentType.equals("2")) {
                                        tv_user_test.setText("谨慎型");
                                    } else if (riskAssessmentType.equals("3")) {
                                        tv_user_test.setText("稳健型");
                                    } else if (riskAssessmentType.equals("4")) {
                                        tv_user_test.setText("积极型");
                                    } else if (riskAssessmentType.equals("5")) {
                                        tv_user_test.setText("激进型");
                                    }
                                }
                            }
                            String tpwdFlag = map.getString("tpwdFlag");  //0: 未设置过交易密码  1:设置过交易密码
                            // This local editor shadows the field; it stores realVerify and
                            // tpwdFlag for other screens to read.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("realVerify", realVerify);
                            editor.putString("tpwdFlag", tpwdFlag);
                            editor.commit();

                            //更新照片
                            if (isAgainAuth != null && isAgainAuth.equals("1")) {
                                textview_updata_pic.setVisibility(View.VISIBLE);
                            } else {
                                textview_updata_pic.setVisibility(View.GONE);
                            }
                            //查询面核结果
                            if (isQueryResult != null && isQueryResult.equals("1")) {
                                textview_updata_opt.setVisibility(View.VISIBLE);
                            } else {
                                textview_updata_opt.setVisibility(View.GONE);
                            }

                            // tpwdFlag "1" labels the row as resetting the transaction password;
                            // anything else, including null, labels it as setting one.
                            if ("1".equals(tpwdFlag)) {  //0 未设置交易密码， 1设置交易密码
                                tv_Setting.setText("重置交易密码");
                            } else {
                                tv_Setting.setText("设置交易密码");
                            }
                            // Only for a verified user ("1") are the name, ID number and bank icon
                            // filled in and the three arrow icons hidden. Otherwise these views
                            // keep their previous content.
                            if ("1".equals(realVerify)) {
                                String realName = map.getString("realName");
                                String idCards = map.getString("idCards");

                                //银行卡信息
                                String bankid = map.getString("bankId");


                                tv_name.setText(realName);
                                tv_num.setText(idCards);
                                // BankName_Pic turns the bankId string into a drawable resource id
                                // for the icon.
                                iv_bank.setImageResource(new BankName_Pic(bankid).bank_Pic());
                                iv_bank.setVisibility(View.VISIBLE);
                                tv_name_img.setVisibility(View.GONE);
                                tv_num_img.setVisibility(View.GONE);
                                tv_card_img.setVisibility(View.GONE);
                            }
                            tv_phonenum.setText(mobilephone);
                        } else {
                            // Error "9998" opens the login prompt dialog; "9999" and every other
                            // code show the same system-error toast.
                            if ("9999".equals(obj.getString("errorCode"))) {
                                ToastMaker.showShortToast("系统错误");
                            } else if ("9998".equals(obj.getString("errorCode"))) {
                                new show_Dialog_IsLogin(UserInfoAct.this).show_Is_Login();
                            } else {
                                ToastMaker.showShortToast("系统错误");
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Any transport failure only closes the wait dialog and shows a network
                        // toast; the fields keep their earlier values.
                        dismissDialog();
                        ToastMaker.showShortToast("请检查网络");

                    }
                });
    }


}
