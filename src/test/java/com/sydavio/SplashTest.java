/*
 * Tests the splash activity WellcomeAct: each test shapes the backend's data or the prefs, then
 * opens the splash. It moves the main looper's clock with wait and checks which activity was
 * started and whether the splash finishes. splashWithBanner holds back the timed steps until the
 * ad image has arrived.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sydavio.activity.GestureEditActivity;
import com.sydavio.activity.LogAct;
import com.sydavio.activity.MainActivity;
import com.sydavio.activity.MajiaHomeActivity;
import com.sydavio.activity.WebViewActivity;
import com.sydavio.activity.WellcomeAct;
import com.sydavio.application.LocalApplication;
import com.sydavio.gesture.SPUtils;

import org.junit.Test;

import java.time.Duration;

public class SplashTest extends AppHarness {

    @Test
    public void storeReviewVersionOpensTheVestHome() throws Exception {
        // With "yingyongbao" equal to the running version, the splash goes to the vest home and
        // finishes.
        backend.data.getJSONObject("vest").put("yingyongbao", LocalApplication.localVersion);
        WellcomeAct splash = open(WellcomeAct.class, null);
        assertStarted(MajiaHomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsThenFirstLaunchMovesOnToLogin() throws Exception {
        WellcomeAct splash = splashWithBanner();
        // Counting from the loaded banner: at 2000 ms the ad shows, at 6000 ms nothing has
        // started, and by 7100 ms LogAct has, so the hand-off falls between 6 and 7.1 seconds.
        wait(2000);
        assertTrue(shown(splash.findViewById(R.id.iv_ad)));
        assertTrue(shown(splash.findViewById(R.id.fl_ad)));
        wait(4000);
        assertNull(started());
        wait(1100);
        assertStarted(LogAct.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchesMoveOnToMainOrToTheSameUsersGesture() throws Exception {
        // FirstLog false marks a later launch, which ends in MainActivity rather than LogAct.
        prefs.edit().putBoolean("FirstLog", false).commit();
        splashWithBanner();
        wait(7000);
        assertStarted(MainActivity.class);

        // Prefs with login, uid 1001 and the gesture flag, plus the same uid as "lastUid" in
        // SPUtils, lead to GestureEditActivity with flag "wellcome".
        prefs.edit().putBoolean("login", true).putString("uid", "1001").putBoolean("loginshoushi", true).commit();
        SPUtils.put(LocalApplication.getInstance(), "lastUid", "1001");
        SPUtils.put(LocalApplication.getInstance(), "loginshoushi", true);
        splashWithBanner();
        wait(7000);
        assertEquals("wellcome", assertStarted(GestureEditActivity.class).getStringExtra("flag"));
    }

    @Test
    public void skipAndAdTapLeaveAtOnce() throws Exception {
        WellcomeAct splash = splashWithBanner();
        // R.id.button skips: one click starts LogAct without waiting out the countdown.
        click(splash, R.id.button);
        assertStarted(LogAct.class);

        splash = splashWithBanner();
        // The ad image has id R.id.webview; tapping it starts WebViewActivity with the banner's
        // page as the URL and TITLE extras.
        click(splash, R.id.webview);
        Intent page = assertStarted(WebViewActivity.class);
        assertEquals("https://www.app.example/activity/spring.html", page.getStringExtra("URL"));
        assertEquals("春季投资节", page.getStringExtra("TITLE"));
        assertTrue(splash.isFinishing());
        // Opening that intent checks the page screen: it loads the URL, shows the title, and its
        // left button goes to MainActivity.
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals("https://www.app.example/activity/spring.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("春季投资节", text(web, R.id.title_centertextview));
        click(web, R.id.title_leftimageview);
        assertStarted(MainActivity.class);
        assertTrue(web.isFinishing());

        prefs.edit().putBoolean("loginshoushi", true).commit();
        click(splashWithBanner(), R.id.webview);
        assertEquals("come", assertStarted(GestureEditActivity.class).getStringExtra("flag"));
    }

    @Test
    public void failedRepliesAndOtherKeysStillMoveOn() throws Exception {
        // Without a banner list, Backend's loop over it throws, and the banner request is answered
        // as a failure; the splash still reaches LogAct.
        backend.data.remove("banner");
        open(WellcomeAct.class, null);
        settle();
        wait(2000);
        assertStarted(LogAct.class);

        WellcomeAct splash = open(WellcomeAct.class, null);
        settle();
        splash.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        wait(2000);
        assertStarted(LogAct.class);

        // A stopped backend fails each request at the connection; the longer 4000 ms wait allows
        // for that.
        backend.stop();
        open(WellcomeAct.class, null);
        settle();
        wait(4000);
        assertStarted(LogAct.class);
    }

    @Test
    public void backBeforeTheRepliesLeavesForGood() throws Exception {
        WellcomeAct splash;
        // Backend answers only while holding its own monitor, so holding it here keeps every reply
        // back until both back events are dispatched.
        synchronized (backend) {
            splash = open(WellcomeAct.class, null);
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(splash.isFinishing());
        settle();
        // 7000 ms covers the whole countdown; nothing started shows that late replies do not
        // revive the finished splash.
        wait(7000);
        assertNull(started());
    }

    @Test
    public void adWithoutAPageStaysOnTap() throws Exception {
        // Without "location" the ad has no page, so a tap starts nothing and keeps the splash
        // open.
        backend.data.getJSONArray("banner").getJSONObject(0).remove("location");
        WellcomeAct splash = splashWithBanner();
        click(splash, R.id.webview);
        assertNull(started());
        assertFalse(splash.isFinishing());
    }

    /** Opens the splash and waits until the banner's image, served by the backend, shows. */
    private WellcomeAct splashWithBanner() throws Exception {
        WellcomeAct splash = open(WellcomeAct.class, null);
        // await polls until the PNG from the backend has become the ImageView's drawable.
        ImageView ad = splash.findViewById(R.id.webview);
        await(() -> ad.getDrawable() != null);
        return splash;
    }

    /**
     * Advances the main looper's clock, running every task due in that time; no real time passes.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
