/*
 * Fetches the leagues from the cricket data API and lists each as its name, then its code.
 */
package match.tip.sm;

import match.tip.sm.util.ApiConstants;
import match.tip.sm.util.ServiceListActivity;

public class AllLeaguesActivity extends ServiceListActivity {

    @Override
    protected String url() { return ApiConstants.GET_LEAGUES; }

    @Override
    protected void show(String response) throws Exception {
        showRows(response, "name", "code");
    }
}
