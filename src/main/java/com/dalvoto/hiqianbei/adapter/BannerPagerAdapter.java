package com.dalvoto.hiqianbei.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.ui.fragment.BannerFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter {

    private List<BannerActivityData> banners;

    /**
     * The list is kept by reference and must not be null, since getCount() calls size() on it.
     */
    public BannerPagerAdapter(FragmentManager fm, List<BannerActivityData> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call. The banner at position travels under the key
        // "bannerActivityData", so BannerActivityData must be Serializable.
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerActivityData", banners.get(position));
        fragment.setArguments(args);
        return fragment;
    }
}
