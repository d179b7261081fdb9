/* Stand-in for LeanCloud's FindCallback (not served by any registry): called on the main
 * thread with the outcome of a call to the in-process replacement server (see LocalServer). */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
