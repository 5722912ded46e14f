/*
 * Owns the single dialog a screen shows. Each show first dismisses the previous dialog, applies
 * the cancel settings, and installs a cancel listener that reports to the Listener with the
 * caller's tag. The new dialog then stays in the dialog field until dismissDialog clears it. Alert
 * buttons map by array position to the negative, positive and neutral slots.
 */
package com.sydavio.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The wait and alert dialogs of BaseActivity and BaseFragment; button i of an alert calls
 * onButtonClicked(dialog, i, tag), a cancel calls onCancelDialog(dialog, tag).
 */
class DialogHelper {

    interface Listener {
        void onButtonClicked(Dialog dialog, int position, Object tag);

        void onCancelDialog(Dialog dialog, Object tag);
    }

    /** Button i of an alert: 0 the negative, 1 the positive, 2 the neutral button. */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};

    /**
     * The screen that receives the callbacks; it is set once, in the constructor.
     */
    private final Listener listener;
    /**
     * The dialog currently owned, or null after dismissDialog; only the newest one is tracked.
     */
    private Dialog dialog;

    DialogHelper(Listener listener) {
        this.listener = listener;
    }

    void showWaitDialog(Context context, String msg, boolean cancelable, Object tag) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(msg);
        // A wait dialog uses the same flag both for cancelling with the back key and for
        // cancelling with an outside touch.
        show(progress, cancelable, cancelable, tag);
    }

    void showAlertDialog(Context context, String title, String msg, String[] buttons,
                         boolean canceledOnTouchOutside, boolean cancelable, final Object tag) {
        final AlertDialog alert = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        // buttons must hold at most three labels, one for each entry of BUTTONS.
        for (int i = 0; i < buttons.length; i++) {
            // Copied to a final local so each anonymous listener reports its own index.
            final int position = i;
            alert.setButton(BUTTONS[i], buttons[i], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Reports the alert and the index into buttons, not the platform's which
                    // constant.
                    listener.onButtonClicked(alert, position, tag);
                }
            });
        }
        show(alert, canceledOnTouchOutside, cancelable, tag);
    }

    private void show(final Dialog newDialog, boolean canceledOnTouchOutside, boolean cancelable, final Object tag) {
        // Dismissing first keeps only one dialog on screen and leaves the field pointing at the
        // newest one.
        dismissDialog();
        dialog = newDialog;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // newDialog is captured instead of the field, so a cancel reports the dialog that
                // was actually cancelled even if another has since replaced it.
                listener.onCancelDialog(newDialog, tag);
            }
        });
        dialog.show();
    }

    void dismissDialog() {
        // The isShowing check skips a dialog that has already closed; the field is cleared either
        // way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
