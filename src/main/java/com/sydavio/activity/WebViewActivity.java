package com.sydavio.activity;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
