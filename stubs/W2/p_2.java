package W2;

import android.app.Activity;
import billing.PurchaseInfo;
import billing.PurchaseListener;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the in-app purchase library's connector (IapConnector) under its renamed name. No
 * store can be reached here: it reports itself connected, hands every listener the prices of the
 * store's products, and knows no purchases, so the app stays unpaid. A purchase started from the
 * app ends as cancelled by the user. Only a test's own call to {@link #reportPurchase} or
 * {@link #reportRestore} reports a purchase.
 */
public class p_2 {
    /** The library's response code for a purchase the user cancelled. */
    public static final int USER_CANCELED = 1;

    private final Map<String, List<g_2>> prices;
    private final List<a_2> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<q_2> purchaseListeners = new CopyOnWriteArrayList<>();
    private final List<s_2> subscriptionListeners = new CopyOnWriteArrayList<>();
    private final List<PurchaseListener> listeners = new CopyOnWriteArrayList<>();

    protected p_2(Map<String, List<g_2>> prices) {
        this.prices = Collections.unmodifiableMap(prices);
    }

    /** addBillingClientConnectionListener */
    public void a(a_2 listener) {
        connectionListeners.add(listener);
        listener.a(true, 0);
    }

    /** addPurchaseListener */
    public void b(q_2 listener) {
        purchaseListeners.add(listener);
        listener.a(prices);
    }

    /** addSubscriptionListener */
    public void c(s_2 listener) {
        subscriptionListeners.add(listener);
        listener.a(prices);
    }

    /** addPurchaseListener under its real name. */
    public void addListener(PurchaseListener listener) {
        listeners.add(listener);
        listener.onPricesUpdated(prices);
    }

    /** purchase: without a store the purchase flow can't run, so it ends as cancelled. */
    public void f(Activity activity, String sku) {
        for (q_2 listener : purchaseListeners) {
            listener.e(null, USER_CANCELED);
        }
        for (PurchaseListener listener : listeners) {
            listener.onPurchaseError(null, USER_CANCELED);
        }
    }

    /** For tests only: reports a completed purchase of sku to every listener. */
    public void reportPurchase(String sku) {
        h_2 info = record(sku);
        for (q_2 listener : purchaseListeners) {
            listener.b(info);
        }
        for (PurchaseListener listener : listeners) {
            listener.onProductPurchased(info);
        }
    }

    /** For tests only: reports a restored earlier purchase of sku to every listener. */
    public void reportRestore(String sku) {
        h_2 info = record(sku);
        for (q_2 listener : purchaseListeners) {
            listener.f(info);
        }
        for (PurchaseListener listener : listeners) {
            listener.onProductRestored(info);
        }
    }

    private static h_2 record(String sku) {
        long now = System.currentTimeMillis();
        return new h_2(1, "", true, false, "order-" + now, "{}", "", now, "token-" + now, "", sku, null);
    }
}
