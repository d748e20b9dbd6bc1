package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Class to present a list of teams.
 */
public class SelectTeamAdapter extends RecyclerView.Adapter<SelectTeamAdapter.ViewHolder> {

    /**
     * The context resolves colors, strings and the conference and division names.
     */
    private final Context context;
    private final List<Team> list;
    /**
     * A color resource id, resolved on each created item; null keeps the layout's background.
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
    public SelectTeamAdapter(final Context context, final List<Team> list) {
        this(context, list, null);
    }

    public SelectTeamAdapter(final Context context, final List<Team> list, final Integer backgroundColor) {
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
    public SelectTeamAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated without attaching; the RecyclerView adds the view itself.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_team, parent, false);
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

        // The team.
        holder.team = list.get(position);

        // Set the background color.
        if (holder.team.getUserTeam()) {
            holder.textViewTeamShortName.setBackgroundColor(ContextCompat.getColor(context, R.color.app_accent));
        } else {
            holder.textViewTeamShortName.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary));
        }

        // Refresh the texts.
        holder.textViewTeamShortName.setText(holder.team.getShortName());
        holder.textViewTeamName.setText(holder.team.getName());
        holder.textViewSalaryCap.setText(BlankUtils.formatToDollarM(holder.team.getSalaryCap()));
        holder.textViewConference.setText(stringsManager.getConference(holder.team.getConference()));
        // The division name is prefixed with the localized word, for example "Division Atlantic".
        holder.textViewDivision.setText(context.getString(R.string.division) + " " + stringsManager.getDivision(holder.team.getDivision()));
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
        Team team;

        TextView textViewTeamShortName;
        TextView textViewTeamName;
        TextView textViewSalaryCap;
        TextView textViewConference;
        TextView textViewDivision;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            textViewTeamShortName = (TextView) itemView.findViewById(R.id.textViewTeamShortName);
            textViewTeamName = (TextView) itemView.findViewById(R.id.textViewTeamName);
            textViewSalaryCap = (TextView) itemView.findViewById(R.id.textViewSalaryCap);
            textViewConference = (TextView) itemView.findViewById(R.id.textViewConference);
            textViewDivision = (TextView) itemView.findViewById(R.id.textViewDivision);
        }

        @Override
        public void onClick(final View view) {
            if (onAdapterListener != null) {
                // Reports the drawn layout position; the caller maps it back to its team list.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            if (onAdapterListener != null) {
                // Returns true so the long press does not also count as a click.
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }

            //Consume longClick
            return true;
        }
    }
}
