package com.zenteto.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class StringUtil {
    /**
     * 设置某一段字符串大小不同
     * 使用方式
     * textView.setText(StringUtil.setDifferentSize("$34The Essence",1,3,28));
     *
     * @param text
     * @param start 从0开始，包括start处的字符
     * @param end   从0开始，不包括end处的字符
     * @param size  设置字体的大小
     * @return SpannableString
     */
    public static SpannableString setDifferentSize(String text, int start, int end, int size) {
        SpannableString ss = new SpannableString(text);
        // 字体大小（px）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size);
        ss.setSpan(ass, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
