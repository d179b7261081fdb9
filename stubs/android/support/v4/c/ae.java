/* Stand-in for the support library's Fragment under the name the shipped build gave it
 * (android.support.v4.c.ae), for the obfuscated FlycoTabLayout copy in src/main/java/com/flyco/a/b/a_2.java. */
package android.support.v4.c;

import android.support.v4.app.Fragment;

public class ae extends Fragment {
}
