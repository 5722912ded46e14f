/*
 * Shows a short toast through the application context from LocalApplication, so callers need no
 * Context of their own.
 */
package com.sydavio.view;

import android.widget.Toast;

import com.sydavio.application.LocalApplication;

public class ToastMaker {

    public static void showShortToast(String msg) {
        Toast.makeText(LocalApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
