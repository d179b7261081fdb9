/* Stand-in for Yuntongxun ECSDK's ECError (com.yuntongxun.ecsdk, vendor jar, not served by any
 * registry): the result code of a connection event; 200 is success. */
package com.yuntongxun.ecsdk;

public class ECError {

    public int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
