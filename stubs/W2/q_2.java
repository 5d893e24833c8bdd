package W2;

import java.util.Map;

/**
 * Stand-in for the in-app purchase library's PurchaseServiceListener: {@code a} onPricesUpdated,
 * {@code b} onProductPurchased, {@code e} onPurchaseFailed, {@code f} onProductRestored.
 */
public interface q_2 {
    void a(Map<String, ?> iapKeyPrices);

    void b(h_2 purchaseInfo);

    void e(h_2 purchaseInfo, Integer responseCode);

    void f(h_2 purchaseInfo);
}
