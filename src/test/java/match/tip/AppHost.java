/*
 * Test helpers that start StandInServer, point both address sources at it, and drive Robolectric's
 * main looper so that each activity the app starts gets created in turn.
 */
package match.tip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import cricketstub.StandInServer;
import match.tip.cricperf.Utils;

import org.robolectric.Robolectric;

/**
 * Plays Android's part for the start and the tests: the stand-in server, the main looper, and
 * creating the activities that the app starts.
 */
public class AppHost {
    private static StandInServer server;

    /** Starts the stand-in server once and points the app's addresses at it. */
    public static synchronized void startServer() throws Exception {
        // Created once per process; later calls reuse it and only set the addresses again.
        if (server == null) {
            server = new StandInServer(0);
        }
        // Must run before ApiConstants first loads, since its addresses are fixed then; domainName
        // is a plain field and can change at any time, though ConstantUrl reads it only once.
        System.setProperty("api.base", server.base());
        Utils.domainName = server.base() + "appadmin3/new_api/";
    }

    /** Runs the main looper until done holds, for at most millis; tells whether it came to hold. */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before the deadline, so one that already holds returns at once
        // even with millis of zero; idling runs posted tasks such as a finished request's
        // callback, and the sleep gives background work time between checks.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }

    /** As above, for at most ten seconds, failing when done never holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        if (!waitFor(done, 10000)) throw new AssertionError("timed out");
    }

    /** The intent that from starts next, once it has started one. */
    public static Intent nextIntent(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // peek leaves the intent queued for the wait; get then takes it, so each started activity
        // is handed out once.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that from starts next, as Android would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        // Only explicit intents work here, because the component's class name picks the activity
        // type.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, with the intent as the launch
        // intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
