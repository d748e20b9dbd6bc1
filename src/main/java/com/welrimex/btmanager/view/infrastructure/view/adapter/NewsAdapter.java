/*
 * Adapts a list of News items to feed cards with a type icon, a title, an HTML body and a game-day
 * label, and dims items older than the previous game day. Long bodies can start collapsed. The
 * ViewHolder decides this from the bound News, and a tap on a collapsed card expands it in place
 * and stores the expanded state on that News. Other taps, and all long presses, go to the
 * OnAdapterListener when one is set. The static getImage maps a news type string to its icon
 * drawable for every bound card.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * This is the game day the feed is viewed from, and it decides which items are drawn as
     * recent.
     */
    private final int currentGameDay;
    private final Context context;
    private final List<News> list;
    private OnAdapterListener onAdapterListener;


    public NewsAdapter(Context context, int currentGameDay, List<News> list) {
        this.context = context;
        this.currentGameDay = currentGameDay;
        this.list = list;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        holder.news = list.get(position);
        // getImage returns a drawable id on every path, so any type string, even an unknown or
        // null one, gets an icon.
        holder.imageViewNewsType.setImageDrawable(ContextCompat.getDrawable(context, NewsAdapter.getImage(holder.news.getType())));
        holder.textViewNewsTitle.setText(holder.news.getTitle());
        // A collapsible body is clamped to 5 lines with an ellipsis and a "show more" view. The
        // non-collapsible branch lifts the clamp, which a recycled holder may keep from an earlier item.
        if (holder.collapsible()) {
            holder.textViewNewsBody.setEllipsize(TextUtils.TruncateAt.END);
            holder.textViewNewsBody.setMaxLines(5);
            holder.textViewNewsShowMore.setVisibility(View.VISIBLE);
        } else {
            holder.textViewNewsBody.setEllipsize(null);
            holder.textViewNewsBody.setMaxLines(Integer.MAX_VALUE);
            holder.textViewNewsShowMore.setVisibility(View.GONE);
        }
        // The body is stored as HTML markup and is rendered here into styled text.
        holder.textViewNewsBody.setText(Html.fromHtml(holder.news.getBody()));
        holder.textViewNewsDay.setText(context.getString(R.string.gameDay).toUpperCase() + " " + holder.news.getDay());

        // Items from the current or the previous game day get primary colors and an opaque icon;
        // older items get secondary colors and an icon alpha of 120 out of 255. Example: with
        // currentGameDay 10, days 9 and 10 are highlighted and day 8 is dimmed.
        if (holder.news.getDay() >= currentGameDay - 1) {
            holder.textViewNewsTitle.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
            holder.textViewNewsBody.setTextColor(ContextCompat.getColor(context, R.color.app_primary_text));
            holder.textViewNewsDay.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary));
            holder.imageViewNewsType.setImageAlpha(255);
        } else {
            holder.textViewNewsTitle.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));
            holder.textViewNewsBody.setTextColor(ContextCompat.getColor(context, R.color.app_secondary_text));
            holder.textViewNewsDay.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_light));
            holder.imageViewNewsType.setImageAlpha(120);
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

        /**
         * This is set on each bind, and collapsible and onClick read it, so they depend on the
         * holder having been bound first.
         */
        News news;
        ImageView imageViewNewsType;
        TextView textViewNewsTitle;
        TextView textViewNewsBody;
        TextView textViewNewsDay;
        TextView textViewNewsShowMore;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            imageViewNewsType = (ImageView) itemView.findViewById(R.id.imageViewNewsType);
            textViewNewsTitle = (TextView) itemView.findViewById(R.id.textViewNewsTitle);
            textViewNewsBody = (TextView) itemView.findViewById(R.id.textViewNewsBody);
            textViewNewsDay = (TextView) itemView.findViewById(R.id.textViewNewsDay);
            textViewNewsShowMore = (TextView) itemView.findViewById(R.id.textViewNewsShowMore);
        }

        /**
         * This is true when the raw body string, markup included, has at least 250 characters and
         * the item has not yet been expanded. Example: a 300-character body still marked collapsed
         * returns true, and after one tap setCollapsed(false) makes it false from then on.
         */
        public boolean collapsible() {
            return news.getBody().length() >= 250 && news.isCollapsed();
        }

        @Override
        public void onClick(View view) {
            // The first tap on a collapsed card only expands it, using the same settings as the
            // non-collapsible case in onBindViewHolder, and the listener is not told. Because the
            // state is written to the News, the card stays expanded when it is bound again.
            if (collapsible()) {
                textViewNewsBody.setEllipsize(null);
                textViewNewsBody.setMaxLines(Integer.MAX_VALUE);
                textViewNewsShowMore.setVisibility(View.GONE);
                news.setCollapsed(false);
            } else if (onAdapterListener != null) {
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long press even without a listener, so no click follows
            // it.
            return true;
        }
    }

    /**
     * The constant is compared against the type, so a null type reaches the last branch and gets
     * the info icon. The value starts as the trophy image, which is what the two empty branches
     * return.
     */
    public static int getImage(String type) {
        int value = R.drawable.news_trophy;
        if ("ADVICE".equals(type)) {
            value = R.drawable.news_advice;
        } else if ("MATCH_LOST".equals(type)) {
            value = R.drawable.news_lost;
        } else if ("MATCH_TIED".equals(type)) {
            value = R.drawable.news_tied;
        } else if ("MATCH_WON".equals(type)) {
            value = R.drawable.news_won;
        } else if ("INJURED".equals(type)) {
            value = R.drawable.news_injured;
        } else if ("EXPELLED".equals(type)) {
            value = R.drawable.news_expelled;
        } else if ("PLAYOFFS_FINAL".equals(type)) {
            // keeps the trophy image
        } else if ("PLAYOFFS_ROUND".equals(type)) {
            value = R.drawable.news_playoffs;
        } else if ("IMPROVE".equals(type)) {
            value = R.drawable.news_improve;
        } else if ("DECREASE".equals(type)) {
            value = R.drawable.news_decrease;
        } else if ("TYPE_MVP".equals(type) || "BEST_TEAM".equals(type)) {
            // keeps the trophy image
        } else {
            value = R.drawable.news_info;
        }
        return value;
    }
}
