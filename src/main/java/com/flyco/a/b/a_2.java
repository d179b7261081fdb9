package com.flyco.a.b;

import android.support.v4.c.ae;
import android.support.v4.c.am;
import android.support.v4.c.bd;

import java.util.ArrayList;

/**
 * Fragment 切换管理类
 */
public class a_2 {

    private am a;
    private int b;
    private ArrayList<ae> c;

    private int d;

    /**
     * The list is kept as passed, not copied. Every fragment goes through c() before the first
     * switch.
     */
    public a_2(am fragmentManager, int containerId, ArrayList<ae> fragments) {
        this.a = fragmentManager;
        this.b = containerId;
        this.c = fragments;
        c();
    }

    /**
     * After this runs, index 0 is recorded in d. With an empty list construction still succeeds,
     * but b() then throws IndexOutOfBoundsException.
     */
    private void c() {
        for (ae fragment : c) {
            a.a().a(b, fragment).b(fragment).h();
        }
        a(0);
    }

    /**
     * 切换Fragments
     */
    public void a(int position) {

        for (int i = 0; i < c.size(); i++) {
            bd ft = a.a();
            ae fragment = c.get(i);
            if (i == position) {
                ft.c(fragment);
            } else {
                ft.b(fragment);
            }
            ft.h();
        }
        d = position;
    }

    public int a() {
        return d;
    }

    /**
     * 获取正在显示的Fragment
     */
    public ae b() {
        return c.get(d);
    }

}
