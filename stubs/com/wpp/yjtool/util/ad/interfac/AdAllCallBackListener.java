/* Stand-in for the YJSDK's ad listener (ads), which no registry serves. */
package com.wpp.yjtool.util.ad.interfac;

public interface AdAllCallBackListener {
    void onAdClose();

    void onAdReady();

    void onAdFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onVideoPlayComplete();
}
