/*
 * Fetches the membership plans and lists each as its plan, price and validity.
 */
package match.tip.cricperf;

import match.tip.sm.util.ServiceListActivity;

/**
 * Membership plans from the backend's membership_plans.php. The reply is kept in the preferences.
 */
public class GoPremiumActivity extends ServiceListActivity {

    @Override
    protected String url() { return Utils.domainName + "membership_plans.php"; }

    @Override
    protected void show(String response) throws Exception {
        // Stored before parsing, so a reply that showRows cannot read is still kept.
        SharedPreferencesClass.storeMemPlansData(this, response);
        showRows(response, "plan", "price", "validity");
    }
}
