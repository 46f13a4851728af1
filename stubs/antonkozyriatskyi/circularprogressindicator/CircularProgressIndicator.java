package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Progress-ring stand-in: f(progress, max) sets the progress, drawn as an arc over a grey ring. */
public class CircularProgressIndicator extends View {
    public double progress;
    public double max = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void f(double progress, double max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        // Only the grey ring and the arc are drawn here, while the library's indicator also shows
        // the progress as text in the centre.
        canvas.drawArc(bounds, -90, (float) (360 * progress / max), false, paint);
    }
}
