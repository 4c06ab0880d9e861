/*
 * Holds process-wide static values, namely a device id, two API base URLs and a shared
 * notification list, together with small stateless helpers for a click animation, opening a link
 * in one app package, checking whether a package is installed, drawing a random integer and
 * reading the Android ID.
 */
package match.tip.cricperf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Random;

import match.tip.cricperf.models.NotificationModel;

public class Utils {
    public static String deviceid = "";
    /**
     * SplashActivity appends endpoint file names directly to this base, so it must keep its
     * trailing slash.
     */
    public static String domainName = "http://cricketapp.example/appadmin3/new_api/";
    public static String domainName2="http://cricketapp.example/appadmin_new/new_api/";
    /**
     * Static and mutable, so every screen in the process shares and sees the same list.
     */
    public static ArrayList<NotificationModel> notificationList = new ArrayList<>();


    public static void imagepressed(View v, Context context) {
        Animation hyperspaceJump = AnimationUtils.loadAnimation(context, R.anim.imageclick);

        v.startAnimation(hyperspaceJump);
    }



    /**
     * Limits the view intent to one package; if that package is missing, startActivity throws
     * ActivityNotFoundException.
     */
    static public void GoToWhatsappURL(String url, Context context) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.setPackage("com.whatsapp");
        context.startActivity(i);


    }

    /**
     * Returns true when the package manager finds the given package name, and false on
     * NameNotFoundException.
     */
    static public boolean appInstalledOrNot(String uri, Context context) {
        try {
            context.getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }
    }

    public static int randInt(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive: randInt(0, 4) calls nextInt(5), giving 0 to 4, then adds 0.
        return rand.nextInt((max - min) + 1) + min;
    }
    public static String androidId(Context c) {
        return Settings.Secure.getString(c.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
