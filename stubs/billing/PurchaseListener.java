package billing;

import java.util.Map;

/**
 * Stand-in for the in-app purchase library's purchase listener under its real member names; W2.q_2
 * is the same listener under renamed ones.
 */
public interface PurchaseListener {
    void onPricesUpdated(Map iapKeyPrices);

    void onProductPurchased(PurchaseInfo purchaseInfo);

    void onPurchaseError(PurchaseInfo purchaseInfo, Integer errorCode);

    void onProductRestored(PurchaseInfo purchaseInfo);
}
