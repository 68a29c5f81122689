/*
 * Stand-in for the YJSDK's config request, which no registry serves. Instead of asking the
 * network it posts the answer held by MessageUtil to the main looper, as a reply would come.
 */
package com.wpp.yjtool.util.takeNum;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HttpUtil {
    private static final HttpUtil instance = new HttpUtil();

    public static HttpUtil getInstance() {
        return instance;
    }

    public void init(Context context, final takeNumCallbackListener listener) {
        Log.i("YJSDK", "HttpUtil.init");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.dealNumer(MessageUtil.getInstance().getUm_Number());
            }
        });
    }
}
