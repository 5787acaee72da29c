/*
 * Shows one hadith as a pager page: title, Arabic text, transcription and translation, with a
 * favourite star and three sections that can each be collapsed. newInstance packs the position and
 * the Serializable Hadith into the arguments, onCreate unpacks them, and onCreateView builds the
 * view and keeps it in rootView, which refreshSection and toggleSection need. Section visibility
 * is a flag per view id, read and written through HadithUtils.isFavorite and setFavorite, so a
 * toggle on one page applies on every page. setUserVisibleHint reapplies the flags whenever this
 * page becomes visible, and favourite changes go to the host activity through HadithCommunicator.
 */
package com.selvario.nawawi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.nawawi.R;
import com.selvario.nawawi.utils.ArabicUtils;
import com.selvario.nawawi.utils.Hadith;
import com.selvario.nawawi.utils.HadithUtils;

public class HadithFragment extends Fragment {
    private int position;
    private Hadith hadith;
    private View rootView = null;
    /**
     * Set from the host activity in onAttach and cleared in onDetach; the star click listener
     * calls it.
     */
    private HadithCommunicator communicator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time when the host activity does not implement HadithCommunicator,
            // rather than on the first star click.
            communicator = (HadithCommunicator) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement HadithCommunicator");
        }
    }

    /**
     * Implemented by the host activity, which receives the same Hadith instance right after its
     * favourite flag was flipped.
     */
    public interface HadithCommunicator {
        void onFavoriteChanged(Hadith hadith);
    }

    /**
     * Use this instead of the constructor: the values travel in the argument bundle, which the
     * framework keeps when it recreates the fragment, and onCreate reads back the same param1 and
     * param2 keys.
     */
    public static HadithFragment newInstance(int position, Hadith hadith) {
        HadithFragment fragment = new HadithFragment();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        args.putSerializable("param2", hadith);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments hadith stays null and onCreateView throws at its first hadith call, so
        // every instance must come from newInstance.
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
            hadith = (Hadith) getArguments().getSerializable("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        communicator = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_hadith, container, false);
        // Stored before the refreshSection calls below, which look up their views through
        // rootView.
        rootView = view;
        final ImageView favoriteButton = (ImageView) view.findViewById(R.id.vpFavorite);
        final TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
        final TextView textArabe = (TextView) view.findViewById(R.id.textArabe);
        final TextView textTranscription = (TextView) view.findViewById(R.id.textTranscription);
        final TextView textTraduction = (TextView) view.findViewById(R.id.textTraduction);
        final TextView libArabic = (TextView) view.findViewById(R.id.libArabic);
        final TextView libTraduction = (TextView) view.findViewById(R.id.libTraduction);
        final TextView libTranscription = (TextView) view.findViewById(R.id.libTranscription);

        textTitle.setTypeface(HadithUtils.getFont(getContext(), 1));
        libArabic.setTypeface(HadithUtils.getFont(getContext(), 1));
        libTraduction.setTypeface(HadithUtils.getFont(getContext(), 1));
        libTranscription.setTypeface(HadithUtils.getFont(getContext(), 1));

        RelativeLayout partArabic = (RelativeLayout) view.findViewById(R.id.partArabic);
        RelativeLayout partTranscript = (RelativeLayout) view.findViewById(R.id.partTranscript);
        RelativeLayout partTrad = (RelativeLayout) view.findViewById(R.id.partTrad);

        // Applies the stored visibility flags for the three sections before the page is shown.
        refreshSection(R.id.textArabe, R.id.imgArabicExpand);
        refreshSection(R.id.textTranscription, R.id.imgTranscriptionExpand);
        refreshSection(R.id.textTraduction, R.id.imgTraductionExpand);

        favoriteButton.setImageResource(hadith.isFavorite() ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the Hadith object itself, then mirrors it on the star and
                // hands that object to the host.
                hadith.setFavorite(!hadith.isFavorite());
                int resId = hadith.isFavorite() ?
                        android.R.drawable.star_big_on : android.R.drawable.star_big_off;
                favoriteButton.setImageResource(resId);
                communicator.onFavoriteChanged(hadith);
            }
        });

        partArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(R.id.textArabe, R.id.imgArabicExpand);
            }
        });
        partTranscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(R.id.textTranscription, R.id.imgTranscriptionExpand);
            }
        });
        partTrad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSection(R.id.textTraduction, R.id.imgTraductionExpand);
            }
        });

        // A failure to load the Arabic font is only logged, and the text view keeps its default
        // typeface.
        try {
            textArabe.setTypeface(HadithUtils.getFont(getContext(), 0));
        } catch (Exception e) {
            Log.e("", "arabic font error: " + e);
        }

        // Where supportsModernApi is false, the Arabic text is shown with its diacritics removed.
        String arabicText = HadithUtils.supportsModernApi() ? hadith.getArabicText() : ArabicUtils.stripDiacriticsText(hadith.getArabicText());
        textTitle.setText(hadith.getTitle());
        textArabe.setText(arabicText);
        textTranscription.setText(hadith.getTranscription());
        // The reference is appended after two line breaks in small coloured text, and the whole
        // string is parsed as HTML.
        textTraduction.setText(HadithUtils.fromHtml(hadith.getTranslation() + "<br><br><font color=\"#55C2D0D6\"><small>" + hadith.getReference() + "</small></font>"));

        // The stored size step shifts both base sizes; with the default 3 the Arabic text is 27 sp
        // and the other two texts 15 sp.
        int textSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("textSize", 3);

        int textSizeArabe = 24 + textSize;
        int textSizeCommon = 12 + textSize;

        textArabe.setTextSize(textSizeArabe);
        textTraduction.setTextSize(textSizeCommon);
        textTranscription.setTextSize(textSizeCommon);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has run, while rootView is still null and
        // refreshSection would throw; the check skips that case.
        if (isVisibleToUser && rootView != null) {
            refreshSection(R.id.textArabe, R.id.imgArabicExpand);
            refreshSection(R.id.textTranscription, R.id.imgTranscriptionExpand);
            refreshSection(R.id.textTraduction, R.id.imgTraductionExpand);
        }
    }

    /**
     * Shows or hides one section from its stored flag and sets the eye icon to match, without
     * changing the flag.
     */
    private void refreshSection(int id, int imgId) {
        boolean visibleOnSwipe = HadithUtils.isFavorite(getActivity(), id);
        int visibility = visibleOnSwipe ? View.VISIBLE : View.GONE;
        ImageView imgView = (ImageView) rootView.findViewById(imgId);
        View view = rootView.findViewById(id);
        view.setVisibility(visibility);
        if (visibleOnSwipe){
            imgView.setImageResource(R.drawable.ic_visibility_black_24dp);
        }else{
            imgView.setImageResource(R.drawable.ic_visibility_off_black_24dp);
        }

    }

    /**
     * Inverts the stored flag for this section, applies it to the view and icon, then saves it;
     * other pages pick it up through their own refreshSection calls.
     */
    private void toggleSection(int id, int imgId) {
        boolean visibleOnSwipe = !HadithUtils.isFavorite(getActivity(), id);
        int visibility = visibleOnSwipe ? View.VISIBLE : View.GONE;
        ImageView imgView = (ImageView) rootView.findViewById(imgId);
        View view = rootView.findViewById(id);
        view.setVisibility(visibility);
        HadithUtils.setFavorite(getActivity(),id,visibleOnSwipe);
        if (visibleOnSwipe){
            imgView.setImageResource(R.drawable.ic_visibility_black_24dp);
        }else{
            imgView.setImageResource(R.drawable.ic_visibility_off_black_24dp);
        }
    }
}
