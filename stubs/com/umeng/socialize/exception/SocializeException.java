/* Stand-in for Umeng Social SDK 4.x's SocializeException (vendor jar, not served by any registry). */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
