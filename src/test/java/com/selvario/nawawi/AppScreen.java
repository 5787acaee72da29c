package com.selvario.nawawi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/** Reads and drives the main screen as a user sees it. */
final class AppScreen {

    /** The page that the pager shows (FragmentPagerAdapter tags each page with its position). */
    static View page(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger's swipe to the next page. */
    static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
