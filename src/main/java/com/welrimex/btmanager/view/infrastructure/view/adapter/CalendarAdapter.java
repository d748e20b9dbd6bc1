/*
 * Shows a season calendar as a RecyclerView list, one row per GameDay, comparing each day's number
 * with the current game day given at construction. onBindViewHolder colours the row from that
 * comparison and from the user's match result. Helpers then set the home/away icon, the coloured
 * day number and a multi-line info text built from the day's type and subtype strings. The
 * ViewHolder forwards taps and long presses to an optional OnAdapterListener, passing the row's
 * layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    private final Context context;
    /**
     * Each row's day is compared with this: an equal day is today, and a smaller day has already
     * been played.
     */
    private final int currentGameDay;
    private final List<GameDay> list;
    /**
     * Set later through setOnAdapterListener; while it is null, row clicks do nothing.
     */
    private OnAdapterListener onAdapterListener;

    public CalendarAdapter(Context context, int currentGameDay, List<GameDay> list) {
        this.context = context;
        this.currentGameDay = currentGameDay;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on the holder because RecyclerView reuses holders across positions, so it must
        // reflect the row currently bound.
        holder.gameDay = list.get(position);

        // Every case sets a background, so a recycled row never keeps the colour of the day it
        // showed before. The current day wins; a past day with a user match gets a result colour;
        // any other day gets the plain item colour.
        if (currentGameDay == holder.gameDay.getDay()) {
            holder.linearLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_accent));
        } else if (currentGameDay > holder.gameDay.getDay()
                && holder.gameDay.getUserMatch() != null) {
            // Example: currentGameDay 10, day 7, the user played at home and won 98 to 90, so the
            // row turns green.
            holder.linearLayout.setBackgroundColor(
                    userTeamMatchBackgroundColor(holder.gameDay.getUserMatch()));
        } else {
            holder.linearLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_background_item));
        }

        setImageView(holder.imageView, holder.gameDay.getUserMatch());
        setCalendarDay(holder.gameDay, holder);
        setTextViewInfo(holder.gameDay, holder);

        // Cleared explicitly so a reused row does not keep the previous day's match name.
        if (holder.gameDay.getUserMatch() == null) {
            holder.textViewName.setText("");
        } else {
            holder.textViewName.setText(holder.gameDay.getUserMatch().getName());
        }
    }

    /**
     * Each check is independent and adds one line, so a day can produce several lines. For
     * example, type ALL_STARS matches the second and fourth checks and yields the trades string,
     * then the free_agency string on a new line. A day matching no check ends with empty text.
     */
    private void setTextViewInfo(GameDay gameDay, ViewHolder holder) {
        StringBuilder text = new StringBuilder("");

        if ("PLAYOFFS".equals(gameDay.getType())) {
            addText(text, context.getString(R.string.playoffs));
        }
        if ("ALL_STARS".equals(gameDay.getType())) {
            addText(text, context.getString(R.string.trades));
        }
        if ("LEAGUE_TRADES".equals(gameDay.getSubType())) {
            addText(text, context.getString(R.string.trades));
        }
        if ("LEAGUE".equals(gameDay.getType())
                || "ALL_STARS".equals(gameDay.getType())
                || "FREE_AGENCY".equals(gameDay.getType())) {
            addText(text, context.getString(R.string.free_agency));
        }

        holder.textViewInfo.setText(text.toString());
    }

    /**
     * Puts a newline before the new line only when the builder already has text, so the result
     * never starts with a blank line.
     */
    private void addText(StringBuilder result, String add) {
        if (result.toString().isEmpty()) {
            result.append(add);
        } else {
            result.append("\n" + add);
        }
    }

    /**
     * The subtype is checked first, so a PLAYOFFS_CALCULATE day is purple even when its type is
     * PLAYOFFS; any type other than PLAYOFFS or LEAGUE also falls through to purple.
     */
    private void setCalendarDay(GameDay gameDay, ViewHolder holder) {
        holder.textViewDay.setText(String.valueOf(gameDay.getDay()));
        if ("PLAYOFFS_CALCULATE".equals(gameDay.getSubType())) {
            holder.textViewDay.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.holo_purple));
        } else if ("PLAYOFFS".equals(gameDay.getType())) {
            holder.textViewDay.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_primary_dark));
        } else if ("LEAGUE".equals(gameDay.getType())) {
            holder.textViewDay.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_primary));
        } else {
            holder.textViewDay.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.holo_purple));
        }
    }

    /**
     * Green when the user's side scored more, red when it scored less, and yellow on an equal
     * score or when the side flag or either final score is null. Example: the user is the visitor
     * (flag false) and the final is 85 to 91, so local is less than visitor and the row is green.
     */
    private int userTeamMatchBackgroundColor(Match userMatch) {
        if (userMatch.getUserTeamLocal() != null
                && userMatch.getResultFinalLocal() != null
                && userMatch.getResultFinalVisitor() != null) {
            if (userMatch.getUserTeamLocal()
                    && userMatch.getResultFinalLocal() > userMatch.getResultFinalVisitor()) {
                return ContextCompat.getColor(context, R.color.holo_green_light);
            } else if (!userMatch.getUserTeamLocal()
                    && userMatch.getResultFinalLocal() < userMatch.getResultFinalVisitor()) {
                return ContextCompat.getColor(context, R.color.holo_green_light);
            } else if (userMatch.getUserTeamLocal()
                    && userMatch.getResultFinalLocal() < userMatch.getResultFinalVisitor()) {
                return ContextCompat.getColor(context, R.color.holo_red_light);
            } else if (!userMatch.getUserTeamLocal()
                    && userMatch.getResultFinalLocal() > userMatch.getResultFinalVisitor()) {
                return ContextCompat.getColor(context, R.color.holo_red_light);
            } else {
                return ContextCompat.getColor(context, R.color.base_yellow);
            }
        } else {
            return ContextCompat.getColor(context, R.color.base_yellow);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the day
     * has a user match.
     */
    private void setImageView(ImageView imageView, Match userMatch) {
        if (userMatch == null) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (userMatch.getUserTeamLocal()) {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_home));
            } else {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_away));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list reference the adapter was given, read on each call.
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Looks up the row's views once per inflated row and listens for clicks on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        GameDay gameDay;
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textViewDay;
        TextView textViewName;
        TextView textViewInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            linearLayout = itemView.findViewById(R.id.linearLayout);
            imageView = itemView.findViewById(R.id.imageViewCalendarType);
            textViewDay = itemView.findViewById(R.id.textViewCalendarDay);
            textViewName = itemView.findViewById(R.id.textViewCalendarName);
            textViewInfo = itemView.findViewById(R.id.textViewCalendarInfo);
        }

        @Override
        public void onClick(View view) {
            // The layout position lets the listener index the same list the row was bound from.
            if (onAdapterListener != null) onAdapterListener.onItemClick(view, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) onAdapterListener.onItemLongClick(view, getLayoutPosition());
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        }
    }

}
