package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;

import java.util.List;

/**
 * Class to present a list of team or player statistics.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    /**
     * Used for inflation, the total label and the strings manager.
     */
    private final Context context;
    private final List<StatisticResults> list;

    // Convert the game domain strings to string values.
    private final StringsManager stringsManager;

    /**
     * Constructor that receives all the data required.
     * @param context
     * @param list
     */
    public StatisticsAdapter(final Context context,
                             final List<StatisticResults> list) {
        this.context = context;
        this.list = list;

        // Get the strings manager to convert from game strings to app strings.
        stringsManager = new StringsManager(context);
    }

    /**
     * Creates the viewHolder and sets the view that will present each item.
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public StatisticsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // There is no custom background option; rows keep the layout's styling.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_statistics_row, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Binds the {@link ViewHolder} component to the item. It will set the color and text themes within this method.
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The statistics
        holder.statistics = list.get(position);

        // Refresh the texts.
        if (holder.statistics.getName() == null) {

            // It's the total line, so set them in bold.
            holder.textViewName.setText(context.getString(R.string.total).toUpperCase());
            // Passing a null typeface keeps the default family but applies the requested style.
            holder.textViewName.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticGp.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticMin.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticPts.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic5.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic7.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic6.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic8.setTypeface(null, Typeface.BOLD);
        } else {

            // Remove bold if it is present, because the row view may be recycled from the total line.
            holder.textViewName.setText(getName(holder.statistics));
            holder.textViewName.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticGp.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticMin.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticPts.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic5.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic7.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic6.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic8.setTypeface(null, Typeface.NORMAL);
        }
        // These getters feed setText directly. If any returns an int, it is read as a string
        // resource id rather than text, so they must return text.
        holder.textViewStatisticGp.setText(holder.statistics.getMatches());
        holder.textViewStatisticMin.setText(holder.statistics.getMinutesPlayed());
        holder.textViewStatisticPts.setText(holder.statistics.getPoints());
        holder.textViewStatistic5.setText(holder.statistics.getStatisticOk5());
        holder.textViewStatistic7.setText(holder.statistics.getStatistic7());
        holder.textViewStatistic6.setText(holder.statistics.getStatistic6());
        holder.textViewStatistic8.setText(holder.statistics.getStatistic8());
        // The PER column never gets a typeface here, so it keeps the layout's style on both total
        // and regular rows.
        holder.textViewStatisticPer.setText(holder.statistics.getPer());
    }

    private String getName(final StatisticResults statistics) {
        // The label is built as position then name, for example "PG: Smith".
        String name = stringsManager.getPositionShort(statistics.getMatchPosition());
        name += ": " + statistics.getName();
        return name;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Includes the total row, if the caller put one in the list.
        return list.size();
    }

    /**
     * Respective view of each item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind. This holder has no click handling, so rows here are display
         * only.
         */
        StatisticResults statistics;

        TextView textViewName;
        TextView textViewStatisticGp;
        TextView textViewStatisticMin;
        TextView textViewStatisticPts;
        TextView textViewStatistic7;
        TextView textViewStatistic5;
        TextView textViewStatistic6;
        TextView textViewStatistic8;
        TextView textViewStatisticPer;

        public ViewHolder(final View itemView) {
            super(itemView);

            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewStatisticGp = (TextView) itemView.findViewById(R.id.textViewStatisticGp);
            textViewStatisticMin = (TextView) itemView.findViewById(R.id.textViewStatisticMin);
            textViewStatisticPts = (TextView) itemView.findViewById(R.id.textViewStatisticPts);
            textViewStatistic7 = (TextView) itemView.findViewById(R.id.textViewStatistic7);
            textViewStatistic5 = (TextView) itemView.findViewById(R.id.textViewStatistic5);
            textViewStatistic6 = (TextView) itemView.findViewById(R.id.textViewStatistic6);
            textViewStatistic8 = (TextView) itemView.findViewById(R.id.textViewStatistic8);
            textViewStatisticPer = (TextView) itemView.findViewById(R.id.textViewStatisticPer);
        }
    }
}
