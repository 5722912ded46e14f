/*
 * Shows LoginFrag in the content area. The null check on savedInstanceState avoids adding a second
 * copy after recreation, because the fragment manager restores the old one.
 */
package com.sydavio.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 登录页，承载 LoginFrag
 */
public class LogAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new LoginFrag()).commit();
        }
    }
}
