/*
 * Picks one of four coupon fragments from the TITLE_FRAG extra, shows that title with a back
 * button, and places the fragment in fl_conpons. When the investment red packet fragment is
 * chosen, each resume passes it the list, count and levelId extras from the launching Intent.
 */
package com.sydavio.activity;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.bean.vip_coupons_bean;

import java.util.List;

/**
 * 卡券页：标题为 TITLE_FRAG，承载其所指的卡券碎片
 */
public class MyHistroyConponsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.title_leftimageview)
    private ImageView title_leftimageview;
    @ViewInject(R.id.title_centertextview)
    private TextView title_centertextview;
    /**
     * Stays null when the title matches none of the four cases; then no fragment is added and
     * onResume does nothing.
     */
    private Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_histroy_conpons;
    }

    @Override
    protected void initParams() {
        String title = getIntent().getStringExtra("TITLE_FRAG");
        title_centertextview.setText(title);
        title_leftimageview.setOnClickListener(this);
        // Calling equals on the literal means a missing extra, a null title, simply matches no
        // case instead of throwing.
        if ("红包".equals(title)) {
            fragment = new RedCash_history_baoku();
        } else if ("体验金".equals(title)) {
            fragment = new TestCash_baoku();
        } else if ("历史体验金".equals(title)) {
            fragment = new TestCash_history_baoku();
        } else if ("投资红包".equals(title)) {
            fragment = new RedCash_inveset();
        }
        if (fragment != null) {
            // replace swaps out whatever already sits in fl_conpons for the chosen fragment.
            getFragmentManager().beginTransaction().replace(R.id.fl_conpons, fragment).commit();
        }
    }

    /**
     * Hands RedCash_inveset the red packets, count text and levelId that came with the Intent;
     * its views exist by now.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onResume() {
        super.onResume();
        // instanceof is false for null, so screens without a fragment skip this step; it runs on
        // every resume and resends the same Intent extras each time.
        if (fragment instanceof RedCash_inveset) {
            ((RedCash_inveset) fragment).Refresh(
                    (List<vip_coupons_bean>) getIntent().getSerializableExtra("redPacketList"),
                    getIntent().getStringExtra("num"), getIntent().getStringExtra("levelId"));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click closes the screen.
        finish();
    }
}
