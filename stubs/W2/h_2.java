package W2;

/**
 * Stand-in for the in-app purchase library's purchase record (DataWrappers.PurchaseInfo) under its
 * renamed name: {@code b()} is the sku, {@code a()} the order id.
 */
public class h_2 extends billing.PurchaseInfo {
    public h_2(int purchaseState, String developerPayload, boolean isAcknowledged, boolean isAutoRenewing,
            String orderId, String originalJson, String packageName, long purchaseTime, String purchaseToken,
            String signature, String sku, Object accountIdentifiers) {
        super(purchaseState, orderId, purchaseToken, sku);
    }

    public String b() {
        return getSku();
    }

    public String a() {
        return getOrderId();
    }
}
