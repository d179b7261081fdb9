/* Stand-in for Yuntongxun ECSDK's VideoRatio (vendor jar, not served by any registry): the type of the
 * video-size event of OnVoIPListener; this voice-only stand-in never sends one. */
package com.yuntongxun.ecsdk;

public class VideoRatio {
}
