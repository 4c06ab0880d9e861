/*
 * Base for list screens: onCreate sets the layout, finds mobile_list and starts the request, and
 * the reply comes back through responseListener, which hands it to the subclass's show. Subclasses
 * supply url() and show and may change layout(); data and showRows read the reply's "data" array.
 */
package match.tip.sm.util;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import match.tip.cricperf.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that loads url() through PostServiceTask, as the dashboard does, and shows the reply.
 */
public abstract class ServiceListActivity extends AppCompatActivity implements ServiceListener {
    /**
     * Set in onCreate from mobile_list; null when the layout lacks that id.
     */
    protected ListView listView;

    protected int layout() { return R.layout.activity_team; }

    protected abstract String url();

    /** Shows the reply. A reply that can't be read leaves the screen empty. */
    protected abstract void show(String response) throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so the lookup below finds the list before any reply arrives.
        setContentView(layout());
        listView = findViewById(R.id.mobile_list);
        PostServiceTask mTask = new PostServiceTask();
        mTask.setActivity(this);
        mTask.setServiceListener(this);
        // url() is called during onCreate, so it must not depend on state that is set later.
        mTask.execute(url());
    }

    @Override
    public void responseListener(String response) {
        try {
            show(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected JSONArray data(String response) throws JSONException {
        return new JSONObject(response).getJSONArray("data");
    }

    /** One text row for each element of "data": the values of keys, in that order. */
    protected void showRows(String response, String... keys) throws JSONException {
        JSONArray jArray = data(response);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            StringBuilder row = new StringBuilder();
            for (String key : keys) {
                // The separator goes only between values: keys name and code with values A and B
                // give "A   B".
                row.append(row.length() == 0 ? "" : "   ").append(jArray.getJSONObject(i).getString(key));
            }
            rows.add(row.toString());
        }
        // A missing key in any element throws before the adapter is set, so the list shows
        // nothing.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.activity_listview, rows));
    }
}
