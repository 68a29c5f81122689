/*
 * Stand-in for the YJSDK's manager (ads, billing), which no registry serves. Ads are a plain
 * placeholder dialog, the exit confirmation is a plain dialog, and billing finds no paid order.
 * Each call is logged under the tag "YJSDK".
 */
package com.wpp.yjtool.util.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.wpp.yjtool.util.ad.interfac.AdAllCallBackListener;

public class YJSDKManager {
    static final String TAG = "YJSDK";
    private static final YJSDKManager instance = new YJSDKManager();
    private Activity activity;

    public static YJSDKManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity.getLocalClassName());
        this.activity = activity;
    }

    private boolean failsBeforeInit(String call, AdAllCallBackListener listener) {
        Log.i(TAG, call);
        if (activity == null) {
            listener.onAdFailed("YJSDK is not initialised");
        }
        return activity == null;
    }

    public void showInertAd(final AdAllCallBackListener listener) {
        if (failsBeforeInit("showInertAd", listener)) {
            return;
        }
        listener.onAdReady();
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("Open ad", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "onAdClick");
                        listener.onAdClick();
                    }
                })
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.i(TAG, "onAdClose");
                        listener.onAdClose();
                    }
                })
                .show();
        listener.onAdShow();
    }

    public void showBannerAd(AdAllCallBackListener listener) {
        if (failsBeforeInit("showBannerAd", listener)) {
            return;
        }
        listener.onAdReady();
        listener.onAdShow();
        Log.i(TAG, "banner shown");
    }

    public void exitGame(final ExitGameInterface listener) {
        Log.i(TAG, "exitGame");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }

    /** The billing stand-in answers unpaid: no order is ever found paid. */
    public void orderQuery(PaySuccessInterface listener) {
        Log.i(TAG, "orderQuery: no paid order");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntentInvoked(Intent intent) {
        Log.i(TAG, "onNewIntentInvoked " + intent);
    }
}
