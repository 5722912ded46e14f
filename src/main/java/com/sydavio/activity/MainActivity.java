/*
 * On creation, records whether the device lacks a hardware menu key and registers itself with
 * LocalApplication; on destroy, it clears that registration.
 */
package com.sydavio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewConfiguration;

import com.sydavio.application.LocalApplication;

/**
 * 主界面
 */
public class MainActivity extends Activity {
    /** Whether the device shows virtual keys, i.e. has no hardware menu key. */
    public static boolean hasNavigationBar = false;
    public static boolean isFristShowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When hasPermanentMenuKey is false, the device is taken to show on-screen keys; the
        // static flag is overwritten on every creation.
        hasNavigationBar = !ViewConfiguration.get(this).hasPermanentMenuKey();
        LocalApplication.getInstance().setMainActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration is cleared only if this is still the registered instance, so a newer
        // MainActivity created before this one is destroyed keeps its place.
        if (LocalApplication.getInstance().getMainActivity() == this) {
            LocalApplication.getInstance().setMainActivity(null);
        }
    }
}
