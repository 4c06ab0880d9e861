/*
 * An activity whose whole content is one TextView inflated from activity_listview, showing the
 * string resource that text() returns; subclasses change only that resource.
 */
package match.tip.cricperf.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import match.tip.cricperf.R;

public class AboutUsFragment extends AppCompatActivity {

    /** The string resource shown. */
    protected int text() { return R.string.about_us; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of activity_listview must be a TextView for this cast to hold.
        TextView text = (TextView) getLayoutInflater().inflate(R.layout.activity_listview, null);
        text.setText(text());
        setContentView(text);
    }
}
