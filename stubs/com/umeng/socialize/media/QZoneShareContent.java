/* Stand-in for Umeng Social SDK 4.x's QZoneShareContent (vendor jar, not served by any registry). */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
