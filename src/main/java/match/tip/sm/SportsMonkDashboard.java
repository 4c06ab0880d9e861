/*
 * Runs the app's main dashboard screen: a grid of six shortcuts, a three-tab list of live matches,
 * fixtures or standings, and buttons that open WhatsApp or Telegram. List data comes from
 * PostServiceTask requests. The shared field apiName decides which parser handles each reply, and
 * sendRequest drops replies that arrive after apiName has changed. While the live tab shows, a
 * Handler timer started in onResume and stopped in onPause asks for the live list again. WhatsApp
 * contact goes through a stored "whats_clicked" flag. Until that flag is "Y", a tap only posts a
 * click update. Once it is set, the next tap fetches an allocated number, which is then cached and
 * opened in WhatsApp.
 */
package match.tip.sm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.hanks.htextview.rainbow.RainbowTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import match.tip.cricperf.ContactUsActivity;
import match.tip.cricperf.GoPremiumActivity;
import match.tip.cricperf.ListOfMatchReport;
import match.tip.cricperf.LoginActivity;
import match.tip.cricperf.R;
import match.tip.cricperf.ScheduleActivty;
import match.tip.cricperf.SharedPreferencesClass;
import match.tip.cricperf.TeamActivity;
import match.tip.cricperf.Utils;
import match.tip.cricperf.fragment.AboutUsFragment;
import match.tip.cricperf.fragment.ImageTips;
import match.tip.cricperf.fragment.Importantrule;
import match.tip.cricperf.pushNoti.InAppNotificationActivity;
import match.tip.sm.util.ApiConstants;
import match.tip.sm.util.PostServiceTask;
import match.tip.sm.util.ServiceListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the drawer's item listener and a ServiceListener. List replies reach
 * responseListener through the wrapper built in sendRequest, not by handing this activity to the
 * task directly.
 */
public class SportsMonkDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ServiceListener{
    /**
     * The three values are compared with apiName only through equalsIgnoreCase. They need only
     * differ from one another, case aside, for the parser choice to work.
     */
    public static final String LIVE_MATCH = "live_match";
    public static final String FIXTURES = "fixtures";
    public static final String STANDING = "Stainding";
    /**
     * A new adapter is put here on every parse, so this field always refers to the adapter most
     * recently built for the live list.
     */
    public SportsMonkLiveMatchAdptr listAdapter;
    public SportsMonkFixturesAdptr fixturesAdapter;
    public SportMonkStandingAdptr standingAdapter;
    private ListView mListView;
    /**
     * The three row lists belong to this activity and are passed to each new adapter.
     * responseListener clears all three before any parse.
     */
    public ArrayList<SportsMonkLiveMatchModal> live_data_list = new ArrayList<SportsMonkLiveMatchModal>();
    public ArrayList<SportsMonkFixturesModal> fixtures_data_list = new ArrayList<SportsMonkFixturesModal>();
    public ArrayList<SpStandingModal> standing_data_list = new ArrayList<SpStandingModal>();
    /**
     * The Handler is created during field setup, on the thread that builds the activity, so posted
     * runnables run on the UI thread and never overlap the parsers.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * The delay is 1135000 ms, a little under 19 minutes, between two automatic live-list
     * requests.
     */
    int delay = 1135000; // milliseconds

    TabLayout tabLayout;
    GridView grid;

