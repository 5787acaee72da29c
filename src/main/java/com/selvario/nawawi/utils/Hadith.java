package com.selvario.nawawi.utils;

import java.io.Serializable;

/**
 * One hadith of the anthology, as read from the string resources by HadithUtils.getHadiths.
 * Serializable so that it travels in a fragment's arguments.
 */
public class Hadith implements Serializable {
    private int id;
    private String transcription;
    private String arabicText;
    private String title;
    private String narrator;
    private String translation;
    private String source;
    private boolean favorite;

    public Hadith(int id, String transcription, String arabicText, String title, String narrator,
                  String translation, String source, boolean favorite) {
        this.id = id;
        this.transcription = transcription;
        this.arabicText = arabicText;
        this.title = title;
        this.narrator = narrator;
        this.translation = translation;
        this.source = source;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getTranscription() {
        return transcription;
    }

    public String getArabicText() {
        return arabicText;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslation() {
        return translation;
    }

    /**
     * The line under the translation: the narrator, then the source.
     */
    public String getReference() {
        return narrator + " - " + source;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
