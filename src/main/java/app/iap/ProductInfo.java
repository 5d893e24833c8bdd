/*
 * Mutable record for one catalog product: its fixed ProductType, purchased and active flags, an
 * ownership type and a details list. ProductGroup reads the type and the active flag to choose a
 * license, and the setters let other code change flags and details in place.
 */
package app.iap;

import app.iap.ProductCatalog.ProductType;

import java.util.List;

public final class ProductInfo {
    private final ProductType type;
    private boolean purchased;
    private boolean active;
    private SkuOwnershipType skuOwnedType;

    private List details;

    /**
     * Stores the details list as given, without copying.
     */
    public ProductInfo(ProductType type, boolean purchased, boolean active, SkuOwnershipType type2, List list) {
        this.type = type;
        this.purchased = purchased;
        this.active = active;
        this.skuOwnedType = type2;
        this.details = list;
    }

    public final List<W2.g_2> getDetails() {
        return this.details;
    }

    public final ProductType getType() {
        return this.type;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public final void setDetails(List list) {
        this.details = list;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
