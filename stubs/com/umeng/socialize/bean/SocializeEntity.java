/* Stand-in for Umeng Social SDK 4.x's SocializeEntity (vendor jar, not served by any registry): the
 * share record handed to SnsPostListener.onComplete. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
