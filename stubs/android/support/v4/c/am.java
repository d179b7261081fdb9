/* Stand-in for the support library's FragmentManager under the name the shipped build gave it
 * (android.support.v4.c.am), for the obfuscated FlycoTabLayout copy in src/main/java/com/flyco/a/b/a_2.java:
 * a() is beginTransaction(). */
package android.support.v4.c;

import android.support.v4.app.FragmentManager;

public class am {

    private final FragmentManager fragmentManager;

    public am(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public bd a() {
        return new bd(fragmentManager.beginTransaction());
    }
}
