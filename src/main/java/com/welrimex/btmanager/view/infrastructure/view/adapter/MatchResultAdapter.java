/*
 * Adapts a list of StatisticResults to statistic table rows, one row per element; an element with
 * no name is drawn as a bold totals row. An optional color resource, given at construction, tints
 * each row's layout once when the row is inflated, while the two-argument constructor leaves the
 * layout's own background. onBindViewHolder fills the name cell, eight statistic cells and the PER
 * cell for one position. It uses a StringsManager built from the same Context to turn a match
 * position into its short label. Clicks and long clicks go to the OnAdapterListener, if one is
 * set, with the row's layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is created once per adapter and reused for the position label of every bound player
     * row.
     */
    private final StringsManager stringsManager;
    private final List<StatisticResults> list;
    /**
     * This is a nullable color resource id; null means rows keep the background defined in the
     * layout.
     */
    private final Integer backgroundColor;
    private OnAdapterListener onAdapterListener;


    public MatchResultAdapter(Context context, List<StatisticResults> list) {
        // This delegates with a null color, which makes onCreateViewHolder skip the tint.
        this(context, list, null);
    }

    public MatchResultAdapter(Context context, List<StatisticResults> list, Integer backgroundColor) {
        this.context = context;
        this.stringsManager = new StringsManager(context);
        this.list = list;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public MatchResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_match_result_row, parent, false);
        // The tint is applied at creation rather than at each bind because it is the same for
        // every row, so recycled holders already carry it.
        if (this.backgroundColor != null) {
            final View linearLayout = itemView.findViewById(R.id.linearLayout);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MatchResultAdapter.ViewHolder holder, int position) {
        holder.statisticResults = list.get(position);
        // A null name marks the totals row, which is labeled with the upper-cased total string
        // instead of a player name.
        if (holder.statisticResults.getName() == null) {
            holder.textViewName.setText(context.getString(R.string.total).toUpperCase());
            // Typefaces are set in both branches because holders are recycled: a player row that
            // reuses a holder last used for the totals row would otherwise stay bold.
            holder.textViewName.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticMin.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticFou.setTypeface(null, Typeface.BOLD);
            holder.textViewStatisticPts.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic5.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic6.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic7.setTypeface(null, Typeface.BOLD);
            holder.textViewStatistic8.setTypeface(null, Typeface.BOLD);
        } else {
            // The name cell reads as the short label for the row's match position, followed by ":
            // " and then the player name.
            final String matchPosition = stringsManager.getPositionShort(holder.statisticResults.getMatchPosition()) + ": ";
            holder.textViewName.setText(matchPosition + holder.statisticResults.getName());
            holder.textViewName.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticMin.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticFou.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatisticPts.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic5.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic6.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic7.setTypeface(null, Typeface.NORMAL);
            holder.textViewStatistic8.setTypeface(null, Typeface.NORMAL);
        }
        // The statistic cells are filled the same way for the totals row and for player rows; only
        // their font weight differs.
        holder.textViewStatisticMin.setText(holder.statisticResults.getMinutesPlayed());
        holder.textViewStatisticFou.setText(holder.statisticResults.getFoulsMade());
        holder.textViewStatisticPts.setText(holder.statisticResults.getPoints());
        holder.textViewStatistic5.setText(holder.statisticResults.getStatisticOk5());
        holder.textViewStatistic6.setText(holder.statisticResults.getStatistic6());
        holder.textViewStatistic7.setText(holder.statisticResults.getStatistic7());
        holder.textViewStatistic8.setText(holder.statisticResults.getStatistic8());
        // PER may be missing for a row. A null value clears the cell so a recycled holder does not
        // keep an old number, and a present value is shown through String.valueOf.
        if (holder.statisticResults.getPer() == null) {
            holder.textViewStatisticPer.setText("");
        } else {
            holder.textViewStatisticPer.setText(String.valueOf(holder.statisticResults.getPer()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        StatisticResults statisticResults;
        TextView textViewName;
        TextView textViewStatisticMin;
        TextView textViewStatisticFou;
        TextView textViewStatisticPts;
        TextView textViewStatistic5;
        TextView textViewStatistic6;
        TextView textViewStatistic7;
        TextView textViewStatistic8;
        TextView textViewStatisticPer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and the holder forwards both events.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewStatisticMin = (TextView) itemView.findViewById(R.id.textViewMatchResultStatisticMin);
            textViewStatisticFou = (TextView) itemView.findViewById(R.id.textViewMatchResultStatisticFou);
            textViewStatisticPts = (TextView) itemView.findViewById(R.id.textViewMatchResultStatisticPts);
            textViewStatistic5 = (TextView) itemView.findViewById(R.id.textViewMatchResultStatistic5);
            textViewStatistic6 = (TextView) itemView.findViewById(R.id.textViewMatchResultStatistic6);
            textViewStatistic7 = (TextView) itemView.findViewById(R.id.textViewMatchResultStatistic7);
            textViewStatistic8 = (TextView) itemView.findViewById(R.id.textViewMatchResultStatistic8);
            textViewStatisticPer = (TextView) itemView.findViewById(R.id.textViewMatchResultStatisticPer);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long press whether or not a listener is set, so no
            // normal click follows it.
            return true;
        }
    }
}
