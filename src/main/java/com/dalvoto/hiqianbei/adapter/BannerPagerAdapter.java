package com.dalvoto.hiqianbei.adapter;

import android.os.Bundle;
import android.support.v4.c.ae;
import android.support.v4.c.am;
import android.support.v4.c.ax;

import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.ui.fragment.BannerFragment;

import java.util.List;

public class BannerPagerAdapter extends ax {

    private List<BannerActivityData> banners;

    /**
     * The list is kept by reference and must not be null, since b() calls size() on it.
     */
    public BannerPagerAdapter(am fm, List<BannerActivityData> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public int b() {
        return banners.size();
    }

    @Override
    public ae a(int position) {
        // A new fragment is built on every call. The banner at position travels under the key
        // "bannerActivityData", so BannerActivityData must be Serializable.
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerActivityData", banners.get(position));
        fragment.g(args);
        return fragment;
    }
}
