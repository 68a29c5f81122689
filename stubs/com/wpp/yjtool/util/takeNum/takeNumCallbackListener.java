/* Stand-in for the YJSDK's config listener, which no registry serves. */
package com.wpp.yjtool.util.takeNum;

public interface takeNumCallbackListener {
    void dealNumer(String msg);
}
