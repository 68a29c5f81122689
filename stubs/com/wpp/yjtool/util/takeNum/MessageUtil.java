/*
 * Stand-in for the YJSDK's config holder, which no registry serves. It holds the config answer:
 * billing type "0" and ads off (0), unless a test's own call sets other values.
 */
package com.wpp.yjtool.util.takeNum;

public class MessageUtil {
    private static final MessageUtil instance = new MessageUtil();
    private String umNumber = "0";
    private int ggOpen = 0;

    public static MessageUtil getInstance() {
        return instance;
    }

    public String getUm_Number() {
        return umNumber;
    }

    public int getGGOpen() {
        return ggOpen;
    }

    public void setUm_Number(String umNumber) {
        this.umNumber = umNumber;
    }

    public void setGGOpen(int ggOpen) {
        this.ggOpen = ggOpen;
    }
}
