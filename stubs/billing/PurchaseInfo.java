package billing;

/**
 * Stand-in for the in-app purchase library's purchase record (DataWrappers.PurchaseInfo) under
 * this package; W2.h_2 is the same record under its renamed name.
 */
public class PurchaseInfo {
    private final int purchaseState;
    private final String orderId;
    private final String purchaseToken;
    private final String sku;

    public PurchaseInfo(int purchaseState, String orderId, String purchaseToken, String sku) {
        this.purchaseState = purchaseState;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
