/*
 * Lists draft picks in a RecyclerView, one row per DraftRound, showing the pick's round and the
 * short name of the team that owns it. Rows get a fixed background colour when inflated. The
 * ViewHolder forwards clicks and long presses to an optional OnAdapterListener, passing the row's
 * layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class DraftRoundAdapter extends RecyclerView.Adapter<DraftRoundAdapter.ViewHolder> {

    private final Context context;
    private final List<DraftRound> list;

    /**
     * Stays null until setOnAdapterListener is called; clicks are ignored until then.
     */
    private OnAdapterListener onAdapterListener;

    public DraftRoundAdapter(Context context, List<DraftRound> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_draft_round, parent, false);

        // The colour is the same for every row, so it is set once per inflated view rather than on
        // each bind.
        View linearLayout = itemView.findViewById(R.id.linearLayout);
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_background));

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.draftRound = list.get(position);

        String draftRoundText = "";
        // Only ROUND_ONE gets the first-round text; every other round value gets the second-round
        // text.
        if (holder.draftRound.getRound() == DraftRound.ROUND_ONE) {
            draftRoundText += context.getString(R.string.draft_round_1);
        } else {
            draftRoundText += context.getString(R.string.draft_round_2);
        }
        holder.textViewDraftRoundType.setText(draftRoundText);

        // The pick's team owner must be non-null here, since its short name is read directly.
        holder.textViewDraftRoundTeamOwner.setText(holder.draftRound.getTeamOwner().getShortName());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor.
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        DraftRound draftRound;
        TextView textViewDraftRoundType;
        TextView textViewDraftRoundTeamOwner;

        /**
         * View lookups happen once per inflated row; binding only changes the text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            textViewDraftRoundType = itemView.findViewById(R.id.textViewDraftRoundType);
            textViewDraftRoundTeamOwner = itemView.findViewById(R.id.textViewDraftRoundTeamOwner);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null)
                onAdapterListener.onItemClick(view, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null)
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            // The long press is reported as consumed even when no listener is set, so no click
            // follows it.
            return true;
        }
    }

}
