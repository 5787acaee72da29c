package com.selvario.nawawi.utils;

/**
 * One run of Arabic text, as ArabicUtils cuts a line: all letters or all diacritics.
 */
public class ArabicWord {

    // Harakat, tanwin, shadda and sukun (U+064B to U+0652): the marks in the first column.
    public static final char[][] diacriticForms = {
            {'\u064B'}, {'\u064C'}, {'\u064D'}, {'\u064E'},
            {'\u064F'}, {'\u0650'}, {'\u0651'}, {'\u0652'}};

    // Maddah, hamza above and below, and the superscript alef.
    public static final char[] diacriticChars = {'\u0653', '\u0654', '\u0655', '\u0670'};

    private final String word;

    public ArabicWord(String word) {
        this.word = word;
    }

    /**
     * The run without its diacritics: a run of marks gives "", a run of letters is unchanged.
     */
    public String convert() {
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            String c = String.valueOf(word.charAt(i));
            if (!ArabicUtils.containsDiacritic(c)) {
                buff.append(c);
            }
        }
        return buff.toString();
    }
}
