/* Stand-in for Yuntongxun ECSDK's CallStatisticsInfo (vendor jar, not served by any registry): the
 * quality figures of a call; with no network between the parties nothing is lost. */
package com.yuntongxun.ecsdk;

public class CallStatisticsInfo {

    public int getFractionLost() {
        return 0;
    }
}
