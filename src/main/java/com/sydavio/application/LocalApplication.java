/*
 * Application subclass that stores itself in a static field on creation. Other code then reaches
 * the shared preferences, the version name and the open MainActivity through getInstance.
 */
package com.sydavio.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.sydavio.activity.MainActivity;

/**
 * 应用入口，持有全局的 SharedPreferences 和版本号
 */
public class LocalApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static LocalApplication instance;
    /** The app-wide preferences, ready before any screen is created. */
    public SharedPreferences sharereferences;
    /** The manifest's versionName. */
    public static String localVersion = "";
    public int memberPoints = 0;
    private MainActivity mainActivity;

    public static LocalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharereferences = getSharedPreferences("sydavio", MODE_PRIVATE);
        try {
            // UrlConfig copies this value when that class is first loaded, so it sees whatever has
            // been set by then.
            localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, localVersion stays the empty string.
            e.printStackTrace();
        }
    }

    /** The MainActivity that is open, or null. */
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
