/*
 * Fetches team rankings from the cricket data API and lists each as its position, name and rating,
 * separated by three spaces.
 */
package match.tip.sm;

import match.tip.sm.util.ApiConstants;
import match.tip.sm.util.ServiceListActivity;

public class TeamRankingsActivity extends ServiceListActivity {

    @Override
    protected String url() { return ApiConstants.GET_TEAM_RANKINGS; }

    @Override
    protected void show(String response) throws Exception {
        showRows(response, "position", "name", "rating");
    }
}
