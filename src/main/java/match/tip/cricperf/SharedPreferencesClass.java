/*
 * Stores and reads app-wide string values in one private preferences file, "myPrefsq", with each
 * kind of data under its own key. Every store method writes through an editor with apply(), and
 * every getter returns "" when its key was never stored. SplashActivity reads the login id this
 * way and treats "" as not logged in.
 */
package match.tip.cricperf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesClass {

    public SharedPreferencesClass() {}

    /**
     * Overwrites any login id stored earlier; storing "abc" makes the next getStoredLoginid call
     * return "abc".
     */
    public static void storeLoginid(Activity act, String loginID)
    {        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE); //operate in private mode
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString("Loginid", loginID);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value even before the write ends.
        prefsEditor.apply();



    }
    public static String getStoredLoginid(Activity act)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE); //operate in private mode
        // The "" default doubles as the logged-out signal that SplashActivity tests for.
        return myPrefs.getString("Loginid","");
    }

    /**
     * Stores a whole response string under "dash_data"; a later call replaces it, and
     * getStoredDashData returns it as stored.
     */
    public static void storeDashData(Activity act,String res){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("dash_data",res);
        editor.apply();
    }
    public static String getStoredDashData(Activity act){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        return myPrefs.getString("dash_data","");
    }
    /**
     * Same pattern as the other pairs, under "membership_data"; getMemPlansData returns "" until
     * this has run once.
     */
    public static void storeMemPlansData(Activity act,String res)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("membership_data",res);
        editor.apply();
    }
    public static String getMemPlansData(Activity act){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        return myPrefs.getString("membership_data","");
    }
    public static void storeSubsHeader(Activity act,String header){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("subs_header",header);
        editor.apply();
    }
    public static String getSubsHeader(Activity act){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        return myPrefs.getString("subs_header","");
    }
    /**
     * Keeps only the latest match report string under "matchRedata"; getMatchReportData returns ""
     * until this has run.
     */
    public static void storeMatchReportData(Activity act,String data){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("matchRedata",data);
        editor.apply();
    }
    public static String getMatchReportData(Activity act){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        return myPrefs.getString("matchRedata","");
    }


    /**
     * The flag is kept as a string, so callers must agree on the values they store and compare; ""
     * means it was never set.
     */
    public static void storeWhatsAppClicked(Activity act, String whatsclicked){
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putString("whats_clicked",whatsclicked);
        editor.apply();
    }
    public static String getWhatsAppClicked(Activity act)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("myPrefsq", Context.MODE_PRIVATE);
        return myPrefs.getString("whats_clicked","");
    }
}
