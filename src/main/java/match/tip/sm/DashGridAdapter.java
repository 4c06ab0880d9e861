/*
 * Adapts a list of DashGridModal tiles to a grid; each cell shows the tile's icon on a background
 * tinted with its colour resource, then its title and subtitle.
 */
package match.tip.sm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import match.tip.cricperf.R;

public class DashGridAdapter extends BaseAdapter {
    private Context context;
    private List<DashGridModal> tiles;

    public DashGridAdapter(Context context, List<DashGridModal> tiles) {
        this.context = context;
        this.tiles = tiles;
    }

    @Override
    public int getCount() { return tiles.size(); }

    @Override
    public Object getItem(int position) { return tiles.get(position); }

    /**
     * The position doubles as the id, so ids change when the list changes.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; every view is set again below, so nothing from the
        // previous tile remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dash_grid, parent, false);
        }
        DashGridModal tile = tiles.get(position);
        ImageView icon = convertView.findViewById(R.id.image_icon);
        icon.setImageResource(tile.getImageIcon());
        // getImageCircle must be a colour resource id; an id of zero or of another kind makes this
        // lookup throw.
        icon.setBackgroundTintList(ContextCompat.getColorStateList(context, tile.getImageCircle()));
        ((TextView) convertView.findViewById(R.id.title)).setText(tile.getTitle());
        ((TextView) convertView.findViewById(R.id.subtitle)).setText(tile.getSubttl());
        return convertView;
    }
}
