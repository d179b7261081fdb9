package com.dalvoto.hiqianbei.util;

import android.net.TrafficStats;

/**
 * Measures the current download speed from the device's received-byte counter.
 */
public class NetworkUtils {

    private static final long SAMPLE_MILLIS = 1000;

    /**
     * Blocks for one second and returns the bytes received per second in that time, or -1 when
     * the device keeps no traffic counter or the wait is interrupted.
     */
    public long measureSpeed() {
        long start = TrafficStats.getTotalRxBytes();
        if (start == TrafficStats.UNSUPPORTED) {
            return -1;
        }
        try {
            Thread.sleep(SAMPLE_MILLIS);
        } catch (InterruptedException e) {
            Logger.logException(e);
            Thread.currentThread().interrupt();
            return -1;
        }
        long speed = (TrafficStats.getTotalRxBytes() - start) * 1000 / SAMPLE_MILLIS;
        Logger.info("network speed " + speed + " B/s");
        return speed;
    }
}
