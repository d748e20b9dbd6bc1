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
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

/**
 * Class to present a list of players and draft rounds.
 */
public class PlayerOrDraftRoundAdapter extends RecyclerView.Adapter<PlayerOrDraftRoundAdapter.ViewHolder> {

    private final Context context;
    /**
     * Mixes Player and DraftRound items; an item of any other type is bound without changing
     * either section, so it keeps whatever the recycled view last showed.
     */
    private final List<BaseModel> list;
    private final Integer backgroundColor;

    private OnAdapterListener onAdapterListener;

    // Convert the game domain strings to string values.
    private final StringsManager stringsManager;

    /**
     * Constructor that receives all the data required.
     * @param context
     * @param list
     */
    public PlayerOrDraftRoundAdapter(final Context context, final List<BaseModel> list) {
        this(context, list, null);
    }

    /**
     * The color is applied to both the player and the draft-round sections, so either can be shown
     * on a recycled view.
     */
    public PlayerOrDraftRoundAdapter(final Context context, final List<BaseModel> list, final Integer backgroundColor) {
        this.context = context;
        this.list = list;
        this.backgroundColor = backgroundColor;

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
    public PlayerOrDraftRoundAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // One layout holds both sections and there is a single view type; the bind step toggles
        // visibility instead.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_or_draft_round, parent, false);
        if (backgroundColor != null) {
            View linearLayout = itemView.findViewById(R.id.linearLayoutPlayer);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
            linearLayout = itemView.findViewById(R.id.linearLayoutDraftRound);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        return new ViewHolder(itemView);
    }

    /**
     * Binds the {@link ViewHolder} component to the item. It will set the color and text themes within this method.
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The player or draft round.
        final BaseModel baseModel = list.get(position);

        // Both visibilities are set on every bind because a recycled holder may have last shown
        // the other item type.
        if (baseModel instanceof Player) {

            // Show the player fields and hide the draft round fields.
            holder.linearLayoutPlayer.setVisibility(View.VISIBLE);
            holder.linearLayoutDraftRound.setVisibility(View.GONE);

            // Load the Player
            loadPlayer(holder, (Player) baseModel);
        } else if (baseModel instanceof DraftRound) {

            // Show the draft round fields and hide the player fields.
            holder.linearLayoutPlayer.setVisibility(View.GONE);
            holder.linearLayoutDraftRound.setVisibility(View.VISIBLE);

            // Load the DraftRound
            loadDraftRound(holder, (DraftRound) baseModel);
        }
    }

    /**
     * Player rows here have no gray or lineup-rest styling, so all text uses the layout's default
     * colors.
     */
    private void loadPlayer(final ViewHolder holder, final Player player) {

        // The player.
        holder.player = player;

        // Load the pie view.
        holder.pieViewPotentialAndAverage.load(
                holder.player.getPotential(),
                BlankUtils.getMaxSkill(holder.player, holder.player.getSkillsAverage()),
                holder.player.getLegend()
        );

        // Set the player name.
        String text = "";
        text += holder.player.getShortName();
        holder.textViewPlayerName.setText(text);

        // Display the player positions.
        holder.textViewPositions.setText(getPositions(holder.player));

        // Refresh the texts.
        holder.textViewAge.setText(holder.player.getAge() + " " + context.getString(R.string.years));
        holder.textViewSalary.setText(BlankUtils.formatToDollarM(holder.player.getSalary()));
    }

    /**
     * Format the player's positions.
     * @param player
     * @return
     */
    private String getPositions(final Player player) {
        String playerPositions = stringsManager.getPositionShort(player.getPositionSecond());
        if (!playerPositions.isEmpty()) {
            playerPositions = " - " + playerPositions;
        }
        return stringsManager.getPositionShort(player.getPositionFirst()) + playerPositions;
    }

    /**
     * Only round 1 gets its own label; every other round number, including 0 or 3, shows the
     * second-round text.
     */
    private void loadDraftRound(final ViewHolder holder, final DraftRound draftRound) {

        // The draft round.
        holder.draftRound = draftRound;

        // Set the draft round type.
        String draftRoundType = "";
        if (holder.draftRound.getRound() == DraftRound.ROUND_ONE) {
            draftRoundType += context.getString(R.string.draft_round_1);
        } else {
            draftRoundType += context.getString(R.string.draft_round_2);
        }
        holder.textViewDraftRoundType.setText(draftRoundType);

        // Set the draft round owner.
        holder.textViewDraftRoundTeamOwner.setText(holder.draftRound.getTeamOwner().getShortName());
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * For the on adapter listener.
     * @param onAdapterListener -
     */
    public void setOnAdapterListener(final OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Respective view of each item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Only one of player and draftRound is refreshed per bind; the other may still refer to an
         * earlier item.
         */
        Player player;
        DraftRound draftRound;

        LinearLayout linearLayoutPlayer;
        PieViewPotentialAndAverage pieViewPotentialAndAverage;
        TextView textViewPlayerName;
        TextView textViewPositions;
        TextView textViewAge;
        TextView textViewSalary;
        LinearLayout linearLayoutDraftRound;
        TextView textViewDraftRoundType;
        TextView textViewDraftRoundTeamOwner;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            linearLayoutPlayer = (LinearLayout) itemView.findViewById(R.id.linearLayoutPlayer);

            pieViewPotentialAndAverage = new PieViewPotentialAndAverage(itemView);
            textViewPlayerName = (TextView) itemView.findViewById(R.id.textViewPlayerName);
            textViewPositions = (TextView) itemView.findViewById(R.id.textViewPositions);
            textViewAge = (TextView) itemView.findViewById(R.id.textViewAge);
            textViewSalary = (TextView) itemView.findViewById(R.id.textViewSalary);

            linearLayoutDraftRound = (LinearLayout) itemView.findViewById(R.id.linearLayoutDraftRound);
            textViewDraftRoundType = (TextView) itemView.findViewById(R.id.textViewDraftRoundType);
            textViewDraftRoundTeamOwner = (TextView) itemView.findViewById(R.id.textViewDraftRoundTeamOwner);
        }

        @Override
        public void onClick(final View view) {
            if (onAdapterListener != null) {
                // The layout position indexes the mixed list, so the listener must check the item
                // type at that position itself.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            if (onAdapterListener != null) {
                // The long press is always consumed, with or without a listener.
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }

            //Consume longClick
            return true;
        }
    }
}
