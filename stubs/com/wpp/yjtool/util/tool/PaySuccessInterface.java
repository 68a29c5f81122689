/* Stand-in for the YJSDK's payment listener (billing), which no registry serves. */
package com.wpp.yjtool.util.tool;

public interface PaySuccessInterface {
    void doPaySuccess(int i);

    void doPayFalse(int i);

    void doPayCancel(int i);
}
