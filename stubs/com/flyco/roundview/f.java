/* Stand-in for FlycoRoundView's RoundViewDelegate under the name the shipped build gave it, for the
 * obfuscated FlycoTabLayout copy in src/main/java/com/flyco/a/b/b_2.java: d(int) is setStrokeWidth. */
package com.flyco.roundview;

import android.view.View;

public class f extends RoundViewDelegate {

    public f(View view) {
        super(view);
    }

    public void d(int strokeWidth) {
        setStrokeWidth(strokeWidth);
    }
}
