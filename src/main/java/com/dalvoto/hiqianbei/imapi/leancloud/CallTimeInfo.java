package com.dalvoto.hiqianbei.imapi.leancloud;

/**
 * One tick of a running call, posted with event code 6: the talk time as "mm:ss" and in seconds.
 */
public class CallTimeInfo {

    private final String formattedTime;
    private final int seconds;

    public CallTimeInfo(String formattedTime, int seconds) {
        this.formattedTime = formattedTime;
        this.seconds = seconds;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public int getSeconds() {
        return seconds;
    }
}
