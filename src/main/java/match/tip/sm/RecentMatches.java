/*
 * Fetches the finished fixtures of season 423 and lists them with SportsMonkFixturesAdptr,
 * building each row through SportsMonkDashboard.fixtureModal.
 */
package match.tip.sm;

import java.util.ArrayList;

import match.tip.sm.util.ApiConstants;
import match.tip.sm.util.ServiceListActivity;

import org.json.JSONArray;

/**
 * The finished matches of season 423.
 */
public class RecentMatches extends ServiceListActivity {

    @Override
    protected String url() { return ApiConstants.GET_FIXTURE_SEASON_BY_ID("423") + "&status=Finished"; }

    @Override
    protected void show(String response) throws Exception {
        JSONArray jArray = data(response);
        ArrayList<SportsMonkFixturesModal> fixtures = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            fixtures.add(SportsMonkDashboard.fixtureModal(jArray.getJSONObject(i)));
        }
        listView.setAdapter(new SportsMonkFixturesAdptr(this, fixtures));
    }
}
