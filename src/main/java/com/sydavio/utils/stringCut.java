package com.sydavio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class stringCut {

    /** The text without its spaces: "138 1234 5678" gives "13812345678". */
    public static String space_Cut(String str) {
        return str.replace(" ", "");
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTimeToStringheng(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
