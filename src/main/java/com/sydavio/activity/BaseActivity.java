/*
 * Base for screens whose wait and alert dialogs all go through one DialogHelper, which keeps at
 * most one dialog open at a time. Subclasses show dialogs with a tag and get button and cancel
 * callbacks back by overriding the empty listener methods here.
 */
package com.sydavio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;

/**
 * Sets getLayoutId()'s layout, fills the @ViewInject fields, then calls initParams().
 */
public abstract class BaseActivity extends Activity implements DialogHelper.Listener {
    /**
     * Built with this activity as its listener, so alert button clicks and dialog cancels come
     * back to the overridable methods below.
     */
    private final DialogHelper dialogHelper = new DialogHelper(this);

    protected abstract int getLayoutId();

    protected abstract void initParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection must follow setContentView, since the annotated views are looked up in the
        // decor view; initParams runs last so subclasses can use those fields at once.
        ViewUtils.inject(this, getWindow().getDecorView());
        initParams();
    }

    public void showWaitDialog(String msg, boolean cancelable, Object tag) {
        dialogHelper.showWaitDialog(this, msg, cancelable, tag);
    }

    public void showAlertDialog(String title, String msg, String[] buttons,
                                boolean canceledOnTouchOutside, boolean cancelable, Object tag) {
        dialogHelper.showAlertDialog(this, title, msg, buttons, canceledOnTouchOutside, cancelable, tag);
    }

    public void dismissDialog() {
        dialogHelper.dismissDialog();
    }

    /**
     * Empty by default; position is the index of the clicked label in the buttons array, and tag
     * is whatever was passed when the dialog was shown.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
    }

    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {
    }
}
