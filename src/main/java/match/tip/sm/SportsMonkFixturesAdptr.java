/*
 * Reuses the live match row and adds the fixture's note beneath it.
 */
package match.tip.sm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import match.tip.cricperf.R;

/**
 * The live match row with the fixture's note below it.
 */
public class SportsMonkFixturesAdptr extends SportsMonkLiveMatchAdptr {

    public SportsMonkFixturesAdptr(Context context, List<SportsMonkFixturesModal> fixtures) {
        super(context, fixtures);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView note = row.findViewById(R.id.note);
        // The cast holds because the constructor accepts only lists of SportsMonkFixturesModal.
        note.setText(((SportsMonkFixturesModal) matches.get(position)).getNote());
        // Made visible on every call, since the base class never sets the note view.
        note.setVisibility(View.VISIBLE);
        return row;
    }
}
