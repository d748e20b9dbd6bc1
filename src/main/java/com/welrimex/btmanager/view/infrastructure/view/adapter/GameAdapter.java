/*
 * Shows saved Game entries as rows of item_game, one per list element in list order. Each bind
 * writes the user's team short name and the game name. It then builds a mode line from
 * StringsManager's mode and source labels. Last come the current season and game day, each
 * prefixed by its localized label. Taps and long taps on a row go to the optional
 * OnAdapterListener with the row's layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    private final Context context;
    private final List<Game> list;
    private final StringsManager stringsManager;

    private OnAdapterListener onAdapterListener;

    public GameAdapter(Context context, List<Game> list) {
        this.context = context;
        this.list = list;

        this.stringsManager = new StringsManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_game, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.game = list.get(position);

        holder.textViewTeamShortName.setText(holder.game.getUserTeamShortName());
        holder.textViewName.setText(holder.game.getName());

        // With mode label "X" and source label "Y" this yields "X mode (Y)", where the middle word
        // comes from resources and is lower-cased.
        String gameMode = stringsManager.getGameMode(holder.game.getGameMode()) + " " + context.getString(R.string.mode).toLowerCase();
        gameMode += " (" + stringsManager.getGameSource(holder.game.getGameSource()) + ")";
        holder.textViewGameMode.setText(gameMode);

        // Season and day are joined by string concatenation, so season 3 becomes the localized
        // season label followed by ": 3".
        holder.textViewCurrentSeason.setText(context.getString(R.string.season) + ": " + holder.game.getCurrentSeason());
        holder.textViewCurrentDay.setText(context.getString(R.string.gameDay) + ": " + holder.game.getCurrentDay());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Game game;
        TextView textViewTeamShortName;
        TextView textViewName;
        TextView textViewGameMode;
        TextView textViewCurrentSeason;
        TextView textViewCurrentDay;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            this.textViewTeamShortName = (TextView) itemView.findViewById(R.id.textViewTeamShortName);
            this.textViewName = (TextView) itemView.findViewById(R.id.textViewGameName);
            this.textViewGameMode = (TextView) itemView.findViewById(R.id.textViewGameMode);
            this.textViewCurrentSeason = (TextView) itemView.findViewById(R.id.textViewCurrentSeason);
            this.textViewCurrentDay = (TextView) itemView.findViewById(R.id.textViewCurrentGameDay);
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
     * Holders read the field at click time, so it can be set after rows exist; null turns
     * forwarding off.
     */
    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}
