/*
 * Removes diacritics from Arabic text line by line and word by word. stripDiacriticsText splits on
 * line breaks and stripDiacriticsLine splits each line on whitespace. Words that contain
 * diacritics go to ArabicWord.convert, whole when every character is a diacritic, otherwise as the
 * runs from splitRuns. Every diacritic check goes through isDiacritic, which compares against the
 * ArabicWord tables.
 */
package com.selvario.nawawi.utils;

import java.util.ArrayList;
import java.util.List;

public class ArabicUtils {


    /**
     * A character counts when it equals the first entry of any diacriticForms row or any entry of
     * diacriticChars.
     */
    private static boolean isDiacritic (char c) {

        for(int i=0; i<ArabicWord.diacriticForms.length; i++)
            if(ArabicWord.diacriticForms[i][0]==c) return true;
        for(int i=0; i<ArabicWord.diacriticChars.length; i++)
            if(ArabicWord.diacriticChars[i]==c) return true;
        return false;
    }

    public static boolean containsDiacritic (String s) {
        boolean result = false;
        for (int i=0; i<s.length(); i++)
            if (isDiacritic(s.charAt(i))) {
                result = true;
                break;
            }
        return result;
    }

    /**
     * An empty string yields true, since no character disproves it.
     */
    public static boolean isAllDiacritic (String s) {
        boolean result = true;
        for (int i=0; i<s.length(); i++)
            if (!isDiacritic(s.charAt(i))) {
                result = false;
                break;
            }
        return result;
    }

    public static String stripDiacriticsText(String text){

        String result;

        if (text!=null){
            StringBuffer buff = new StringBuffer();
            // split drops trailing empty pieces, so trailing line breaks are lost: the letter a
            // followed by two line breaks comes back as just a.
            String[] lines = text.split("\n");
            for(int i=0; i<lines.length;i++){
                String line = stripDiacriticsLine(lines[i]);
                buff.append(line);
                if(i<lines.length-1)buff.append("\n");
            }
            result=buff.toString();
        }
        else{
            result=null;
        }

        return result;
    }

    public static String stripDiacriticsLine(String line) {

        String[] mots = splitWords(line);
        StringBuffer buff = new StringBuffer("");

        // Consecutive whitespace yields empty words, which are copied as empty and rejoined with
        // single spaces, so runs of spaces keep their length while tabs and other whitespace come
        // back as spaces.
        for (int i=0; i<mots.length; i++) {
            if (containsDiacritic(mots[i])) {
                if (isAllDiacritic(mots[i])) {
                    ArabicWord aw = new ArabicWord(mots[i]);
                    buff.append(aw.convert());
                }
                else {
                    String[] toks = splitRuns(mots[i]);
                    for (int j=0; j<toks.length; j++) {
                        ArabicWord aw = new ArabicWord(toks[j]);
                        buff.append(aw.convert());
                    }
                }
            }
            else {
                buff.append(mots[i]);
            }
            if (i<mots.length-1) buff.append(" ");
        }

        return buff.toString();
    }

    // Splits on whitespace, keeping diacritics inside the words
    private static String[] splitWords (String line) {
        return line!=null ? line.split("\\s") : new String[]{};
    }

    /**
     * Cuts a word into alternating runs of diacritic and non-diacritic characters, starting a new
     * run whenever a character's kind differs from the current run; with L a letter and D a
     * diacritic, LLDDL gives LL, DD, L.
     */
    private static String[] splitRuns (String line) {
        List<String> list = new ArrayList<String>();
        String run = "";
        for (int i=0; i<line.length(); i++) {
            if (isDiacritic(line.charAt(i))) {
                if (run.equals("") || isAllDiacritic(run)) {
                    run += line.charAt(i);
                }
                else {
                    list.add(run);
                    run = "" + line.charAt(i);
                }
            }
            else {
                if (run.equals("") || !isAllDiacritic(run)) {
                    run += line.charAt(i);
                }
                else {
                    list.add(run);
                    run = "" + line.charAt(i);
                }
            }
        }
        if (!run.equals("")) list.add(run);  // don't forget to add last run!
        String[] toks = new String[list.size()];
        return list.toArray(toks);
    }
}
