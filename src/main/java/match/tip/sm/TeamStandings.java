/*
 * Fetches the standings of season 423 and shows them through SportMonkStandingAdptr, building the
 * rows with SportsMonkDashboard.
 */
package match.tip.sm;

import java.util.ArrayList;

import match.tip.sm.util.ApiConstants;
import match.tip.sm.util.ServiceListActivity;

import org.json.JSONArray;

/**
 * Standings of season 423, header row first, as the dashboard's Standing tab shows them.
 */
public class TeamStandings extends ServiceListActivity {

    @Override
    protected String url() { return ApiConstants.GET_STANDING_BY_SEASON_ID("423"); }

    @Override
    protected void show(String response) throws Exception {
        JSONArray jArray = data(response);
        ArrayList<SpStandingModal> standings = new ArrayList<>();
        // The label row goes first because the adapter styles position 0 as the header; added
        // after the loop, it would leave a team row styled as the header.
        standings.add(SportsMonkDashboard.standingHeader());
        for (int i = 0; i < jArray.length(); i++) {
            standings.add(SportsMonkDashboard.standingModal(jArray.getJSONObject(i)));
        }
        listView.setAdapter(new SportMonkStandingAdptr(this, standings));
    }
}
