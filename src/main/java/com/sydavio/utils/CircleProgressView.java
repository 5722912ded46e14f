/*
 * Draws the ring as one stroked arc. setProgress stores the percent and the direction, then
 * invalidates; onDraw turns them into a start angle and a sweep.
 */
package com.sydavio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 启动页环形进度：progress 0..100 为圆环的比例，growing 时圆弧从顶部顺时针增长，否则从顶部收回
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean growing = true;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#FF6262"));
    }

    public void setProgress(int progress, boolean growing) {
        this.progress = progress;
        this.growing = growing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half of the 6-pixel stroke so the ring's outer edge stays inside the view.
        oval.set(3, 3, getWidth() - 3, getHeight() - 3);
        float sweep = progress * 360f / 100;
        // Example: progress 25 gives a sweep of 90; growing draws from -90, the top, round to 0,
        // otherwise from 180 round to 270, which ends at the top.
        canvas.drawArc(oval, growing ? -90 : 270 - sweep, sweep, false, paint);
    }
}
