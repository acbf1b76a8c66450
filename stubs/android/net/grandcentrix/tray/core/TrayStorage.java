// Stand-in for the Tray preference library's TrayStorage (Tray is not served by any registry): a
// named storage module of TrayItems. Its operations are the app's storage contract
// app.prefs.PreferenceStore; subclasses say where the items live.
package net.grandcentrix.tray.core;

import app.prefs.PreferenceStore;
import app.prefs.TrayItem;

public abstract class TrayStorage implements PreferenceStore<TrayItem> {
    private final String moduleName;

    public TrayStorage(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
