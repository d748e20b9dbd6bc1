/*
 * Renders a lineup as rows of item_lineup, where each Player is either a real player (non-null id)
 * or a placeholder for an empty slot. onBindViewHolder always shows the slot's tactic position. It
 * then fills either the player panel or the empty panel, which shows the position the slot asks
 * for. For real players a chain of helpers sets the pie or an injury/expulsion icon, the position
 * cards or days-out text, the streak icon, the energy colour and the match-position card. Injury
 * is checked before expulsion throughout. An optional color resource from the constructor
 * recolours the player panel of each created row, and taps go to the optional OnAdapterListener.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;

import java.util.List;

public class LineupAdapter extends RecyclerView.Adapter<LineupAdapter.ViewHolder> {
    private final Context context;
    private final List<Player> list;
    private final StringsManager stringsManager;

    private OnAdapterListener onAdapterListener;

    /**
     * Holds a color resource id, not a color value; null keeps the background defined in
     * item_lineup.
     */
    private final Integer backgroundColor;

    public LineupAdapter(Context context, List<Player> list) {
        // Delegates with null, so rows keep the layout's own background.
        this(context, list, null);
    }

    public LineupAdapter(Context context, List<Player> list, Integer backgroundColor) {
        this.context = context;
        this.stringsManager = new StringsManager(context);

        this.list = list;

        this.backgroundColor = backgroundColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_lineup, viewGroup, false);
        // Applied at creation rather than at bind because it is the same for every row;
        // ContextCompat resolves the resource id to a color.
        if (backgroundColor != null) {
            final View linearLayout = view.findViewById(R.id.linearLayoutPlayer);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.player = list.get(position);

        // Set before the branch so both real and empty slots show their tactic position number.
        holder.textViewTacticPosition.setText(String.valueOf(holder.player.getAuxSimulation().getLineupTacticPosition()));
        // A null id marks an empty lineup slot. Both panels switch between VISIBLE and INVISIBLE,
        // never GONE, so the row keeps its size either way. Each branch resets what the other
        // changed, because holders are recycled.
        if (hasPlayerId(holder)) {
            holder.textViewPlayerId.setText(String.valueOf(holder.player.getId()));

            holder.linearLayoutPlayer.setVisibility(View.VISIBLE);
            holder.linearLayoutEmpty.setVisibility(View.INVISIBLE);

            setCircleProgressBar(holder);

            String potential = "";
            holder.textViewPlayerName.setText(potential + holder.player.getShortName());
            setPositionFirst(holder);
            setPositionSecond(holder);
            holder.textViewAge.setText(String.valueOf(holder.player.getAge()));

            updateStreak(holder);
            updateEnergy(holder);

            // Attack and defense texts come from BlankUtils.getMaxSkill, called with the player
            // and the raw average, not from the raw average directly.
            holder.textViewAttackAverage.setText(BlankUtils.getMaxSkill(holder.player, holder.player.getSkillsAttack().getSkillsAverage()));
            holder.textViewDefenseAverage.setText(BlankUtils.getMaxSkill(holder.player, holder.player.getSkillsDefense().getSkillsAverage()));

            updateMatchPosition(holder);
        } else {
            holder.textViewPlayerId.setText("");

            holder.linearLayoutPlayer.setVisibility(View.INVISIBLE);
            holder.linearLayoutEmpty.setVisibility(View.VISIBLE);

            // A match position of 0 shows the any-position text; any other code is written out
            // through StringsManager.getPosition, the full label rather than the short one.
            int matchPosition = holder.player.getAuxSimulation().getMatchPosition();
            if (matchPosition == 0) {
                holder.textViewPositionsEmpty.setText(context.getString(R.string.any_position));
            } else {
                holder.textViewPositionsEmpty.setText(stringsManager.getPosition(matchPosition));
            }
        }
    }

    /**
     * Injury wins over expulsion when both counters are positive: the row shows the injured icon
     * and hides the pie. Only a player with neither counter positive gets the pie, loaded with
     * potential, the skills average as text and the legend flag.
     */
    private void setCircleProgressBar(ViewHolder holder) {
        if (holder.player.getInjuryDays() > 0) {
            holder.imageViewExpelledOrInjured.setVisibility(View.VISIBLE);
            holder.imageViewExpelledOrInjured.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.news_injured));

            holder.pieViewPotentialAndAverage.setVisibility(View.GONE);
        } else if (holder.player.getExpelledDays() > 0) {
            holder.imageViewExpelledOrInjured.setVisibility(View.VISIBLE);
            holder.imageViewExpelledOrInjured.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.news_expelled));

            holder.pieViewPotentialAndAverage.setVisibility(View.GONE);
        } else {
            holder.imageViewExpelledOrInjured.setVisibility(View.GONE);
            holder.pieViewPotentialAndAverage.setVisibility(View.VISIBLE);
            holder.pieViewPotentialAndAverage.load(
                    holder.player.getPotential(),
                    String.valueOf(holder.player.getSkillsAverage()),
                    holder.player.getLegend()
            );
        }
    }

    private boolean hasPlayerId(ViewHolder holder) {
        return holder.player.getId() != null;
    }

    /**
     * Uses the same precedence as setCircleProgressBar. A player out for any days hides the first
     * position card and shows, for example, the injured label followed by ": 4". Expelled days are
     * shown only when injury days are 0.
     */
    private void setPositionFirst(ViewHolder holder) {
        if (holder.player.getInjuryDays() > 0 || holder.player.getExpelledDays() > 0) {
            holder.cardViewPositionFirst.setVisibility(View.GONE);
            holder.textViewExpelledOrInjuryDays.setVisibility(View.VISIBLE);

            if (holder.player.getInjuryDays() > 0) {
                holder.textViewExpelledOrInjuryDays.setText(context.getString(R.string.injured_days) + ": " + holder.player.getInjuryDays());
            } else {
                holder.textViewExpelledOrInjuryDays.setText(context.getString(R.string.expelled_days) + ": " + holder.player.getExpelledDays());
            }
        } else {
            holder.cardViewPositionFirst.setVisibility(View.VISIBLE);
            holder.textViewExpelledOrInjuryDays.setVisibility(View.GONE);
            holder.textViewPositionFirst.setText(stringsManager.getPositionShort(holder.player.getPositionFirst()));
        }
    }

    private void setPositionSecond(ViewHolder holder) {
        // The second card is hidden for players out injured or expelled, and for a second position
        // equal to Player.POSITION_NULL.
        if (holder.player.getInjuryDays() > 0 || holder.player.getExpelledDays() > 0 || holder.player.getPositionSecond() == Player.POSITION_NULL) {
            holder.cardViewPositionSecond.setVisibility(View.GONE);
        } else {
            holder.cardViewPositionSecond.setVisibility(View.VISIBLE);
            holder.textViewPositionSecond.setText(stringsManager.getPositionShort(holder.player.getPositionSecond()));
        }
    }

    /**
     * Only the exact values STREAK_MIN and STREAK_MAX get an icon; any value between them hides it
     * with INVISIBLE, so the row layout does not shift.
     */
    private void updateStreak(final ViewHolder holder) {
        if (holder.player.getStreak() == Player.STREAK_MIN) {
            holder.imageViewStreak.setVisibility(View.VISIBLE);
            holder.imageViewStreak.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ice));
        } else if (holder.player.getStreak() == Player.STREAK_MAX) {
            holder.imageViewStreak.setVisibility(View.VISIBLE);
            holder.imageViewStreak.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fire));
        } else {
            holder.imageViewStreak.setVisibility(View.INVISIBLE);
        }
    }

    private void updateEnergy(final ViewHolder holder) {
        holder.textViewEnergy.setText(String.valueOf(holder.player.getEnergy()));
        // Energy strictly below Player.ENERGY_LINEUP turns the number red; a value equal to the
        // threshold keeps the primary text colour.
        if (holder.player.getEnergy() < Player.ENERGY_LINEUP) {
            holder.textViewEnergy.setTextColor(ContextCompat.getColor(context, R.color.holo_red_dark));
        } else {
            holder.textViewEnergy.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
        }
    }

    /**
     * A null match position hides the card. Otherwise the card turns red when the code is nonzero
     * and matches neither of the player's positions. For example, with first 3 and second 5, a
     * match of 4 is red, while a match of 3, 5 or 0 uses the light primary colour.
     */
    private void updateMatchPosition(ViewHolder holder) {
        if (holder.player.getAuxSimulation().getMatchPosition() == null) {
            holder.cardViewMatchPosition.setVisibility(View.GONE);
        } else {
            Player player = holder.player;

            holder.cardViewMatchPosition.setVisibility(View.VISIBLE);
            holder.textViewMatchPosition.setText(getMatchPosition(player));

            // The match position is a boxed value (it is checked against null above), so equals
            // compares the numbers themselves rather than object identity.
            if (player.getAuxSimulation().getMatchPosition() != 0
                    && !player.getAuxSimulation().getMatchPosition().equals(player.getPositionFirst())
                    && !player.getAuxSimulation().getMatchPosition().equals(player.getPositionSecond())) {
                holder.linearLayoutMatchPosition.setBackgroundColor(ContextCompat.getColor(context, R.color.holo_red_light));
            } else {
                holder.linearLayoutMatchPosition.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_light));
            }
        }
    }

    /**
     * Falls back to the first position's short label whenever the match position's short label
     * lookup returns an empty string.
     */
    private String getMatchPosition(Player player) {
        String position = stringsManager.getPositionShort(player.getAuxSimulation().getMatchPosition());
        if (position.isEmpty()) {
            position = stringsManager.getPositionShort(player.getPositionFirst());
        }

        return position;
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
     * Caches all child views once; the bound Player is kept in player so the helpers, which
     * receive only the holder, can read it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Player player;
        TextView textViewPlayerId;
        TextView textViewTacticPosition;

        LinearLayout linearLayoutEmpty;
        TextView textViewPositionsEmpty;

        LinearLayout linearLayoutPlayer;

        PieViewPotentialAndAverage pieViewPotentialAndAverage;

        ImageView imageViewExpelledOrInjured;
        ImageView imageViewStreak;

        CardView cardViewPositionFirst;
        CardView cardViewPositionSecond;

        TextView textViewPlayerName;
        TextView textViewPositionFirst;
        TextView textViewPositionSecond;
        TextView textViewExpelledOrInjuryDays;
        TextView textViewEnergy;

        TextView textViewAge;
        TextView textViewAttackAverage;
        TextView textViewDefenseAverage;
        TextView textViewMatchPosition;
        CardView cardViewMatchPosition;
        LinearLayout linearLayoutMatchPosition;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            this.textViewPlayerId = (TextView) itemView.findViewById(R.id.textViewPlayerId);
            this.textViewTacticPosition = (TextView) itemView.findViewById(R.id.textViewTacticPosition);

            this.linearLayoutEmpty = (LinearLayout) itemView.findViewById(R.id.linearLayoutEmpty);
            this.textViewPositionsEmpty = (TextView) itemView.findViewById(R.id.textViewPositionsEmpty);

            this.linearLayoutPlayer = (LinearLayout) itemView.findViewById(R.id.linearLayoutPlayer);

            this.pieViewPotentialAndAverage = new PieViewPotentialAndAverage(itemView);

            this.imageViewExpelledOrInjured = (ImageView) itemView.findViewById(R.id.imageViewExpelledOrInjured);
            this.imageViewStreak = (ImageView) itemView.findViewById(R.id.imageViewStreak);

            this.cardViewPositionFirst = (CardView) itemView.findViewById(R.id.cardViewPositionFirst);
            this.cardViewPositionSecond = (CardView) itemView.findViewById(R.id.cardViewPositionSecond);

            this.textViewPlayerName = (TextView) itemView.findViewById(R.id.textViewPlayerName);
            this.textViewPositionFirst = (TextView) itemView.findViewById(R.id.textViewPositionFirst);

            this.textViewPositionSecond = (TextView) itemView.findViewById(R.id.textViewPositionSecond);
            this.textViewExpelledOrInjuryDays = (TextView) itemView.findViewById(R.id.textViewExpelledOrInjuryDays);
            this.textViewEnergy = (TextView) itemView.findViewById(R.id.textViewEnergy);

            this.textViewAge = (TextView) itemView.findViewById(R.id.textViewAge);
            this.textViewAttackAverage = (TextView) itemView.findViewById(R.id.textViewAttackAverage);
            this.textViewDefenseAverage = (TextView) itemView.findViewById(R.id.textViewDefenseAverage);
            this.textViewMatchPosition = (TextView) itemView.findViewById(R.id.textViewMatchPosition);
            this.cardViewMatchPosition = (CardView) itemView.findViewById(R.id.cardViewMatchPosition);
            this.linearLayoutMatchPosition = (LinearLayout) itemView.findViewById(R.id.linearLayoutMatchPosition);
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

    /**
     * The listener is read at click time, so it can be set after rows exist; null makes taps do
     * nothing.
     */
    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}
