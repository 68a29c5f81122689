/*
 * Runs the Unity player inside an Activity and connects it to an ad and payment SDK. Unity calls
 * the u3dToJava_ methods. These read the ad mode that myApplication stores in ggType, show
 * interstitial ads, and answer through the javaToU3d_ methods, which send messages to the Unity
 * object "Milipay_gobj". The message code kept in thepayMsg decides whether an ad click is
 * reported back to Unity. Lifecycle, input and memory callbacks are passed on to the UnityPlayer
 * and to the SDK manager.
 */
package com.cylalor.hjx.yongji;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.wpp.yjtool.util.QDSDKPay;
import com.wpp.yjtool.util.ad.interfac.AdAllCallBackListener;
import com.wpp.yjtool.util.tool.ExitGameInterface;
import com.wpp.yjtool.util.tool.PaySuccessInterface;
import com.wpp.yjtool.util.tool.YJSDKManager;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;
    /**
     * Holds the last message code from u3dToJava_msg, or "99" for the exit ad. Ad callbacks read it
     * later, so a new message before an ad closes changes how that ad is treated.
     */
    public String thepayMsg  = "99";
    public Activity myActivity;
    /**
     * Time in milliseconds of the last accepted exit request. It starts at 0, so the first request
     * always passes the one-second check.
     */
    long estime = 0l;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        myActivity = this;
        // The pixel format is set before the UnityPlayer view is created and attached.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        // The player view becomes the whole content and takes focus, so key and touch events reach
        // it.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
    //Banner广告
    public void showBanner() {
        YJSDKManager.getInstance().showBannerAd(new AdAllCallBackListener() {
            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onVideoPlayComplete() {

            }

        });
    }

    //插入广告
    public void theGuanggao_showInertAd(String msg){
        // The msg argument is captured for the click callback and sent back unchanged. thepayMsg,
        // by contrast, is read only when the callback fires.
        YJSDKManager.getInstance().showInertAd(new AdAllCallBackListener() {

            @Override
            public void onAdShow() {
                System.out.println("这里是展示广告成功的方法");
            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdFailed(String msg) {
                System.out.println("这里是加载失败的方法");
            }

            @Override
            public void onAdClose() {
                System.out.println("这里是关闭广告的方法");
                // Only code "100" shows a toast when the ad closes. Ads for other codes close
                // without any effect.
                if(thepayMsg.equals("100")){
                    Toast.makeText(myActivity, "未点击广告未能复活", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClick() {
                System.out.println("点击广告的方法，一般在这里点击广告的时候发放道具");
                // For the revive code "100", a click forwards the captured msg to Unity through
                // javaToU3d_back. A click on an ad for any other code is only logged.
                if(thepayMsg.equals("100")){
                    javaToU3d_back(msg);
                }
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }


    //u3d调java的方法
    public void u3dToJava_initQuest(){
        Log.e("u3dToJava_initQuest", "initQuest");
        // Each ggType from 0 to 3 sends the same "0" notice, shop and audit flags, and the ad flag
        // is ggType as text. For example, ggType 2 sends isShowAD("2"). Any other value sends none
        // of the four flags.
        if(myApplication.ggType == 0){
            javaToU3d_isShowNotice("0");//公告
            javaToU3d_isShowShop("0");//商店
            javaToU3d_isShenHeBao("0");
            javaToU3d_isShowAD("0");//广告
        }
        else if(myApplication.ggType == 1){
            javaToU3d_isShowNotice("0");//公告
            javaToU3d_isShowShop("0");//商店
            javaToU3d_isShenHeBao("0");
            javaToU3d_isShowAD("1");//广告
        }
        else if(myApplication.ggType == 2){
            javaToU3d_isShowNotice("0");//公告
            javaToU3d_isShowShop("0");//商店
            javaToU3d_isShenHeBao("0");
            javaToU3d_isShowAD("2");//广告
        }
        else if(myApplication.ggType == 3){
            javaToU3d_isShowNotice("0");//公告
            javaToU3d_isShowShop("0");//商店
            javaToU3d_isShenHeBao("0");
            javaToU3d_isShowAD("3");//广告
        }
        // The SDK is initialised only after the flags have been sent.
        YJSDKManager.getInstance().init(myActivity);
        YJSDKManager.getInstance().orderQuery(new PaySuccessInterface() {
            @Override
            public void doPaySuccess(int i) {

            }

            @Override
            public void doPayFalse(int i) {

            }

            @Override
            public void doPayCancel(int i) {

            }
        });
        // InitEnd is sent as soon as orderQuery returns, not after any of its callbacks run.
        javaToU3d_InitEnd();
    }

    public void u3dToJava_exit(){
        Log.e("Android", "Exit");
        // For example, an accepted request at t=5000 sets estime to 5000. A request at 5600 is 600
        // ms later and is ignored. One at 6200 is accepted. estime changes only on accepted
        // requests.
        long etime = System.currentTimeMillis();
        // ignore repeated exit requests within one second
        if(etime - estime < 1000){}
        else{
            estime = System.currentTimeMillis();
            // Mode 0 skips the exit ad. Other modes set thepayMsg to "99" first, so the exit ad's
            // click and close handlers skip the revive logic.
            if(myApplication.ggType == 0){

            }
            else{
                thepayMsg = "99";
                theGuanggao_showInertAd("99");
            }
            // Both exit callbacks only log, so any closing of the game is left to the SDK.
            YJSDKManager.getInstance().exitGame(new ExitGameInterface() {
                @Override
                public void exit() {
                    System.out.println("exit====");
                }

                @Override
                public void cancel() {
                    System.out.println("cancel====");
                }
            });
        }
    }

    public void u3dToJava_msg(String msg)
    {
        // The default 99 means a non-numeric msg such as "abc" fails to parse and is handled as
        // code 99, which shows an ad. thepayMsg still holds the raw "abc".
        int code = 99;
        Log.e("Android", "u3dToJava_pay" + msg);
        thepayMsg = msg;
        try {
            code = Integer.parseInt(msg);
        } catch (Exception e) {

        }
        // Codes 99, 100 and 101 show an interstitial, 98 shows only a toast, and every other code
        // does nothing.
        switch (code){
            case 99 :
                theGuanggao_showInertAd(msg);
                break;
            case 100 :
                //100是复活时的广告
                Toast.makeText(myActivity, "点击广告才能复活", Toast.LENGTH_LONG).show();
                theGuanggao_showInertAd(msg);
                break ;
            case 98 :
                //98是复活次数已用完
                try{
                    Toast.makeText(myActivity, "复活次数已用完", Toast.LENGTH_LONG).show();

                }catch (Exception e){

                }
                break;
            case 101 :
                //广告触发点
                theGuanggao_showInertAd(msg);
                break;
            default :
                break ;
        }
    }

    public void javaToU3d_back(String msg){
        Log.e("Android", "javaToU3d_payback" + msg);
        try{
            // Failures here are swallowed. The other javaToU3d_ senders do not catch exceptions.
            UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_back", msg);
        }catch (Exception e){}
    }

    /**
     * msg carries the ggType digit chosen in u3dToJava_initQuest.
     */
    public void javaToU3d_isShowAD(String msg){
        Log.e("Android", "javaToU3d_isShowAD" + msg);
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_isShowAD", msg);
    }
    public void javaToU3d_isShowNotice(String msg){
        Log.e("Android", "javaToU3d_isShowNotice" + msg);
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_isShowNotice", msg);
    }
    public void javaToU3d_isShowShop(String msg){
        Log.i("Android", "javaToU3d_isShowShop" + msg);
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_isShowShop", msg);
    }
    public void javaToU3d_isShenHeBao(String msg){
        Log.e("Android", "javaToU3d_isShenHeBao" + msg);
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_isShenHeBao", msg);
    }

    public void javaToU3d_InitEnd(){
        Log.e("Android", "javaToU3d_InitEnd");
        // The payload is empty, because Unity only needs the signal that initialisation has
        // finished.
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_InitEnd", "");
    }

    //发放金币
    public void javaToU3d_GetGold(String msg){
        Log.e("Android", "javaToU3d_GetGold" + msg);
        UnityPlayer.UnitySendMessage("Milipay_gobj", "javaToU3d_GetGold", msg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the newest intent before the SDK sees it.
        this.setIntent(intent);
        YJSDKManager.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onDestroy() {
        // The Unity player quits before the SDK is destroyed and before the Activity's own
        // teardown.
        mUnityPlayer.quit();
        YJSDKManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The framework callback runs first, then the player pauses, then the SDK. onResume uses
        // the same order.
        mUnityPlayer.pause();
        YJSDKManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        YJSDKManager.getInstance().onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        YJSDKManager.getInstance().onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to QDSDKPay, not to YJSDKManager.
        QDSDKPay.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        YJSDKManager.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        YJSDKManager.getInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level triggers Unity's low-memory handling. All other trim
        // levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Multiple-key events go straight to UnityPlayer
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events bypass normal dispatch. Other events continue to onKeyDown and
        // onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is injected like any other key, so Unity receives it and the Activity is not
        // finished by default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mUnityPlayer.injectEvent(event);
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
