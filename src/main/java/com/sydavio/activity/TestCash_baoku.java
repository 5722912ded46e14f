/*
 * Shows the user's currently usable coupons of type 3 in a pull-to-refresh list. getData posts the
 * uid with status 0 and type 3, keeps only rows whose type is 3, and either binds them to a fresh
 * adapter or shows the empty view; it runs on setup, on each pull and whenever Refresh is called.
 * Tapping a type 3 row opens MainActivity and broadcasts the "toInvest" action, and a footer link
 * that appears once the list is scrolled to its end opens the history screen. Server error code
 * 9998 closes the host activity and shows the login dialog.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.sydavio.utils.show_Dialog_IsLogin;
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

public class TestCash_baoku extends BaseFragment {
    @ViewInject(R.id.lv_conpons_finish)
    private ListView lv_conpons;
    @ViewInject(R.id.ptr_conponsfinish)
    private PtrClassicFrameLayout ptr_conponsfinish;
    @ViewInject(R.id.ll_norecord)
    private LinearLayout ll_norecord;//加载没内容时的view
    @ViewInject(R.id.tv_record)
    private TextView tv_record;
    private ConponsUnuseAdapter adapter;
    /**
     * Replaced by each successful load and read by the item click handler, so a tapped position is
     * looked up in the same list the adapter was given.
     */
    private List<ConponsBean> couponList = new ArrayList<ConponsBean>();
    private SharedPreferences preferences= LocalApplication.getInstance().sharereferences;
    private String pid ;
    @Override
    protected int getLayoutId() {
        return R.layout.testcash_baoku;
    }
    /**
     * Public reload for the hosting screen; it only calls getData and does not start the
     * pull-to-refresh indicator.
     */
    public  void Refresh(){
        LogM.LOGI("zhangsan","zhangsan house  TestCash_baoku Refresh  ");
        getData();
    }
    @Override
    protected void initParams() {
        pid=preferences.getString("newPid","0");
        getData();
        // Horizontal drags do not start a pull, and a resistance of 2 damps how far the header
        // follows the finger.
        ptr_conponsfinish.disableWhenHorizontalMove(true);
        ptr_conponsfinish.setResistance(2);
        // The footer opens the history list with title type 3 and its own title text.
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyHistroyConponsActivity.class)
                        .putExtra("TITLE_TYPE", "3")
                        .putExtra("TITLE_FRAG", "历史体验金"));
            }
        });
        ptr_conponsfinish.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getData();
                LogM.LOGI("zhangsan", "zhangsan unuse hongbao Test onRefreshBegin");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts only when the list cannot scroll further up, so pulling mid-list
                // just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, lv_conpons, view1);
            }
        });
        lv_conpons.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen, and also for an empty list (0 + 0 == 0), so
                // the history link shows at the bottom and hides elsewhere.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    tv_record.setVisibility(View.VISIBLE);
                } else {
                    tv_record.setVisibility(View.GONE);
                }
            }
        });
        lv_conpons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // After getData's filter every stored row has type 3; the tap starts MainActivity
                // and then broadcasts "toInvest" from the fragment's context.
                if (couponList.get(position).getType() == 3) {
                    LogM.LOGI("zhangsan", "zhangsan unuse 11");
                    Intent intent_main = new Intent();
                    intent_main.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent_main);
                    Intent intent = new Intent();
                    intent.setAction("toInvest");
                    mContext.sendBroadcast(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogM.LOGI("zhangsan", "zhangsan unuse Test onResume");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogM.LOGI("zhangsan", "zhangsan unuse hongbao Test onCreate");
    }

    private void getData() {
        OkHttpUtils.post().url("https://wap.lender.example/activity/index.do")
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("status", "0")
                .addParams("type", "3")
                .addParams("version", UrlConfig.version)
                .addParams("channel", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // refreshComplete runs in both callbacks, ending the pull indicator
                        // whether or not the request succeeds.
                        ptr_conponsfinish.refreshComplete();
                        ToastMaker.showShortToast("请检查网络");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogM.LOGI("zhangsan", "zhangsan conpons baoku Test  result = " + result);
                        ptr_conponsfinish.refreshComplete();
                        JSONObject obj = JSON.parseObject(result);
                        if (obj.getBoolean("success")) {
                            JSONArray objrows = obj.getJSONObject("map").getJSONArray("list");
                            couponList = JSON.parseArray(objrows.toJSONString(), ConponsBean.class);
                            //只保留 type 为 3 的数据
                            for (int i = 0; i < couponList.size(); i++) {
                                // After a removal i steps back because the next row has shifted
                                // into slot i; e.g. types [3, 1, 1, 3] become [3, 1, 3] and then
                                // [3, 3], with each shifted row checked again.
                                if (couponList.get(i).getType() != 3) {
                                    couponList.remove(i);
                                    i--;
                                }
                            }
                            if (couponList.size() > 0) {
                                ll_norecord.setVisibility(View.GONE);
                                // A new adapter in mode 1 is built on every load with rows,
                                // replacing the previous one; an empty load empties it.
                                adapter = new ConponsUnuseAdapter(mContext, couponList, 1);
                                lv_conpons.setAdapter(adapter);
                                LogM.LOGI("zhangsan", "zhangsan conpons Test baoku result setAdapter");
                            } else {
                                // With no rows the no-record view is shown; if no adapter was ever
                                // bound, the list simply stays without one.
                                ll_norecord.setVisibility(View.VISIBLE);
                                if (adapter != null) adapter.onDateChange(couponList);
                            }
                        } else {
                            // Code 9998 finishes the host activity before the login dialog is
                            // built from it; a detached fragment, with a null activity, skips
                            // both, and any other failure shows a server-error toast.
                            if("9998".equals(obj.getString("errorCode"))){
                                if (getActivity() == null) return;
                                getActivity().finish();
                                new show_Dialog_IsLogin(getActivity()).show_Is_Login();
                            }else {
                                ToastMaker.showShortToast("服务器异常");
                            }
                        }

                    }
                });
    }
}
