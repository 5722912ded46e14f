/*
 * Confirmation screen after a withdrawal request: it shows the request time passed in by the
 * caller and offers two exits. The back arrow only finishes, while the complete button also
 * broadcasts the toPerson action before finishing.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.utils.stringCut;

/**
 * 提现成功界面
 */
public class WithdrawSuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title_leftimageview)
    private ImageView title_leftimageview;

    @ViewInject(R.id.title_centertextview)
    private TextView title_centertextview;

    //提现时间
    @ViewInject(R.id.tv_withdraw_time)
    private TextView tv_withdraw_time;

    //完成
    @ViewInject(R.id.tv_complete)
    private TextView tv_complete;

    /**
     * Request time read from the timeStemp extra; 0 when the caller sends none.
     */
    private long timeStemp;

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw_success;
    }

    @Override
    protected void initParams() {

        title_centertextview.setText("提现申请成功");
        title_leftimageview.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        //得到时间戳
        timeStemp = getIntent().getLongExtra("timeStemp", 0);
        //显示时间
        tv_withdraw_time.setText(stringCut.getDateTimeToStringheng(timeStemp));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;

            case R.id.tv_complete:

                //发送广播通知跳回"我的"页面
                Intent intent = new Intent();
                // Any receiver registered for the toPerson action is notified before this screen
                // closes.
                intent.setAction("toPerson");
                sendBroadcast(intent);

                finish();
                break;

        }

    }

}
