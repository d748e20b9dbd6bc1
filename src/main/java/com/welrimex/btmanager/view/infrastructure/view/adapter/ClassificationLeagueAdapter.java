/*
 * Shows a league standings table in a RecyclerView, one row per Team, reading each team's League
 * statistics. A constructor flag decides whether the tied-games column appears and what the last
 * numeric column holds. The colour of the position cell marks the user's team or playoff
 * qualification. The ViewHolder forwards clicks and long presses to an optional OnAdapterListener,
 * passing the row's layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class ClassificationLeagueAdapter extends RecyclerView.Adapter<ClassificationLeagueAdapter.ViewHolder> {

    private final Context context;
    private final List<Team> list;
    /**
     * Fixed for the adapter's lifetime, so every row uses the same column layout.
     */
    private final boolean allowTiedResults;

    /**
     * Stays null until setOnAdapterListener is called; clicks are ignored until then.
     */
    private OnAdapterListener onAdapterListener;

    public ClassificationLeagueAdapter(Context context, List<Team> list, boolean allowTiedResults) {
        this.context = context;
        this.list = list;
        this.allowTiedResults = allowTiedResults;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_classification, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.team = list.get(position);
        // With ties allowed, the tied column is shown and the last column carries league points.
        // Otherwise the tied column is GONE, so it takes no space, and the last column carries
        // total games.
        if (allowTiedResults) {
            holder.linearLayoutGamesTied.setVisibility(View.VISIBLE);
            holder.textViewGamesTied.setText(String.valueOf(holder.team.getLeague().getGamesTied()));
            holder.textViewGamesTotal.setText(String.valueOf(holder.team.getLeague().getLeaguePoints()));
        } else {
            holder.linearLayoutGamesTied.setVisibility(View.GONE);
            holder.textViewGamesTotal.setText(String.valueOf(holder.team.getLeague().getTotalGames()));
        }

        // The user's team takes precedence over playoff qualification, so the user's row keeps the
        // accent colour even when it has qualified. Every branch sets a colour, so a recycled row
        // never keeps the previous team's highlight.
        if (holder.team.getUserTeam()) {
            holder.textViewPosition.setBackgroundColor(ContextCompat.getColor(context, R.color.app_accent));
        } else if (holder.team.getLeague().getClassifiedToPlayoffs()) {
            holder.textViewPosition.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_dark));
        } else {
            holder.textViewPosition.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_light));
        }

        holder.textViewTeamId.setText(String.valueOf(holder.team.getId()));
        // The number shown comes from the team's League data, not from the list index, so the row
        // order and the displayed positions are independent.
        holder.textViewPosition.setText(String.valueOf(holder.team.getLeague().getConferencePosition()));
        holder.textViewShortName.setText(holder.team.getShortName());
        holder.textViewGamesWon.setText(String.valueOf(holder.team.getLeague().getGamesWon()));
        holder.textViewGamesLost.setText(String.valueOf(holder.team.getLeague().getGamesLost()));
        holder.textViewPointsScored.setText(String.valueOf(holder.team.getLeague().getPointsScored()));
        holder.textViewPointsAllowed.setText(String.valueOf(holder.team.getLeague().getPointsAllowed()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor, read on each call.
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Each cell view is found once when the row is inflated; binding then only sets text, colour
     * and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Team team;
        LinearLayout linearLayoutGamesTied;
        TextView textViewTeamId;
        TextView textViewPosition;
        TextView textViewShortName;
        TextView textViewGamesWon;
        TextView textViewGamesTied;
        TextView textViewGamesLost;
        TextView textViewGamesTotal;
        TextView textViewPointsScored;
        TextView textViewPointsAllowed;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            linearLayoutGamesTied = itemView.findViewById(R.id.linearLayoutGamesTied);
            textViewTeamId = itemView.findViewById(R.id.textViewTeamId);
            textViewPosition = itemView.findViewById(R.id.textViewPosition);
            textViewShortName = itemView.findViewById(R.id.textViewShortName);
            textViewGamesWon = itemView.findViewById(R.id.textViewGamesWon);
            textViewGamesTied = itemView.findViewById(R.id.textViewGamesTied);
            textViewGamesLost = itemView.findViewById(R.id.textViewGamesLost);
            textViewGamesTotal = itemView.findViewById(R.id.textViewGamesTotal);
            textViewPointsScored = itemView.findViewById(R.id.textViewPointsScored);
            textViewPointsAllowed = itemView.findViewById(R.id.textViewPointsAllowed);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // Passes the layout position so the listener can look up the team in the same
                // list.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                // The long press is consumed by returning true even when no listener is set, so no
                // click follows it.
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }
}
