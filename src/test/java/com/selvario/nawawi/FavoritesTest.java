package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.selvario.nawawi.utils.HadithUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's star marks its hadith a favourite, in the drawer too and after a restart. */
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
    public void favoritesFileShortOrDamagedIsResetAndClosed() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        HadithUtils.saveFavorites(new ArrayList<>(Collections.nCopies(10, true)), app);
        assertEquals(Collections.nCopies(42, false), HadithUtils.loadFavorites(app));

        File file = app.getFileStreamPath("hadithsFav.txt");
        Files.write(file.toPath(), "damaged".getBytes());
        assertEquals(Collections.nCopies(42, false), HadithUtils.loadFavorites(app));
        try (DirectoryStream<Path> open = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : open) {
                assertNotEquals(file.getCanonicalPath(), Files.readSymbolicLink(fd).toString());
            }
        }
    }
}
