package com.selvario.nawawi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvario.nawawi.fragments.SettingsFragment;
import com.selvario.nawawi.utils.CustomPreferenceCategory;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int LANG_ROW = 1, TEXT_SIZE_ROW = 2, PRIVACY_ROW = 4;

    private MainActivity main;
    private SettingsActivity settings;
    private Intent settingsIntent;

    private void openSettings() {
        main = AppScreen.start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        settingsIntent = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        AppScreen.idle();
    }

    private SettingsFragment fragment() {
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private void tapRow(int row) {
        ListView list = fragment().getView().findViewById(android.R.id.list);
        list.performItemClick(null, row, row);
        AppScreen.idle();
    }

    /** Back on the main screen once the settings close: the app as it then shows. */
    private MainActivity backToMain() {
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static String language(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void choosingLanguageClosesSettingsAndShowsAppInIt() {
        openSettings();
        PreferenceScreen screen = fragment().getPreferenceScreen();
        TextView header = (TextView) screen.getPreference(0).getView(null, null);
        assertTrue(screen.getPreference(0) instanceof CustomPreferenceCategory);
        assertEquals(Color.WHITE, header.getCurrentTextColor());
        assertEquals(Gravity.CENTER, header.getGravity());
        ListPreference lang = (ListPreference) fragment().findPreference("lang");
        assertEquals("en", lang.getValue());
        assertEquals(Arrays.asList("en", "fr", "es", "sq", "de", "ru", "in"), Arrays.asList(lang.getEntryValues()));

        tapRow(LANG_ROW);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        AppScreen.idle();
        assertEquals("fr", language(backToMain()));
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(main).getString("lang", null));

        openSettings();
        assertEquals("fr", ((ListPreference) fragment().findPreference("lang")).getValue());
    }

    @Test
    public void storedLanguageAppliesAtStartWhenSupported() {
        MainActivity activity = AppScreen.start();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("lang", "xx").commit();
        assertEquals("en", language(AppScreen.start()));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("lang", "de").commit();
        assertEquals("de", language(AppScreen.start()));
    }

    @Test
    public void textSizeShowsPercentAndResizesHadithText() {
        openSettings();
        tapRow(TEXT_SIZE_ROW);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = seekBar(dialog.getWindow().getDecorView());
        TextView percent = (TextView) ((ViewGroup) bar.getParent()).getChildAt(1);
        assertEquals(3, bar.getProgress());
        assertEquals("10 %", percent.getText().toString());
        Preference textSize = fragment().findPreference("textSize");
        textSize.setOnPreferenceChangeListener((preference, value) -> false);
        bar.setProgress(0);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(settings).getInt("textSize", -1));
        textSize.setOnPreferenceChangeListener(null);
        dialog.dismiss();

        PreferenceManager.getDefaultSharedPreferences(settings).edit().putInt("textSize", 0).commit();
        tapRow(TEXT_SIZE_ROW);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        bar = seekBar(dialog.getWindow().getDecorView());
        percent = (TextView) ((ViewGroup) bar.getParent()).getChildAt(1);
        assertEquals("0 %", percent.getText().toString());
        bar.setProgress(8);
        assertEquals("40 %", percent.getText().toString());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(settings).getInt("textSize", 3));
        dialog.dismiss();
        settings.onBackPressed();

        MainActivity shown = backToMain();
        float scaled = shown.getResources().getDisplayMetrics().scaledDensity;
        TextView arabic = AppScreen.page(shown).findViewById(R.id.textArabe);
        TextView translation = AppScreen.page(shown).findViewById(R.id.textTraduction);
        assertEquals(32f, arabic.getTextSize() / scaled, 0.01);
        assertEquals(20f, translation.getTextSize() / scaled, 0.01);
    }

    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        openSettings();
        tapRow(PRIVACY_ROW);
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app-host.example/privacy_policies/redirect.php?domain=com.selvario.nawawi",
                view.getDataString());
    }
}
