/*
 * Plots two integer series from a Player as lines on one shared scale. setPlayer stores the
 * player's potential and skills-average histories, and the other setters store drawing options;
 * each setter calls invalidate so onDraw runs again. onDraw finds one min and max over both lists,
 * skipping nulls. drawHistory then draws each list, with pointX and pointY mapping an index and a
 * value into the view's padded area. Nothing is drawn until setPlayer has been called.
 */
package com.welrimex.btmanager.view.infrastructure.view.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

/**
 * Draws a player's potential and skills average history as two lines, one point per season.
 * Values are written above the points only from popup level 4 (league players), as other players'
 * exact skills are hidden elsewhere.
 */
public class PlayerHistoryView extends View {

    private static final int SHOW_POPUP_VALUES = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, kept to turn sizes given in dp into pixels for the padding, dot radius and
     * text offset; at density 2 the stroke is 4 px and the text 20 px.
     */
    private final float density;
    private boolean drawDotLine;
    private int showPopup;
    private List<Integer> potentialList;
    private List<Integer> skillsAverageList;

    public PlayerHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
        invalidate();
    }

    public void setPlayer(Player player) {
        potentialList = player.getPotentialHistoryList();
        skillsAverageList = player.getSkillsAverageHistoryList();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (potentialList == null) {
            return;
        }
        // Starting from opposite extremes lets the first non-null value set both bounds; if every
        // entry is null they stay crossed, which the check below catches.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Integer value : potentialList) {
            if (value != null) { min = Math.min(min, value); max = Math.max(max, value); }
        }
        for (Integer value : skillsAverageList) {
            if (value != null) { min = Math.min(min, value); max = Math.max(max, value); }
        }
        // Both lists can be a single null when the player has no history and no current value.
        if (min > max) {
            return;
        }
        // Both lines share the x scale of the longer list, so points with the same index sit one
        // above the other.
        int count = Math.max(potentialList.size(), skillsAverageList.size());
        drawHistory(canvas, potentialList, R.color.app_accent, count, min, max);
        drawHistory(canvas, skillsAverageList, R.color.app_primary, count, min, max);
    }

    private void drawHistory(Canvas canvas, List<Integer> list, int colorResource, int count, int min, int max) {
        paint.setColor(ContextCompat.getColor(getContext(), colorResource));
        float previousX = 0;
        float previousY = 0;
        for (int i = 0; i < list.size(); i++) {
            Integer value = list.get(i);
            if (value == null) {
                continue;
            }
            float x = pointX(i, count);
            float y = pointY(value, min, max);
            // A segment is drawn only when the previous entry is also non-null, so a null leaves a
            // gap instead of joining the points around it; whenever a segment is drawn, previousX
            // and previousY hold index i - 1.
            if (i > 0 && list.get(i - 1) != null) {
                canvas.drawLine(previousX, previousY, x, y, paint);
            }
            if (drawDotLine) {
                canvas.drawCircle(x, y, 3 * density, paint);
            }
            // The comparison is at least, so every popup level from 4 upward also shows the
            // values.
            if (showPopup >= SHOW_POPUP_VALUES) {
                canvas.drawText(String.valueOf(value), x, y - 6 * density, paint);
            }
            previousX = x;
            previousY = y;
        }
    }

    private float pointX(int index, int count) {
        float padding = 16 * density;
        // A single point is centred, which also avoids dividing by count - 1 = 0; with width 400,
        // density 1 and count 5 the step is (400 - 32) / 4 = 92, giving x = 16, 108, 200, 292,
        // 384.
        return (count == 1) ? getWidth() / 2f : padding + index * (getWidth() - 2 * padding) / (count - 1);
    }

    private float pointY(int value, int min, int max) {
        float padding = 16 * density;
        float bottom = getHeight() - padding;
        // Canvas y grows downward, so min maps to the bottom padding and max to the top; with
        // height 200, density 1, min 40 and max 80, value 60 gives 184 - 20 * 168 / 40 = 100, and
        // equal bounds are centred to avoid dividing by zero.
        return (max == min) ? getHeight() / 2f : bottom - (value - min) * (bottom - padding) / (max - min);
    }
}
