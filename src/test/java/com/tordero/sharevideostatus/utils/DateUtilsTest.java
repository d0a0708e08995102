/*
 * Checks DateUtils.getTimeAgo on times set back from now by fixed amounts, each well inside its
 * unit, so the few milliseconds between the two clock reads can't move a case into the next unit.
 */
package com.tordero.sharevideostatus.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    private static String ago(long millis) {
        return DateUtils.getTimeAgo(System.currentTimeMillis() - millis);
    }

    @Test
    public void namesTheAgeInItsLargestWholeUnit() {
        long minute = 60_000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("just now", ago(30_000));
        assertEquals("a minute ago", ago(90_000));
        assertEquals("5 minutes ago", ago(5 * minute + 1000));
        assertEquals("an hour ago", ago(90 * minute));
        assertEquals("5 hours ago", ago(5 * hour + minute));
        assertEquals("yesterday", ago(30 * hour));
        assertEquals("3 days ago", ago(3 * day + hour));
    }
}
