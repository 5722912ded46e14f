/*
 * A bare View subclass with only the code-only constructor, so it draws nothing.
 */
package com.sydavio.view;

import android.content.Context;
import android.view.View;

/**
 * 环形进度条
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }
}
