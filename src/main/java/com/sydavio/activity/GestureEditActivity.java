/*
 * An Activity with no code of its own; it behaves exactly as Activity does.
 */
package com.sydavio.activity;

import android.app.Activity;

public class GestureEditActivity extends Activity {
}
