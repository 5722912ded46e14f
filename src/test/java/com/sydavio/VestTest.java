/*
 * Tests the vest screens, which keep their state in the prefs: "islogin" plus one entry per user
 * name holding its password. Each test sets prefs, opens a screen, clicks, and checks the started
 * intent, the toast or the prefs. submit reads a form's outcome from its toast.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sydavio.activity.MajiaHomeActivity;
import com.sydavio.activity.MajiaInfoActivity;
import com.sydavio.activity.MajiaLoginActivity;
import com.sydavio.activity.MajiaResgisterActivity;
import com.sydavio.utils.ActivityEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

public class VestTest extends AppHarness {
    /**
     * In order, card i opens info with num i + 1, so rl_three gives "3".
     */
    private static final int[] CARDS = {R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_five};

    @Test
    public void cardsOpenInfoWhenLoggedInElseLogin() throws Exception {
        MajiaHomeActivity home = open(MajiaHomeActivity.class, null);
        // Logged out, a card leads to login instead of info.
        click(home, R.id.rl_three);
        assertStarted(MajiaLoginActivity.class);
        prefs.edit().putBoolean("islogin", true).commit();
        for (int i = 0; i < CARDS.length; i++) {
            click(home, CARDS[i]);
            assertEquals(String.valueOf(i + 1), assertStarted(MajiaInfoActivity.class).getStringExtra("num"));
        }
    }

    @Test
    public void personalTabNeedsLoginAndLogoutReturnsHome() throws Exception {
        MajiaHomeActivity home = open(MajiaHomeActivity.class, null);
        click(home, R.id.ll_home_two);
        assertStarted(MajiaLoginActivity.class);
        // Logged out, the personal tab opens login and the personal panel stays hidden.
        assertFalse(shown(home.findViewById(R.id.ll_person)));

        prefs.edit().putBoolean("islogin", true).commit();
        click(home, R.id.ll_home_two);
        assertTrue(shown(home.findViewById(R.id.ll_person)));
        assertFalse(shown(home.findViewById(R.id.scrollView)));
        click(home, R.id.rl_version);
        assertEquals("当前版本为：1.0.0", ShadowToast.getTextOfLatestToast());
        click(home, R.id.rl_clear);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // Logout clears islogin, shows the home scroll view again, hides the personal panel and
        // resets the home tab image to majiahome.
        click(home, R.id.rl_exist);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The default true makes this pass only if islogin was written false, not merely removed.
        assertFalse(prefs.getBoolean("islogin", true));
        assertTrue(shown(home.findViewById(R.id.scrollView)));
        assertFalse(shown(home.findViewById(R.id.ll_person)));
        assertEquals(R.drawable.majiahome, drawable(home, R.id.iamgeview_home));
    }

    @Test
    public void infoShowsTheCardsTextAndPicture() {
        // Indexed by num - 1; the info text starts with four spaces and then the lamp name.
        String[] lamps = {"吊灯", "吸顶灯", "落地灯", "壁灯", "台灯"};
        int[] pictures = {R.drawable.majia1, R.drawable.majia2, R.drawable.majia3, R.drawable.majia4, R.drawable.majia5};
        for (int i = 0; i < 5; i++) {
            MajiaInfoActivity info = open(MajiaInfoActivity.class, new Intent().putExtra("num", String.valueOf(i + 1)));
            assertTrue(text(info, R.id.textview_info).startsWith("    " + lamps[i]));
            assertEquals(pictures[i], drawable(info, R.id.imageview_title));
        }
        // An intent with no "num" extra falls back to the first card.
        MajiaInfoActivity info = open(MajiaInfoActivity.class, new Intent());
        assertTrue(text(info, R.id.textview_info).startsWith("    吊灯"));
        assertEquals(R.drawable.majia1, drawable(info, R.id.imageview_title));
    }

    @Test
    public void loginChecksNameAndPassword() {
        // The prefs key is the user name and its value the password.
        prefs.edit().putString("lamp", "secret").commit();
        MajiaLoginActivity login = open(MajiaLoginActivity.class, null);
        // The checks run in order: empty name, empty password, unknown name, then wrong password,
        // each leaving the screen open; only the right pair sets islogin and finishes.
        assertEquals("请输入用户名", logIn(login, "", "secret"));
        assertEquals("请输入密码", logIn(login, "lamp", ""));
        assertEquals("请先注册", logIn(login, "nobody", "secret"));
        assertEquals("密码错误", logIn(login, "lamp", "wrong"));
        assertFalse(login.isFinishing());
        assertEquals("登录成功", logIn(login, "lamp", "secret"));
        assertTrue(prefs.getBoolean("islogin", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginLinksOpenRegisterAndReset() throws Exception {
        MajiaLoginActivity login = open(MajiaLoginActivity.class, null);
        click(login, R.id.textview_regis);
        // type "1" makes the form register and "0" reset a password, as the titles checked below
        // show.
        assertEquals("1", assertStarted(MajiaResgisterActivity.class).getStringExtra("type"));
        click(login, R.id.textview_forget_psw);
        assertEquals("0", assertStarted(MajiaResgisterActivity.class).getStringExtra("type"));
    }

    @Test
    public void registerTakesNewNamesAndResetKnownOnes() {
        MajiaResgisterActivity register = open(MajiaResgisterActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("注册", text(register, R.id.textview_title));
        assertEquals("注册成功", submit(register, "lamp", "one"));
        assertEquals("one", prefs.getString("lamp", null));
        assertTrue(register.isFinishing());
        register = open(MajiaResgisterActivity.class, new Intent().putExtra("type", "1"));
        // A taken name is refused and keeps its first password.
        assertEquals("用户名已经存在", submit(register, "lamp", "two"));
        assertEquals("one", prefs.getString("lamp", null));

        MajiaResgisterActivity reset = open(MajiaResgisterActivity.class, new Intent().putExtra("type", "0"));
        assertEquals("忘记密码", text(reset, R.id.textview_title));
        // Reset refuses an unknown name without writing it, and replaces a known name's password.
        assertEquals("请输入正确的用户名", submit(reset, "nobody", "two"));
        assertNull(prefs.getString("nobody", null));
        assertEquals("重置成功", submit(reset, "lamp", "two"));
        assertEquals("two", prefs.getString("lamp", null));
    }

    @Test
    public void eventThirtySevenClosesTheVestScreens() {
        // All four screens are open at once so that one posted event reaches each.
        Activity[] screens = {open(MajiaHomeActivity.class, null), open(MajiaInfoActivity.class, null),
                open(MajiaLoginActivity.class, null), open(MajiaResgisterActivity.class, null)};
        // Code 36 leaves all four open, while 37 finishes each of them.
        EventBus.getDefault().post(new ActivityEvent(36));
        for (Activity screen : screens) {
            assertFalse(screen.isFinishing());
        }
        EventBus.getDefault().post(new ActivityEvent(37));
        for (Activity screen : screens) {
            assertTrue(screen.isFinishing());
        }
    }

    private static String logIn(Activity login, String name, String password) {
        return submit(login, R.id.et_majia_phone, name, R.id.et_majia_psw, password, R.id.majia_login);
    }

    private static String submit(Activity register, String name, String password) {
        return submit(register, R.id.et_majia_regis_phone, name, R.id.et_majia_regis_psw, password, R.id.majia_regis);
    }

    /**
     * Login and register share this shape: a name field, a password field and a button whose
     * outcome shows as a toast.
     */
    private static String submit(Activity activity, int nameId, String name, int passwordId, String password, int button) {
        ((EditText) activity.findViewById(nameId)).setText(name);
        ((EditText) activity.findViewById(passwordId)).setText(password);
        click(activity, button);
        // The latest toast could be an older one if the click showed none.
        return ShadowToast.getTextOfLatestToast();
    }
}
