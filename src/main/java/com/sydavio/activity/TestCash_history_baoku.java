/*
 * Lists the user's past coupons of types 1 to 4 in a pull-to-refresh list. getData posts the uid
 * with status 2 and no type, drops rows of any other type, and shows the rest through one adapter
 * in mode 3 that is created on the first non-empty load and given new lists afterwards; it runs on
 * setup and on each pull. A footer link shown at the end of the list opens
 * MyHistroyConponsActivity, and error code 9998 just finishes the host activity.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;
import com.sydavio.adapter.ConponsUnuseAdapter;
import com.sydavio.application.LocalApplication;
import com.sydavio.bean.ConponsBean;
import com.sydavio.urlConfig.UrlConfig;
import com.sydavio.utils.LogM;
import com.sydavio.view.ToastMaker;
import com.zhy.okhttp.OkHttpUtils;
import com.zhy.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TestCash_history_baoku extends BaseFragment {
    @ViewInject(R.id.lv_conpons_finish)
    private ListView lv_conpons;
    @ViewInject(R.id.ptr_conponsfinish)
    private PtrClassicFrameLayout ptr_conponsfinish;
    @ViewInject(R.id.ll_norecord)
    private LinearLayout ll_norecord;//加载没内容时的view
    @ViewInject(R.id.tv_record)
    private TextView tv_record;
    private ConponsUnuseAdapter adapter;
    private List<ConponsBean> couponList = new ArrayList<ConponsBean>();
    private SharedPreferences preferences= LocalApplication.getInstance().sharereferences;
    @Override
    protected int getLayoutId() {
        return R.layout.testcash_baoku;
    }

    @Override
    protected void initParams() {
        getData();
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No TITLE_TYPE extra is passed here, only the title text.
                startActivity(new Intent(getActivity(), MyHistroyConponsActivity.class).putExtra("TITLE_FRAG", "体验金"));
            }
        });
        ptr_conponsfinish.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
               getData();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Pulling starts only when the list is at its top; elsewhere the gesture scrolls
                // the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, lv_conpons, view1);
            }
        });
        lv_conpons.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also true for an empty list, so the link shows whenever the last row is visible
                // or there are no rows.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    tv_record.setVisibility(View.VISIBLE);
                } else {
                    tv_record.setVisibility(View.GONE);
                }
            }
        });
    }
    private void getData(){
        OkHttpUtils.post().url("https://wap.lender.example/activity/index.do")
                .addParams("uid",preferences.getString("uid",""))
                .addParams("status","2")//status=0 可用的    status=2 历史
                .addParams("version", UrlConfig.version)
                .addParams("channel","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both callbacks end the pull indicator, so it never stays spinning after a reply
                // or failure.
                ptr_conponsfinish.refreshComplete();
                ToastMaker.showShortToast("请检查网络");
            }
            @Override
            public void onResponse(String result) {
                LogM.LOGI("zhangsan", "zhangsan conpons baoku offtime result = " + result);
                ptr_conponsfinish.refreshComplete();
                JSONObject obj= JSON.parseObject(result);
                if(obj.getBoolean("success")){
                    JSONArray objrows=obj.getJSONObject("map").getJSONArray("list");
                    couponList= JSON.parseArray(objrows.toJSONString(), ConponsBean.class);
                    //删除 type 不是 1~4 的数据
                    for (int i = 0; i < couponList.size(); i++) {
                        // The single & evaluates all four tests but gives the same result as &&; a
                        // row survives if its type is 1, 2, 3 or 4, e.g. types [2, 5, 4] end as
                        // [2, 4].
                        if (couponList.get(i).getType() != 4 & couponList.get(i).getType() != 1 & couponList.get(i).getType() != 2 & couponList.get(i).getType() != 3) {
                            couponList.remove(i);
                            i--;
                        }
                    }
                    if(couponList.size()>0){
                        ll_norecord.setVisibility(View.GONE);
                        // The adapter is made once and reused, so later loads only swap its data;
                        // if the first loads are empty, none exists until a non-empty one arrives.
                        if (adapter == null) {
                            adapter = new ConponsUnuseAdapter(mContext, couponList, 3);
                            lv_conpons.setAdapter(adapter);
                        }else{
                            adapter.onDateChange(couponList);
                        }
                    }else{
                        // An empty load shows the no-record view and clears a bound adapter's
                        // rows.
                        ll_norecord.setVisibility(View.VISIBLE);
                        if (adapter != null) adapter.onDateChange(couponList);
                    }
                }else{
                    // Unlike the usable-coupon list, code 9998 only finishes the host activity
                    // with no login dialog, and a detached fragment returns early.
                    if("9998".equals(obj.getString("errorCode"))){
                        if (getActivity() == null) return;
                        getActivity().finish();
                    }else {
                        ToastMaker.showShortToast("服务器异常");
                    }
                }
            }
        });
    }
}
