package com.zenteto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Birthday helpers: parse a "yyyy-MM-dd" date, the age in full years, and the star sign.
 */
public class DateUtils {

    /**
     * Parses "yyyy-MM-dd"; a null or malformed text throws.
     */
    public static Date parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        return format.parse(date);
    }

    /**
     * Age in full years on today's date: the birthday must have passed this year to count it.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** First day of each sign, by month: a date before it belongs to the previous sign. */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The sign that starts in each month (January's is Aquarius). */
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * Star sign of a month (1-12) and day, e.g. star(7, 15) is 巨蟹座.
     */
    public static String star(int month, int day) {
        int index = month - 1;
        if (day < SIGN_START_DAY[index]) {
            index = (index + 11) % 12;
        }
        return SIGNS[index];
    }
}
