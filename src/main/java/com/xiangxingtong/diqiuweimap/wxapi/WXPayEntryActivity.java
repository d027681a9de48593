package com.xiangxingtong.diqiuweimap.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pay callback screen, named after the application id as the pay client expects. There is no pay
 * result to take in here, so it closes at once.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
