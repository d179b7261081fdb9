/* Stand-in for the support library's FragmentTransaction under the name the shipped build gave it
 * (android.support.v4.c.bd), for the obfuscated FlycoTabLayout copy in src/main/java/com/flyco/a/b/a_2.java:
 * a(int, ae) is add, b(ae) hide, c(ae) show, h() commit. */
package android.support.v4.c;

import android.support.v4.app.FragmentTransaction;

public class bd {

    private final FragmentTransaction transaction;

    bd(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public bd a(int containerViewId, ae fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public bd b(ae fragment) {
        transaction.hide(fragment);
        return this;
    }

    public bd c(ae fragment) {
        transaction.show(fragment);
        return this;
    }

    public int h() {
        return transaction.commit();
    }
}
