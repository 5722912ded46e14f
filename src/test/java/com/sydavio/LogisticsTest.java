/*
 * Opens the logistics screen for stored delivery records and checks what the backend's reply puts
 * on screen: the company, the waybill number and the traces. The @Before method logs every test in
 * as uid "1001" with token "t1001".
 */
package com.sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.sydavio.activity.LogisticalActivity;
import com.sydavio.bean.logisticalbean;

import org.junit.Before;
import org.junit.Test;

public class LogisticsTest extends AppHarness {

    @Before
    public void logIn() {
        prefs.edit().putString("uid", "1001").putString("token", "t1001").commit();
    }

    @Test
    public void tracesShowNewestFirstUnderCompanyAndNumber() throws Exception {
        // Record r1 has three traces, listed newest first: row 0 is the signed-for step and row 2
        // carries the earliest time.
        LogisticalActivity logistics = open(LogisticalActivity.class, new Intent().putExtra("recordId", "r1"));
        ListView traces = logistics.findViewById(R.id.listview_logistical);
        await(() -> traces.getAdapter() != null);
        assertEquals("快递公司：顺丰速运", text(logistics, R.id.textview_canpony));
        assertEquals("快递单号：SF1234567890", text(logistics, R.id.textview_num));
        assertEquals(3, traces.getAdapter().getCount());
        assertEquals("北京市 已签收", ((logisticalbean) traces.getAdapter().getItem(0)).getAcceptStation());
        assertEquals("2026-12-10 09:12:00", ((logisticalbean) traces.getAdapter().getItem(2)).getAcceptTime());
        assertFalse(shown(logistics.findViewById(R.id.textview_no_data)));
    }

    @Test
    public void recordWithoutTracesShowsNoDataAndUnknownRecordItsError() throws Exception {
        // r2 has a waybill but no traces. The number still shows, the list gets no adapter and the
        // no-data text appears; an unknown id such as r9 gives an error toast instead.
        LogisticalActivity logistics = open(LogisticalActivity.class, new Intent().putExtra("recordId", "r2"));
        await(() -> shown(logistics.findViewById(R.id.textview_no_data)));
        assertEquals("快递单号：YT9876543210", text(logistics, R.id.textview_num));
        assertNull(((ListView) logistics.findViewById(R.id.listview_logistical)).getAdapter());

        open(LogisticalActivity.class, new Intent().putExtra("recordId", "r9"));
        awaitToast("未查询到该物流信息");
    }
}
