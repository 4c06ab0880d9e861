/*
 * Fetches notifications into the shared Utils.notificationList and shows that same list.
 */
package match.tip.cricperf.pushNoti;

import android.widget.ArrayAdapter;

import match.tip.cricperf.R;
import match.tip.cricperf.Utils;
import match.tip.cricperf.models.NotificationModel;
import match.tip.sm.util.ServiceListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Notifications from the backend's notifications.php, held in Utils.notificationList.
 */
public class InAppNotificationActivity extends ServiceListActivity {

    @Override
    protected String url() { return Utils.domainName + "notifications.php"; }

    @Override
    protected void show(String response) throws Exception {
        JSONArray jArray = data(response);
        // Cleared first so a reload replaces rather than appends; if a later element lacks a key,
        // the list keeps only the entries read before it.
        Utils.notificationList.clear();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject notification = jArray.getJSONObject(i);
            Utils.notificationList.add(new NotificationModel(notification.getString("title"), notification.getString("message")));
        }
        // The adapter is handed the shared list itself, so the rows shown are the entries of
        // Utils.notificationList.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.activity_listview, Utils.notificationList));
    }
}
