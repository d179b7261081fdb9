/* Stand-in for Umeng Social SDK 4.x's UMediaObject (vendor jar, not served by any registry): what a
 * share carries besides its text. */
package com.umeng.socialize.media;

public interface UMediaObject {
}
