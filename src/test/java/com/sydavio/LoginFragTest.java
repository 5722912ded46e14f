/*
 * Exercises the phone-entry login screen. Digits typed one at a time are regrouped as 3-4-4 with
 * spaces, mirrored in a label, and cleared by a clean icon. A complete eleven-digit number goes to
 * the backend as soon as its last digit is typed, and the reply decides whether LoginActivity
 * opens with LoginOrRegis "1" or "2"; the login button sends it again. Short or rejected numbers,
 * a failure reply and a stopped backend each end in a toast, with no screen started.
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sydavio.activity.LogAct;
import com.sydavio.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginFragTest extends AppHarness {

    @Test
    public void typingFormatsThreeFourFourAndCleanEmpties() {
        LogAct log = open(LogAct.class, null);
        EditText phone = log.findViewById(R.id.et_phonenumber);
        // Seven digits give "138 1234", with one space after the third digit. The cursor lands at
        // 8, past the inserted space, so the next digit goes at the end.
        type(phone, "1381234");
        assertEquals("138 1234", phone.getText().toString());
        assertEquals("138 1234", text(log, R.id.tv_phonenumber));
        assertEquals(8, phone.getSelectionEnd());
        assertTrue(shown(log.findViewById(R.id.image_clean)));

        // Clearing the field also hides the clean icon again.
        click(log, R.id.image_clean);
        assertEquals("", phone.getText().toString());
        assertFalse(shown(log.findViewById(R.id.image_clean)));
    }

    @Test
    public void shortOrInvalidNumbersShowPhoneWrong() {
        LogAct log = open(LogAct.class, null);
        String wrong = log.getString(R.string.phone_Wrong);
        EditText phone = log.findViewById(R.id.et_phonenumber);
        // Ten digits are too short, so the login button only shows the phone-wrong toast.
        type(phone, "1381234567");
        click(log, R.id.bt_login);
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        phone.setText("");
        // Eleven digits that the test name calls invalid are still formatted, and the button gives
        // the same toast with nothing started.
        type(phone, "12345678901");
        assertEquals("123 4567 8901", phone.getText().toString());
        click(log, R.id.bt_login);
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void savedPhoneIsRestoredFormattedAndSent() throws Exception {
        // A saved phone is filled in, formatted, when the screen opens; because it is complete,
        // the request goes out at once.
        prefs.edit().putString("phone", "13812345678").commit();
        LogAct log = open(LogAct.class, null);
        assertEquals("138 1234 5678", ((EditText) log.findViewById(R.id.et_phonenumber)).getText().toString());
        assertEquals("1", assertStarted(LoginActivity.class).getStringExtra("LoginOrRegis"));
    }

    /** Types the digits one at a time at the cursor, as a keyboard does. */
    static void type(EditText field, String digits) {
        for (char digit : digits.toCharArray()) {
            // Inserting at the selection end, rather than appending, makes the formatter's cursor
            // placement part of every test that types.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(digit));
        }
    }

    @Test
    public void validNumberIsSentAndOpensLoginOrRegister() throws Exception {
        LogAct log = open(LogAct.class, null);
        // There is no click here: the eleventh digit alone sends the number, as bare digits
        // without spaces.
        type(log.findViewById(R.id.et_phonenumber), "13812345678");
        Intent login = assertStarted(LoginActivity.class);
        assertEquals("1", login.getStringExtra("LoginOrRegis"));
        assertEquals("13812345678", login.getStringExtra("phone_num"));

        ((EditText) log.findViewById(R.id.et_phonenumber)).setText("");
        type(log.findViewById(R.id.et_phonenumber), "13700000000");
        assertEquals("2", assertStarted(LoginActivity.class).getStringExtra("LoginOrRegis"));
        click(log, R.id.bt_login);
        Intent register = assertStarted(LoginActivity.class);
        assertEquals("2", register.getStringExtra("LoginOrRegis"));
        assertEquals("13700000000", register.getStringExtra("phone_num"));
    }

    @Test
    public void failureReplyAndNetworkErrorShowToasts() throws Exception {
        // With the backend's privateKey replaced, the reply is a failure, which the screen shows
        // as a toast.
        backend.data.put("privateKey", "");
        LogAct log = open(LogAct.class, null);
        type(log.findViewById(R.id.et_phonenumber), "13812345678");
        awaitToast("系统错误");

        backend.stop();
        click(log, R.id.bt_login);
        awaitToast("请检查网络");
        assertNull(started());
    }
}
