/*
 * Holds one string value, fixed at construction.
 */
package app.prefs;

/**
 * One stored value, as a storage hands it out.
 */
public class TrayItem {
    private final String value;

    public TrayItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
