/*
 * Keeps one process-wide list of activities in the order add was called, so callers can find the
 * newest instance of a class or finish all of them at once. Entries exist only through add and
 * remove.
 */
package manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面，用于查找某个页面和退出应用。
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 返回最近打开的该类页面，没有时返回 null
     */
    public Activity getActivity(Class<?> cls) {
        // Scans from the end so the most recently added match wins; equals on the class means a
        // subclass never matches.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * 关闭所有页面，退出应用
     */
    public void exit() {
        // Iterates a copy, so a remove made while finishing cannot break the loop with a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
