/*
 * Smoke-tests simple screens: the withdrawal receipt and its complete button, the lookup from bank
 * code to icon, and that each activity opens with its own layout.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydavio.activity.LogAct;
import com.sydavio.activity.LogisticalActivity;
import com.sydavio.activity.MyHistroyConponsActivity;
import com.sydavio.activity.SubjectActivity;
import com.sydavio.activity.UserInfoAct;
import com.sydavio.activity.UserTestResultActivity;
import com.sydavio.activity.WellcomeAct;
import com.sydavio.activity.WithdrawSuccessActivity;
import com.sydavio.bean.BankName_Pic;
import com.sydavio.bean.vip_coupons_bean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ScreensTest extends AppHarness {

    @Test
    public void withdrawSuccessShowsTheTimeAndCompleteSendsToPerson() {
        // The time is formatted in the default zone when the screen is created, so UTC is set only
        // around open and restored right after. In UTC, 1797500000000 ms gives the expected
        // string.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        WithdrawSuccessActivity success = open(WithdrawSuccessActivity.class,
                new Intent().putExtra("timeStemp", 1797500000000L));
        TimeZone.setDefault(zone);
        assertEquals("2026-12-17 09:33:20", text(success, R.id.tv_withdraw_time));
        // Complete broadcasts toPerson and finishes the screen.
        click(success, R.id.tv_complete);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("toPerson", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(success.isFinishing());
    }

    @Test
    public void bankCodeGivesItsIconOrWhite() {
        // Bank codes are matched as exact strings; lower-case "icbc" falls through to the white
        // colour resource.
        assertEquals(R.drawable.bank_gongshang, (int) new BankName_Pic("ICBC").bank_Pic());
        assertEquals(R.drawable.bank_huaxia, (int) new BankName_Pic("HXB").bank_Pic());
        assertEquals(R.color.white, (int) new BankName_Pic("icbc").bank_Pic());
    }

    @Test
    public void everyScreenOpensWithItsLayout() {
        assertNotNull(open(WellcomeAct.class, null).findViewById(R.id.circle_progress_view));
        assertNotNull(open(LogAct.class, null).findViewById(R.id.et_phonenumber));
        // An empty redPacketList goes to every title, including the investment one that reads it.
        // Each title is echoed in the centre text.
        for (String title : new String[]{"红包", "体验金", "历史体验金", "投资红包"}) {
            MyHistroyConponsActivity host = open(MyHistroyConponsActivity.class, new Intent()
                    .putExtra("TITLE_FRAG", title).putExtra("redPacketList", new ArrayList<vip_coupons_bean>()));
            assertEquals(title, text(host, R.id.title_centertextview));
            assertNotNull(host.findViewById(R.id.tv_record));
        }
        assertNotNull(open(LogisticalActivity.class, new Intent().putExtra("recordId", "r1"))
                .findViewById(R.id.listview_logistical));
        assertNotNull(open(SubjectActivity.class, null).findViewById(R.id.progressBar));
        assertNotNull(open(UserTestResultActivity.class, null).findViewById(R.id.iamgeview_type));
        assertNotNull(open(UserInfoAct.class, null).findViewById(R.id.check_Gesture));
    }
}
