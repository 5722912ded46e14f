/*
 * Downloads an image on a new thread for each call and decodes it there. The bitmap is then posted
 * to the main looper, so the ImageView is touched only on the UI thread.
 */
package com.sydavio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片加载：在后台线程下载，在主线程显示
 */
public class ImageFrame {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageFrame with(Context context) {
        return new ImageFrame();
    }

    public void displayImage(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    // decodeStream returns null for data it cannot decode; that null is still
                    // posted and clears the image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a network error, is only logged, and
                    // the view keeps its current image.
                    LogM.LOGI("ImageFrame", "load failed " + url + ": " + e);
                }
            }
        }).start();
    }
}
