// Stand-in for the easing library's base class ease.EaseBase (no served easing library has a
// base with this ease(...) member). An easing gives the value at currentTime of a change from
// startValue by changeInValue over duration.
package ease;

public abstract class EaseBase {
    public abstract Float ease(float currentTime, float startValue, float changeInValue, float duration);
}
