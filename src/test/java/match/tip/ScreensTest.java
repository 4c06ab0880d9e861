/*
 * Builds each secondary screen under Robolectric, lets it load from the server started before
 * every test, and checks the rows it shows and, for some screens, the copy it keeps in shared
 * preferences. The list and text helpers both overwrite the screen field. So every later use of
 * screen as a Context, for preferences or resources, refers to the last screen built. Screens
 * backed by a RecyclerView or by app resources need their own checks, because the ListView helper
 * only fits lists with the mobile_list id.
 */
package match.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import match.tip.cricperf.ContactUsActivity;
import match.tip.cricperf.GoPremiumActivity;
import match.tip.cricperf.ListOfMatchReport;
import match.tip.cricperf.R;
import match.tip.cricperf.ScheduleActivty;
import match.tip.cricperf.SharedPreferencesClass;
import match.tip.cricperf.TeamActivity;
import match.tip.cricperf.Utils;
import match.tip.cricperf.fragment.AboutUsFragment;
import match.tip.cricperf.fragment.ImageTips;
import match.tip.cricperf.fragment.Importantrule;
import match.tip.cricperf.pushNoti.InAppNotificationActivity;
import match.tip.sm.AllLeaguesActivity;
import match.tip.sm.RecentMatches;
import match.tip.sm.SpStandingModal;
import match.tip.sm.SportsMonkFixturesModal;
import match.tip.sm.TeamRankingsActivity;
import match.tip.sm.TeamStandings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen that the dashboard opens, with what the stand-in server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Last activity built by list or text; the tests use it as the Context for preferences and
     * resources.
     */
    Activity screen;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, so the requests those screens make after setup have
        // a backend to answer them.
        AppHost.startServer();
    }

    /** Opens the screen and waits until its list has rows. */
    private ListView list(Class<? extends Activity> type) throws Exception {
        // setup() takes the activity through create, start and resume, so any load begun in those
        // steps is under way before the wait below.
        screen = Robolectric.buildActivity(type).setup().get();
        ListView list = screen.findViewById(R.id.mobile_list);
        // Rows arrive after setup, so this polls until the adapter is set and holds at least one
        // row; a screen that lists nothing cannot use this helper.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private String text(Class<? extends Activity> type) {
        screen = Robolectric.buildActivity(type).setup().get();
        // Assumes the layout's root view is a single TextView; any other root makes this cast
        // throw ClassCastException.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static String row(ListView list, int position) {
        // Compares rows by the item's toString, so each expected string is whatever that gives,
        // here fields joined by three spaces, as in "Gold   1499   30 days".
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void backendListsShowAndKeepTheirReplies() throws Exception {
        ListView reports = list(ListOfMatchReport.class);
        assertEquals("England chase down 142   Five wickets in hand with five balls to spare.", row(reports, 0));
        // Also checks that the raw reply was stored under the match-report preference, not only
        // shown.
        assertTrue(SharedPreferencesClass.getMatchReportData(screen).contains("England chase down 142"));

        ListView plans = list(GoPremiumActivity.class);
        assertEquals(2, plans.getCount());
        assertEquals("Gold   1499   30 days", row(plans, 1));
        assertTrue(SharedPreferencesClass.getMemPlansData(screen).contains("Gold"));

        ListView notifications = list(InAppNotificationActivity.class);
        // The static Utils.notificationList must hold the same two notifications the list shows.
        assertEquals(2, Utils.notificationList.size());
        assertEquals("Toss\nIndia elected to bat", row(notifications, 0));

        ListView tips = list(ImageTips.class);
        // Inflates row 1 afresh, with a null convertView, to read the title the adapter binds.
        assertEquals("Death overs: England", ((TextView) tips.getAdapter().getView(1, null, tips).findViewById(R.id.tip_title)).getText().toString());
    }

    @Test
    public void scheduleListsUpcomingMatches() throws Exception {
        screen = Robolectric.buildActivity(ScheduleActivty.class).setup().get();
        // The schedule uses a RecyclerView, so list() does not apply and only the adapter being
        // set is awaited.
        RecyclerView recycler = screen.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> recycler.getAdapter() != null);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Creating a view-type-0 holder and binding position 1 by hand reads the second match's
        // venue without depending on which rows the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, 1);
        assertEquals("MCG, Melbourne", ((TextView) holder.itemView.findViewById(R.id.match_venue)).getText().toString());
    }

    @Test
    public void cricketDataScreensListSeason423AndTheApiLists() throws Exception {
        ListView standings = list(TeamStandings.class);
        assertEquals(5, standings.getCount());
        // Row 0 is a header whose team name is the column title Team, so the five rows are one
        // header and four teams, the last of them PAK.
        assertEquals("Team", ((SpStandingModal) standings.getAdapter().getItem(0)).getTeamName());
        assertEquals("PAK", ((SpStandingModal) standings.getAdapter().getItem(4)).getTeamName());

        ListView recent = list(RecentMatches.class);
        assertEquals(1, recent.getCount());
        assertEquals("England won by 5 wickets", ((SportsMonkFixturesModal) recent.getAdapter().getItem(0)).getNote());

        // Each inline list call also replaces screen.
        assertEquals("1   India   267", row(list(TeamRankingsActivity.class), 0));
        assertEquals("Big Bash League   BBL", row(list(AllLeaguesActivity.class), 1));
    }

    @Test
    public void resourceScreensShowTheirTexts() throws Exception {
        assertEquals(15, list(TeamActivity.class).getCount());
        // Java evaluates arguments left to right, so the expected count reads resources from the
        // previous screen before Importantrule is built; either screen gives the same rules array.
        assertEquals(screen.getResources().getStringArray(R.array.rules).length, list(Importantrule.class).getCount());
        assertEquals(screen.getString(R.string.about_us), text(AboutUsFragment.class));
        assertEquals(screen.getString(R.string.contact_us), text(ContactUsActivity.class));
    }
}
