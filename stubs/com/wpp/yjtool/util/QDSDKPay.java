/* Stand-in for the YJSDK's payment entry (billing), which no registry serves: it logs its calls. */
package com.wpp.yjtool.util;

import android.content.Intent;
import android.util.Log;

public class QDSDKPay {
    private static final QDSDKPay instance = new QDSDKPay();

    public static QDSDKPay getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("YJSDK", "onActivityResult " + requestCode + " " + resultCode);
    }
}
