// Stand-in for the Tray preference library's ItemNotFoundException (Tray is not served by any
// registry): no value is stored for a key. The message is formatted with String.format.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends TrayException {
    public ItemNotFoundException(String detailMessage, Object... args) {
        super(String.format(detailMessage, args));
    }
}
