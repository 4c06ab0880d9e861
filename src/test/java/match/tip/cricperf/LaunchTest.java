/*
 * Drives the start-up path: the splash waits two seconds, then opens login when no login is
 * stored. With a stored login it checks the network and fetches group info before opening the
 * dashboard. launch stores the login only after building the splash and before advancing the
 * looper, so the stored value counts only because the splash reads it after its delay. Each test
 * ends by reading the next started intent, or its absence and the latest toast.
 */
package match.tip.cricperf;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import java.time.Duration;

import match.tip.AppHost;
import match.tip.sm.GroupInfoParsing;
import match.tip.sm.SportsMonkDashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // These statics outlive a single test, so they are cleared; otherwise the values asserted
        // after login could come from an earlier test.
        GroupInfoParsing.exchange_no = "";
        GroupInfoParsing.teleg_link = "";
    }

    /** Starts the splash with login stored (none when null) and lets its two seconds pass. */
    private Activity launch(String login) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (login != null) SharedPreferencesClass.storeLoginid(splash, login);
        // Runs main-looper tasks due within two seconds, which includes the splash's delayed step.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void freshInstallOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent(launch(null)).getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyNumberAndTakesANumberThroughGroupInfoToTheDashboard() throws Exception {
        Activity login = AppHost.next(launch(null));
        EditText number = login.findViewById(R.id.mobile_number);
        login.findViewById(R.id.login_button).performClick();
        // An empty number puts an error on the field, stores nothing (the stored id reads back as
        // empty) and starts no activity.
        assertNotNull(number.getError());
        assertEquals("", SharedPreferencesClass.getStoredLoginid(login));
        assertNull(shadowOf(login).peekNextStartedActivity());

        number.setText("9811112222");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("9811112222", SharedPreferencesClass.getStoredLoginid(login));
        // After a good number the login screen returns to the splash, which now finds the stored
        // id and goes on to the dashboard.
        Activity splash = AppHost.next(login);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SportsMonkDashboard.class.getName(), AppHost.nextIntent(splash).getComponent().getClassName());
        // Both values are set from the server's group-info reply during the splash step.
        assertEquals("+919000000001", GroupInfoParsing.exchange_no);
        assertEquals("CricTelegramInvite", GroupInfoParsing.teleg_link);
    }

    @Test
    public void storedLoginWithoutNetworkOrServerStaysOnSplashWithToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The original network is kept so the second half can restore it.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = launch("9811112222");
        assertEquals("Please Connect Internet and Try again!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Nothing listens on port 1 of the loopback address, so the request fails and the splash
        // shows its failure toast instead of moving on.
        Utils.domainName = "http://127.0.0.1:1/";
        Activity unanswered = launch("9811112222");
        // The failure is reported from a background request, so the toast is awaited rather than
        // read at once.
        AppHost.waitFor(() -> "Unable to get data now please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unanswered).peekNextStartedActivity());
    }
}
