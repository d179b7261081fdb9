/* Stand-in for Umeng Social SDK 4.x's SinaShareContent (vendor jar, not served by any registry). */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
