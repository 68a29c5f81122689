/*
 * Holds global configuration set when the app starts. jifeitType and ggType start at 0 and are
 * replaced once the HttpUtil callback delivers values from MessageUtil. UnityPlayerActivity reads
 * ggType, so ad mode stays 0 until that callback has run.
 */
package com.cylalor.hjx.yongji;

import com.wpp.yjtool.util.takeNum.HttpUtil;
import com.wpp.yjtool.util.takeNum.MessageUtil;
import com.wpp.yjtool.util.takeNum.takeNumCallbackListener;
import com.wpp.yjtool.util.tool.SDKApplication;

public class myApplication extends SDKApplication {

    public static SDKApplication mSDKApplication;

    public static int jifeitType;
    public static int ggType;

    @Override
    public void onCreate() {
        super.onCreate();
        jifeitType = 0;
        ggType = 0;
        HttpUtil.getInstance().init(this, new takeNumCallbackListener() {
            @Override
            public void dealNumer(String msg) {
                // Integer.valueOf throws on non-numeric text, and ggType below is then left
                // unchanged.
                jifeitType = Integer.valueOf(MessageUtil.getInstance().getUm_Number());
                ggType = MessageUtil.getInstance().getGGOpen();
            }
        });
    }
}
