/*
 * Runs a multiple-choice risk questionnaire. getSubject posts the user's uid to the server, stores
 * the returned questions in subjectList and, through mHandler, has changeSubject show the question
 * at index position. Each tap on an option stores its letter in answerList at index position and
 * moves on, and the previous button steps back and drops the last answer, so answerList always
 * holds exactly position entries. When position passes the last question, changeSubject packs the
 * answers into one string, opens UserTestResultActivity with it and finishes. The fromInvestAct
 * extra decides whether the jump button appears and whether leaving posts an ActivityEvent.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.usertest_bean;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.ActivityEvent;
import com.sydavio.utils.LogM;
import com.sydavio.utils.show_Dialog_IsLogin;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 风险测试问卷
 */
public class SubjectActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.textiview_num)
    private TextView textiview_num;
    @ViewInject(R.id.textiview_title)
    private TextView textiview_title;
    @ViewInject(R.id.textview_a)
    private TextView textview_a;
    @ViewInject(R.id.textview_b)
    private TextView textview_b;
    @ViewInject(R.id.textview_c)
    private TextView textview_c;
    @ViewInject(R.id.textview_d)
    private TextView textview_d;
    @ViewInject(R.id.imageview_back)
    private ImageView imageview_back;
    @ViewInject(R.id.textview_jump)
    private TextView textview_jump;
    @ViewInject(R.id.textview_pervious)
    private TextView textview_pervious;
    @ViewInject(R.id.progressBar)
    private ProgressBar progressBar;

    /**
     * Read once when the activity object is built; getSubject takes the stored uid from it and
     * sends an empty string when none is saved.
     */
    private SharedPreferences preferences = LocalApplication.getInstance().sharereferences;

    /**
     * Replaced wholesale by the list parsed in getSubject; changeSubject indexes it by position.
     */
    private List<usertest_bean> subjectList = new ArrayList<usertest_bean>();
    /**
     * Letter answers in question order: index i holds the answer to question i+1, and the size
     * always equals position.
     */
    private List<String> answerList = new ArrayList<String>();
    /**
     * Zero-based index of the question on screen; it reaches subjectList.size() once the last
     * question is answered, which is what sends changeSubject to the result screen.
     */
    private int position = 0;
    /**
     * Holds the intent extra, which may be null; only the exact value "yes" shows the jump button
     * and makes leaving post an ActivityEvent.
     */
    private String fromInvestAct = "";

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
        return R.layout.activity_subject_layout;
    }

    @Override
    protected void initParams() {
        // Listeners and the jump button's visibility are set before the request starts, so the
        // back arrow and jump button already work while the list is loading.
        initOnclick();
        getSubject();
    }

    private void initOnclick() {
        textview_a.setOnClickListener(this);
        textview_b.setOnClickListener(this);
        textview_c.setOnClickListener(this);
        textview_d.setOnClickListener(this);
        imageview_back.setOnClickListener(this);
        textview_jump.setOnClickListener(this);
        textview_pervious.setOnClickListener(this);

        // A missing extra and any value other than "yes" both hide the jump button.
        fromInvestAct = getIntent().getStringExtra("fromInvestAct");
        if(fromInvestAct != null){
            if(fromInvestAct.equals("yes")){
                textview_jump.setVisibility(View.VISIBLE);
            }else{
                textview_jump.setVisibility(View.GONE);
            }
        }else{
            textview_jump.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes through super first and then posts the event, while the
        // jump button finishes without posting anything.
        super.onBackPressed();
        if(fromInvestAct != null && fromInvestAct.equals("yes")){
            LogM.LOGI("zhangsan", "zhangsan ActivityEvent send");
            EventBus.getDefault().post(new ActivityEvent(0x23));
        }
    }

    @Override
    public void onClick(View v) {
        LogM.LOGI("zhangsan", "zhangsan subject onclick position = " + position);
        // No question is on screen until the list has arrived, so answers wait for it.
        if (subjectList.isEmpty() && v != imageview_back && v != textview_jump) return;
        switch (v.getId()) {
            case R.id.imageview_back:
                if(fromInvestAct != null && fromInvestAct.equals("yes")){
                    LogM.LOGI("zhangsan", "zhangsan ActivityEvent send");
                    EventBus.getDefault().post(new ActivityEvent(0x23));
                }
                finish();
                break;
            case R.id.textview_jump:
                finish();
                break;
            case R.id.textview_a:
                // Because answerList.size() equals position here, inserting at position is an
                // append; e.g. with [A, B] at position 2, a tap on C gives [A, B, C] and position
                // 3.
                answerList.add(position, "A");
                for (int i = 0; i < answerList.size(); i++) {
                    LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject answerList content = " + position + ":" + answerList.get(i));
                }
                position++;
                changeSubject(position);
                break;
            case R.id.textview_b:
                answerList.add(position, "B");
                for (int i = 0; i < answerList.size(); i++) {
                    LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject answerList content = " + position + ":" + answerList.get(i));
                }
                position++;
                changeSubject(position);
                break;
            case R.id.textview_c:
                answerList.add(position, "C");
                for (int i = 0; i < answerList.size(); i++) {
                    LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject answerList content = " + position + ":" + answerList.get(i));
                }
                position++;
                changeSubject(position);
                break;
            case R.id.textview_d:
                answerList.add(position, "D");
                for (int i = 0; i < answerList.size(); i++) {
                    LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject answerList content = " + position + ":" + answerList.get(i));
                }
                position++;
                changeSubject(position);
                break;
            // At position 0 this button is hidden and does nothing; otherwise the index is lowered
            // first so remove drops the answer to the question being returned to, e.g. [A, B, C]
            // at position 3 becomes [A, B] at position 2 and question 3 is shown again.
            case R.id.textview_pervious:
                if (position > 0) {
                    position--;
                    answerList.remove(position);
                    changeSubject(position);
                }
                for (int i = 0; i < answerList.size(); i++) {
                    LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject answerList content = " + position + ":" + answerList.get(i));
                }
                break;
        }
    }

    /**
     * Draws the screen for the given index: moves the progress bar, shows the previous button past
     * the first question, and either fills in that question's texts or, once the index is past the
     * end of subjectList, hands the answers to the result screen.
     */
    private void changeSubject(int position) {
        LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject changeSubject position = " + position);
        LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject changeSubject subjectList.size() = " + subjectList.size());
        if(position == 0){
            progressBar.setProgress(0);
            textview_pervious.setVisibility(View.GONE);
        }else{
            // Positions 1 to 7 step the bar by 12 each and position 8 sets it to 100; any higher
            // position leaves the bar where it was.
            if(position == 1){
                progressBar.setProgress(12);
            }else if(position == 2){
                progressBar.setProgress(24);
            }else if(position == 3){
                progressBar.setProgress(36);
            }else if(position == 4){
                progressBar.setProgress(48);
            }else if(position == 5){
                progressBar.setProgress(60);
            }else if(position == 6){
                progressBar.setProgress(72);
            }else if(position == 7){
                progressBar.setProgress(84);
            }else if(position == 8){
                progressBar.setProgress(100);
            }
            textview_pervious.setVisibility(View.VISIBLE);
        }
        // True once position equals the list size; an empty list therefore goes straight to the
        // result screen with an empty answer string on the first call.
        if ((position + 1) > subjectList.size()) {
            //所有问题回答完毕，跳转到结果页面
            StringBuffer sb = new StringBuffer();
            // Builds quoted pairs keyed by one-based question number, joined by commas with none
            // trailing; answers [A, C] give "1":"A","2":"C" with no surrounding braces.
            for(int m = 0;m<answerList.size();m++){
                sb.append("\""+(m+1)+"\"").append(":").append("\""+answerList.get(m)+"\"");
                if((m+1) != answerList.size()){
                    sb.append(",");

                }
            }
            String anwserStr = sb.toString();
            startActivity(new Intent(SubjectActivity.this, UserTestResultActivity.class)
                    .putExtra("anwserStr", anwserStr));
            LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject changeSubject anwserStr = " + anwserStr);
            // Finishing here keeps the questionnaire from staying under the result screen.
            finish();
        } else {
            // The shown number is one-based, so position 0 displays 1.
            textiview_num.setText(position + 1 + "");
            textiview_title.setText(subjectList.get(position).getTitle());
            textview_a.setText(subjectList.get(position).getA());
            textview_b.setText(subjectList.get(position).getB());
            textview_c.setText(subjectList.get(position).getC());
            textview_d.setText(subjectList.get(position).getD());
        }
    }

    private void getSubject() {
        // Both callbacks dismiss this dialog, so it closes whether the request fails or returns.
        showWaitDialog("加载中...", true, "");
        OkHttpUtils.post()
                .url("https://wap.lender.example/riskassessment/getSubjectList.do")
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("version", UrlConfig.version)
                .addParams("channel", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastMaker.showShortToast("请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogM.LOGI("zhangsan", "zhangsan SubJectActivity getSubject response = " + response);
                        JSONObject obj = JSON.parseObject(response);
                        // A successful reply must carry map.data as an array of question objects;
                        // each element is parsed into a usertest_bean.
                        if (obj.getBoolean("success")) {
                            JSONArray data = obj.getJSONObject("map").getJSONArray("data");
                            subjectList = JSON.parseArray(data.toJSONString(), usertest_bean.class);
                            // The first question is drawn through mHandler rather than directly,
                            // with position still at 0 on the first load.
                            mHandler.sendEmptyMessage(SHOW_VIEW);
                        } else {
                            // Error code 9998 opens the login dialog; 9999 and every other failure
                            // show the same system-error toast and leave the questionnaire empty.
                            if ("9999".equals(obj.getString("errorCode")))
                                ToastMaker.showShortToast("系统错误");
                            else {
                                if ("9998".equals(obj.getString("errorCode"))){
                                    new show_Dialog_IsLogin(SubjectActivity.this).show_Is_Login();
                                }
                                else
                                    ToastMaker.showShortToast("系统错误");
                            }

                        }
                    }


                });

    }

    private static final int SHOW_VIEW = 0x1;

    /**
     * Created along with the activity, so it is bound to the looper of the thread that builds the
     * activity; only SHOW_VIEW is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_VIEW:
                    changeSubject(position);
                    break;
            }
        }
    };

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
    }
}
