/*
 * Eases a value from startValue to startValue + changeInValue over duration. Each half of the time
 * range uses a base-2 exponential curve, steep at the start and flat at the end.
 */
package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ElasticEaseOut extends BaseEasingMethod {

    public ElasticEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float startValue, float changeInValue, float duration) {
        // Exact endpoints avoid the exponential's small residue at time 0 and at duration.
        if (currentTime == 0) {
            return startValue;
        } else if (currentTime == duration) {
            return startValue + changeInValue;
        }

        // Rescales time to 0..2; at the midpoint, t = 1 gives start + halfChange in both branches,
        // so the curve is continuous.
        currentTime = currentTime / (duration / 2);
        float halfChange = changeInValue / 2;

        if (currentTime < 1) {
            return halfChange * (float)Math.pow(2, 10 * (currentTime - 1)) + startValue;
        }

        return halfChange * (-(float)Math.pow(2, -10 * (currentTime - 1)) + 2) + startValue;
    }
}
