/*
 * Lists the rules string array one entry per row, using activity_listview rows in the mobile_list
 * of activity_team; nothing is fetched.
 */
package match.tip.cricperf.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import match.tip.cricperf.R;

public class Importantrule extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        // The rows come from resources, fixed when the screen is created.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.activity_listview, getResources().getStringArray(R.array.rules));
        ((ListView) findViewById(R.id.mobile_list)).setAdapter(adapter);
    }
}
