/*
 * Shows the settings screen from R.xml.preferences, opens the privacy policy when its entry is
 * tapped and switches the app language when the lang list changes. The chosen language is kept
 * under the lang key of the default shared preferences, which also sets the list's current value
 * each time the screen is created.
 */
package com.selvario.nawawi.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.selvario.nawawi.R;
import com.selvario.nawawi.utils.HadithUtils;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment {
    private SharedPreferences prefs;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Obtain shared preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A tap on this entry calls HadithUtils.openPrivacyPolicy, and returning true marks the
        // click as handled.
        Preference privacyPref = findPreference("privacy_policy_key");

        // Set up privacy policy onclick
        privacyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                HadithUtils.openPrivacyPolicy(getActivity());
                return true;
            }
        });

        String lang = prefs.getString("lang", getString(R.string.default_lang));
        ListPreference langPref = (ListPreference) findPreference("lang");
        langPref.setValue(lang);
        // Apply and store the chosen language
        langPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Activity activity = getActivity();
                // Closes the hosting activity first; the rest of the listener still runs in this
                // call, updating the locale and storing the choice.
                activity.finish();
                Locale locale = new Locale((String) newValue);
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = locale;
                // Applies the new locale to this Resources configuration, so strings loaded from
                // it afterwards use the chosen language.
                res.updateConfiguration(conf, dm);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("lang", (String) newValue);
                // apply writes in the background; returning true also lets the list preference
                // keep the new value.
                editor.apply();
                return true;
            }
        });

    }
}
