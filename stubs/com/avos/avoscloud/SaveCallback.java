/* Stand-in for LeanCloud's SaveCallback (not served by any registry): called on the main
 * thread with the outcome of a call to the in-process replacement server (see LocalServer). */
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
