/*
 * Stand-in for the com.zhy okhttp client's string callback (see stubs/ in the README): both
 * methods run on the main thread.
 */
package com.zhy.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
