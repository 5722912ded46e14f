/*
 * Loads the URL extra in an in-app WebView under the TITLE extra. The back image and the back key
 * share one exit path, which can reopen MainActivity first.
 */
package com.sydavio.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.sydavio.R;

/**
 * 网页：标题为 TITLE，加载 URL；Home 为 true 时，关闭后回到首页
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.title_leftimageview)
    private ImageView title_leftimageview;
    @ViewInject(R.id.title_centertextview)
    private TextView title_centertextview;
    @ViewInject(R.id.webview)
    private WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initParams() {
        title_centertextview.setText(getIntent().getStringExtra("TITLE"));
        title_leftimageview.setOnClickListener(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onClick(View v) {
        // Routes the back image through onBackPressed so both exits honour the Home extra.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen without stepping back through the WebView's history; when Home
        // is true, MainActivity is started first.
        if (getIntent().getBooleanExtra("Home", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
