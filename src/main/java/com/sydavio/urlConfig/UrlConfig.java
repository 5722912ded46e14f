package com.sydavio.urlConfig;

import com.sydavio.application.LocalApplication;

public class UrlConfig {
    /** The app's version, sent with every request. */
    public static String version = LocalApplication.localVersion;
}
