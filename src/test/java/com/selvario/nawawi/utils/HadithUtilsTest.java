/*
 * Robolectric tests pin down the HadithUtils rules that compute a result: two-digit padding in
 * voice URLs, the five-minute expiry boundary, the supported language codes, HTML line breaks,
 * font choice by index and ad request building.
 */
package com.selvario.nawawi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HadithUtils rules that compute a result from their input. */
@RunWith(RobolectricTestRunner.class)
public class HadithUtilsTest {

    @Test
    public void voiceUrlAndRawResourceIdPadToTwoDigits() {
        // Numbers below ten gain a leading zero, so 7 gives nawawi07, while 25 stays nawawi25.
        assertEquals("http://app-host.example/hadiths_nawawi/voice2/nawawi07.mp3", HadithUtils.getVoiceUrl(7));
        assertEquals("http://app-host.example/hadiths_nawawi/voice2/nawawi25.mp3", HadithUtils.getVoiceUrl(25));
        // Under the Robolectric application, number 7 yields -1 as its raw resource id.
        assertEquals(-1, HadithUtils.getRawResourceId(RuntimeEnvironment.getApplication(), 7));
    }

    @Test
    public void timeExpiresStrictlyAfterFiveMinutes() {
        long now = System.currentTimeMillis();
        assertFalse(HadithUtils.isTimeExpired(now - 5 * 60 * 1000));
        // A time exactly five minutes old is not yet expired, and one millisecond older is; a
        // future time, as on the next line, is not expired.
        assertTrue(HadithUtils.isTimeExpired(now - 5 * 60 * 1000 - 1));
        assertFalse(HadithUtils.isTimeExpired(now + 60 * 1000));
    }

    @Test
    public void onlyListedLanguageCodesAreSupported() {
        assertTrue(HadithUtils.isLanguageSupported("in"));
        assertFalse(HadithUtils.isLanguageSupported("FR"));
        assertFalse(HadithUtils.isLanguageSupported("it"));
    }

    @Test
    public void htmlFontsAndAdRequest() {
        // Each br tag becomes one newline, and the small tag is dropped, leaving only its text.
        assertEquals("a\n\nb", HadithUtils.fromHtml("a<br><br><small>b</small>").toString());
        assertEquals(Typeface.SANS_SERIF, HadithUtils.getFont(RuntimeEnvironment.getApplication(), 2));
        assertNotNull(HadithUtils.buildAdRequest());
    }
}
