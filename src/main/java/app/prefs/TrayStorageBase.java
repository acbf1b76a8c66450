/*
 * Wraps one PreferenceStore whose items are of type I. The constructor brings the store to the
 * given version, and getItem reads straight from that store.
 */
package app.prefs;

import net.grandcentrix.tray.core.TrayException;

public abstract class TrayStorageBase<I, S extends PreferenceStore<I>> {
    private final S storage;

    /**
     * The storage takes the given version when it holds another one.
     */
    protected TrayStorageBase(S storage, int version) {
        this.storage = storage;
        try {
            if (storage.getVersion() != version) {
                storage.setVersion(version);
            }
        } catch (TrayException e) {
            TrayLog.warn("could not read the version: " + e.getMessage());
        }
    }

    /**
     * Returns null when nothing is stored for the key.
     */
    public I getItem(String key) {
        return storage.get(key);
    }

    public S getStorage() {
        return storage;
    }
}
