package com.flyco.a.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Fragment 切换管理类
 */
public class FragmentChangeManager {

    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;

    private int currentTab;

    /**
     * The list is kept as passed, not copied. Every fragment goes through initFragments() before the
     * first switch.
     */
    public FragmentChangeManager(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    /**
     * After this runs, index 0 is recorded in currentTab. With an empty list construction still
     * succeeds, but getCurrentFragment() then throws IndexOutOfBoundsException.
     */
    private void initFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setFragments(0);
    }

    /**
     * 切换Fragments
     */
    public void setFragments(int position) {

        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentTab = position;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取正在显示的Fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

}
