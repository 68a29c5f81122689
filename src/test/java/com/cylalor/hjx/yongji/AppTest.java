/*
 * Runs the app's activity and application under Robolectric and checks, call by call, what reaches
 * the Unity player and YJSDKManager, read back from ShadowLog entries tagged "Unity" or "YJSDK".
 * The MessageUtil singleton holds the config answer, a billing number string and an ad flag, which
 * each test sets before launching. Tests build the activity through launch(), or through started()
 * when Unity's init call must come first. They then idle the main looper so that posted work, such
 * as the config answer and dialog clicks, runs before anything is asserted.
 */
package com.cylalor.hjx.yongji;

import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.wpp.yjtool.util.takeNum.MessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What the app does, started as Android and Unity start it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Kept so that lifecycle tests can drive pause, stop and the rest on the activity that
     * launch() built; each launch overwrites it.
     */
    private ActivityController<UnityPlayerActivity> controller;

    /**
     * MessageUtil's singleton outlives a single test, so without this reset a value set by one
     * test would reach the next.
     */
    @After
    public void resetSdkAnswer() {
        MessageUtil.getInstance().setUm_Number("0");
        MessageUtil.getInstance().setGGOpen(0);
    }

    /** Launches the app with the given ad flag as the SDK's config answer, then forgets the log. */
    private UnityPlayerActivity launch(int ggOpen) {
        // Set before the activity is built, so that the config answer posted at startup already
        // carries this flag.
        MessageUtil.getInstance().setGGOpen(ggOpen);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cylalor.hjx.yongji");
        // setup() runs create, start, postCreate and resume and makes the activity visible, so its
        // views are attached when launch returns.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        idle();
        // Drops the startup calls so that later log() checks see only what the test triggers;
        // positions such as log.subList(0, 7) rely on this.
        ShadowLog.clear();
        return controller.get();
    }

    /** Launches the app and makes Unity's init call, then forgets what was logged so far. */
    private UnityPlayerActivity started(int ggOpen) {
        UnityPlayerActivity activity = launch(ggOpen);
        // Unity's first call, which sends the flags, inits the SDK and queries orders; those
        // entries are cleared next, so a test's log starts with its own calls.
        activity.u3dToJava_initQuest();
        ShadowLog.clear();
        return activity;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; without it, posted runnables and
        // dialog callbacks would stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the Unity and SDK stand-ins, in order. */
    private static List<String> log() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("YJSDK")) {
                // Strips the prefix that UnitySendMessage logs for Milipay_gobj, so
                // "UnitySendMessage Milipay_gobj javaToU3d_back 100" is compared as
                // "javaToU3d_back 100".
                calls.add(item.msg.replace("UnitySendMessage Milipay_gobj ", ""));
            }
        }
        return calls;
    }

    private static void click(int button) {
        // Acts on the most recent dialog, so it must follow the call that opened it; idle then
        // lets the dismiss listener and anything the click posted run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void appStartTakesConfigFromSdkAnswerLater() {
        MessageUtil.getInstance().setUm_Number("2");
        MessageUtil.getInstance().setGGOpen(3);
        assertTrue(RuntimeEnvironment.getApplication() instanceof myApplication);
        // The config answer has not run yet, so ggType is still 0; after idle, the string "2"
        // gives jifeitType 2 and flag 3 gives ggType 3.
        assertEquals(0, myApplication.ggType);
        idle();
        assertEquals(2, myApplication.jifeitType);
        assertEquals(3, myApplication.ggType);
    }

    @Test
    public void gameScreenIsFocusedUnityPlayerWithoutTitle() {
        UnityPlayerActivity activity = launch(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The Unity view must be the first child of the content root and hold focus, so that input
        // reaches it.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void initQuestSendsFlagsThenInitsSdkAndEndsWithInitEnd() {
        launch(2).u3dToJava_initQuest();
        // With flag 2, the four flag messages go out before SDK init and the order query; InitEnd
        // comes last with an empty message, hence the trailing space.
        assertEquals(Arrays.asList("javaToU3d_isShowNotice 0", "javaToU3d_isShowShop 0",
                "javaToU3d_isShenHeBao 0", "javaToU3d_isShowAD 2", "init UnityPlayerActivity",
                "orderQuery: no paid order", "javaToU3d_InitEnd "), log());
    }

    @Test
    public void initQuestWithUnknownAdFlagSendsNoFlags() {
        // Flag 4 sends no flag messages, yet init, the order query and InitEnd still follow.
        launch(4).u3dToJava_initQuest();
        assertEquals(Arrays.asList("init UnityPlayerActivity", "orderQuery: no paid order",
                "javaToU3d_InitEnd "), log());
    }

    @Test
    public void reviveAdClickedSendsBackToUnity() {
        // Code "100" shows a toast at once and opens the ad; clicking the positive button must
        // send javaToU3d_back 100.
        started(0).u3dToJava_msg("100");
        assertEquals("点击广告才能复活", ShadowToast.getTextOfLatestToast());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(log().contains("javaToU3d_back 100"));
    }

    @Test
    public void reviveAdClosedWithoutClickOnlyToasts() {
        started(0).u3dToJava_msg("100");
        // The toast is checked after the click because it comes when the ad closes unclicked.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("未点击广告未能复活", ShadowToast.getTextOfLatestToast());
        assertFalse(log().contains("javaToU3d_back 100"));
    }

    @Test
    public void adUnderAnotherCodeNeitherRevivesNorToasts() {
        // For 101 the click and the close only reach the listener, so the log holds just the three
        // SDK entries and no toast appears.
        started(0).u3dToJava_msg("101");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("showInertAd", "onAdClick", "onAdClose"), log());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void messageCodesChooseAdToastOrNothing() {
        UnityPlayerActivity activity = started(0);
        // "98" gives a toast and no ad; "7" does nothing, so the toast count stays 1 and no dialog
        // exists; even the non-numeric "revive" shows an ad.
        activity.u3dToJava_msg("98");
        assertEquals("复活次数已用完", ShadowToast.getTextOfLatestToast());
        activity.u3dToJava_msg("7");
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.u3dToJava_msg("revive");
        assertEquals(Arrays.asList("showInertAd"), log());
    }

    @Test
    public void exitConfirmedEndsGame() {
        UnityPlayerActivity activity = started(0);
        activity.u3dToJava_exit();
        assertEquals(Arrays.asList("exitGame"), log());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitCancelledGoesOnAndRepeatsWithinASecondAreDropped() {
        // Flag 1 makes each exit show an ad before the exit dialog.
        UnityPlayerActivity activity = started(1);
        activity.u3dToJava_exit();
        // A second call within a second is dropped, so the log gets one pair, not two.
        activity.u3dToJava_exit();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Moving estime back by 1000 ms puts the next call outside that second, which the second
        // showInertAd and exitGame pair shows.
        activity.estime -= 1000;
        activity.u3dToJava_exit();
        assertEquals(Arrays.asList("showInertAd", "exitGame", "showInertAd", "exitGame"), log());
    }

    @Test
    public void bannerIsShownBySdk() {
        // The banner entry appears only after init, which started() performs.
        started(0).showBanner();
        assertEquals(Arrays.asList("showBannerAd", "banner shown"), log());
    }

    @Test
    public void goldReachesUnity() {
        // Needs no init call; the value passes through unchanged as the message.
        launch(0).javaToU3d_GetGold("50");
        assertTrue(log().contains("javaToU3d_GetGold 50"));
    }

    @Test
    public void lifecycleReachesSdkAndUnity() {
        launch(0);
        controller.pause().stop().restart().resume().newIntent(new Intent()).destroy();
        controller.get().onActivityResult(1, 2, null);
        List<String> log = log();
        // Expected order: Unity pause before SDK onPause, SDK onStart alone on restart, and Unity
        // resume before SDK onResume.
        assertEquals(Arrays.asList("pause", "onPause", "onStop", "onRestart", "onStart", "resume",
                "onResume"), log.subList(0, 7));
        // Only the prefix is checked, since the text depends on Intent.toString().
        assertTrue(log.get(7).startsWith("onNewIntentInvoked"));
        // quit precedes onDestroy, and onActivityResult reaches billing with only the request and
        // result codes.
        assertEquals(Arrays.asList("quit", "onDestroy", "onActivityResult 1 2"), log.subList(8, 11));
    }

    @Test
    public void memoryConfigurationAndFocusReachUnity() {
        UnityPlayerActivity activity = launch(0);
        activity.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        List<String> log = log();
        // Three memory calls yield only two lowMemory entries, so one of them is expected not to
        // reach Unity.
        assertEquals(Arrays.asList("lowMemory", "lowMemory", "windowFocusChanged true"), log.subList(0, 3));
        assertTrue(log.get(3).startsWith("configurationChanged"));
    }

    @Test
    public void inputIsInjectedIntoUnityAndBackDoesNotFinish() {
        UnityPlayerActivity activity = launch(0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(0, "a", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        // Each of the five events yields exactly one log entry, and the back key is expected not
        // to finish the activity.
        assertEquals(5, log().size());
        assertFalse(activity.isFinishing());
    }
}
