/*
 * A View that draws a round progress ring: a translucent grey full circle as the track, and a
 * white round-capped arc from the top whose sweep is progress as a share of max. Setting either
 * value redraws the view. Only progress is saved in instance state, so a recreated view draws just
 * the track until setMax gets a positive value.
 */
package ad.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import com.unity3d.sdk.services.LoadingProgressSaveState;

/**
 * Circular countdown ring of the close button: the arc grows with the progress up to the max.
 */
public class BannerAdController extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long max = 0;
    private long progress = 0;

    public BannerAdController(Context context) {
        super(context);
        // The stroke is 3 dp in pixels, e.g. 9 px at density 3.0, and both paints share it.
        float stroke = context.getResources().getDisplayMetrics().density * 3;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x80, 0x80, 0x80, 0x80));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole line inside the view; without it the outer
        // half would be clipped at the edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Skips the arc when max is zero or below, which also avoids dividing by zero.
        if (max > 0) {
            // Progress is capped at max so the sweep never passes a full circle, e.g. progress 30
            // of max 120 gives 360 * 30 / 120 = 90 degrees.
            float sweep = 360f * Math.min(progress, max) / max;
            // -90 degrees starts the arc at the top and it runs clockwise; useCenter false draws
            // only the stroke, not a pie slice.
            canvas.drawArc(bounds, -90, sweep, false, progressPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        LoadingProgressSaveState state = new LoadingProgressSaveState(super.onSaveInstanceState());
        state.progress = progress;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State of another type goes straight to View unchanged.
        if (!(state instanceof LoadingProgressSaveState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        LoadingProgressSaveState saved = (LoadingProgressSaveState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Uses setProgress so the restored value also triggers a redraw.
        setProgress(saved.progress);
    }
}
