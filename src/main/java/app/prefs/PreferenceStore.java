/*
 * Generic key-value store contract: put, get and remove entries and track a version number.
 */
package app.prefs;

import net.grandcentrix.tray.core.TrayException;

public interface PreferenceStore<T> {
    boolean put(String key, Object value);
    T get(String key);
    boolean remove(String key);
    boolean setVersion(int version);
    int getVersion() throws TrayException;
}
