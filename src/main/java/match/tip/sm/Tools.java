/*
 * Static helpers that colour an activity's status bar and switch its icons to dark.
 */
package match.tip.sm;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Tools {

    public static void setSystemBarColor(Activity act, int color) {
        Window window = act.getWindow();
        // setStatusBarColor takes effect only with this flag, which lets the window draw the bar's
        // background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // color is a resource id, resolved to its colour value here.
        window.setStatusBarColor(act.getResources().getColor(color));
    }

    /** Dark status bar icons, for a light bar. */
    public static void setSystemBarLight(Activity act) {
        View view = act.getWindow().getDecorView();
        // ORed in, so the flags already set on the decor view are kept.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
