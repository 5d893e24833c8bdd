/*
 * Callback for a boolean status change, implemented and forwarded by PurchaseManager.
 */
package app.iap;

public interface StatusListener {
    void onStatusChanged(boolean status);
}
