/* Stand-in for LeanCloud's GetCallback (not served by any registry): called on the main
 * thread with the outcome of a call to the in-process replacement server (see LocalServer). */
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
