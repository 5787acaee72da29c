package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.selvario.nawawi.utils.HadithUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: a page's star marks its hadith a favourite, in the drawer too and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void starHoldsAfterRestartAndClears() {
        MainActivity activity = AppScreen.start();
        View page = AppScreen.page(activity);
        assertEquals(android.R.drawable.star_big_off, AppScreen.image(page, R.id.vpFavorite));
        page.findViewById(R.id.vpFavorite).performClick();
        assertEquals(android.R.drawable.star_big_on, AppScreen.image(page, R.id.vpFavorite));
        assertStarred(activity, 0, true);

        AppScreen.swipe(activity.findViewById(R.id.pager));
        AppScreen.page(activity).findViewById(R.id.vpFavorite).performClick();

        activity = AppScreen.start();
        assertEquals(android.R.drawable.star_big_on, AppScreen.image(AppScreen.page(activity), R.id.vpFavorite));
        assertStarred(activity, 0, true);
        assertStarred(activity, 1, true);
        AppScreen.page(activity).findViewById(R.id.vpFavorite).performClick();
        assertStarred(activity, 0, false);

        activity = AppScreen.start();
        assertEquals(android.R.drawable.star_big_off, AppScreen.image(AppScreen.page(activity), R.id.vpFavorite));
        assertStarred(activity, 0, false);
        assertStarred(activity, 1, true);
    }

    private static void assertStarred(MainActivity activity, int position, boolean starred) {
        AppScreen.idle();
        ListView list = AppScreen.drawerList(activity);
        View star = list.getChildAt(position).findViewById(R.id.imgFavorite);
        assertEquals(starred ? View.VISIBLE : View.INVISIBLE, star.getVisibility());
        assertEquals(starred, HadithUtils.loadFavorites(activity).get(position));
    }

    @Test
    public void favoritesFileShorterThanTheHadithsIsReset() {
        HadithUtils.saveFavorites(new ArrayList<>(Collections.nCopies(10, true)), RuntimeEnvironment.getApplication());
        assertEquals(Collections.nCopies(42, false), HadithUtils.loadFavorites(RuntimeEnvironment.getApplication()));
    }
}
