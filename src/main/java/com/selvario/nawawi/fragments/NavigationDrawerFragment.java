/*
 * Fills the navigation drawer with the list of hadiths and forwards taps to the host activity.
 * onCreateView inflates the layout, stores the ListView and calls populateList with every hadith
 * from HadithUtils, starting at the top. populateList can be called again later to swap in another
 * list, but only after onCreateView has set listView. The host must implement
 * NavDrawerCommunicator, which onAttach checks.
 */
package com.selvario.nawawi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.selvario.nawawi.R;
import com.selvario.nawawi.adapters.DrawerItemAdapter;
import com.selvario.nawawi.utils.Hadith;
import com.selvario.nawawi.utils.HadithUtils;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {
    private boolean userLearnedDrawer;
    private boolean restored;
    private NavDrawerCommunicator communicator;
    private ListView listView;
    private boolean drawerOpened = false;


    /**
     * Reads a string from the private drawernavigation preferences file, returning def when the
     * key is absent.
     */
    public static String getDrawerPref(Context context, String key, String def) {
        SharedPreferences pref = context.getSharedPreferences("drawernavigation", Context.MODE_PRIVATE);
        return pref.getString(key, def);
    }

    public void populateList(ArrayList<Hadith> hadiths, int startPosition) {
        // The item adapter is wrapped in an animation adapter, so rows swing in from the bottom as
        // they appear.
        DrawerItemAdapter adapter = new DrawerItemAdapter(getActivity(), hadiths, false);
        // Wrapping adapter that is bound to the list view before being set on it
        SwingBottomInAnimationAdapter wrapperAdapter = new SwingBottomInAnimationAdapter(adapter);
        wrapperAdapter.setAbsListView(listView);
        listView.setAdapter(wrapperAdapter);
        // Scrolls so the row at startPosition is in view; a tap sends the row position straight to
        // the host's selectItem.
        listView.setSelection(startPosition);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                communicator.selectItem(position);
            }
        });
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            communicator = (NavDrawerCommunicator) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NavDrawerCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf yields true only for the text true in any letter case, so a missing key,
        // with its default true, gives true and any other stored text gives false.
        userLearnedDrawer = Boolean.valueOf(getDrawerPref(getActivity(), "user_learned_drawer", "true"));

        // A non-null state bundle means the fragment is being recreated rather than created for
        // the first time.
        if (savedInstanceState != null) {
            restored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        populateList(HadithUtils.getHadiths(getActivity()), 0);
        return view;
    }

    @Override public void onDetach() {
        super.onDetach();
        communicator = null;
    }

    public interface NavDrawerCommunicator {
        void selectItem(int position);
    }
}
