/*
 * Adapts standings rows to a table: each row fills seven text columns in a fixed order, loads the
 * team logo through Glide, and styles position 0 as the header.
 */
package match.tip.sm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import match.tip.cricperf.R;

/**
 * Row 0 holds the column labels and is drawn as the header: bold, shaded, without a logo.
 */
public class SportMonkStandingAdptr extends BaseAdapter {
    /**
     * Must match the order of the values array in getView: the team name goes to team_code, then
     * played, won, lost, no result, points and net run rate.
     */
    private static final int[] COLUMNS = {R.id.team_code, R.id.played, R.id.won, R.id.lost, R.id.no_result, R.id.points, R.id.net_run_rate};
    private Context context;
    private List<SpStandingModal> standings;

    public SportMonkStandingAdptr(Context context, List<SpStandingModal> standings) {
        this.context = context;
        this.standings = standings;
    }

    @Override
    public int getCount() { return standings.size(); }

    @Override
    public Object getItem(int position) { return standings.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_standing, parent, false);
        }
        SpStandingModal row = standings.get(position);
        // The header is known only by its position, so the list must always start with the label
        // row, as TeamStandings builds it.
        boolean header = position == 0;
        String[] values = {row.getTeamName(), row.getPlayed(), row.getWin(), row.getLose(), row.getNoResult(), row.getPts(), row.getNetRunRate()};
        for (int i = 0; i < COLUMNS.length; i++) {
            TextView cell = convertView.findViewById(COLUMNS[i]);
            cell.setText(values[i]);
            // Typeface and background are set on every call because rows are recycled; without
            // this, a header view reused lower down would stay bold and shaded.
            cell.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        }
        convertView.setBackgroundColor(header ? context.getResources().getColor(R.color.header_row) : Color.TRANSPARENT);
        ImageView logo = convertView.findViewById(R.id.team_image);
        // INVISIBLE keeps the logo's space, so the header labels line up with the columns below.
        logo.setVisibility(header ? View.INVISIBLE : View.VISIBLE);
        // Skipped for the header, whose row holds labels, not an image address.
        if (!header) {
            Glide.with(context).load(row.getTesmImage()).into(logo);
        }
        return convertView;
    }
}
