/*
 * Fetches the match reports and lists each as its title followed by the report text.
 */
package match.tip.cricperf;

import match.tip.sm.util.ServiceListActivity;

/**
 * Match reports from the backend's match_report.php. The reply is kept in the preferences.
 */
public class ListOfMatchReport extends ServiceListActivity {

    @Override
    protected String url() { return Utils.domainName + "match_report.php"; }

    @Override
    protected void show(String response) throws Exception {
        // Saved first, so the reply is kept even when showRows then throws on it.
        SharedPreferencesClass.storeMatchReportData(this, response);
        showRows(response, "title", "report");
    }
}
