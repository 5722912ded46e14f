/*
 * Shows a non-cancellable notice on the given activity. Its only button opens LogAct, and the
 * current activity is left open underneath.
 */
package com.sydavio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sydavio.activity.LogAct;

/**
 * 登录失效提示框，确定后进入登录页面
 */
public class show_Dialog_IsLogin {
    private Activity activity;

    public show_Dialog_IsLogin(Activity activity) {
        this.activity = activity;
    }

    public void show_Is_Login() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes itself on the button press; no Intent flags are set,
                        // so LogAct goes on top of the current back stack.
                        activity.startActivity(new Intent(activity, LogAct.class));
                    }
                })
                .show();
    }
}
