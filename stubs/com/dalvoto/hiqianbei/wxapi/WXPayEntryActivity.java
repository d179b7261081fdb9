/* Stand-in for the Ping++ payment screen (com.pingplusplus.android, billing: not rebuilt), under the
 * name the app starts. It takes the charge (extra "com.pingplusplus.android.PaymentActivity.CHARGE")
 * and finishes at once with RESULT_OK and the extras pay_result, error_msg and extra_msg. It answers
 * unpaid ("cancel") unless a test has called setPaying(true): then the order named by the charge's
 * metadata.order_id is marked paid on the LeanCloud stand-in and pay_result is "success". */
package com.dalvoto.hiqianbei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.LocalServer;

public class WXPayEntryActivity extends Activity {

    private static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static boolean paying;

    /**
     * For tests only: true makes the following payments succeed; false (the default) cancels them.
     */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent result = new Intent();
        result.putExtra("extra_msg", "");
        if (paying && charge != null) {
            try {
                LocalServer.markOrderPaid(JSON.parseObject(charge).getJSONObject("metadata").getString("order_id"));
                result.putExtra("pay_result", "success");
                result.putExtra("error_msg", "");
            } catch (Exception e) {
                result.putExtra("pay_result", "fail");
                result.putExtra("error_msg", String.valueOf(e.getMessage()));
            }
        } else {
            result.putExtra("pay_result", "cancel");
            result.putExtra("error_msg", "user_cancelled");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
