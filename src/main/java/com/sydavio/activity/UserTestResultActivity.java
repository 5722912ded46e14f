/*
 * Shows the result of a risk assessment. initParams reads the answers from the intent, wraps them
 * in braces and posts them with the stored uid to the server's evaluating endpoint. On success the
 * response's type and typeDesc are stored in fields and a SHOW_VIEW message is sent to mHandler,
 * which shows the description, a result image and a one-line tolerance summary. The confirm button
 * and the back arrow both just close the screen.
 */
package com.sydavio.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.LogM;
import com.sydavio.utils.show_Dialog_IsLogin;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 风险测评结果
 */

public class UserTestResultActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;
    @ViewInject(R.id.imageview_back)
    private ImageView imageview_back;
    @ViewInject(R.id.textview_type_desc)
    private TextView textview_type_desc;

    @ViewInject(R.id.textview_txt)
    private TextView textview_txt;

    @ViewInject(R.id.bt_ok)
    private Button bt_ok;

    @ViewInject(R.id.iamgeview_type)
    private ImageView iamgeview_type;

    /**
     * Written by the network callback and read in handleMessage; they stay empty until a
     * successful response.
     */
    String type = "";
    String typeDesc = "";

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
        return R.layout.activity_usertest_result_layout;
    }

    @Override
    protected void initParams() {
        bt_ok.setOnClickListener(this);
        imageview_back.setOnClickListener(this);
        // The answers come in as the "anwserStr" extra; if it is absent this is null.
        String anwserStr = getIntent().getStringExtra("anwserStr");
        getTestResule(anwserStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                finish();
                break;

            case R.id.imageview_back:
                finish();
                break;
        }
    }


    //请求服务器，获取结果
    private void getTestResule(String str) {
        showWaitDialog("加载中...", true, "");
        // The answers are wrapped in braces to form one object text: an input a is sent as {a},
        // and a null input becomes the literal {null}.
        String anwserjason = "{" + str + "}";
        LogM.LOGI("chengtao", "chengtao getTestResule getTestResule uid = " + preferences.getString("uid", ""));
        LogM.LOGI("chengtao", "chengtao getTestResule getTestResule anwserjason = " + anwserjason);
        OkHttpUtils
                .post()
                .url("https://wap.app-server.example/riskassessment/getEvaluating.do")
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("data", anwserjason)
                .addParams("version", UrlConfig.version)
                .addParams("channel", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogM.LOGI("chengtao", "chengtao getTestResule getTestResule response = " + response);
                        JSONObject obj = JSON.parseObject(response);
                        // The result fields are stored first, then the view update goes through
                        // the Handler rather than touching views here.
                        if (obj.getBoolean("success")) {
                            JSONObject map = obj.getJSONObject("map");
                            type = map.getString("type");
                            typeDesc = map.getString("typeDesc");
                            mHandler.sendEmptyMessage(SHOW_VIEW);
                        } else {
                            // Error "9998" opens the login prompt; "9999" and every other code
                            // show a system-error toast.
                            if ("9999".equals(obj.getString("errorCode"))) {
                                ToastMaker.showShortToast("系统错误");
                            } else if ("9998".equals(obj.getString("errorCode"))) {
                                new show_Dialog_IsLogin(UserTestResultActivity.this).show_Is_Login();
                            } else {
                                ToastMaker.showShortToast("系统错误");
                            }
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
     * The only message code mHandler acts on.
     */
    private static final int SHOW_VIEW = 1;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the main thread running activity construction, so handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_VIEW:
                    textview_type_desc.setText(typeDesc);
                    if (type != null) {
                        // The image order is reversed against the type: "1" shows pic_result_five
                        // with "very low tolerance", and "5" shows pic_result_one with "very high
                        // tolerance". Any other value leaves the image and summary as they were
                        // and updates only the description.
                        if (type.equals("1")) {
                            iamgeview_type.setImageResource(R.drawable.pic_result_five);
                            textview_txt.setText("风险承受能力极低");
                        } else if (type.equals("2")) {
                            iamgeview_type.setImageResource(R.drawable.pic_result_four);
                            textview_txt.setText("风险承受能力较低");
                        } else if (type.equals("3")) {
                            iamgeview_type.setImageResource(R.drawable.pic_result_three);
                            textview_txt.setText("风险承受能力一般");
                        } else if (type.equals("4")) {
                            iamgeview_type.setImageResource(R.drawable.pic_result_two);
                            textview_txt.setText("风险承受能力较高");
                        } else if (type.equals("5")) {
                            iamgeview_type.setImageResource(R.drawable.pic_result_one);
                            textview_txt.setText("风险承受能力很高");
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
    }
}
