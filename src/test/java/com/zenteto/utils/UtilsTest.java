package com.zenteto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A guard's intimacy progress is the nearest whole percent. */
public class UtilsTest {

    @Test
    public void twentyNineOfAHundredIsTwentyNinePercent() {
        assertEquals(29, Utils.calculatePercentage(29, 100));
    }
}
