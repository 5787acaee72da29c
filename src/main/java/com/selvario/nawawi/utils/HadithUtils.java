package com.selvario.nawawi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.selvario.nawawi.R;
import com.google.android.gms.ads.AdRequest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class HadithUtils {

    public static String appName = "Nawawi";
    /*
    * Nombre de hadiths de l'anthologie
    * */
    public static int hadithCount = 42;
    /*
    * nom du fichier de sauvegarde BDD des hs favoris
    * */
    private static String favoritesFileName = "hadithsFav.txt";

    /*
    * Code des langues supportées
    * */
    public static String[] languageCodes = new String[] {"en", "fr", "es", "sq", "de", "ru", "in"};
    /*
    * Police arabe et police graphique pour l'affichage des HS
    *
    * @{see getFont(Context, int)}
    * */
    private static Typeface[] fonts;

    /**
     * Retrieves the RAW resource id for the requested hadith.
     * Example: for 25th hadith, the resource name is "nawawi25"
     * @param context
     * @param hadithNum The number of the hadith
     * @return The R.raw.[id] or -1 if not found
     */
    public static int getRawResourceId(Context context, int hadithNum)
    {
        /*
        * Forge le code java correspondant à la variable R.raw.nawawi01, R.raw.nawawi02, etc.
        * */
        String sNum = "";
        // Pads numbers below 10 to two digits so names match the raw files: 7 gives "nawawi07", 25
        // gives "nawawi25".
        if(hadithNum < 10) {
            sNum = "0";
        }

        int res = context.getResources().getIdentifier("nawawi" + sNum + hadithNum, "raw", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name, so callers must test the result
        // against -1, not 0.
        if(res != 0)
            return res;
        else
            return -1;
    }

    public static String getVoiceUrl(int hadithNum) {
        String sNum = ( (hadithNum < 10) ? "0" : "");
        return "http://app-host.example/hadiths_nawawi/voice2/nawawi" + sNum + hadithNum + ".mp3";
    }

    /**
     * An unknown name makes getIdentifier return 0, and getString(0) then throws
     * Resources.NotFoundException, so every key must exist in the string resources.
     */
    public static String getStringResource(Context context, String arg) {
        return context.getResources().getString(
                context.getResources().getIdentifier(arg , "string", context.getPackageName()));
    }

    /*
    * Retourne une liste de hadiths à partir des chaînes de ressources qui contiennent toutes les traductions
    *
    * */
    public static ArrayList<Hadith> getHadiths(Context context)
    {
        //Charge la sauvegarde des favoris
        ArrayList<Boolean> favorites = loadFavorites(context);

        ArrayList<Hadith> hadiths = new ArrayList<>();

        String currentContenu, currentArabe, currentTrans, currentRelateur, currentTitre, currentAuth;
        // Resource names are 1-based: index 0 reads "arabic1", "titre_1" and so on, and the hadith
        // gets id i + 1. favorites.get(i) needs at least hadithCount entries, which loadFavorites
        // ensures.
        for (int i = 0; i < hadithCount; i++)
        {
            /*
            * Parcours des chaines de traduction
            * */
            currentArabe = getStringResource(context, "arabic" + (i + 1));
            currentTrans = getStringResource(context, "transliteration" + (i + 1));
            currentTitre = getStringResource(context, "titre_" + (i + 1));
            currentRelateur = getStringResource(context, "relateur_" + (i + 1));
            currentContenu = getStringResource(context, "contenu_" + (i + 1));
            currentAuth = getStringResource(context, "auth_" + (i + 1));

            /*
            * Crée le hadith à partir des chaines trouvées
            * */
            hadiths.add(new Hadith(i + 1, currentTrans, currentArabe, currentTitre, currentRelateur, currentContenu, currentAuth, favorites.get(i)));
        }
        return hadiths;
    }

    /*
    * Sauvegarde l'état favori d'un hadith dans les préférences
    * */
    public static void setFavorite(Context context, int hadithId, boolean fav) {
        /*
        * Sauvegarde la valeur préférentielle simple
        * */
        SharedPreferences.Editor edF = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The key is the id as text: hadith 12 is stored under "12", the same key isFavorite
        // reads. apply() writes in the background.
        edF.putBoolean("" + hadithId, fav);
        edF.apply();
    }

    /*
    * Sauvegarde l'état des favoris (étoile jaune ou grise)
    * */
    public static void saveFavorites(ArrayList<Boolean> fav, Context context)
    {
        // The file holds one serialized ArrayList<Boolean> indexed by hadith id - 1. loadFavorites
        // casts readObject to that type, so both sides must keep it. Failures are only logged, and
        // the caller is not told.
        try (FileOutputStream fos = context.openFileOutput(favoritesFileName, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(fav);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    /*
    * Indique si le SDK prend en charge l'API moderne
    * */
    public static boolean supportsModernApi() {
        // True from API 11 onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /*
    * Indique si plus de 5 minutes se sont écoulées depuis l'horodatage donné
    * */
    public static boolean isTimeExpired(long lastEventTimestamp) {
        long oneSec = 1000;
        long oneMin = 60 * oneSec;
        // 5 * 60 * 1000 = 300000 ms. The comparison is strict, and a timestamp in the future gives
        // a negative gap and so false.
        long minThreshold = 5 * oneMin;
        return (System.currentTimeMillis() - lastEventTimestamp) > minThreshold;
    }

    /*
    * Indique si la langue de l'application est supportée par l'anthologie
    * */
    public static boolean isLanguageSupported(String language)
    {
        boolean isSupported = false;
        // Exact, case-sensitive match against the codes above. A null language throws
        // NullPointerException.
        for (int i = 0; i < languageCodes.length; i++)
            if (language.equals(languageCodes[i])) {
                isSupported = true;
                break;
            }
        return isSupported;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        // The flagged overload exists only from API 24. FROM_HTML_MODE_LEGACY keeps the parsing of
        // the one-argument form used on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static AdRequest buildAdRequest() {
        // Requests from the listed devices are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("756D3D42D75D33BC8163ABAB92E6F653")
                .addTestDevice("0BD7928870E464EE2092DB80F38099DF")
                .addTestDevice("E63615B1FF7AADA5F1AE1BC8E1DCE43C")
                .addTestDevice("E4B43F137C9E56B58A986EDD6C68F92A")
                .addTestDevice("536AA364D83FCF28D5C9CFB607ADC206")
                .addTestDevice("6F79C72C66B1B2B1D86B9CD8127228EF")
                .addTestDevice("30A5414F569D021663729353470BE056")
                .addTestDevice("CBA417C3467572FD3FE9D31472E0C02C")
                .build();
        return adRequest;
    }

    /*
    * Charge l'état (étoile jaune) des favoris qui est stocké dans un fichier après 1er chargement
        * @return Une liste où les indexes sont les IDs (-1) des HS favoris
    * */
    public static ArrayList<Boolean> loadFavorites(Context context)
    {
        ArrayList<Boolean> fav = null;

        /*
        * Tente d'abord de charger depuis le fichier en mémoire interne
        * */
        if (context.getFileStreamPath(favoritesFileName).exists())
        {
            try (FileInputStream fis = context.openFileInput(favoritesFileName);
                 ObjectInputStream is = new ObjectInputStream(fis)) {
                try {
                    fav = (ArrayList<Boolean>) is.readObject();
                    /*
                    * Valide la lecture (au cas où)
                    * */
                    if(fav != null && fav.size() < hadithCount)
                        fav = null;
                } catch (ClassNotFoundException cne) {
                    // fav stays null here and is replaced by the all-false list below.
                    cne.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            /*
            * Fichier absent : crée et sauvegarde une liste sans favoris
            * */
            fav = new ArrayList<>(hadithCount);
            // First run: every hadith starts as not favorite, and the list is saved so later
            // launches read it from the file.
            for (int i = 0; i < hadithCount; i++)
            {
                fav.add(i, false);
            }
            saveFavorites(fav, context);
        }

        /*
        * Echec de chargement du fichier de sauvegarde : on repart à zéro
        * */
        if(fav == null)
        {
            // This reset list is not written back, so the file on disk is left as it was until the
            // next saveFavorites.
            fav = new ArrayList<>(hadithCount); // 42 hadiths
            for (int i = 0; i < hadithCount; i++)
            {
                fav.add(i, false);
            }
        }
        return fav;
    }

    /*
    * Retourne l'état par défaut (étoile jaune ?) des favoris qui est stocké dans la préférence
    * */
    public static boolean isFavorite(Context context, int hadithId) {
        // A hadith whose key was never set reads as favorite (true). This default is separate from
        // the file used by loadFavorites.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("" + hadithId, true);
    }

    /*
    * Indique si l'application est activée
    * */
    public static boolean isAppEnabled(Context context, String appUri) {
        boolean app_installed = false;
        PackageManager pm = context.getPackageManager();
        try
        {
            // Throws NameNotFoundException when the package is not installed, which leaves the
            // result false. An installed but disabled app also gives false through info.enabled.
            pm.getPackageInfo(appUri, PackageManager.GET_ACTIVITIES);
            ApplicationInfo info = pm.getApplicationInfo(appUri, 0);

            app_installed = info.enabled;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return app_installed;
    }

    /*
    * Retourne la police demandée par son index (0 : arabe, 1 : graphique), ou SANS_SERIF par défaut.
    * */
    public static Typeface getFont(Context mContext, int i)
    {
        // Both fonts are loaded once and cached for the life of the process. If loading throws,
        // fonts stays null and the next call tries again.
        if (fonts == null)
        {
            try
            {
                fonts = new Typeface[] {
                        Typeface.createFromAsset(mContext.getAssets(), "fonts/arabic.ttf"),
                        Typeface.createFromAsset(mContext.getAssets(), "fonts/gabrielle.ttf")};
            }
            catch (Exception e) {
                return Typeface.SANS_SERIF;
            }
        }

        /*
                        * Invalide
                        * */
        if(i < 0 || i >= fonts.length)
        {
            // Any index other than 0 or 1 falls back to SANS_SERIF.
            return Typeface.SANS_SERIF;
        }
        else
            return fonts[i];
    }

    public static void sendFeedbackEmail(Context context)
    {
        // Stays "--" when package info cannot be read. Otherwise the subject reads "***<app name>
        // (v.<versionName> build <versionCode> API <sdk>)***".
        String extra = "--";
        int API = Build.VERSION.SDK_INT;
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            extra = " (v." + pInfo.versionName + " build " + pInfo.versionCode + " API " + API +
                    ")";
        } catch (PackageManager.NameNotFoundException e)
        {
            /*
            * Not interesting but not dramatic either
            * */
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-host.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "***" + context.getString(R.string.application_name) +
                extra + "***");
        // A failure to start the chooser is logged and not passed to the caller.
        try {
            context.startActivity(
                    Intent.createChooser(sendIntent, "Sending email"));
        } catch (Exception e) {
            Log.e(appName, "Error sending mail");
            e.printStackTrace();
        }
    }

    /*
    * Ouvre l'application désignée par son nom de package si elle est installée
    * Sinon ouvre sa page sur le store
    * */
    public static void openAppOrStore(Context context, String packageName)
    {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null)
        {
            /*
            * Appli non trouvée, on redirige vers le store
            * */
            launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("market://details?id=" + packageName));
        }
        // Needed so the launch works when context is not an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the market: link, ActivityNotFoundException reaches the caller.
        // openStorePage handles that case.
        context.startActivity(launchIntent);
    }

    /*
    * Ouvre la page web de la politique de confidentialité qui correspond à l'application
    * */
    public static void openPrivacyPolicy(Context context)
    {
        // The package name is sent as the domain parameter, so each app is sent to its own policy
        // page.
        String packageName = context.getApplicationContext().getPackageName();
        Log.d("", "packageName = " + packageName);
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app-host.example/" +
                                "privacy_policies/redirect.php?domain=" + packageName));
        context.startActivity(viewIntent);
    }

    /*
    * Ouvre le market d'une application
    * */
    public static void openStorePage(Context context, String packageName)
    {
        // The market: scheme needs a store app. Without one, the web page is opened instead.
        try {
            Intent marketIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=" + packageName));
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent marketIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(marketIntent);
        }
    }
}
