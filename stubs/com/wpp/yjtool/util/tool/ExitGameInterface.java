/* Stand-in for the YJSDK's exit listener, which no registry serves. */
package com.wpp.yjtool.util.tool;

public interface ExitGameInterface {
    void exit();

    void cancel();
}
