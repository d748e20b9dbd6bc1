// Stand-in for the plain-pie chart view (not served by a registry), a small working view: draws
// its percentage as a filled arc over a grey disc, an inner disc, and the inner text (or the
// percentage) in the middle.
package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;
    private float percentageTextSize = 14f;
    private String innerText;
    private int percentageBackgroundColor = Color.GRAY;
    private int innerBackgroundColor = Color.DKGRAY;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setPercentageTextSize(float percentageTextSize) {
        this.percentageTextSize = percentageTextSize;
        invalidate();
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
        invalidate();
    }

    public void setPercentageBackgroundColor(int percentageBackgroundColor) {
        this.percentageBackgroundColor = percentageBackgroundColor;
        invalidate();
    }

    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        oval.set(0, 0, size, size);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(percentageBackgroundColor);
        canvas.drawArc(oval, -90, 3.6f * percentage, true, paint);
        paint.setColor(innerBackgroundColor);
        canvas.drawCircle(size / 2, size / 2, size * 0.4f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, percentageTextSize, getResources().getDisplayMetrics()));
        String text = innerText != null ? innerText : Math.round(percentage) + "%";
        canvas.drawText(text, size / 2, (size - paint.ascent() - paint.descent()) / 2, paint);
    }
}
