/*
 * Binds a list of Statistics records to RecyclerView rows, one row per record, showing the last
 * team, year, matches played, several figures and a PER value. The constructor keeps the list and
 * builds a GetAllStatisticResultsService from data sources made with the same context.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its TextViews once;
 * onBindViewHolder then fills them for each position. Every figure except games, year and PER goes
 * through StatisticsUtils.getValueDouble together with the match count, and points come from the
 * service rather than from a stored field.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllDataSourcesImpl;
import com.welrimex.btmanager.gameDomain.infrastructure.StatisticsUtils;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.service.ServiceProvider;
import com.welrimex.btmanager.gameDomain.service.statistics.GetAllStatisticResultsService;

import java.util.List;

public class StatisticsHistoryAdapter extends RecyclerView.Adapter<StatisticsHistoryAdapter.ViewHolder> {

    private final Context context;

    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read it directly, so
     * changes to it only show once the RecyclerView is told to rebind.
     */
    private final List<Statistics> list;

    private final GetAllStatisticResultsService statisticsService;

    public StatisticsHistoryAdapter(final Context context, final List<Statistics> list) {

        this.context = context;

        this.list = list;

        // Built once per adapter and reused by every bind, so the service is queried once for each
        // row that is bound.
        this.statisticsService = ServiceProvider.provideGetAllStatisticsResultsService(new AllDataSourcesImpl(context));
    }

    @Override
    public StatisticsHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving attachment to the RecyclerView.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_statistics_history_row, viewGroup, false);

        return new StatisticsHistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final StatisticsHistoryAdapter.ViewHolder holder, final int position) {
        // The bound record is stored on the holder so the row stays tied to the record it
        // currently shows, since holders are recycled across positions.
        holder.statistics = list.get(position);

        final int matches = holder.statistics.getMatches();

        holder.textViewName.setText(holder.statistics.getLastTeam());

        // String.valueOf is needed because TextView.setText with an int treats the int as a string
        // resource id, not as text; the same applies to the match count below.
        holder.textViewYear.setText(String.valueOf(holder.statistics.getYear()));

        holder.textViewStatisticGp.setText(String.valueOf(matches));

        holder.textViewStatisticMin.setText(StatisticsUtils.getValueDouble(holder.statistics.getMinutesPlayed(), matches));

        // Points are not read from the record; they are obtained from the service for the bound
        // record.
        holder.textViewStatisticPts.setText(StatisticsUtils.getValueDouble(statisticsService.getPoints(holder.statistics), matches));

        holder.textViewStatistic5.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatisticOk5(), matches));
        holder.textViewStatistic7.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic7(), matches));
        holder.textViewStatistic6.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic6(), matches));
        holder.textViewStatistic8.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic8(), matches));
        holder.textViewStatisticPer.setText(String.valueOf(holder.statistics.getPer()));
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewYear;
        TextView textViewName;

        TextView textViewStatisticGp;

        TextView textViewStatisticMin;

        TextView textViewStatisticPts;

        TextView textViewStatistic7;
        TextView textViewStatistic5;
        TextView textViewStatistic6;
        TextView textViewStatistic8;

        TextView textViewStatisticPer;

        Statistics statistics;

        public ViewHolder(final View itemView) {
            super(itemView);

            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewYear = (TextView) itemView.findViewById(R.id.textViewYear);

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
