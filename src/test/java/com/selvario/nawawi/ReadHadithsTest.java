package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selvario.nawawi.utils.HadithUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts on hadith 1 of 42, and a swipe shows hadith 2. */
@RunWith(RobolectricTestRunner.class)
public class ReadHadithsTest {

    @Test
    public void startsOnHadithOneAndSwipesToTwo() {
        MainActivity activity = AppScreen.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(42, pager.getAdapter().getCount());

        View page = AppScreen.page(activity);
        TextView arabic = page.findViewById(R.id.textArabe);
        System.out.println("Page 1 shows: " + AppScreen.text(page, R.id.textTitle) + " | "
                + arabic.getText() + " | " + AppScreen.text(page, R.id.textTranscription) + " | "
                + AppScreen.text(page, R.id.textTraduction));
        assertEquals("Title of hadith 1", AppScreen.text(page, R.id.textTitle));
        assertEquals("نَصُّ الحَدِيثِ 1", arabic.getText().toString());
        assertSame(HadithUtils.getFont(activity, 0), arabic.getTypeface());
        assertNotSame(Typeface.SANS_SERIF, arabic.getTypeface());
        assertEquals("Transliteration of hadith 1", AppScreen.text(page, R.id.textTranscription));
        assertEquals("Translation of hadith 1\n\nNarrator of hadith 1 - Source of hadith 1",
                AppScreen.text(page, R.id.textTraduction));
        // Default text size 3: 27sp Arabic, 15sp the others
        assertEquals(27f, arabic.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);

        AppScreen.swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Title of hadith 2", AppScreen.text(AppScreen.page(activity), R.id.textTitle));
    }
}
