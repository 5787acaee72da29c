package com.selvario.nawawi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** The HadithUtils calls that start other apps or ask about them, from an activity. */
@RunWith(RobolectricTestRunner.class)
public class HadithUtilsIntentsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void feedbackEmailNamesAppAndVersion() {
        HadithUtils.sendFeedbackEmail(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"support@app-host.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("***Nawawi (v.1.0 build 1 API " + Build.VERSION.SDK_INT + ")***",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void openAppOrStoreLaunchesInstalledAppElseItsStorePage() {
        HadithUtils.openAppOrStore(activity, activity.getPackageName());
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvario.nawawi.MainActivity", launch.getComponent().getClassName());

        HadithUtils.openAppOrStore(activity, "org.example.absent");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=org.example.absent"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void storePageFallsBackToWebWithoutStoreApp() {
        HadithUtils.openStorePage(activity, "org.example.activity");
        assertEquals("market://details?id=org.example.activity", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=org.example.activity";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        HadithUtils.openStorePage(activity, "org.example.activity");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appEnabledOnlyWhenInstalledAndEnabled() {
        assertTrue(HadithUtils.isAppEnabled(activity, activity.getPackageName()));
        assertFalse(HadithUtils.isAppEnabled(activity, "org.example.absent"));

        PackageInfo disabled = new PackageInfo();
        disabled.packageName = "org.example.disabled";
        disabled.applicationInfo = new ApplicationInfo();
        disabled.applicationInfo.packageName = disabled.packageName;
        disabled.applicationInfo.enabled = false;
        shadowOf(activity.getPackageManager()).installPackage(disabled);
        assertFalse(HadithUtils.isAppEnabled(activity, "org.example.disabled"));
    }
}
