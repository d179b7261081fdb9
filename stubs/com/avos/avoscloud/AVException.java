/* Stand-in for LeanCloud's AVException (not served by any registry): an error of the in-process
 * replacement server (see LocalServer), with the LeanCloud error code the app checks. */
package com.avos.avoscloud;

/**
 * Codes given by the replacement server: 1 internal error, 101 object not found, 137 already
 * following, 201 unknown user for an order, 202 username taken, 210 wrong password, 211 user not
 * found, 214 phone number taken, 601 SMS asked for too often, 603 wrong SMS code.
 */
public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
