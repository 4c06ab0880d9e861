/*
 * Fetches the tips and lists each as a title with an image that Glide loads from the tip's image
 * address.
 */
package match.tip.cricperf.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import match.tip.cricperf.R;
import match.tip.cricperf.Utils;
import match.tip.sm.util.ServiceListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tips from the backend's tips.php, each an image with its title.
 */
public class ImageTips extends ServiceListActivity {

    @Override
    protected String url() { return Utils.domainName + "tips.php"; }

    @Override
    protected void show(String response) throws Exception {
        JSONArray jArray = data(response);
        ArrayList<JSONObject> tips = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            tips.add(jArray.getJSONObject(i));
        }
        // ArrayAdapter needs the tip_title id to place its own toString text there; getView then
        // overwrites that text with the tip's title.
        listView.setAdapter(new ArrayAdapter<JSONObject>(this, R.layout.item_tip, R.id.tip_title, tips) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // optString does not throw on a missing key, unlike the getString calls on other
                // screens, so a tip without a title or image still gets a row.
                JSONObject tip = getItem(position);
                ((TextView) row.findViewById(R.id.tip_title)).setText(tip.optString("title"));
                // Glide.with ties the load to this activity's lifecycle, and a recycled row's
                // image view is loaded again for its new position.
                Glide.with(ImageTips.this).load(tip.optString("image")).into((ImageView) row.findViewById(R.id.tip_image));
                return row;
            }
        });
    }
}
