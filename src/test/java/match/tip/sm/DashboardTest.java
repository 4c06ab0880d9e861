/*
 * Drives the dashboard under Robolectric: three tabs fill one shared ListView with live matches,
 * season fixtures and standings, and a handler re-requests live scores every delay while the live
 * tab shows. It also covers the toolbar refresh, grid tiles, WhatsApp and Telegram buttons, the
 * drawer and the stored subscription header. Each test starts from open(), which builds a fresh
 * dashboard and waits for its two live matches; tests that change stored data or finish the
 * dashboard call open() again. install() registers a handler for links to other apps, and
 * nextStarted() turns each started intent into one comparable string. The test shares the
 * dashboard's package, so it reads its lists, handler, runnable and delay directly.
 */
package match.tip.sm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import match.tip.AppHost;
import match.tip.cricperf.ContactUsActivity;
import match.tip.cricperf.GoPremiumActivity;
import match.tip.cricperf.ListOfMatchReport;
import match.tip.cricperf.LoginActivity;
import match.tip.cricperf.R;
import match.tip.cricperf.ScheduleActivty;
import match.tip.cricperf.SharedPreferencesClass;
import match.tip.cricperf.TeamActivity;
import match.tip.cricperf.fragment.AboutUsFragment;
import match.tip.cricperf.fragment.ImageTips;
import match.tip.cricperf.fragment.Importantrule;
import match.tip.cricperf.pushNoti.InAppNotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Kept for lifecycle calls, such as the pause and resume that check that live polling stays
     * off.
     */
    ActivityController<SportsMonkDashboard> controller;
    SportsMonkDashboard dash;
    /**
     * One ListView shared by all three tabs; each tab swaps in its own adapter, so tests re-read
     * list.getAdapter() after switching.
     */
    ListView list;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        open();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(SportsMonkDashboard.class).setup();
        dash = controller.get();
        list = dash.findViewById(R.id.list_view);
        // The live tab loads at creation, so every test starts with its two matches in place.
        AppHost.waitFor(() -> dash.live_data_list.size() == 2);
    }

    /**
     * select() fires the tab listener, which starts that tab's request.
     */
    private void selectTab(int position) {
        ((TabLayout) dash.findViewById(R.id.tabs)).getTabAt(position).select();
    }

    /** WhatsApp and Telegram are other apps: this registers one that opens their links. */
    private static void install(String packageName) throws Exception {
        ComponentName chat = new ComponentName(packageName, packageName + ".Chat");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only https VIEW links resolve to this activity, which covers every WhatsApp and Telegram
        // link the dashboard opens in these tests.
        filter.addDataScheme("https");
        // Without this the package manager knows no activity in that package, so nothing would
        // resolve these links.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, filter);
    }

    private String nextStarted() throws Exception {
        Intent intent = AppHost.nextIntent(dash);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage() + " " + intent.getDataString();
    }

    @Test
    public void tabsListLiveMatchesThenSeasonFixturesAndStandings() throws Exception {
        assertEquals("India", dash.live_data_list.get(0).getTeamOneName());
        assertEquals("Sydney Sixers", dash.live_data_list.get(1).getTeamOneName());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is India's match: team one shows runs/wickets and overs as 156/4 (18.2), while
        // team two shows zeros as 0/0 (0).
        assertEquals("156/4 (18.2)", ((TextView) row.findViewById(R.id.team_one_score)).getText().toString());
        assertEquals("0/0 (0)", ((TextView) row.findViewById(R.id.team_two_score)).getText().toString());

        selectTab(1);
        AppHost.waitFor(() -> dash.fixtures_data_list.size() == 3);
        row = list.getAdapter().getView(1, null, list);
        // The fixtures adapter shows each match's note.
        assertEquals("England won by 5 wickets", ((TextView) row.findViewById(R.id.note)).getText().toString());

        selectTab(2);
        AppHost.waitFor(() -> dash.standing_data_list.size() == 5);
        // Standings row 0 is a header drawn bold. Team rows use the normal style, and a null
        // typeface also counts as normal, since none may have been set.
        TextView header = list.getAdapter().getView(0, null, list).findViewById(R.id.team_code);
        TextView first = list.getAdapter().getView(1, null, list).findViewById(R.id.team_code);
        assertEquals("Team", header.getText().toString());
        assertEquals(Typeface.BOLD, header.getTypeface().getStyle());
        assertEquals("IND", first.getText().toString());
        assertEquals(Typeface.NORMAL, first.getTypeface() == null ? Typeface.NORMAL : first.getTypeface().getStyle());
    }

    @Test
    public void emptyLiveReplyShowsTheNotAvailableBanner() throws Exception {
        // Fed straight to the response handler, an empty data array makes the dashboard show the
        // not-available banner instead of rows.
        dash.responseListener("{\"data\":[]}");
        assertTrue(((TextView) dash.findViewById(R.id.join_us)).getText().toString().startsWith("Live cricket is not available now"));
    }

    @Test
    public void aReplyForATabLeftBeforeItCameIsNotShown() throws Exception {
        ArrayList<Runnable> pending = new ArrayList<>();
        // AsyncTask jobs are collected instead of run, so the test picks their order: the
        // refresh's live request is job 0 and the fixtures request from selecting tab 1 is job 1.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        selectTab(1);
        // Fixtures answer first, then the late live reply; once the main looper runs their
        // results, the list must still show the three fixtures.
        pending.get(1).run();
        pending.get(0).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, dash.fixtures_data_list.size());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void liveListIsRequestedAgainEveryDelayOnlyWhileTheLiveTabShows() throws Exception {
        // open() leaves the polling runnable queued while the live tab shows.
        assertTrue(dash.handler.hasCallbacks(dash.runnable));
        // Clearing first proves the refill comes from the request fired when the delay elapses.
        dash.live_data_list.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(dash.delay));
        AppHost.waitFor(() -> dash.live_data_list.size() == 2);

        selectTab(1);
        AppHost.waitFor(() -> dash.fixtures_data_list.size() == 3);
        // Leaving the live tab removes the queued runnable, and a pause and resume must not queue
        // it again.
        assertFalse(dash.handler.hasCallbacks(dash.runnable));
        controller.pause().resume();
        assertFalse(dash.handler.hasCallbacks(dash.runnable));

        selectTab(0);
        // Returning to the live tab queues it once more.
        assertTrue(dash.handler.hasCallbacks(dash.runnable));
    }

    @Test
    public void toolbarRefreshReloadsLiveMatchesOnTheLiveTabOnly() throws Exception {
        dash.live_data_list.clear();
        // Refresh on the live tab refills the cleared list.
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        AppHost.waitFor(() -> dash.live_data_list.size() == 2);

        selectTab(1);
        AppHost.waitFor(() -> dash.fixtures_data_list.size() == 3);
        dash.fixtures_data_list.clear();
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        // On the fixtures tab refresh must load nothing: the cleared fixtures stay empty for the
        // whole wait, so waitFor is asserted to return false.
        assertFalse(AppHost.waitFor(() -> !dash.fixtures_data_list.isEmpty(), 1000));
    }

    @Test
    public void gridTilesOpenTheirScreensOrWhatsApp() throws Exception {
        install("com.whatsapp");
        // With the click stored as Y, tiles 1 and 3 are expected to open WhatsApp on the exchange
        // and premium numbers.
        SportsMonkDashboard.storeWhatsAppClicked(dash, "Y");
        GroupInfoParsing.exchange_no = "+919000000001";
        GroupInfoParsing.premium_ser_no = "+919000000002";
        GridView grid = dash.findViewById(R.id.grid);
        String[] expected = {ListOfMatchReport.class.getName(), "com.whatsapp https://api.whatsapp.com/send?phone=+919000000001",
                TeamStandings.class.getName(), "com.whatsapp https://api.whatsapp.com/send?phone=+919000000002",
                RecentMatches.class.getName(), ScheduleActivty.class.getName()};
        for (int position = 0; position < expected.length; position++) {
            // The clicked view is null, so the tile listener must work from the position alone.
            grid.performItemClick(null, position, position);
            assertEquals(expected[position], nextStarted());
        }
    }

    @Test
    public void whatsAppButtonsPostTheClickThenOpenTheAllocatedNumberAndGroupLinks() throws Exception {
        GroupInfoParsing.whats_grp_link = "CricGroupInvite";
        GroupInfoParsing.teleg_link = "CricTelegramInvite";
        // An empty allocate_number in the reply gives the failure toast and leaves no number for
        // the WhatsApp image to open.
        dash.new SendPostRequest().onPostExecute("{\"data\":{\"allocate_number\":\"\"}}");
        assertEquals("Unable to fetch WhatsApp number at this time please try again later", ShadowToast.getTextOfLatestToast());
        dash.findViewById(R.id.whatsimg2).performClick();
        assertNull(shadowOf(dash).peekNextStartedActivity());

        // A fresh test has no stored login, so the WhatsApp button sends the user to login and
        // finishes the dashboard.
        dash.findViewById(R.id.crc_whatsapp).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(dash.isFinishing());

        // The finishing dashboard is replaced before the apps are installed and a login is stored.
        open();
        install("com.whatsapp");
        install("org.telegram.messenger");
        SharedPreferencesClass.storeLoginid(dash, "9811112222");
        // With a login, the click is first posted to the server, and only its reply marks
        // WhatsAppClicked as Y; nothing opens yet.
        dash.findViewById(R.id.crc_whatsapp).performClick();
        AppHost.waitFor(() -> SportsMonkDashboard.getWhatsAppClicked(dash).equals("Y"));
        assertNull(shadowOf(dash).peekNextStartedActivity());
        dash.findViewById(R.id.footer_lay).performClick();
        assertTrue(nextStarted().matches("com\\.whatsapp https://api\\.whatsapp\\.com/send\\?phone=\\+91987650000[1-3]"));

        dash.findViewById(R.id.jointtdy).performClick();
        // The group and Telegram links are fixed prefixes plus the invite codes set above.
        assertEquals("com.whatsapp https://chat.whatsapp.com/CricGroupInvite", nextStarted());
        dash.findViewById(R.id.jointelegram).performClick();
        assertEquals("org.telegram.messenger https://t.me/joinchat/CricTelegramInvite", nextStarted());
    }

    @Test
    public void drawerItemsOpenTheirScreensFabShowsASnackbarAndBackClosesTheDrawerFirst() throws Exception {
        NavigationView nav = dash.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_gallery1, R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_manage, R.id.nav_tips,
                R.id.nav_noti, R.id.nav_camera2, R.id.nav_gallery2, R.id.nav_slideshow2};
        Class<?>[] screens = {ContactUsActivity.class, AboutUsFragment.class, Importantrule.class, ScheduleActivty.class,
                ImageTips.class, InAppNotificationActivity.class, TeamRankingsActivity.class, AllLeaguesActivity.class, TeamActivity.class};
        // The nine drawer items open their screens in the order of the two arrays.
        for (int i = 0; i < items.length; i++) {
            dash.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), nextStarted());
        }
        dash.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_camera));
        // nav_camera starts no screen.
        assertNull(shadowOf(dash).peekNextStartedActivity());

        dash.findViewById(R.id.fab).performClick();
        // The snackbar appears through the main looper, so the looper is idled before the decor
        // view is searched for its text.
        shadowOf(getMainLooper()).idle();
        ArrayList<View> snackbar = new ArrayList<>();
        dash.getWindow().getDecorView().findViewsWithText(snackbar, "Replace with your own action", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, snackbar.size());

        DrawerLayout drawer = dash.findViewById(R.id.drawer_layout);
        // The drawer opens and closes without animation, so its state is final before each back
        // press: the first back only closes the drawer, and the second finishes the dashboard.
        drawer.openDrawer(GravityCompat.START, false);
        dash.onBackPressed();
        assertFalse(dash.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void storedSubscriptionHeaderShowsAndOpensThePlans() throws Exception {
        assertEquals(View.GONE, dash.findViewById(R.id.header_subs).getVisibility());
        // The header is read when the dashboard is created, so the dashboard is rebuilt after the
        // text is stored.
        SharedPreferencesClass.storeSubsHeader(dash, "Go Premium today");
        open();
        TextView header = dash.findViewById(R.id.header_subs);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Go Premium today", header.getText().toString());
        header.performClick();
        assertEquals(GoPremiumActivity.class.getName(), nextStarted());
    }
}