    /**
     * The order in which onCreate adds items here sets the grid positions 0 to 5 that the click
     * listener switches on.
     */
    List<DashGridModal> teamGridModalList = new ArrayList<>();
    /**
     * apiName is empty until onCreate sets it to LIVE_MATCH just before the first request.
     */
    String apiName = "";
    /* Loading dialog*/
    private ProgressDialog mProgressDialog; // ListView data
    RainbowTextView headerSubs;
    /**
     * Both AsyncTasks and showProgressDialog assign a new dialog to this field. hideProgressDialog
     * and SendPostRequest therefore only dismiss the most recently created one.
     */
    private ProgressDialog progressDialog;
    TextView joinUsTv;
    /**
     * This banner text is restored by each parser, and liveMatchParsing prefixes it with a notice
     * when no match is live.
     */
    String joinUsTxt = "We provide 100 % accurate prediction, Click here to join us now and become winner. Or click on whatsapp icon below to start winning from today ";
    /**
     * An empty value means no number has been fetched yet. SendPostRequest fills it, and
     * normalWhatsAppNavigation then opens WhatsApp from the cache without another request.
     */
    private String whatsAppNavigateNo = "";
    /**
     * normalWhatsAppNavigation sets this to true before starting SendPostRequest, so its
     * onPostExecute opens the chat. Nothing shown here sets it back to false.
     */
    private boolean isNavTOWhatsApp = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_monk_dashboard);
        /* Tool Bar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The icon is set first so getNavigationIcon returns a drawable that can be tinted white.
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar's action
        // bar here.
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.white);
        Tools.setSystemBarLight(this);
         // joinUsTv must be found before the first sendRequest, because every parser writes to it.
         joinUsTv = findViewById(R.id.join_us);
        /* Tool Bar */
        /* Fab button*/
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        /* Navigation Drawer */
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu icon. syncState makes the icon match
        // whether the drawer is open when the activity starts.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        /* Navigation Drawer */
        headerSubs = findViewById(R.id.header_subs);
        String subsHeader = SharedPreferencesClass.getSubsHeader(this);
        // The header is hidden when none is stored, and otherwise shows it and opens the plans.
        if(subsHeader.equalsIgnoreCase(""))
        {headerSubs.setVisibility(View.GONE);}else {
            headerSubs.setText(subsHeader);
            headerSubs.setVisibility(View.VISIBLE);
            headerSubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(SportsMonkDashboard.this, GoPremiumActivity.class);
                    startActivity(mIntent);
                }
            });
        }
        // The adapter wraps the list while it is still empty. The six items are added before
        // setAdapter is called, so the first layout already sees all of them.
        DashGridAdapter dashGridAdapter = new DashGridAdapter(SportsMonkDashboard.this, teamGridModalList);
        /* Grid View*/
        DashGridModal gridModal = new DashGridModal();
        gridModal.setTitle("Reports");
        gridModal.setSubttl("");
        gridModal.setImageCircle(R.color.orange_400);
        gridModal.setImageIcon(R.drawable.ic_restaurant_menu_black_24dp);

        DashGridModal gridModal2 = new DashGridModal();
        gridModal2.setTitle("ID Exchange");
        gridModal2.setSubttl("");
        gridModal2.setImageCircle(R.color.indigo_400);
        gridModal2.setImageIcon(R.drawable.ic_apps);

        DashGridModal gridModal3 = new DashGridModal();
        gridModal3.setTitle("Standing");
        gridModal3.setSubttl("");
        gridModal3.setImageCircle(R.color.red_300);
        gridModal3.setImageIcon(R.drawable.ic_shopping_basket);

        DashGridModal gridModal4 = new DashGridModal();
        gridModal4.setTitle("Premium Service");
        gridModal4.setSubttl("");
        gridModal4.setImageCircle(R.color.light_green_500);
        gridModal4.setImageIcon(R.drawable.ic_description);

        DashGridModal gridModal5 = new DashGridModal();
        gridModal5.setTitle("Recent Matches");
        gridModal5.setSubttl("");
        gridModal5.setImageCircle(R.color.green_500);
        gridModal5.setImageIcon(R.drawable.ic_assignment_black_24dp);

        DashGridModal gridModal6 = new DashGridModal();
        gridModal6.setTitle("Upcoming Matches");
        gridModal6.setSubttl("");
        gridModal6.setImageCircle(R.color.purple_500);
        gridModal6.setImageIcon(R.drawable.ic_beenhere_black_24dp);

        // The add order gives Reports position 0 through Upcoming Matches position 5, matching the
        // branches in the click listener below.
        teamGridModalList.add(gridModal);
        teamGridModalList.add(gridModal2);
        teamGridModalList.add(gridModal3);
        teamGridModalList.add(gridModal4);
        teamGridModalList.add(gridModal5);
        teamGridModalList.add(gridModal6);
        grid = findViewById(R.id.grid);
        grid.setAdapter(dashGridAdapter);
        Animation gridAnimation = AnimationUtils.loadAnimation(SportsMonkDashboard.this, R.anim.grid_item_anim);
        // The delays of 0.2 for columns and rows stagger the grid_item_anim start across the
        // items, so they animate in one after another rather than all at once.
        GridLayoutAnimationController animationController = new GridLayoutAnimationController(gridAnimation, .2f, .2f);
        grid.setLayoutAnimation(animationController);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions 1 and 3 open WhatsApp with numbers held in GroupInfoParsing, through
                // the "whats_clicked" gate. The other four positions start activities. A position
                // outside 0 to 5 does nothing.
                if(position == 0) {
                    Intent mIntent = new Intent(SportsMonkDashboard.this,ListOfMatchReport.class);
                    startActivity(mIntent);
                }else if(position == 1) {
                    whatsAppNavigationFromGroupInfo(GroupInfoParsing.exchange_no);
                }
                else if(position ==2) {
                    Intent mIntent = new Intent(SportsMonkDashboard.this,TeamStandings.class);
                    startActivity(mIntent);
                }else if(position ==3) {
                    whatsAppNavigationFromGroupInfo(GroupInfoParsing.premium_ser_no);
                }else if(position ==4) {
                    Intent mIntent = new Intent(SportsMonkDashboard.this,RecentMatches.class);
                    startActivity(mIntent);
                }else if(position ==5) {
                    Intent mIntent = new Intent(SportsMonkDashboard.this,ScheduleActivty.class);
                    startActivity(mIntent);
                }

            }
        });
        // The WhatsApp icon and the footer share one path, which checks login and the click flag
        // before opening any chat.
        findViewById(R.id.crc_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            normalWhatsAppNavigation();
            }
        });

        findViewById(R.id.footer_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalWhatsAppNavigation();
            }
        });
        // The group code from GroupInfoParsing is appended to the WhatsApp group invite path in
        // sendWhatsAppGroupMsg.
        findViewById(R.id.whatsimg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsAppGroupMsg(GroupInfoParsing.whats_grp_link);
            }
        });
        findViewById(R.id.jointtdy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsAppGroupMsg(GroupInfoParsing.whats_grp_link);
            }
        });
        // The Telegram button passes its code to sendTelegramAppMsg, which appends it to the
        // join-chat path.
        findViewById(R.id.jointelegram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTelegramAppMsg(GroupInfoParsing.teleg_link);
            }
        });
        /* Grid View*/
        /* List View*/
        mListView = findViewById(R.id.list_view);
        // The live adapter is attached at once so the list has an adapter before any reply. The
        // parsers replace it with a new one after each reply.
        listAdapter = new SportsMonkLiveMatchAdptr(this,live_data_list);
        mListView.setAdapter(listAdapter);
        // apiName must be set before sendRequest. sendRequest captures it, and the reply is parsed
        // and accepted only while it still matches.
        apiName = LIVE_MATCH;
        sendRequest(ApiConstants.GET_LIVE_MATCHES);
        /* List View */
        /* Tab View*/
        tabLayout = findViewById(R.id.tabs);
        // Tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch sets apiName before its request, so a late reply from the previous
                // tab is dropped. Only the live tab restarts the timer and enables the toolbar
                // refresh. Reselecting the current tab does nothing, because onTabReselected is
                // empty.
                int position = tab.getPosition();
                if(position == 0) { // Live Match
                    System.out.println("Pos 0");
                    apiName = LIVE_MATCH;
                    sendRequest(ApiConstants.GET_LIVE_MATCHES);
                    startLiveCallBack();
                    isRefreshClickable = true;
                }else if(position == 1) { // Fixtures
                    System.out.println("Pos 1");
                    apiName = FIXTURES;
                    // The season id is passed as a string to build the fixtures URL. The standings
                    // tab below uses the same id.
                    sendRequest(ApiConstants.GET_FIXTURE_SEASON_BY_ID("423"));
                    stopLiveCallBack();
                    isRefreshClickable = false;
                }else if(position == 2) { // Standing
                    System.out.println("Pos 2");
                    apiName = STANDING;
                    sendRequest(ApiConstants.GET_STANDING_BY_SEASON_ID("423"));
                    stopLiveCallBack();
                    isRefreshClickable = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null active network only shows that some network is selected, not that the server
        // can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * The chat URL carries mobileNo unchanged. The intent is restricted to the WhatsApp package.
     * When no activity resolves it, the tap does nothing and shows no message.
     */
    public void sendWhatsAppMsg(String mobileNo){
        try {
            PackageManager packageManager = SportsMonkDashboard.this.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                String url = "https://api.whatsapp.com/send?phone="+ mobileNo;
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                if (i.resolveActivity(packageManager) != null) {
                    SportsMonkDashboard.this.startActivity(i);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SportsMonkDashboard.this,"Unable to open whatsApp this time",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each call starts a new PostServiceTask. Its result comes back through responseListener on
     * this activity, and only while apiName is still the one that it was sent for.
     */
    private void sendRequest(String mUrl){
        // The key is captured at send time. For example, a live request is sent, the user then
        // picks Fixtures, and the live reply arrives: "live_match" no longer matches "fixtures",
        // so the reply is ignored.
        final String sentFor = apiName;
        PostServiceTask mTask = new PostServiceTask();
        mTask.setActivity(SportsMonkDashboard.this);
        mTask.setServiceListener(new ServiceListener() {
            @Override
            public void responseListener(String response) throws Exception {
                if (sentFor.equalsIgnoreCase(apiName)) {
                    SportsMonkDashboard.this.responseListener(response);
                }
            }
        });
        // The task runs asynchronously. Several requests can be in flight at once, and each is
        // filtered on its own.
        mTask.execute(mUrl);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The back key first closes an open drawer, and only leaves the activity when the drawer
        // is already shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sports_monk_dashboard, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        /* Refresh button */
        if (id == R.id.action_settings && isRefreshClickable) {
            sendRequest(ApiConstants.GET_LIVE_MATCHES);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The field starts true because the live tab is the one shown first. It is declared below its
     * first use, which Java allows for fields.
     */
    boolean isRefreshClickable = true;
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        /* Frag with Nav View*/
        if (id == R.id.nav_camera) {
        }else if(id == R.id.nav_gallery1){
            Intent mIntent = new Intent(SportsMonkDashboard.this,ContactUsActivity.class);
            startActivity(mIntent);
        }else if (id == R.id.nav_gallery) {
            Intent mIntent = new Intent(SportsMonkDashboard.this,AboutUsFragment.class);
            startActivity(mIntent);
        } else if (id == R.id.nav_slideshow) {
            Intent mIntent = new Intent(SportsMonkDashboard.this,Importantrule.class);
            startActivity(mIntent);
        } else if(id == R.id.nav_manage){
            startActivity(new Intent(this,ScheduleActivty.class));

        }else if(id == R.id.nav_tips){
            startActivity(new Intent(getApplicationContext(),ImageTips.class));

        }else if(id == R.id.nav_noti){
            startActivity(new Intent(getApplicationContext(),InAppNotificationActivity.class));

        }
        /* Activity with Nav View*/
        if (id == R.id.nav_camera2) { // Ranking
            startActivity(new Intent(SportsMonkDashboard.this,TeamRankingsActivity.class));
        } else if (id == R.id.nav_gallery2) {// League
            startActivity(new Intent(SportsMonkDashboard.this,AllLeaguesActivity.class));
        } else if (id == R.id.nav_slideshow2) {// Team
            startActivity(new Intent(SportsMonkDashboard.this,TeamActivity.class));
        }
        // Every drawer item, including nav_camera and any id that matches no branch, closes the
        // drawer and reports the selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        // Resuming restarts the timer only when apiName is LIVE_MATCH, so coming back to the
        // fixtures or standings tab does not start polling again.
        startLiveCallBack();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing removes the pending timer post, so no new live requests start while the screen
        // is hidden. A request already running can still deliver its reply.
        stopLiveCallBack();
        super.onPause();
    }

    /**
     * apiName picks the parser, so every caller must set apiName before calling sendRequest, and
     * sendRequest drops a reply that comes after apiName has changed. All three lists are cleared
     * first, so the tab being left shows no stale rows while its replacement parses.
     */
    @Override
    public void responseListener(String response) throws Exception {
        System.out.println("Res"+response);
        try {
            // Only listAdapter is told about the clear here. The parsers attach a fresh adapter
            // once their rows are added.
            live_data_list.clear();
            fixtures_data_list.clear();
            standing_data_list.clear();
            listAdapter.notifyDataSetChanged();
            // An apiName other than the three keys clears the lists and parses nothing.
            if (apiName.equalsIgnoreCase(LIVE_MATCH)) {
                liveMatchParsing(response);
            }else if(apiName.equalsIgnoreCase(FIXTURES)){
                fixtureMatchParsing(response);
            }else if(apiName.equalsIgnoreCase(STANDING)){
                standingParsing(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void liveMatchParsing(String response)
    {
        try {
            live_data_list.clear();
            JSONObject jsonObject = new JSONObject(response);
            // A reply with no "data" array throws, and the catch below only logs it, so the list
            // keeps the rows cleared by responseListener.
            JSONArray jArray = jsonObject.getJSONArray("data");
            // An empty "data" array is not an error. The list stays visible and the banner
            // switches to the "not available" message followed by joinUsTxt; matches bring back
            // joinUsTxt alone.
            if(jArray.length() == 0) {
                mListView.setVisibility(View.VISIBLE);
                joinUsTv.setText(Html.fromHtml("<b>Live cricket is not available now, Pls try later!</b><br><br>"+joinUsTxt));
            }else {
                mListView.setVisibility(View.VISIBLE);
                joinUsTv.setText(joinUsTxt);
            }
            for (int i = 0; i < jArray.length(); i++) {
                // Each required key below is read with getString or getJSONObject. A missing key
                // throws JSONException, which ends the loop. Rows already added stay shown,
                // because the adapter is rebuilt after each row.
                JSONObject matchObject = (JSONObject) jArray.get(i);
                SportsMonkLiveMatchModal matchModal = new SportsMonkLiveMatchModal();
                String round = matchObject.getString("round");
                matchModal.setRound(round);
                String type = matchObject.getString("type");
                matchModal.setType(type);
                String matchId = matchObject.getString("id");
                matchModal.setMatchId(matchId);

                JSONObject leagueObj = matchObject.getJSONObject("league");
                String leagueName = leagueObj.getString("name");
                String leagueImg = leagueObj.getString("image_path");
                matchModal.setLeagueName(leagueName);
                matchModal.setLeagueImage(leagueImg);

                JSONObject localTeam = matchObject.getJSONObject("localteam");
                String teamOneId = localTeam.getString("id");
                String teamOneName = localTeam.getString("name");
                String teamOneImg = localTeam.getString("image_path");
                matchModal.setTeamOneImage(teamOneImg);
                matchModal.setTeamOneName(teamOneName);

                JSONObject visitorTeam = matchObject.getJSONObject("visitorteam");
                String teamTwoId = visitorTeam.getString("id");
                String teamTwoName = visitorTeam.getString("name");
                String teamTwoImg = visitorTeam.getString("image_path");
                matchModal.setTeamTwoImage(teamTwoImg);
                matchModal.setTeamTwoName(teamTwoName);

                // Each runs entry is matched to a team by comparing team_id with the local or
                // visitor id, ignoring case. An entry for neither team is skipped. A later entry
                // for the same team overwrites the earlier one's overs, score and wickets.
                JSONArray runs = matchObject.getJSONArray("runs");
                for(int a=0;a<runs.length();a++) {
                    JSONObject objRuns = runs.getJSONObject(a);
                    String team_id = objRuns.getString("team_id");
                    if(team_id.equalsIgnoreCase(teamOneId)) {
                        String overOne = objRuns.getString("overs");
                        matchModal.setTeamOneOvers(overOne);
                        String scoreOne = objRuns.getString("score");
                        matchModal.setTeamOneScore(scoreOne);
                        String wicketOne = objRuns.getString("wickets");
                        matchModal.setTeamOneWicket(wicketOne);
                    }else if(team_id.equalsIgnoreCase(teamTwoId)){
                        String overTwo = objRuns.getString("overs");
                        matchModal.setTeamTwoOvers(overTwo);
                        String scoreTwo = objRuns.getString("score");
                        matchModal.setTeamTwoScore(scoreTwo);
                        String wicketTwo = objRuns.getString("wickets");
                        matchModal.setTeamTwoWicket(wicketTwo);
                    }
                }
                live_data_list.add(matchModal);
                // A new adapter is attached after every added row. With 3 matches, three adapters
                // are built and the last one shows all 3 rows. Keeping the field updated lets
                // responseListener's notify reach the current adapter.
                listAdapter = new SportsMonkLiveMatchAdptr(SportsMonkDashboard.this,live_data_list);
                mListView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void fixtureMatchParsing(String response)
    {
        try {
            // The banner is reset to the plain text, so a "not available" notice left by the live
            // parser does not carry over.
            joinUsTv.setText(joinUsTxt);
            fixtures_data_list.clear();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject matchObject = (JSONObject) jArray.get(i);
                // fixtureModal also requires a "note" key. A fixture without one stops the loop
                // through the catch below.
                SportsMonkFixturesModal matchModal = fixtureModal(matchObject);
                fixtures_data_list.add(matchModal);
                fixturesAdapter = new SportsMonkFixturesAdptr(SportsMonkDashboard.this,fixtures_data_list);
                mListView.setAdapter(fixturesAdapter);
                fixturesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void standingParsing(String response)
    {
        try {
            joinUsTv.setText(joinUsTxt);
            standing_data_list.clear();
            JSONObject jsonObject = new JSONObject(response);
            // The header row goes in first, so with n teams the list holds n+1 rows and the header
            // sits at index 0.
            standing_data_list.add(standingHeader());
            JSONArray jArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject standingObject = (JSONObject) jArray.get(i);
                SpStandingModal matchModal = standingModal(standingObject);
                standing_data_list.add(matchModal);
                // As in the live parser, the adapter is rebuilt after each team, so the final
                // adapter holds the header plus every parsed team.
                standingAdapter = new SportMonkStandingAdptr(SportsMonkDashboard.this,standing_data_list);
                mListView.setAdapter(standingAdapter);
                standingAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One element of a fixtures reply. RecentMatches reads its replies this way too. */
    static SportsMonkFixturesModal fixtureModal(JSONObject matchObject) throws JSONException
    {
        // Any missing key among round, type, id, note, league, localteam, visitorteam or runs
        // throws JSONException to the caller, which stops that caller's loop.
        SportsMonkFixturesModal matchModal = new SportsMonkFixturesModal();
        String round = matchObject.getString("round");
        matchModal.setRound(round);
        String type = matchObject.getString("type");
        matchModal.setType(type);
        String matchId = matchObject.getString("id");
        matchModal.setMatchId(matchId);
        String note = matchObject.getString("note");
        matchModal.setNote(note);

        JSONObject leagueObj = matchObject.getJSONObject("league");
        String leagueName = leagueObj.getString("name");
        String leagueImg = leagueObj.getString("image_path");
        matchModal.setLeagueName(leagueName);
        matchModal.setLeagueImage(leagueImg);

        JSONObject localTeam = matchObject.getJSONObject("localteam");
        String teamOneId = localTeam.getString("id");
        String teamOneName = localTeam.getString("name");
        String teamOneImg = localTeam.getString("image_path");
        matchModal.setTeamOneImage(teamOneImg);
        matchModal.setTeamOneName(teamOneName);

        JSONObject visitorTeam = matchObject.getJSONObject("visitorteam");
        String teamTwoId = visitorTeam.getString("id");
        String teamTwoName = visitorTeam.getString("name");
        String teamTwoImg = visitorTeam.getString("image_path");
        matchModal.setTeamTwoImage(teamTwoImg);
        matchModal.setTeamTwoName(teamTwoName);

        // Run entries are matched to teams here in the same way as in liveMatchParsing.
        JSONArray runs = matchObject.getJSONArray("runs");
        for(int a=0;a<runs.length();a++) {
            JSONObject objRuns = runs.getJSONObject(a);
            String team_id = objRuns.getString("team_id");
            if(team_id.equalsIgnoreCase(teamOneId)) {
                String overOne = objRuns.getString("overs");
                matchModal.setTeamOneOvers(overOne);
                String scoreOne = objRuns.getString("score");
                matchModal.setTeamOneScore(scoreOne);
                String wicketOne = objRuns.getString("wickets");
                matchModal.setTeamOneWicket(wicketOne);
            }else if(team_id.equalsIgnoreCase(teamTwoId)){
                String overTwo = objRuns.getString("overs");
                matchModal.setTeamTwoOvers(overTwo);
                String scoreTwo = objRuns.getString("score");
                matchModal.setTeamTwoScore(scoreTwo);
                String wicketTwo = objRuns.getString("wickets");
                matchModal.setTeamTwoWicket(wicketTwo);
            }
        }
        return matchModal;
    }
    /** Row 0 of every standings list. */
    static SpStandingModal standingHeader()
    {
        SpStandingModal headerModal = new SpStandingModal();
        // The header row uses a fixed image URL and short column labels, which the adapter shows
        // like any other team row.
        headerModal.setTesmImage("https://cdn.sportmonks.com/images/cricket/leagues/1/1.png");
        headerModal.setTeamName("Team");
        headerModal.setNetRunRate("NRR");
        headerModal.setWin("W");
        headerModal.setLose("L");
        headerModal.setNoResult("NR");
        headerModal.setPts("Pts");
        headerModal.setPlayed("P");
        return headerModal;
    }
    /** One element of a standings reply. TeamStandings reads its replies this way too. */
    static SpStandingModal standingModal(JSONObject standingObject) throws JSONException
    {
        SpStandingModal matchModal = new SpStandingModal();
        // Every numeric field is read with getString, so the adapter receives the values as
        // strings.
        String points = standingObject.getString("points");
        matchModal.setPts(points);

        String played = standingObject.getString("played");
        matchModal.setPlayed(played);

        String won = standingObject.getString("won");
        matchModal.setWin(won);

        String lost = standingObject.getString("lost");
        matchModal.setLose(lost);

        String noresult = standingObject.getString("noresult");
        matchModal.setNoResult(noresult);

        String netto_run_rate = standingObject.getString("netto_run_rate");
        matchModal.setNetRunRate(netto_run_rate);

        // The team's "id", "name" and "code" must all be present, or getString throws. Only the
        // code is shown in the name column.
        JSONObject team = standingObject.getJSONObject("team");
        String id = team.getString("id");
        String name = team.getString("name");
        String code = team.getString("code");
        String image_path = team.getString("image_path");
        matchModal.setTeamName(code);
        matchModal.setTesmImage(image_path);
        return matchModal;
    }

    /**
     * While the live tab shows, the live list is requested again every delay ms. The one runnable
     * is removed before it is posted, so callbacks never stack up.
     */
    private void startLiveCallBack()
    {
        if (runnable == null) {
            // The runnable is created once and reused, and each run posts itself again. After one
            // post it keeps requesting every delay ms until stopLiveCallBack removes it.
            runnable = new Runnable() {
                @Override
                public void run() {
                    sendRequest(ApiConstants.GET_LIVE_MATCHES);
                    handler.postDelayed(this, delay);
                }
            };
        }
        // Removing before posting keeps at most one pending post. For example, onResume followed
        // by choosing the live tab still leaves a single scheduled run.
        stopLiveCallBack();
        if (apiName.equalsIgnoreCase(LIVE_MATCH)) {
            handler.postDelayed(runnable, delay);
        }
    }
    private void stopLiveCallBack(){
        if (runnable != null) {
            // removeCallbacks drops only posts still waiting. A run in progress has already posted
            // its next run, but this call runs on the same UI thread, so it removes that new post
            // as well.
            handler.removeCallbacks(runnable);
        }
    }

    public static void storeWhatsAppClicked(Activity mActivity,String storeap) {
        // The flag lives in the private "myPrefsq" file under "whats_clicked". apply writes it to
        // disk in the background, but the in-memory value can be read at once.
        SharedPreferences mPrefs = mActivity.getSharedPreferences("myPrefsq",
                MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putString("whats_clicked", storeap);
        prefsEditor.apply();
    }
    public static String getWhatsAppClicked(Activity mActivity) {
        SharedPreferences mPrefs = mActivity.getSharedPreferences("myPrefsq",
                MODE_PRIVATE);
        // When the flag was never stored, the empty default is returned. That never equals "Y", so
        // callers treat it as not yet clicked.
        return mPrefs.getString("whats_clicked", "");
    }
    public void sendWhatsAppGroupMsg(String shareLink){
        try {
            PackageManager packageManager = SportsMonkDashboard.this.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            try {
                // shareLink is appended to the group invite path unchanged. The intent is
                // restricted to the WhatsApp package and does nothing when it does not resolve.
                String url = "https://chat.whatsapp.com/"+ shareLink;
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                if (i.resolveActivity(packageManager) != null) {
                    SportsMonkDashboard.this.startActivity(i);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SportsMonkDashboard.this,"Unable to open whatsApp this time",Toast.LENGTH_SHORT).show();
        }
    }
    public void sendTelegramAppMsg(String msg){
        try {
            PackageManager packageManager = SportsMonkDashboard.this.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            try {
                i.setPackage("org.telegram.messenger");
                // The code is appended to the join-chat path, and the intent is restricted to the
                // Telegram package. If Telegram is not installed, the intent does not resolve and
                // nothing opens.
                i.setData(Uri.parse("https://t.me/joinchat/"+msg));
                if (i.resolveActivity(packageManager) != null) {
                    SportsMonkDashboard.this.startActivity(i);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SportsMonkDashboard.this,"Unable to open Telegram this time",Toast.LENGTH_SHORT).show();
        }
    }
    public void showProgressDialog() {
        // The dialog cannot be cancelled, so it stays until hideProgressDialog runs. Each call
        // replaces the reference held in progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Only the dialog the field currently points to is dismissed, and only if it is still
        // showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * This task posts the stored login id to the click-check endpoint. It stores "Y" only when the
     * JSON reply's code is 200. It never opens WhatsApp itself, so the user has to tap again
     * afterwards.
     */
    public class SendWhatsAppClickUpdate extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection;
            OutputStream outputStream;
            BufferedReader bufferedReader;
            try {
                // The stored login id is sent as "user_number" and form-encoded by
                // getPostDataString.
                String whatsNumber = SharedPreferencesClass.getStoredLoginid(SportsMonkDashboard.this);

                URL url = new URL(Utils.domainName + "whatsppcheck.php");
                System.out.println("Url" + url);
                org.json.simple.JSONObject postDataParams = new org.json.simple.JSONObject();
                postDataParams.put("user_number", whatsNumber);

                Log.e("params", postDataParams.toString());
                connection = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds. A timeout ends in the catch below, which returns
                // an "Exception: " string.
                connection.setReadTimeout(15000 /* milliseconds */);
                connection.setConnectTimeout(15000 /* milliseconds */);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                outputStream.close();
                int responseCode = connection.getResponseCode();
                // The status message is only logged. responseCode alone decides which branch runs.
                String response = connection.getResponseMessage();
                System.out.println("Mes" + response);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // The loop stops after its first pass, so only the first line of the body is
                    // returned. A reply spread over several lines arrives cut off.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } else {
                    // Error strings such as "false : 500" are not JSON, so onPostExecute fails to
                    // parse them and stores nothing.
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();
            System.out.println("Res" + result);
            try {
                // Any parse failure or missing key falls to the empty catch, which leaves the flag
                // unchanged without telling the user.
                JSONObject mainObject = new JSONObject(result);
                String code = mainObject.getString("code");
                String status = mainObject.getString("status");
                System.out.println("Status " + status);
                System.out.println("code " + code);
                // org.json's getString converts a numeric code to text, so both "200" and 200 in
                // the reply match here.
                if (code.equalsIgnoreCase("200")) {
                    storeWhatsAppClicked(SportsMonkDashboard.this, "Y");
                }
            } catch (Exception e) {

            }

        }
    }
    /**
     * This task fetches the WhatsApp number allocated to the stored login id. It caches the number
     * in whatsAppNavigateNo and opens the chat when isNavTOWhatsApp is true.
     */
    public class SendPostRequest extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // This dialog is assigned to the shared progressDialog field, so hideProgressDialog
            // would also dismiss it.
            progressDialog = new ProgressDialog(SportsMonkDashboard.this);
            progressDialog.setMessage("Please Wait ...");
            progressDialog.setIndeterminate(true);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.anim1));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpURLConnection connection;
            OutputStream outputStream;
            BufferedReader bufferedReader;
            try {

                // The request body, timeouts and single-line read match SendWhatsAppClickUpdate.
                // Only the endpoint differs.
                URL url = new URL(Utils.domainName + "registration_number.php");
                org.json.simple.JSONObject postDataParams = new org.json.simple.JSONObject();
                postDataParams.put("user_number", SharedPreferencesClass.getStoredLoginid(SportsMonkDashboard.this));
                Log.e("params", postDataParams.toString());
                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(15000 /* milliseconds */);
                connection.setConnectTimeout(15000 /* milliseconds */);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                outputStream.close();
                int responseCode = connection.getResponseCode();
                String response = connection.getResponseMessage();
                System.out.println("Mes" + response);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so it also closes when the reply turns out
            // to be invalid.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            System.out.println("Res" + result);
            try {
                JSONObject mainObject = new JSONObject(result);
                // The cast throws ClassCastException when "data" is not an object. That lands in
                // the catch below, which shows the fetch-failed toast.
                JSONObject stateVal = (JSONObject) mainObject.get("data");
                System.out.println("Number is" + stateVal.getString("allocate_number"));
                String numberReturned = stateVal.getString("allocate_number");
                // The allocated number is normalised to carry the +91 prefix, e.g. "9876543210"
                // becomes "+919876543210" and "+919876543210" is kept as is; an empty one stays
                // empty. The result is cached in whatsAppNavigateNo, so later taps skip this request.
                if(numberReturned.equals("") || numberReturned.startsWith("+91")){
                    whatsAppNavigateNo = numberReturned;
                }else {
                    whatsAppNavigateNo = "+91"+numberReturned;
                }
                // An empty number shows a toast and is not cached as fetched, so the next tap
                // sends the request again.
                if(whatsAppNavigateNo.equals("")){
                    Toast.makeText(SportsMonkDashboard.this,"Unable to fetch WhatsApp number at this time please try again later",Toast.LENGTH_SHORT).show();
                }else if(isNavTOWhatsApp) {
                    sendWhatsAppMsg(whatsAppNavigateNo);
                }
            } catch (Exception e) {
                Toast.makeText(SportsMonkDashboard.this,"Unable to fetch WhatsApp number at this time please try again later",Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Entries are joined as key=value pairs separated by "&", with each part URL-encoded as UTF-8.
     * For example, {user_number: "+91 98"} becomes "user_number=%2B91+98". An empty map gives an
     * empty string. The order of pairs follows the map's iteration order.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // The json-simple object passed in is used as a raw HashMap. Each value must be a String,
        // or the loop throws ClassCastException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
    private void normalWhatsAppNavigation() {
        // With no stored login id, the login screen opens and this dashboard finishes, so the user
        // returns only by starting it again.
        if (SharedPreferencesClass.getStoredLoginid(SportsMonkDashboard.this).equalsIgnoreCase("")) {
            startActivity(new Intent(SportsMonkDashboard.this, LoginActivity.class));
            this.finish();
        } else if (whatsAppNavigateNo.equals("")) {
            if (isNetworkConnected()) {
                // A worked sequence: first tap with no flag stored starts the click update, which
                // stores "Y". The second tap fetches "9876543210", caches "+919876543210" and
                // opens the chat. The third tap uses the cached number directly.
                if (getWhatsAppClicked(SportsMonkDashboard.this).equalsIgnoreCase("Y")) {
                    isNavTOWhatsApp = true;
                    new SendPostRequest().execute();
                } else {
                    new SendWhatsAppClickUpdate().execute();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect to Internet!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (getWhatsAppClicked(SportsMonkDashboard.this).equalsIgnoreCase("Y")) {
                sendWhatsAppMsg(whatsAppNavigateNo);
            } else {
                new SendWhatsAppClickUpdate().execute();
            }

        }
    }
    /**
     * Unlike normalWhatsAppNavigation, this path checks neither login nor network and does not add
     * a +91 prefix. The number from GroupInfoParsing is used exactly as given.
     */
    public void whatsAppNavigationFromGroupInfo(String whatsAppNo){
        // Until the flag is "Y", a tap only posts the click update, and the chat opens on a later
        // tap.
        if (getWhatsAppClicked(SportsMonkDashboard.this).equalsIgnoreCase("Y")) {
            sendWhatsAppMsg(whatsAppNo);
        } else {
            new SendWhatsAppClickUpdate().execute();
        }
    }
}
