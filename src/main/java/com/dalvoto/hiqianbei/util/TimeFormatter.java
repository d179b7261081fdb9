package com.dalvoto.hiqianbei.util;

import android.text.TextUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Formats notification times and prices. Amounts are in cents (fen), durations in minutes.
 */
public class TimeFormatter {

    private static TimeFormatter instance;

    public static TimeFormatter getInstance() {
        if (instance == null) {
            instance = new TimeFormatter();
        }
        return instance;
    }

    /**
     * E.g. "2016-03-08 14:05".
     */
    public String formatDateTime(Date date) {
        return DateFormatter.format(date);
    }

    /**
     * Cents as yuan with two decimals: 1234 gives "12.34", -50 gives "-0.50".
     */
    public String formatPrice(int amount) {
        return String.format(Locale.CHINA, "%.2f", amount / 100.0);
    }

    /**
     * E.g. 15000 "cny" 60 gives "¥150.00元/1小时" and 5000 "cny" 30 gives "¥50.00元/30分钟". Another
     * currency is shown by its code in place of the yuan sign.
     */
    public String formatPriceWithDuration(int amount, String currency, int duration) {
        String symbol = TextUtils.isEmpty(currency) || "cny".equalsIgnoreCase(currency) ? "¥" : currency.toUpperCase(Locale.US) + " ";
        String unit = duration % 60 == 0 ? duration / 60 + "小时" : duration + "分钟";
        return symbol + formatPrice(amount) + "元/" + unit;
    }
}
