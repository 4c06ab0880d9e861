/*
 * Adapts matches to item_match rows, filling the league name, team names and scores and loading
 * both team logos through Glide; SportsMonkFixturesAdptr builds on this getView.
 */
package match.tip.sm;

import android.content.Context;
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
 * A row per match: the league, then each side's logo, name and runs/wickets (overs).
 */
public class SportsMonkLiveMatchAdptr extends BaseAdapter {
    protected Context context;
    /**
     * A wildcard list, so subclasses can pass lists of a subtype and cast their items back, as
     * SportsMonkFixturesAdptr does.
     */
    protected List<? extends SportsMonkLiveMatchModal> matches;

    public SportsMonkLiveMatchAdptr(Context context, List<? extends SportsMonkLiveMatchModal> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getCount() { return matches.size(); }

    @Override
    public Object getItem(int position) { return matches.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        }
        // Scores read as runs/wickets (overs): 145, 6 and 18.2 give 145/6 (18.2), and with the
        // model's defaults a side that has not batted shows 0/0 (0).
        SportsMonkLiveMatchModal match = matches.get(position);
        ((TextView) convertView.findViewById(R.id.league_name)).setText(match.getLeagueName());
        ((TextView) convertView.findViewById(R.id.team_one)).setText(match.getTeamOneName());
        ((TextView) convertView.findViewById(R.id.team_two)).setText(match.getTeamTwoName());
        ((TextView) convertView.findViewById(R.id.team_one_score)).setText(
                match.getTeamOneScore() + "/" + match.getTeamOneWicket() + " (" + match.getTeamOneOvers() + ")");
        ((TextView) convertView.findViewById(R.id.team_two_score)).setText(
                match.getTeamTwoScore() + "/" + match.getTeamTwoWicket() + " (" + match.getTeamTwoOvers() + ")");
        // Glide replaces any earlier load into the same recycled view, so a row does not keep a
        // logo from the match it showed before.
        Glide.with(context).load(match.getTeamOneImage()).into((ImageView) convertView.findViewById(R.id.team_one_image));
        Glide.with(context).load(match.getTeamTwoImage()).into((ImageView) convertView.findViewById(R.id.team_two_image));
        return convertView;
    }
}
