/*
 * Shows playoff series in a RecyclerView, one row per Playoff, with the visitor on one side and
 * the local team on the other. Each side shows the team's id, its seeded name and its games won. A
 * constructor flag chooses whether the middle of the row shows a tied-games card or the
 * textViewPlayoffsInHomeOf label, and the user's series is highlighted. The ViewHolder forwards
 * clicks and long presses to an optional OnAdapterListener, passing the row's layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class ClassificationPlayoffsAdapter extends RecyclerView.Adapter<ClassificationPlayoffsAdapter.ViewHolder> {

    private final Context context;
    private final List<Playoff> list;
    /**
     * The same value applies to every row: true shows tied games, false shows the in-home-of label
     * instead.
     */
    private final boolean allowTiedResults;

    /**
     * Stays null until setOnAdapterListener is called; clicks are ignored until then.
     */
    private OnAdapterListener onAdapterListener;

    public ClassificationPlayoffsAdapter(Context context, List<Playoff> list,
                                         boolean allowTiedResults) {
        this.context = context;
        this.list = list;
        this.allowTiedResults = allowTiedResults;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_playoffs, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.playoff = list.get(position);

        holder.textViewPlayoffsConference
                .setText(holder.playoff.getConference());

        holder.textViewPlayoffsTeamVisitorId
                .setText(String.valueOf(holder.playoff.getTeamVisitorId()));

        // The visitor label puts the seed before the name; for example, position 3 and name XYZ
        // give "(3) XYZ".
        holder.textViewPlayoffsShortNameVisitor
                .setText("(" + holder.playoff.getTeamVisitorPosition() + ") "
                        + holder.playoff.getTeamVisitorName());

        holder.textViewPlayoffsGamesWonVisitor
                .setText(String.valueOf(holder.playoff.getTeamVisitorGamesWon()));

        // In each branch exactly one of the two middle elements is VISIBLE and the other GONE.
        // Both the card and its text view are switched, so the hidden element takes no space.
        if (allowTiedResults) {
            holder.textViewPlayoffsInHomeOf.setVisibility(View.GONE);

            holder.cardViewPlayoffsGamesTied.setVisibility(View.VISIBLE);
            holder.textViewPlayoffsGamesTied.setVisibility(View.VISIBLE);

            // The tied count is written only in this branch; when ties are off, the view is hidden
            // and keeps whatever text it had.
            holder.textViewPlayoffsGamesTied
                    .setText(String.valueOf(holder.playoff.getTeamsGamesTied()));
        } else {
            holder.textViewPlayoffsInHomeOf.setVisibility(View.VISIBLE);

            holder.cardViewPlayoffsGamesTied.setVisibility(View.GONE);
            holder.textViewPlayoffsGamesTied.setVisibility(View.GONE);
        }

        holder.textViewPlayoffsTeamLocalId
                .setText(String.valueOf(holder.playoff.getTeamLocalId()));

        holder.textViewPlayoffsGamesWonLocal
                .setText(String.valueOf(holder.playoff.getTeamLocalGamesWon()));

        // The local label mirrors the visitor one with the seed after the name; for example, "XYZ
        // (6)".
        holder.textViewPlayoffsShortNameLocal
                .setText(holder.playoff.getTeamLocalName() + " ("
                        + holder.playoff.getTeamLocalPosition() + ")");

        // The user's series gets the accent colour on all three score cells, and other series get
        // the primary colour. Both branches set all three cells because holders are recycled. The
        // tied cell is coloured even when hidden, so it is already right whenever it is shown.
        if (holder.playoff.getUserTeam()) {
            holder.textViewPlayoffsGamesWonVisitor.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_accent));
            holder.textViewPlayoffsGamesTied.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_accent));
            holder.textViewPlayoffsGamesWonLocal.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_accent));
        } else {
            holder.textViewPlayoffsGamesWonVisitor.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_primary));
            holder.textViewPlayoffsGamesTied.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_primary));
            holder.textViewPlayoffsGamesWonLocal.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_primary));
        }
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
     * Each view is found once per inflated row; onBindViewHolder only sets text, visibility and
     * colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Playoff playoff;
        TextView textViewPlayoffsConference;
        TextView textViewPlayoffsTeamLocalId;
        TextView textViewPlayoffsTeamVisitorId;
        TextView textViewPlayoffsShortNameVisitor;
        TextView textViewPlayoffsShortNameLocal;
        TextView textViewPlayoffsGamesWonVisitor;
        TextView textViewPlayoffsGamesWonLocal;
        CardView cardViewPlayoffsGamesTied;
        TextView textViewPlayoffsGamesTied;
        TextView textViewPlayoffsInHomeOf;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            textViewPlayoffsConference
                    = itemView.findViewById(R.id.textViewPlayoffsConference);
            textViewPlayoffsTeamLocalId
                    = itemView.findViewById(R.id.textViewPlayoffsTeamLocalId);
            textViewPlayoffsTeamVisitorId
                    = itemView.findViewById(R.id.textViewPlayoffsTeamVisitorId);
            textViewPlayoffsShortNameVisitor
                    = itemView.findViewById(R.id.textViewPlayoffsShortNameVisitor);
            textViewPlayoffsShortNameLocal
                    = itemView.findViewById(R.id.textViewPlayoffsShortNameLocal);
            textViewPlayoffsGamesWonVisitor
                    = itemView.findViewById(R.id.textViewPlayoffsGamesWonVisitor);
            textViewPlayoffsGamesWonLocal
                    = itemView.findViewById(R.id.textViewPlayoffsGamesWonLocal);
            cardViewPlayoffsGamesTied
                    = itemView.findViewById(R.id.cardViewPlayoffsGamesTied);
            textViewPlayoffsGamesTied
                    = itemView.findViewById(R.id.textViewPlayoffsGamesTied);
            textViewPlayoffsInHomeOf
                    = itemView.findViewById(R.id.textViewPlayoffsInHomeOf);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // Passes the layout position so the listener can find the series in the same list.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            // The long press is consumed even without a listener, so Android does not also send a
            // click.
            return true;
        }
    }
}
