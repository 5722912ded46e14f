/*
 * Covers the account settings screen: the gesture-lock switch, the cache size and clearing it,
 * logout, the rows that open other screens, and the details shown for verified, unverified and
 * lapsed users. Gesture state lives both in the shared prefs and in SPUtils storage, and the test
 * checks both. Confirmation dialogs are answered through dialogButton, which also drains the main
 * looper so the button's posted work has run before the asserts.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import com.sydavio.activity.BankDetailAct;
import com.sydavio.activity.FourPartAct;
import com.sydavio.activity.GestureEditActivity;
import com.sydavio.activity.LogAct;
import com.sydavio.activity.RestPswActivity;
import com.sydavio.activity.SubjectActivity;
import com.sydavio.activity.UserInfoAct;
import com.sydavio.activity.UserTestResultActivity;
import com.sydavio.activity.checkpotoActivity;
import com.sydavio.activity.operationActivity;
import com.sydavio.gesture.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SettingsTest extends AppHarness {

    @Test
    public void gestureSwitchOffClearsBothStoresAndOnOpensTheEditor() throws Exception {
        prefs.edit().putBoolean("loginshoushi", true).putString("gesturePsd", "1478").commit();
        UserInfoAct settings = open(UserInfoAct.class, null);
        // The same gesture values are written to SPUtils after open; with both stores set on, the
        // switch shows checked and nothing starts.
        SPUtils.put(settings, "loginshoushi", true);
        SPUtils.put(settings, "gesturePsd", "1478");
        CheckBox gesture = settings.findViewById(R.id.check_Gesture);
        assertTrue(gesture.isChecked());
        assertNull(started());

        // Unchecking writes false and an empty password into both stores.
        gesture.performClick();
        assertFalse(prefs.getBoolean("loginshoushi", true));
        assertEquals("", prefs.getString("gesturePsd", null));
        assertEquals(false, SPUtils.get(settings, "loginshoushi", true));
        assertEquals("", SPUtils.get(settings, "gesturePsd", null));

        // Checking the switch again opens the gesture editor.
        gesture.performClick();
        assertStarted(GestureEditActivity.class);
    }

    @Test
    public void cacheSizeShowsAndClearsOnlyOnConfirm() throws Exception {
        // 12800 bytes is 12800 / 1024 = 12.5 KB, which is the size shown for the cache directory.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[12800]);
        out.close();
        UserInfoAct settings = open(UserInfoAct.class, null);
        assertEquals("12.5KB", text(settings, R.id.cache));

        // The negative button must leave the file in place. Only the positive one deletes it, and
        // then the size reads 0.0Byte.
        click(settings, R.id.rl_cache);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        click(settings, R.id.rl_cache);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("0.0Byte", text(settings, R.id.cache));
    }

    @Test
    public void logoutPostsEventsKeepsSomeKeysAndSendsToHome() throws Exception {
        // Logout is expected to post event codes 31, 29, 30 and 33 in that order and set login and
        // FirstLog false. It blanks uid but keeps phone, the gesture flag and the new-coupon
        // count, drops other keys such as "other", broadcasts toHome and finishes.
        prefs.edit().putBoolean("login", true).putString("uid", "1001").putString("token", "t1001")
                .putString("phone", "13812345678").putBoolean("loginshoushi", true)
                .putString("MyReceiverExtra_newCoupons", "2").putString("other", "x").commit();
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        UserInfoAct settings = open(UserInfoAct.class, null);
        click(settings, R.id.bt_ok);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        EventBus.getDefault().unregister(recorder);

        assertEquals(Arrays.asList(31, 29, 30, 33), recorder.codes);
        assertFalse(prefs.getBoolean("login", true));
        assertFalse(prefs.getBoolean("FirstLog", true));
        assertEquals("", prefs.getString("uid", null));
        assertEquals("13812345678", prefs.getString("phone", null));
        assertTrue(prefs.getBoolean("loginshoushi", false));
        assertEquals("2", prefs.getString("MyReceiverExtra_newCoupons", null));
        assertFalse(prefs.contains("other"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("toHome", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        UserInfoAct settings = open(UserInfoAct.class, null);
        click(settings, R.id.rl_login_next);
        // Both password rows open RestPswActivity; its TYPE extra tells the login password from
        // the transaction password.
        assertEquals("RestPsw", assertStarted(RestPswActivity.class).getStringExtra("TYPE"));
        click(settings, R.id.rl_forget_psw);
        assertEquals("TransactionPsw", assertStarted(RestPswActivity.class).getStringExtra("TYPE"));
        click(settings, R.id.iv_bank);
        assertStarted(BankDetailAct.class);
        click(settings, R.id.textview_updata_pic);
        assertStarted(operationActivity.class);
        click(settings, R.id.textview_updata_opt);
        assertStarted(checkpotoActivity.class);
        // The permission row opens the system app-details page for this package, given as a
        // package: URI.
        click(settings, R.id.rl_ts);
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.sydavio", details.getDataString());
        click(settings, R.id.title_leftimageview);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void verifiedUsersDetailsShowAndTheirRowsStay() throws Exception {
        prefs.edit().putString("uid", "1001").commit();
        UserInfoAct settings = open(UserInfoAct.class, null);
        // User 1001 is verified, so the details come from the reply: the ID number is masked, the
        // bank icon follows the card's bank code, and realVerify "1" is saved. Tapping the name
        // and test rows starts nothing.
        await(() -> text(settings, R.id.tv_phonenum).equals("13812345678"));
        assertEquals("稳健型", text(settings, R.id.tv_user_test));
        assertEquals("重置交易密码", text(settings, R.id.tv_Setting));
        assertEquals("张三", text(settings, R.id.tv_name));
        assertEquals("110101********1234", text(settings, R.id.tv_num));
        assertEquals(R.drawable.bank_gongshang, drawable(settings, R.id.iv_bank));
        assertTrue(shown(settings.findViewById(R.id.iv_bank)));
        assertTrue(shown(settings.findViewById(R.id.tv_card)));
        assertFalse(shown(settings.findViewById(R.id.tv_card_img)));
        assertTrue(shown(settings.findViewById(R.id.textview_updata_pic)));
        assertFalse(shown(settings.findViewById(R.id.textview_updata_opt)));
        assertEquals("1", prefs.getString("realVerify", null));
        click(settings, R.id.ll_name);
        click(settings, R.id.ll_user_test);
        assertNull(started());
    }

    @Test
    public void unverifiedUserIsSentToVerifyAndToTheQuestionnaire() throws Exception {
        prefs.edit().putString("uid", "1002").commit();
        // The controller is kept so the screen can be paused and resumed once the questionnaire
        // result has been saved.
        ActivityController<UserInfoAct> controller = Robolectric.buildActivity(UserInfoAct.class).setup();
        UserInfoAct settings = controller.get();
        await(() -> text(settings, R.id.tv_phonenum).equals("13900001111"));
        assertEquals("设置交易密码", text(settings, R.id.tv_Setting));
        assertEquals("未测评", text(settings, R.id.tv_user_test));
        assertFalse(shown(settings.findViewById(R.id.textview_updata_pic)));
        assertTrue(shown(settings.findViewById(R.id.textview_updata_opt)));
        // For unverified user 1002, every identity row opens FourPartAct.
        for (int row : new int[]{R.id.ll_name, R.id.tv_num, R.id.ll_card}) {
            click(settings, row);
            assertStarted(FourPartAct.class);
        }
        click(settings, R.id.ll_user_test);
        assertStarted(SubjectActivity.class);

        // All-B answers are submitted for user 1002; after pause and resume, the settings screen
        // loads again and shows the new type.
        UserTestResultActivity result = open(UserTestResultActivity.class, new Intent().putExtra("anwserStr",
                "\"1\":\"B\",\"2\":\"B\",\"3\":\"B\",\"4\":\"B\",\"5\":\"B\",\"6\":\"B\",\"7\":\"B\",\"8\":\"B\""));
        await(() -> text(result, R.id.textview_txt).equals("风险承受能力较低"));
        controller.pause().resume();
        await(() -> text(settings, R.id.tv_user_test).equals("谨慎型"));
    }

    @Test
    public void lapsedLoginAsksToLogInAgain() throws Exception {
        // uid "404" gets the lapsed-login reply, whose dialog leads to LogAct.
        prefs.edit().putString("uid", "404").commit();
        open(UserInfoAct.class, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertStarted(LogAct.class);
    }

    /**
     * Clicks a button of the latest dialog, then idles the main looper so that any work the click
     * posts has run before the caller asserts.
     */
    static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
