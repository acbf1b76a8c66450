/*
 * Keeps a single record of the last accepted click, its id and time, shared by the whole process
 * and guarded by synchronized. A click with a different id is always accepted and replaces the
 * record, so alternating between two ids is never throttled.
 */
package click;

import android.content.Context;
import android.os.SystemClock;

import com.ralvemex.xiximovie.MintsApplication;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 防止重复点击
 */
public class ClickUtils {

    // 同一 id 两次有效点击的最小间隔
    private static final long MIN_INTERVAL = 500;

    // 记录属于哪个 Application：应用重建后（如每个测试）旧记录作废
    private static WeakReference<Context> owner = new WeakReference<>(null);
    private static Integer lastId;
    private static long lastTime = -1;

    /**
     * 同一 id 距上次有效点击不到 500ms 时返回 true（这次点击应忽略）
     */
    public static synchronized boolean isFastClick(Integer id) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot shift the interval.
        long now = SystemClock.elapsedRealtime();
        Context app = MintsApplication.getContext();
        if (owner.get() != app) {
            owner = new WeakReference<>(app);
            lastTime = -1;
        }
        // For example, id 7 is accepted at 1000 ms. At 1300 ms the gap is 300, so it is ignored
        // and the record keeps 1000. At 1550 ms the gap is 550, so it is accepted.
        if (lastTime >= 0 && Objects.equals(id, lastId) && now - lastTime < MIN_INTERVAL) {
            return true;
        }
        lastId = id;
        lastTime = now;
        return false;
    }
}
