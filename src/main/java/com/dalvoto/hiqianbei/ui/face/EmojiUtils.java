/*
 * Converts between text that carries [e]code[/e] tags and spanned text that shows emoji drawables.
 * parseEmojis drives the recursive replaceEmojis, which resolves each code to an R.drawable field
 * named emoji_<code> by reflection. spansToText goes the other way: it turns ImageSpans whose
 * source is a bracketed hex code into Unicode characters through codeToEmoji, then returns plain
 * text.
 */
package com.dalvoto.hiqianbei.ui.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.EmojiSpan;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    private static final String TAG = EmojiUtils.class.getSimpleName();

    /**
     * Lazy group, so two tags in one string match separately instead of as one match from the
     * first [e] to the last [/e].
     */
    private static final String EMOJI_PATTERN = "\\[e\\](.*?)\\[/e\\]";

    /**
     * Spans each tag starting at or after startPos with a 20dp-square EmojiSpan. A code with no
     * R.drawable field throws to the caller.
     */
    public static void replaceEmojis(Context context, SpannableString spannableString, Pattern pattern, int startPos)
            throws Exception {
        // Each call builds a fresh matcher that rescans from index 0 and skips matches before
        // startPos. It spans one tag, then recurses from that tag's end, so each emoji adds one
        // stack frame.
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < startPos) {
                continue;
            }

            // 获取Emoji名称
            String faceCode = key.substring(key.indexOf("]") + 1, key.lastIndexOf("["));
            // Example: the key "[e]1f604[/e]" gives faceCode "1f604", the text between the first
            // ']' and the last '['. It is looked up as the field emoji_1f604, and a missing field
            // throws out to parseEmojis.
            Field field = R.drawable.class.getDeclaredField("emoji_" + faceCode);
            // 获取Emoji的资源ID
            int resId = Integer.parseInt(field.get(null).toString());
            // A zero id leaves this tag unspanned, and the loop goes on to the next match.
            if (resId != 0) {
                Drawable d = context.getResources().getDrawable(resId);
                if (d != null) {
                    int size = DateFormatter.dpToPx(20);
                    d.setBounds(0, 0, size, size);
                }
                EmojiSpan span = new EmojiSpan(d);

                int start = matcher.start();
                int end = start + key.length();
                spannableString.setSpan(span, matcher.start(), start + key.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {
                    // 如果整个字符串还未验证完，则继续。。。
                    replaceEmojis(context, spannableString, pattern, end);
                }
                // The recursive call has already handled the rest of the string, so this loop
                // stops.
                break;
            }
        }
    }

    public static SpannableString parseEmojis(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        Pattern pattern = Pattern.compile(EMOJI_PATTERN, Pattern.CASE_INSENSITIVE);
        try {
            // A failure is logged, but spans set before the failing tag remain, so the result may
            // be partly converted.
            replaceEmojis(context, spannableString, pattern, 0);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return spannableString;
    }


    /***
     * 将emoji图片span还原为普通文本
     */
    public static String spansToText(CharSequence sequence) {
        int i;
        SpannableStringBuilder s = new SpannableStringBuilder(sequence);
        //匹配emoji隐藏标签
        ImageSpan[] spans = s.getSpans(0, sequence.length(), ImageSpan.class);
        //替换为普通的文本符号
        for (i = 0; i < spans.length; i++) {
            ImageSpan img = spans[i];
            String emojiName = img.getSource();
            int start = s.getSpanStart(img);
            int end = s.getSpanEnd(img);
            // Only spans whose source contains '[' are replaced. Other ImageSpans keep their
            // underlying characters, and clearSpans then drops every span.
            if (emojiName.contains("[")) {
                String emoji = codeToEmoji(emojiName);
                s.replace(start, end, emoji);
            }
        }
        //清楚span
        s.clearSpans();
        return s.toString();
    }

    /**
     * [2702] 变成 ✂
     */
    private static String codeToEmoji(String sequence) {
        // Strips the outer brackets. A code under six characters is one code point: "[1f604]"
        // gives 0x1F604, which toChars turns into a two-char surrogate pair. A longer code is
        // split on '_', and only its first two parts become code points, joined in order.
        String cmpStr = sequence.substring(1, sequence.length() - 1);
        String result = null;
        if (cmpStr.length() < 6) {
            int code = Integer.parseInt(cmpStr, 16);
            char[] chars = Character.toChars(code);
            result = new String(chars);
        } else {
            String[] strs = cmpStr.split("_");
            char[] chars1 = Character.toChars(Integer.parseInt(strs[0], 16));
            char[] chars2 = Character.toChars(Integer.parseInt(strs[1], 16));
            char[] chars = new char[chars1.length + chars2.length];
            for (int i = 0; i < chars1.length; i++) {
                chars[i] = chars1[i];
            }
            for (int i = chars1.length; i < chars.length; i++) {
                chars[i] = chars2[i - chars1.length];
            }
            result = new String(chars);
        }
        return result;
    }

}
