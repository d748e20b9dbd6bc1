/*
 * Adapts a list of Match objects to RecyclerView rows that show the two teams' short names around
 * an "@" sign and the final score, with each row colored by how the match went for the user's
 * team. onCreateViewHolder inflates a row and the nested ViewHolder caches its views.
 * onBindViewHolder then picks the row color and fills the texts for one position. Taps and long
 * presses on a row reach the OnAdapterListener with the row's layout position, and are ignored
 * while no listener is set.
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
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list reference is kept, not a copy, so getItemCount and each bind read its
     * current contents.
     */
    private final List<Match> list;
    /**
     * This holds a color resource id, not a color value, and is resolved through
     * ContextCompat.getColor each time a row is created.
     */
    private final Integer backgroundColor;
    private OnAdapterListener onAdapterListener;


    public MatchAdapter(Context context, List<Match> list, Integer backgroundColor) {
        this.context = context;
        this.list = list;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public MatchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        View linearLayout = itemView.findViewById(R.id.linearLayout);
        // This is only the row's starting background: onBindViewHolder sets the same layout's
        // background in every branch, so a bound row shows its result color.
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MatchAdapter.ViewHolder holder, int position) {

        holder.match = list.get(position);

        // This check comes first so that the Boolean and Integer values below are unboxed only
        // when all three are present; a match with no known side or final score gets the plain app
        // background.
        if (holder.match.getUserTeamLocal() == null || holder.match.getResultFinalLocal() == null || holder.match.getResultFinalVisitor() == null) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_background));
        } else if (holder.match.getUserTeamLocal() && holder.match.getResultFinalLocal() > holder.match.getResultFinalVisitor()) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_green_light));
        } else if (!holder.match.getUserTeamLocal() && holder.match.getResultFinalLocal() < holder.match.getResultFinalVisitor()) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_green_light));
        } else if (holder.match.getUserTeamLocal() && holder.match.getResultFinalLocal() < holder.match.getResultFinalVisitor()) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_red_light));
        } else if (!holder.match.getUserTeamLocal() && holder.match.getResultFinalLocal() > holder.match.getResultFinalVisitor()) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_red_light));
        } else {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        }

        holder.textViewMatchTeamShortNameVisitor.setText(holder.match.getTeamVisitorShortName());
        holder.textViewMatchTeamShortNameLocal.setText(holder.match.getTeamLocalShortName());
        holder.textViewMatchInHomeOf.setText("@");
        // Both scores must be present to show either one; otherwise both are cleared so that a
        // recycled holder does not keep an earlier match's numbers.
        if (holder.match.getResultFinalLocal() != null && holder.match.getResultFinalVisitor() != null) {
            holder.textViewMatchResultVisitor.setText(String.valueOf(holder.match.getResultFinalVisitor()));
            holder.textViewMatchResultLocal.setText(String.valueOf(holder.match.getResultFinalLocal()));
        } else {
            holder.textViewMatchResultVisitor.setText("");
            holder.textViewMatchResultLocal.setText("");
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

        Match match;
        LinearLayout linearLayout;
        TextView textViewMatchTeamShortNameVisitor;
        TextView textViewMatchTeamShortNameLocal;
        TextView textViewMatchResultVisitor;
        TextView textViewMatchResultLocal;
        TextView textViewMatchInHomeOf;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and the holder handles both events itself.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            textViewMatchTeamShortNameVisitor = (TextView) itemView.findViewById(R.id.textViewMatchTeamShortNameVisitor);
            textViewMatchTeamShortNameLocal = (TextView) itemView.findViewById(R.id.textViewMatchTeamShortNameLocal);
            textViewMatchResultVisitor = (TextView) itemView.findViewById(R.id.textViewMatchResultVisitor);
            textViewMatchResultLocal = (TextView) itemView.findViewById(R.id.textViewMatchResultLocal);
            textViewMatchInHomeOf = (TextView) itemView.findViewById(R.id.textViewMatchInHomeOf);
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
            // Returning true consumes the long press even when no listener is set, so the view
            // does not also deliver a normal click for it.
            return true;
        }
    }
}
