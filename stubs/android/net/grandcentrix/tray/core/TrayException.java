// Stand-in for the Tray preference library's TrayException (Tray is not served by any registry):
// a storage operation failed.
package net.grandcentrix.tray.core;

public class TrayException extends Exception {
    public TrayException(String message) {
        super(message);
    }
}
