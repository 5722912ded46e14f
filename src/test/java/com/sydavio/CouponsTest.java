/*
 * Drives the coupon host screen through its four titles against the in-process backend: the
 * red-packet, experience-cash and history lists, and the investment red packets handed in by
 * intent. Each test puts a uid in prefs before opening a host, because that uid decides which
 * stored user's coupons come back; "1001" sees the coupons that addCoupon appends, and "9" gets a
 * lapsed-login reply. Tests change backend.data in place (new coupons, claimed lists, statuses),
 * then a pull or a direct Refresh makes the screen load again. Pulls are started through
 * reflection by pull, and the helpers at the end read list rows, popups and broadcasts back.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sydavio.activity.LogAct;
import com.sydavio.activity.MainActivity;
import com.sydavio.activity.MyHistroyConponsActivity;
import com.sydavio.activity.TestCash_baoku;
import com.sydavio.bean.ConponsBean;
import com.sydavio.bean.vip_coupons_bean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponsTest extends AppHarness {

    @Test
    public void redPacketsListStatusOneOfTypesOneToFourAndReloadOnPull() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        MyHistroyConponsActivity host = host("红包");
        ListView list = host.findViewById(R.id.lv_conpons_used);
        await(() -> list.getAdapter() != null);
        // Only c1 and c2 of user 1001's stored coupons pass the red-packet filter, and there are
        // rows, so the empty view stays hidden.
        assertEquals("c1 c2", ids(list.getAdapter()));
        assertFalse(shown(host.findViewById(R.id.ll_norecord)));

        // A coupon with type 4 and status 1 is expected to join the red-packet list, so the next
        // load grows it from 2 rows to 3.
        addCoupon("c8", 4, 1);
        ListAdapter first = list.getAdapter();
        pull(host.findViewById(R.id.ptr_conponsused));
        await(() -> list.getAdapter().getCount() == 3);
        // The reload has to refill the adapter already set; if a new adapter were installed,
        // assertSame would fail even though the rows match.
        assertSame(first, list.getAdapter());
        assertEquals("c1 c2 c8", ids(list.getAdapter()));
    }

    @Test
    public void emptyListShowsTheEmptyViewAndLapsedLoginClosesTheHost() throws Exception {
        prefs.edit().putString("uid", "1002").commit();
        MyHistroyConponsActivity host = host("红包");
        // User 1002 has no red packets, so the empty view replaces the list.
        await(() -> shown(host.findViewById(R.id.ll_norecord)));

        // With uid "9" the reply is a lapsed login, and the host finishes itself.
        prefs.edit().putString("uid", "9").commit();
        MyHistroyConponsActivity lapsed = host("红包");
        await(lapsed::isFinishing);
    }

    @Test
    public void investmentRedPacketClaimShowsPopupAndReloads() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        MyHistroyConponsActivity host = investHost();
        ListView list = host.findViewById(R.id.lv_conpons_used);
        // The num extra "1/2" is placed inside the record line.
        assertEquals("以上投资红包选1/2张", text(host, R.id.tv_record));
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is packet 301, which already has receive status 2, so tapping it must show no
        // popup; the sleep and idle give any reply time to arrive before the test checks that none
        // did.
        list.performItemClick(null, 0, 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        list.performItemClick(null, 1, 1);
        PopupWindow popup = awaitPopup();
        assertEquals("领取成功", popupText(popup, R.id.textview_title));
        assertEquals("立刻投资", popupText(popup, R.id.textview_yes));
        assertEquals("继续领取", popupText(popup, R.id.textview_no));
        // A successful claim of row 1 (packet 302) makes the host reload, and the count in the
        // record line moves to 2/2.
        await(() -> text(host, R.id.tv_record).equals("以上投资红包选2/2张"));
        // Once the level reads 2/2, the unclaimed packet 303 in row 2 is expected to read 0, while
        // 301 in row 0 keeps 2.
        assertEquals(0, ((vip_coupons_bean) list.getAdapter().getItem(2)).getReceiveStatus());
        assertEquals(2, ((vip_coupons_bean) list.getAdapter().getItem(0)).getReceiveStatus());

        // Yes on the success popup starts MainActivity and broadcasts toInvest, the same path as
        // tapping an experience-cash row.
        popup.getContentView().findViewById(R.id.textview_yes).performClick();
        assertStarted(MainActivity.class);
        assertEquals("toInvest", lastBroadcast());
    }

    @Test
    public void refusedClaimShowsTheReasonWithOneButton() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        // Adding "302" to user 1001's claimed list under level "3" means the claim of row 2
        // (packet 303) is expected to be refused with the level-limit reason.
        backend.data.getJSONArray("users").getJSONObject(0).getJSONObject("claimed").getJSONArray("3").add("302");
        MyHistroyConponsActivity host = investHost();
        ((ListView) host.findViewById(R.id.lv_conpons_used)).performItemClick(null, 2, 2);
        PopupWindow popup = awaitPopup();
        assertEquals("领取失败", popupText(popup, R.id.textview_title));
        assertEquals("已达到本等级的领取上限", popupText(popup, R.id.textview_msg));
        assertEquals("我知道了", popupText(popup, R.id.textview_yes));
        // A refusal shows a single button; pressing it only closes the popup and starts no screen.
        assertFalse(shown(popup.getContentView().findViewById(R.id.textview_no)));
        popup.getContentView().findViewById(R.id.textview_yes).performClick();
        assertFalse(popup.isShowing());
        assertNull(started());
    }

    @Test
    public void experienceCashListsUsableTypeThreeAndTapGoesInvesting() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        // Of the stored coupons, only c4 is listed here, the one the test name calls usable type
        // 3.
        MyHistroyConponsActivity host = host("体验金");
        ListView list = host.findViewById(R.id.lv_conpons_finish);
        await(() -> list.getAdapter() != null);
        assertEquals("c4", ids(list.getAdapter()));
        list.performItemClick(null, 0, 0);
        assertStarted(MainActivity.class);
        assertEquals("toInvest", lastBroadcast());

        // c9 has type 3 and status 0. Calling Refresh on the fragment directly, with no pull, must
        // add it as a second row.
        addCoupon("c9", 3, 0);
        ((TestCash_baoku) fragment(host)).Refresh();
        await(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void experienceCashEmptyReloadClearsRowsAndFailedPullStops() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        MyHistroyConponsActivity host = host("体验金");
        ListView list = host.findViewById(R.id.lv_conpons_finish);
        await(() -> list.getAdapter() != null);
        // Setting status 1 on the fourth stored coupon leaves no listable one. The reload must
        // then empty the adapter and show the empty view, not keep the old row.
        backend.data.getJSONArray("users").getJSONObject(0).getJSONArray("coupons").getJSONObject(3).put("status", 1);
        ((TestCash_baoku) fragment(host)).Refresh();
        await(() -> shown(host.findViewById(R.id.ll_norecord)));
        assertEquals(0, list.getAdapter().getCount());

        // With the backend stopped, the pull stays in its refreshing state until the network toast
        // appears, and then the indicator must stop.
        backend.stop();
        PtrFrameLayout ptr = host.findViewById(R.id.ptr_conponsfinish);
        pull(ptr);
        assertTrue(ptr.isRefreshing());
        awaitToast("请检查网络");
        await(() -> !ptr.isRefreshing());
    }

    @Test
    public void repliesAfterLeavingAreIgnored() throws Exception {
        prefs.edit().putString("uid", "9").commit();
        for (String title : new String[]{"体验金", "历史体验金", "红包"}) {
            // For each title, the host is created and destroyed while this thread holds backend's
            // monitor, so the reply is handled only after the screen is gone; settle then runs
            // whatever arrives.
            synchronized (backend) {
                Robolectric.buildActivity(MyHistroyConponsActivity.class, new Intent().putExtra("TITLE_FRAG", title))
                        .setup().pause().stop().destroy();
            }
            settle();
        }
        // A live host that handles the lapsed-login reply raises an alert dialog (see the
        // experience-cash lapsed test), so none may appear here.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs.edit().putString("uid", "1001").commit();
        ActivityController<MyHistroyConponsActivity> invest = Robolectric.buildActivity(
                MyHistroyConponsActivity.class, investIntent()).setup();
        // The same holds for a claim: the tap is sent and the host destroyed before the reply, so
        // no success popup may show.
        synchronized (backend) {
            ((ListView) invest.get().findViewById(R.id.lv_conpons_used)).performItemClick(null, 1, 1);
            invest.pause().stop().destroy();
        }
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void experienceCashLapsedLoginClosesAndAsksToLogIn() throws Exception {
        prefs.edit().putString("uid", "9").commit();
        MyHistroyConponsActivity host = host("体验金");
        await(host::isFinishing);
        // Button -1 is DialogInterface.BUTTON_POSITIVE, and it leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        assertStarted(LogAct.class);
    }

    @Test
    public void historyListsStatusTwoAndRefreshKeepsTheAdapter() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        MyHistroyConponsActivity host = host("历史体验金");
        ListView list = host.findViewById(R.id.lv_conpons_finish);
        await(() -> list.getAdapter() != null);
        // The history title lists status-2 coupons: c6 and c7, and then c10 once it is added.
        assertEquals("c6 c7", ids(list.getAdapter()));
        ListAdapter first = list.getAdapter();

        addCoupon("c10", 2, 2);
        pull(host.findViewById(R.id.ptr_conponsfinish));
        await(() -> list.getAdapter().getCount() == 3);
        assertSame(first, list.getAdapter());
    }

    private static MyHistroyConponsActivity host(String title) {
        return open(MyHistroyConponsActivity.class, new Intent().putExtra("TITLE_FRAG", title));
    }

    /** The red packets of level 3 as the member centre hands them on: 301 claimed, 302 and 303 claimable. */
    private static MyHistroyConponsActivity investHost() {
        return open(MyHistroyConponsActivity.class, investIntent());
    }

    private static Intent investIntent() {
        // Builds the extras that the investment mode reads. The packets are in the order 301, 302,
        // 303, so list rows 0 to 2 match them. num "1/2" feeds the record line, and levelId "3" is
        // the key of the claimed list that the refusal test fills.
        ArrayList<vip_coupons_bean> packets = new ArrayList<vip_coupons_bean>();
        for (String id : new String[]{"301", "302", "303"}) {
            vip_coupons_bean packet = new vip_coupons_bean();
            packet.setID(id);
            packet.setReceiveStatus(id.equals("301") ? 2 : 1);
            packets.add(packet);
        }
        return new Intent().putExtra("TITLE_FRAG", "投资红包")
                .putExtra("redPacketList", packets).putExtra("num", "1/2").putExtra("levelId", "3");
    }

    /**
     * Appends to the first stored user's coupon array, the one behind uid "1001"; the screen sees
     * the new coupon only on its next load.
     */
    private void addCoupon(String id, int type, int status) {
        JSONObject coupon = new JSONObject();
        coupon.put("id", id);
        coupon.put("type", type);
        coupon.put("status", status);
        backend.data.getJSONArray("users").getJSONObject(0).getJSONArray("coupons").add(coupon);
    }

    /**
     * Starts a refresh as a released pull does, in the loading state; the pull's own scrolling would
     * never end on a paused clock.
     */
    private static void pull(PtrFrameLayout ptr) {
        ReflectionHelpers.setField(ptr, "mStatus", PtrFrameLayout.PTR_STATUS_LOADING);
        ReflectionHelpers.callInstanceMethod(ptr, "performRefresh");
    }

    private static Fragment fragment(MyHistroyConponsActivity host) {
        return host.getFragmentManager().findFragmentById(R.id.fl_conpons);
    }

    /**
     * Joins the ConponsBean ids of the rows with single spaces: rows c1 and c2 give "c1 c2", and
     * an empty adapter gives "". A row holding another bean type throws ClassCastException.
     */
    private static String ids(ListAdapter adapter) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((ConponsBean) adapter.getItem(i)).getId());
        }
        return String.join(" ", ids);
    }

    private static PopupWindow awaitPopup() throws Exception {
        // Polls until the application has recorded a popup, then checks that it is still showing.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    private static String popupText(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static String lastBroadcast() {
        // Returns the action of the most recent broadcast sent through the application; if none
        // was sent, get(-1) throws.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return broadcasts.get(broadcasts.size() - 1).getAction();
    }
}
