package W2;

import java.util.Map;

/**
 * Stand-in for the in-app purchase library's SubscriptionServiceListener: {@code a}
 * onPricesUpdated, {@code c} onSubscriptionPurchased, {@code d} onSubscriptionRestored, {@code e}
 * onPurchaseFailed.
 */
public interface s_2 {
    void a(Map iapKeyPrices);

    void c(h_2 purchaseInfo);

    void d(h_2 purchaseInfo);

    void e(h_2 purchaseInfo, Integer responseCode);
}
