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
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

/**
 * Class to present a list of players.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

    /**
     * The context inflates item layouts, resolves colors and strings, and backs the strings
     * manager, so it must stay valid while the adapter is attached.
     */
    private final Context context;
    /**
     * The list is held by reference, not copied; changes made by the caller show up only after the
     * adapter is notified.
     */
    private final List<Player> list;
    /**
     * A color resource id, not a color value; it is resolved through ContextCompat.getColor. Null
     * means the layout's own background is kept.
     */
    private final Integer backgroundColor;

    private OnAdapterListener onAdapterListener;

    // Convert the game domain strings to string values.
    private final StringsManager stringsManager;

    /**
     * Constructor that receives all the data required.
     * @param context
     * @param list
     */
    public PlayerAdapter(final Context context, final List<Player> list) {
        // This path leaves the background color null, so it must not be used for lists whose
        // players have a non-null lineup-rest flag that is true.
        this(context, list, null);
    }

    public PlayerAdapter(final Context context, final List<Player> list, final Integer backgroundColor) {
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
    public PlayerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the item itself and still
        // apply the parent's layout params.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_player, parent, false);
        // Applied once per created view; a bind can later override it for players with a
        // lineup-rest flag.
        if (backgroundColor != null) {
            final View linearLayout = itemView.findViewById(R.id.linearLayout);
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

        // The player.
        holder.player = list.get(position);

        // Set the background color.
        if (holder.player.getIsLineupRest() != null) {
            if (holder.player.getIsLineupRest()) {
                // Resolves the background color id without a null check, so a player whose
                // lineup-rest flag is true needs the three-argument constructor with a color.
                holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
            } else {
                // Players with a lineup-rest flag of false get the divider color, to set them
                // apart from rested players.
                holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.app_divider));
            }
        }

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

        // A draft player that already has a team is shown in gray.
        boolean isGray;
        // A draft player (not a league player) who already has a team is treated as taken.
        // getLeaguePlayer is unboxed here, so it must not return null.
        if (!holder.player.getLeaguePlayer() && (holder.player.getTeam() != null)) {
            isGray = true;
        } else {
            isGray = false;
        }
        // Normal colors only when the player is not taken and is either unflagged or flagged as
        // rest; every other case is grayed.
        if (!isGray && ((holder.player.getIsLineupRest() == null) || holder.player.getIsLineupRest())) {

            // Primary text color.
            holder.textViewPlayerName.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
            // Every text color is set on each bind because holders are recycled and may still
            // carry the gray from an earlier row.
            holder.textViewPositions.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
            holder.textViewAge.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
            holder.textViewSalary.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));

            // Refresh the texts.
            holder.textViewAge.setText(holder.player.getAge() + " " + context.getString(R.string.years));
            holder.textViewSalary.setText(BlankUtils.formatToDollarM(holder.player.getSalary()));
        } else {

            // Gray the text colors.
            holder.textViewPlayerName.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));
            holder.textViewPositions.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));
            holder.textViewAge.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));
            holder.textViewSalary.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));

            // Refresh the texts: a drafted player shows his team and pick, otherwise age and salary.
            if (holder.player.getIsLineupRest() == null) {
                // Reached only for a gray player with no lineup-rest flag, which in practice means
                // a taken draft player, so getTeam is non-null here.
                holder.textViewAge.setText(holder.player.getTeam().getShortName());
                holder.textViewSalary.setText(context.getString(R.string.pick) + ": " + holder.player.getDraftPosition());
            } else {
                holder.textViewAge.setText(holder.player.getAge() + " " + context.getString(R.string.years));
                holder.textViewSalary.setText(BlankUtils.formatToDollarM(holder.player.getSalary()));
            }
        }
    }

    /**
     * Format the player's positions.
     * @param player
     * @return
     */
    private String getPositions(final Player player) {
        // An empty second position yields no separator, for example "PG" instead of "PG - SG" when
        // only the first position exists.
        String playerPositions = stringsManager.getPositionShort(player.getPositionSecond());
        if (!playerPositions.isEmpty()) {
            playerPositions = " - " + playerPositions;
        }
        return stringsManager.getPositionShort(player.getPositionFirst()) + playerPositions;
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
         * The bound player, replaced on every bind; it is not read back by the click handlers,
         * which report only the position.
         */
        Player player;

        LinearLayout linearLayout;
        PieViewPotentialAndAverage pieViewPotentialAndAverage;
        TextView textViewPlayerName;
        TextView textViewPositions;
        TextView textViewAge;
        TextView textViewSalary;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);

            pieViewPotentialAndAverage = new PieViewPotentialAndAverage(itemView);
            textViewPlayerName = (TextView) itemView.findViewById(R.id.textViewPlayerName);
            textViewPositions = (TextView) itemView.findViewById(R.id.textViewPositions);
            textViewAge = (TextView) itemView.findViewById(R.id.textViewAge);
            textViewSalary = (TextView) itemView.findViewById(R.id.textViewSalary);
        }

        @Override
        public void onClick(final View view) {
            if (onAdapterListener != null) {
                // The layout position is the row as currently drawn; it can differ from the
                // adapter position while changes are still pending.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            if (onAdapterListener != null) {
                // Always returns true so a long press does not also trigger a click, even with no
                // listener set.
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }

            //Consume longClick
            return true;
        }
    }
}
