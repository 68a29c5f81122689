package com.cylalor.hjx.yongji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the app in Robolectric as Android does, makes Unity's first call and prints
 * what reached Unity and the SDK. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The launch intent names the activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cylalor.hjx.yongji");
        // Taken by name so this runs whatever activity the manifest names.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Delivers the config reply before Unity's first call.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getClass().getMethod("u3dToJava_initQuest").invoke(activity);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals("YJSDK")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
