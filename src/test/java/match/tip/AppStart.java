/*
 * Walks the app's screens: it starts SplashActivity under Robolectric and follows each activity it
 * starts until one starts nothing for five seconds, then prints that screen's shown texts and
 * renders it to a PNG.
 */
package match.tip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import match.tip.cricperf.SharedPreferencesClass;
import match.tip.cricperf.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android's launcher would, against the stand-in server: SplashActivity, then
 * each screen that the app goes on to, until none follows. Prints the screen reached with its
 * visible texts and saves its picture as target/screen.png. -Dlogin=NUMBER starts with that login
 * stored. Not part of the test suite: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Stored after onCreate has run, so only work that SplashActivity does once the looper
        // runs can see the login.
        if (System.getProperty("login") != null) {
            SharedPreferencesClass.storeLoginid(screen, System.getProperty("login"));
        }
        // Advances the main looper's clock by two seconds, running the tasks posted with delays up
        // to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An array, so the lambda below reads whichever screen the loop has moved to.
        final Activity[] current = {screen};
        // Ends when a screen starts nothing within five seconds; that screen is the one reported.
        while (AppHost.waitFor(() -> shadowOf(current[0]).peekNextStartedActivity() != null, 5000)) {
            current[0] = AppHost.next(current[0]);
        }
        View root = current[0].getWindow().getDecorView();
        System.out.println("Screen: " + current[0].getClass().getName());
        print(root);
        // Sized from the decor view's laid-out size: the qualifiers' 360 by 640 dp at xhdpi's
        // factor of two give 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist; the stream is closed even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void print(View view) {
        // isShown is false under a hidden parent too, so hidden branches are skipped whole.
        if (!view.isShown()) return;
        // Empty texts are skipped, so only visible words are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The picture is one frame, so it shows each layout as it stands once its layout animation is done.
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
