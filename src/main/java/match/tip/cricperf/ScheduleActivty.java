/*
 * Turns the schedule reply into Schedule objects and shows them in a RecyclerView through
 * ScheduleAdapter, using its own layout in place of the base class list.
 */
package match.tip.cricperf;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import match.tip.sm.util.ServiceListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Upcoming matches from the backend's schedule.php.
 */
public class ScheduleActivty extends ServiceListActivity {

    @Override
    protected int layout() { return R.layout.activity_schedule; }

    @Override
    protected String url() { return Utils.domainName + "schedule.php"; }

    @Override
    protected void show(String response) throws Exception {
        JSONArray jArray = data(response);
        ArrayList<Schedule> uploads = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject match = jArray.getJSONObject(i);
            // getString throws on any missing key, so one incomplete match drops the whole list;
            // the base class catches the exception and the screen stays empty.
            uploads.add(new Schedule(match.getString("team_one"), match.getString("team_two"),
                    match.getString("venue"), match.getString("result"), match.getString("time")));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The layout manager and adapter are set only after every match has parsed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScheduleAdapter(this, uploads));
    }
}
