// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's calls:
// started for result with the charge under "com.pingplusplus.android.PaymentActivity.CHARGE", it
// pays nothing and finishes at once with RESULT_OK and "pay_result" = "cancel" ("fail" without a
// charge). setNextResult is for tests only: the next payment answers with that result instead.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "fail".equals(result) ? "invalid_charge" : "");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
