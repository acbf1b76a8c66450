/*
 * Animates a straight line drawn from startPoint to endPoint with paint. Each animation step sets
 * the paint's alpha from a linear blend of startAlpha and endAlpha. Nothing here creates the paint
 * or the points, so they must be assigned before draw, setAlpha or setColor run.
 */
package app.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation {
    protected PointF startPoint;
    protected PointF endPoint;
    protected float startAlpha, endAlpha;

    protected Paint paint;

    public PointF anchor;
    public float randomOffset;

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Alpha moves linearly, e.g. 0 to 1 at time 0.5 gives 0.5, which becomes paint alpha 127.
        setAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
    }

    public void randomizeOffset(int value) {
        // nextInt(value) lies in 0..value-1, so the offset ends up between 1 and value; value must
        // be positive or nextInt throws.
        randomOffset = -new Random().nextInt(value) + value;
    }

    public void setAlpha(float alpha) {
        // Alpha in 0..1 is scaled to 0..255 and truncated.
        paint.setAlpha((int) (255 * alpha));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
