package com.dalvoto.hiqianbei.database;

import com.alibaba.fastjson.JSON;
import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.model.database.BannerCache;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last banner list, for when getBanners cannot be reached. Banners are stored as JSON,
 * in list order.
 */
public class BannerActivityCache {

    /**
     * Removes the cached banners, then saves banners; a null list leaves the cache empty.
     */
    public void replaceBanners(List<BannerActivityData> banners) {
        Realm realm = RealmHolder.getRealm();
        realm.beginTransaction();
        realm.where(BannerCache.class).findAll().clear();
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                BannerCache cache = new BannerCache();
                cache.setPosition(i);
                cache.setJson(JSON.toJSONString(banners.get(i)));
                realm.copyToRealm(cache);
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Never returns null; an empty cache gives an empty list.
     */
    public List<BannerActivityData> loadBanners() {
        List<BannerActivityData> banners = new ArrayList<>();
        Realm realm = RealmHolder.getRealm();
        RealmResults<BannerCache> caches = realm.where(BannerCache.class).findAllSorted("position", Sort.ASCENDING);
        for (BannerCache cache : caches) {
            banners.add(JSON.parseObject(cache.getJson(), BannerActivityData.class));
        }
        realm.close();
        return banners;
    }
}
