package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer lists the 42 hadiths, and a tap on a row shows that hadith. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void tappingRowShowsThatHadithAndClosesDrawer() {
        MainActivity activity = AppScreen.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppScreen.idle();
        ListView list = AppScreen.drawerList(activity);
        assertEquals(42, list.getCount());
        list.setSelection(9);
        AppScreen.idle();
        View row = list.getChildAt(9 - list.getFirstVisiblePosition());
        assertEquals("10", AppScreen.text(row, R.id.textNumber));
        assertEquals("Title of hadith 10", AppScreen.text(row, R.id.textTitle));

        list.performItemClick(row, 9, list.getItemIdAtPosition(9));
        AppScreen.frames(drawer);

        assertEquals(9, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Title of hadith 10", AppScreen.text(AppScreen.page(activity), R.id.textTitle));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
