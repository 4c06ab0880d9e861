/*
 * Binds a list of Schedule entries to RecyclerView rows, one row per entry, showing both teams,
 * the venue, the result and the match time. RecyclerView calls onCreateViewHolder to build a row
 * and its ViewHolder, then calls onBindViewHolder to copy an entry's fields into that row's cached
 * text views.
 */
package match.tip.cricperf;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, so getItemCount and onBindViewHolder read whatever the list
     * holds at the moment they are called.
     */
    private List<Schedule> uploads;
    private Context context;

    public ScheduleAdapter(Context context,List<Schedule> uploads) {
        this.uploads = uploads;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_images_schedul, viewGroup, false);
        return new ViewHolder(v);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView team_one, tamTwo, venue, result, matchTime;

        Typeface font;

        /**
         * Looks up the five text views once per row so that binding a recycled row does not search
         * the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            team_one = itemView.findViewById(R.id.team_one);
            tamTwo = itemView.findViewById(R.id.team_two);
            venue = itemView.findViewById(R.id.match_venue);
            result = itemView.findViewById(R.id.result);
            matchTime = itemView.findViewById(R.id.match_time);


        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // i is the adapter position, within 0 to getItemCount() - 1.
        Schedule upload = uploads.get(i);

        holder.team_one.setText(upload.getTeamOne());
        holder.tamTwo.setText(upload.getTeamTwo());
        holder.venue.setText(upload.getMatchVenue());
        holder.result.setText((upload.getMatchResult()));
        holder.matchTime.setText(upload.getMatchTime());


    }

    @Override
    public int getItemCount() {return uploads.size();}
}
