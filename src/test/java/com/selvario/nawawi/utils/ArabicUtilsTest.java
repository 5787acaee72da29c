package com.selvario.nawawi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The diacritics are stripped from Arabic text through ArabicWord. */
public class ArabicUtilsTest {

    @Test
    public void stripsDiacriticsFromLineAndText() {
        assertEquals("بسم الله الرحمن", ArabicUtils.stripDiacriticsLine("بِسْمِ اللَّهِ الرَّحْمَٰنِ"));
        assertEquals("هذا\nكتاب 1", ArabicUtils.stripDiacriticsText("هٰذَا\nكِتَابٌ 1"));
        assertEquals("a  b", ArabicUtils.stripDiacriticsLine("a \u064E b"));
        assertNull(ArabicUtils.stripDiacriticsText(null));
    }

    @Test
    public void tellsDiacriticsFromLetters() {
        assertTrue(ArabicUtils.containsDiacritic("بِ"));
        assertFalse(ArabicUtils.containsDiacritic("ب"));
        assertTrue(ArabicUtils.isAllDiacritic("\u064B\u0670"));
        assertFalse(ArabicUtils.isAllDiacritic("بِ"));
    }
}
