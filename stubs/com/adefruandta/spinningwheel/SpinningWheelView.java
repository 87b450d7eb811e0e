// Stand-in for the spinning wheel view library (not served here): a wheel of coloured segments, one per item,
// with a pointer at the top, that really turns on the main looper and reports the item it stops on.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener {
        void onRotation();

        void onStopRotation(Object item);
    }

    private static final int[] COLORS = {0xFFEF9A9A, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFF59D, 0xFFCE93D8, 0xFFFFCC80};
    private static final float POINTER_ANGLE = 270; // the top, in the canvas's clockwise degrees from 3 o'clock

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private List<String> items = Arrays.asList();
    private OnRotationListener listener;
    private float angle;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayRes) {
        items = Arrays.asList(getResources().getStringArray(arrayRes));
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /** Turns by up to maxAngle degrees every interval ms for duration ms, slowing down from a random speed. */
    public void rotate(float maxAngle, final long duration, final long interval) {
        final float startSpeed = maxAngle * (0.5f + random.nextFloat() / 2);
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                if (elapsed >= duration) {
                    if (listener != null) listener.onStopRotation(itemUnderPointer());
                    return;
                }
                angle = (angle + startSpeed * (1 - elapsed / (float) duration)) % 360;
                invalidate();
                if (listener != null) listener.onRotation();
                handler.postDelayed(this, interval);
            }
        });
    }

    private String itemUnderPointer() {
        float sweep = 360f / items.size();
        float offset = ((POINTER_ANGLE - angle) % 360 + 360) % 360;
        return items.get((int) (offset / sweep) % items.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), radius = size / 2 - 20;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, sweep = 360f / Math.max(items.size(), 1);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(radius / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angle + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(angle + (i + 0.5) * sweep);
            paint.setColor(Color.BLACK);
            canvas.drawText(items.get(i), cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - 15, cy - radius - 20);
        pointer.lineTo(cx + 15, cy - radius - 20);
        pointer.lineTo(cx, cy - radius + 10);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
