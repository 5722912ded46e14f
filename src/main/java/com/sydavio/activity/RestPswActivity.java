/*
 * An Activity subclass that adds nothing, so it behaves as Activity does.
 */
package com.sydavio.activity;

import android.app.Activity;

public class RestPswActivity extends Activity {
}
