/*
 * Connects the billing connector to the product catalog and to observable state. The constructor
 * builds one ProductGroup per manufacturer from the product types whose skus contain its key. It
 * then registers callbacks on the connector: connection status feeds the connected flow, and price
 * and purchase events update both this object and the catalog. Prices and purchases live in
 * MutableStateFlow values that are replaced with updated copies through compare-and-set retry
 * loops. Each recorded purchase is reported to an optional StatusListener.
 */
package app.iap;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

import W2.a_2;
import W2.g_2;
import W2.h_2;
import W2.p_2;
import W2.q_2;

import android.util.Log;

import app.iap.ProductCatalog.Manufacturer;
import app.iap.ProductCatalog.ProductType;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PurchaseManager implements StatusListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Read-only view of connected, returned by getStatusFlow; observers see each status the
     * connector reports.
     */
    private final StateFlow connectedFlow;

    private final StateFlow pricesFlow;

    private final StateFlow purchasesFlow;
    public final static int BUFFER_SIZE = 8;

    /**
     * Simple class name from Kotlin reflection, used as a log tag and exposed through
     * Companion.getTag.
     */
    private static final String TAG = Reflection.getOrCreateKotlinClass(PurchaseManager.class).getSimpleName();

    private MutableStateFlow connected;
    private final MutableStateFlow prices;
    private final MutableStateFlow purchases;

    private p_2 iapConnector;

    private ProductCatalog catalog;

    /**
     * Optional; while null, onStatusChanged does nothing.
     */
    private StatusListener listener;

    public PurchaseManager(p_2 iapConnector) {
        this.iapConnector = iapConnector;
        // The flows and the catalog are created before any connector callback is registered,
        // because those callbacks write into them.
        this.connected = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.connectedFlow = FlowKt.asStateFlow(this.connected);
        this.prices = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.pricesFlow = FlowKt.asStateFlow(this.prices);
        this.purchases = StateFlowKt.MutableStateFlow(new ArrayList());
        this.purchasesFlow = FlowKt.asStateFlow(this.purchases);
        this.catalog = new ProductCatalog();
        // Skips the manufacturer whose key is unknown. For each other one, keeps its product types
        // except the one with sku unknown, each starting unpurchased and inactive with empty
        // details.
        for (Manufacturer manufacturer : Manufacturer.values()) {
            if (!Intrinsics.areEqual(manufacturer.getKey(), "unknown")) {
                List arrayList = new ArrayList();
                for (ProductType productType : (ArrayList<ProductType>) productsFor(manufacturer)) {
                    if (!Intrinsics.areEqual(productType.getSku(), "unknown")) {
                        arrayList.add(new ProductInfo(productType, false, false, SkuOwnershipType.SOT_UNKNOWN, CollectionsKt.emptyList()));
                    }
                }
                // A manufacturer with no matching product gets no group; groups are appended by
                // swapping in a new catalog list, in Manufacturer.values() order.
                if (!arrayList.isEmpty()) {
                    ProductGroup productGroup = new ProductGroup(manufacturer, arrayList);
                    this.catalog.setGroups(CollectionsKt.plus((java.util.Collection) this.catalog.getGroups(), productGroup));
                }
            }
        }

        // Logs the resulting groups and product names at error level, once per construction.
        for (ProductGroup productGroup : (List<ProductGroup>) this.catalog.getGroups()) {
            Log.e(TAG, productGroup.getManufacturer().getDisplayName());
            for (ProductInfo productInfo : (List<ProductInfo>) productGroup.getProducts()) {
                Log.e(TAG, " -> " + productInfo.getType().name());
            }
        }

        // The status stays false until the connection callback reports otherwise.
        this.connected.setValue(false);
        // Only the reported status is stored; the response code is just logged.
        iapConnector.a(new a_2() {
            @Override
            public void a(boolean status, int responseCode) {
                Log.d("KSA", "This is the status: " + status + " and response code is: " + responseCode);
                PurchaseManager.this.connected.setValue(status);
            }
        });
        // Price updates go into prices first, then into the catalog.
        iapConnector.b(new q_2() {
            @Override
            public void a(Map iapKeyPrices) {
                Log.e("InAPP", "onPricesUpdated: " + iapKeyPrices.entrySet() + "\n");
                PurchaseManager.this.updatePrices(iapKeyPrices);
                PurchaseManager.this.getCatalog().applyPrices(iapKeyPrices);
            }

            @Override
            public void b(h_2 purchaseInfo) {
                Log.e(PurchaseManager.Companion.getTag(), "onProductPurchased: " + purchaseInfo.b());
                // A new purchase is applied to the catalog before it is recorded; addPurchase also
                // fires onStatusChanged(true), even for a sku already recorded.
                PurchaseManager.this.getCatalog().applyPurchase(purchaseInfo);
                PurchaseManager.this.addPurchase(purchaseInfo);
                String sku = purchaseInfo.b();
                // Matches the sku by hash code, then by equals; only base triggers a further step,
                // calling a() on the purchase, and every other sku returns with nothing more done.
                switch (sku.hashCode()) {
                    case -985643798:
                        if (sku.equals("plenty")) {

                            return;
                        }
                        return;
                    case -618857213:
                        if (sku.equals("moderate")) {
                            return;
                        }
                        return;
                    case 3016401:
                        if (sku.equals("base")) {
                            purchaseInfo.a();

                            return;
                        }
                        return;
                    case 107948022:
                        if (sku.equals("quite")) {
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void e(h_2 purchaseInfo, Integer responseCode) {

            }

            @Override
            public void f(h_2 purchaseInfo) {
                Log.e(PurchaseManager.Companion.getTag(), "onProductRestored: " + purchaseInfo.b());
                // A restored purchase is recorded first and applied to the catalog second, the
                // reverse of the order for a new purchase.
                PurchaseManager.this.addPurchase(purchaseInfo);
                PurchaseManager.this.getCatalog().applyPurchase(purchaseInfo);

            }
        });
        // Registers a DefaultPurchaseListener, whose callbacks change nothing here.
        iapConnector.c(new DefaultPurchaseListener());
    }

    /**
     * Adds each key not yet in prices, mapping it to its whole value list. Keys already priced
     * keep their old list, and a key with an empty list is never added because the inner loop
     * never runs. Example: with prices empty, {k: [p1, p2]} inserts k while handling p1; at p2
     * hasPrice(k) is already true, so nothing more is written.
     */
    private final void updatePrices(final Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            for (g_2 priceInfo : (Iterable<g_2>) entry.getValue()) {
                Log.e(TAG, "onPricesUpdated: key -> " + entry.getKey() + " value -> " + priceInfo.a());
                if (!hasPrice((String) entry.getKey())) {

                    MutableStateFlow mutableStateFlow;
                    Object value;
                    Map mutableMap;
                    // retry until the state flow accepts the updated map
                    do {
                        // If another thread swaps the map between the read and compareAndSet, the
                        // swap fails and the copy is rebuilt from the newer map, so no concurrent
                        // insert is lost.
                        mutableStateFlow = this.prices;
                        value = mutableStateFlow.getValue();
                        mutableMap = MapsKt.toMutableMap((Map) this.prices.getValue());
                        MapsKt.putAll(mutableMap, new Pair[]{new Pair(entry.getKey(), entry.getValue())});

                    } while (!mutableStateFlow.compareAndSet(value, mutableMap));

                }
            }
        }
    }




    /**
     * Collects, in ProductType.values() order, the types whose sku contains the manufacturer key
     * as a case-sensitive substring; one type can land in several manufacturers' lists.
     */
    private final ArrayList productsFor(Manufacturer manufacturer) {
        ArrayList arrayList = new ArrayList();
        for (ProductType productType : ProductType.values()) {
            if (StringsKt.contains(productType.getSku(), manufacturer.getKey(), false)) {
                arrayList.add(productType);
            }
        }
        return arrayList;
    }



    /**
     * True only when the key maps to a non-null value in the current snapshot.
     */
    private final boolean hasPrice(String str) {
        return ((Map) this.prices.getValue()).get(str) != null;
    }

    /**
     * Linear scan comparing each recorded purchase's b() with the given sku.
     */
    private final boolean isPurchased(String str) {
        for (h_2 purchaseInfo : (Iterable<h_2>) this.purchases.getValue()) {
            if (Intrinsics.areEqual(purchaseInfo.b(), str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStatusChanged(boolean status) {
        StatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
    }

    /**
     * Appends the purchase unless one with the same sku is already recorded, using the same
     * compare-and-set retry as updatePrices. The listener is told true in both cases.
     */
    public final void addPurchase(final h_2 purchaseInfo) {
        if (!isPurchased(purchaseInfo.b())) {
            MutableStateFlow mutableStateFlow;
            Object value;
            List updated;
            // retry until the state flow accepts the updated list
            do {
                mutableStateFlow = this.purchases;
                value = mutableStateFlow.getValue();
                updated = CollectionsKt.toMutableList((Collection) this.purchases.getValue());
                updated.add(purchaseInfo);

            } while (!mutableStateFlow.compareAndSet(value, updated));
        }
        onStatusChanged(true);
    }

    public final p_2 getConnector() {
        return this.iapConnector;
    }

    public final ProductCatalog getCatalog() {
        return this.catalog;
    }

    public final StateFlow getStatusFlow() {
        return this.connectedFlow;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public final void setListener(StatusListener statusListener) {
        this.listener = statusListener;
    }

    public static final class Companion {

        private Companion() {}

        public final String getTag() {
            return PurchaseManager.TAG;
        }

        /**
         * Takes a marker argument it ignores and delegates to the private constructor; the static
         * Companion field is built through it.
         */
        public  Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
