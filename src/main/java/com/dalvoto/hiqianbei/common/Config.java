package com.dalvoto.hiqianbei.common;

/**
 * Service credentials. Fill in the real keys of your own accounts before a release build.
 */
public class Config {

    /**
     * LeanCloud app id.
     */
    public static final String cloudKeyOne = "YOUR_LEANCLOUD_APP_ID";

    /**
     * LeanCloud app key.
     */
    public static final String cloudKeyTwo = "YOUR_LEANCLOUD_APP_KEY";

    /**
     * Yuntongxun VoIP app key.
     */
    public static final String cloudKeyThree = "YOUR_VOIP_APP_KEY";

    /**
     * Yuntongxun VoIP app token.
     */
    public static final String cloudKeyFour = "YOUR_VOIP_APP_TOKEN";
}
