// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's calls:
// started for result with the charge under "com.pingplusplus.android.PaymentActivity.CHARGE", it
// pays nothing and finishes at once with RESULT_OK and "pay_result" = "cancel" ("fail" without a
// charge). setNextResult is for tests only: the next payment answers with that result instead; a
// "success" is told to the app's backend as Ping++ tells it, by its webhook (charge.succeeded).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PaymentActivity extends Activity {

    private static String sNextResult;

    /** Tests only: the next payment finishes with this pay_result, e.g. "success". */
    public static synchronized void setNextResult(String result) {
        sNextResult = result;
    }

    private static synchronized String takeNextResult() {
        String result = sNextResult;
        sNextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        String result = takeNextResult();
        if (result == null) {
            result = TextUtils.isEmpty(charge) ? "fail" : "cancel";
        } else if ("success".equals(result) && !TextUtils.isEmpty(charge)) {
            notifyPaid(charge);
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "fail".equals(result) ? "invalid_charge" : "");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }

    /** The webhook call Ping++ makes to the app's backend after a paid charge; waits for it. */
    private static void notifyPaid(final String charge) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(com.evveria.app.Constants.HOST + "webhooks/pingpp");
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("POST");
                    c.setRequestProperty("Content-Type", "application/json");
                    c.setDoOutput(true);
                    OutputStream os = c.getOutputStream();
                    os.write(("{\"type\":\"charge.succeeded\",\"data\":{\"object\":" + charge + "}}").getBytes("UTF-8"));
                    os.close();
                    c.getResponseCode();
                    c.disconnect();
                } catch (IOException e) {
                    Log.w("PaymentActivity", "webhook", e);
                }
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
