package com.selvario.nawawi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Reads and drives the main screen as a user sees it. */
final class AppScreen {

    /** The page that the pager shows (FragmentPagerAdapter tags each page with its position). */
    static View page(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
    }

    /** The drawer's list: the root view of NavigationDrawerFragment. */
    static ListView drawerList(MainActivity activity) {
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger's swipe to the next page. */
    static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        frames(pager);
    }

    /** Starts the app, with the data that earlier runs left. */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The resource that an image view shows. */
    static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs a second of screen frames: Robolectric draws none, so a view's scroll moves only here. */
    static void frames(View view) {
        for (int frame = 0; frame < 60; frame++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Lets animations and posted work run to their end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
