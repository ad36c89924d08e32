/*
 * Checks DateUtils.star at the boundary days of signs, where the sign changes on the later day,
 * DateUtils.getAge on birthdays built from today's date, and DateUtils.parse refusing an
 * impossible date.
 */
package com.zenteto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The star sign changes on its first day; an age counts only once this year's birthday has come. */
public class DateUtilsTest {

    @Test
    public void starSignsTurnOnTheirFirstDayAndAgeWaitsForTheBirthday() throws ParseException {
        assertEquals("摩羯座", DateUtils.star(1, 19));
        assertEquals("水瓶座", DateUtils.star(1, 20));
        assertEquals("双鱼座", DateUtils.star(3, 20));
        assertEquals("白羊座", DateUtils.star(3, 21));
        assertEquals("射手座", DateUtils.star(12, 21));
        assertEquals("摩羯座", DateUtils.star(12, 22));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar turns18 = Calendar.getInstance();
        turns18.add(Calendar.YEAR, -18);
        assertEquals(18, DateUtils.getAge(DateUtils.parse(f.format(turns18.getTime()))));
        // Exactly 18 years before today gives 18; one day later, this year's birthday is still
        // tomorrow, so the age is 17.
        turns18.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, DateUtils.getAge(DateUtils.parse(f.format(turns18.getTime()))));
    }

    @Test(expected = ParseException.class)
    public void aMalformedBirthdayIsNotParsed() throws ParseException {
        // Month 13 and day 40 must raise ParseException rather than roll over into a later date.
        DateUtils.parse("1995-13-40");
    }
}
