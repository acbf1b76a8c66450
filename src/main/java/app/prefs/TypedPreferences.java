/*
 * Adds string and boolean getters on top of the item lookup of TrayStorageBase. The strict getters
 * throw ItemNotFoundException when getItem returns null. The OrDefault variants catch that and
 * return the fallback instead. Booleans are parsed from the stored string value.
 */
package app.prefs;

import net.grandcentrix.tray.core.ItemNotFoundException;
import net.grandcentrix.tray.core.TrayStorage;

public abstract class TypedPreferences<T extends TrayStorage> extends TrayStorageBase<TrayItem, T> {
    protected TypedPreferences(T storage, int version) {
        super(storage, version);
    }

    public String getString(final String key) throws ItemNotFoundException {
        final TrayItem item = getItem(key);
        if (item == null) {
            throw new ItemNotFoundException("Value for Key <%s> not found", key);
        }
        return item.getValue();
    }

    public String getStringOrDefault(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) throws ItemNotFoundException {
        // parseBoolean yields true only for "true" in any case; any other stored text, including
        // an empty one, reads as false instead of throwing.
        return Boolean.parseBoolean(getString(key));
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        try {
            return getBoolean(key);
        } catch (ItemNotFoundException e) {
            // Only a missing key falls back; a present but non-boolean value returns false.
            return defaultValue;
        }
    }

    public String getName() {
        return getStorage().getModuleName();
    }

    @Override
    public String toString() {
        // Renders as class name, identity hash in hex and module name, e.g.
        // "Prefs(@1a2b){name=user}".
        return getClass().getSimpleName() + "(@" + Integer.toHexString(hashCode()) + "){"
                + "name=" + getName() + "}";
    }
}
