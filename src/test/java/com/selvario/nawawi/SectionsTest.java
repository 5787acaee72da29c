package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A section header hides or shows its text on every page, and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private static final int[][] SECTIONS = {
            {R.id.partArabic, R.id.textArabe, R.id.imgArabicExpand},
            {R.id.partTranscript, R.id.textTranscription, R.id.imgTranscriptionExpand},
            {R.id.partTrad, R.id.textTraduction, R.id.imgTraductionExpand}};

    @Test
    public void headerHidesSectionOnEveryPageAndAfterRestart() {
        for (int[] section : SECTIONS) {
            MainActivity activity = AppScreen.start();
            View page = AppScreen.page(activity);
            assertShown(page, section, true);
            page.findViewById(section[0]).performClick();
            assertShown(page, section, false);

            AppScreen.swipe(activity.findViewById(R.id.pager));
            assertShown(AppScreen.page(activity), section, false);

            page = AppScreen.page(AppScreen.start());
            assertShown(page, section, false);
            page.findViewById(section[0]).performClick();
            assertShown(page, section, true);
            assertShown(AppScreen.page(AppScreen.start()), section, true);
        }
    }

    private static void assertShown(View page, int[] section, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, page.findViewById(section[1]).getVisibility());
        assertEquals(shown ? R.drawable.ic_visibility_black_24dp : R.drawable.ic_visibility_off_black_24dp,
                AppScreen.image(page, section[2]));
    }
}
