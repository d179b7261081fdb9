package com.dalvoto.hiqianbei;

import android.app.Application;
import android.content.Context;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dalvoto.hiqianbei.common.Config;
import com.dalvoto.hiqianbei.database.RealmHolder;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.RawTypedMessage;
import com.dalvoto.hiqianbei.model.lean.CallingMap;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Favourites;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.model.lean.Interest;
import com.dalvoto.hiqianbei.model.lean.InterestCustom;
import com.dalvoto.hiqianbei.model.lean.Interests;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.model.lean.UserAmount;
import com.dalvoto.hiqianbei.model.lean.WhiteList;

public class HiApplication extends Application {

    /**
     * This is null until attachBaseContext runs. onCreate then replaces the base context with the
     * application context.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Every model subclass is registered before AVOSCloud.initialize below. New model classes
        // belong in this block, ahead of that call.
        AVObject.registerSubclass(Mentor.class);
        AVObject.registerSubclass(Topic.class);
        AVObject.registerSubclass(Order.class);
        AVObject.registerSubclass(Comment.class);
        AVObject.registerSubclass(Mentee.class);
        AVObject.registerSubclass(OrderAsk.class);
        AVObject.registerSubclass(Interest.class);
        AVObject.registerSubclass(Interests.class);
        AVObject.registerSubclass(FeedbackMessage.class);
        AVObject.registerSubclass(Favourites.class);
        AVObject.registerSubclass(CallingMap.class);
        AVObject.registerSubclass(WhiteList.class);
        AVObject.registerSubclass(UserAmount.class);
        AVObject.registerSubclass(InterestCustom.class);
        AVObject.registerSubclass(CommentReply.class);
        // Production mode is on exactly when DEBUG is false, so every release build talks to
        // production.
        AVCloud.setProductionMode(BuildConfig.DEBUG ? false : true);
        AVOSCloud.setDebugLogEnabled(BuildConfig.DEBUG);
        /**
         * 初始化
         */
        AVOSCloud.initialize(this, Config.cloudKeyOne, Config.cloudKeyTwo);
        // Fresco must be initialized before any layout holding a SimpleDraweeView is inflated. The
        // binders in this app inflate such layouts.
        Fresco.initialize(this);

        /**
         * 注册即时通讯
         */
        ChatManager.getInstance().setup();
        AVIMMessageManager.registerAVIMMessageType(AudioMessage.class);
        AVIMMessageManager.registerAVIMMessageType(RawTypedMessage.class);
        AVIMMessageManager.registerAVIMMessageType(OrderMessage.class);
        // This runs on every application start, after all other setup.
        RealmHolder.deleteRealm();
    }
}
