/*
 * Shows a fixed list of fifteen player name strings in a ListView, one row per name, using a plain
 * ArrayAdapter.
 */
package match.tip.cricperf;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class TeamActivity extends AppCompatActivity {

    String indianTeam[] = {"Rohit Sharma", "Shikhar Dhawan", "Virat Kohli","Vijay Shankar","Dinesh Karthik","MS Dhoni",
            "Kuldeep Yadav","Yuzvendra Chahal","Mohammad Shami","Bhuvneshwar Kumar","Jasprit Bumrah","Ravindra Jadeja"
            ,"Lokesh Rahul","Kedhar Jadhav","Hardik Pandya"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        //Array Adapter for listView
        try {
            // This ArrayAdapter constructor needs the root view of activity_listview to be a
            // TextView; a wrong layout throws later, while rows are drawn, outside this try.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.activity_listview, indianTeam);
            ListView mobileList = findViewById(R.id.mobile_list);
            mobileList.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
