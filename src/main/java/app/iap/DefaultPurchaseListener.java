/*
 * Supplies the listener that PurchaseManager passes to the connector's c method. The class has no
 * fields, and none of its callbacks stores or returns anything.
 */
package app.iap;

import W2.h_2;
import W2.s_2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPurchaseListener implements s_2 {
    DefaultPurchaseListener() {}

    @Override
    public void a(Map iapKeyPrices) {
    }

    @Override
    public void c(h_2 purchaseInfo) {
        String sku = purchaseInfo.b();
        if (!Intrinsics.areEqual(sku, "subscription")) {
            Intrinsics.areEqual(sku, "yearly");
        }
    }

    @Override
    public void d(h_2 purchaseInfo) {
    }

    @Override
    public void e(h_2 purchaseInfo, Integer responseCode) {

    }
}
