/*
 * Binds a list of Finance records to RecyclerView rows built from item_finances, where each record
 * is either a team summary (no player) or one player's contract. onBindViewHolder checks the
 * record's player for null and fills the same row in one of two ways. A team row reuses the age
 * slot for the salary cap, shows a penalty line and hides the position cards. A player row shows
 * age and positions. Both paths feed the pie view through setCircleProgressBar and finish by
 * filling the four year columns, and taps are forwarded with the row's layout position to the
 * optional listener.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

public class FinancesAdapter extends RecyclerView.Adapter<FinancesAdapter.ViewHolder> {
    private final Context context;
    private final List<Finance> list;
    private final StringsManager stringsManager;

    /**
     * Read at each click, so it may be set or replaced after rows exist; while it is null, taps do
     * nothing.
     */
    private OnAdapterListener onAdapterListener;

    public FinancesAdapter(Context context, List<Finance> list) {
        this.context = context;
        this.list = list;

        // One StringsManager per adapter turns numeric position codes into short labels on every
        // bind.
        this.stringsManager = new StringsManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_finances, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the record so the helpers, which receive only the holder, can read it;
        // rows are recycled, so each view changed in one branch below is also set in the other.
        holder.finance = list.get(position);

        Team team = holder.finance.getTeam();
        Player player = holder.finance.getPlayer();
        if (player != null) {
            holder.textViewPlayerId.setText(String.valueOf(player.getId()));
        }

        setCircleProgressBar(holder);

        // A null player marks the team row: the salary cap goes into the age title and value
        // slots, both position cards are hidden, and the penalty line shows the penalty label, a
        // space and the formatted team penalty.
        if (holder.finance.getPlayer() == null) {
            holder.linearLayoutFinances.setBackgroundColor(ContextCompat.getColor(context, R.color.app_background));

            holder.cardViewPositionFirst.setVisibility(View.GONE);
            holder.cardViewPositionSecond.setVisibility(View.GONE);
            holder.textViewSalaryPenalty.setVisibility(View.VISIBLE);

            holder.textViewPlayerName.setText(team.getShortName());
            holder.textViewAgeTitle.setText(context.getString(R.string.salary_cap_short));
            holder.textViewAgeValue.setText(BlankUtils.formatToDollarM(team.getSalaryCap()));

            String salaryPenalty = context.getString(R.string.penalty) + " " + BlankUtils.formatToDollarM(team.getSalaryPenalty());
            holder.textViewSalaryPenalty.setText(salaryPenalty);
        } else {
            // Player rows use the item background and show the first position card; whether the
            // second card shows is decided by setPositionSecond.
            holder.linearLayoutFinances.setBackgroundColor(ContextCompat.getColor(context, R.color.app_background_item));

            holder.cardViewPositionFirst.setVisibility(View.VISIBLE);
            holder.textViewSalaryPenalty.setVisibility(View.GONE);

            holder.textViewPlayerName.setText(player.getShortName());
            holder.textViewAgeTitle.setText(context.getString(R.string.age));
            holder.textViewAgeValue.setText(String.valueOf(player.getAge()));
            holder.textViewPositionFirst.setText(stringsManager.getPositionShort(player.getPositionFirst()));

            setPositionSecond(holder);
        }

        holder.textViewYear1.setText(holder.finance.getYear1());
        holder.textViewYear2.setText(holder.finance.getYear2());
        holder.textViewYear3.setText(holder.finance.getYear3());
        holder.textViewYear4.setText(holder.finance.getYear4());
    }

    /**
     * Team rows give the pie the salary-cap percentage with no label text and false; player rows
     * give potential, the skills average as text and the legend flag.
     */
    private void setCircleProgressBar(ViewHolder holder) {
        if (holder.finance.getPlayer() == null) {
            holder.pieViewPotentialAndAverage.load(holder.finance.getSalariCapPercent(), null, false);
        } else {
            holder.pieViewPotentialAndAverage.load(
                    holder.finance.getPlayer().getPotential(),
                    String.valueOf(holder.finance.getPlayer().getSkillsAverage()),
                    holder.finance.getPlayer().getLegend()
            );
        }
    }

    /**
     * Only reached for player rows, so getPlayer() is non-null here; a second position of 0 hides
     * the card, and any other code is shown through its short label.
     */
    private void setPositionSecond(ViewHolder holder) {
        if (holder.finance.getPlayer().getPositionSecond() == 0) {
            holder.cardViewPositionSecond.setVisibility(View.GONE);
        } else {
            holder.cardViewPositionSecond.setVisibility(View.VISIBLE);
            holder.textViewPositionSecond.setText(stringsManager.getPositionShort(
                    holder.finance.getPlayer().getPositionSecond()));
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

    /**
     * Looks up every child view once at creation and registers itself for both click kinds on the
     * whole row; the bound record lives in finance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Finance finance;

        TextView textViewPlayerId;
        LinearLayout linearLayoutFinances;

        PieViewPotentialAndAverage pieViewPotentialAndAverage;

        CardView cardViewPositionFirst;
        CardView cardViewPositionSecond;

        TextView textViewPlayerName;
        TextView textViewPositionFirst;

        TextView textViewPositionSecond;
        TextView textViewSalaryPenalty;

        TextView textViewYear1;
        TextView textViewYear2;
        TextView textViewYear3;
        TextView textViewYear4;

        TextView textViewAgeTitle;
        TextView textViewAgeValue;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            this.textViewPlayerId = (TextView) itemView.findViewById(R.id.textViewPlayerId);
            this.linearLayoutFinances = (LinearLayout) itemView.findViewById(R.id.linearLayoutFinances);

            this.pieViewPotentialAndAverage = new PieViewPotentialAndAverage(itemView);

            this.cardViewPositionFirst = (CardView) itemView.findViewById(R.id.cardViewPositionFirst);
            this.cardViewPositionSecond = (CardView) itemView.findViewById(R.id.cardViewPositionSecond);

            this.textViewPlayerName = (TextView) itemView.findViewById(R.id.textViewPlayerName);
            this.textViewPositionFirst = (TextView) itemView.findViewById(R.id.textViewPositionFirst);

            this.textViewPositionSecond = (TextView) itemView.findViewById(R.id.textViewPositionSecond);
            this.textViewSalaryPenalty = (TextView) itemView.findViewById(R.id.textViewSalaryPenalty);

            this.textViewYear1 = (TextView) itemView.findViewById(R.id.textViewYear1);
            this.textViewYear2 = (TextView) itemView.findViewById(R.id.textViewYear2);
            this.textViewYear3 = (TextView) itemView.findViewById(R.id.textViewYear3);
            this.textViewYear4 = (TextView) itemView.findViewById(R.id.textViewYear4);

            this.textViewAgeTitle = (TextView) itemView.findViewById(R.id.textViewAgeTitle);
            this.textViewAgeValue = (TextView) itemView.findViewById(R.id.textViewAgeValue);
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

            return true;
        }
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}
