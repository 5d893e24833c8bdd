/*
 * Holds one manufacturer's products and works out from them which license is in effect and how
 * each sku is presented. getActiveProducts filters the list, falling back to a lite product.
 * getLicenseType turns that list into a license. getSkuOwnedType recomputes the license on every
 * call and looks the sku up in a per-license table. The products list is kept by reference, so
 * setActive calls made elsewhere show up on the next call.
 */
package app.iap;

import kotlin.text.StringsKt;

import app.iap.ProductCatalog.LicenseType;
import app.iap.ProductCatalog.Manufacturer;
import app.iap.ProductCatalog.ProductType;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductGroup implements model.Manufacturer {
    /**
     * Selects the branch in getLicenseType and getSkuOwnedType; only MANUFACTURER_BMW gets tiered
     * licensing there.
     */
    private final Manufacturer manufacturer;
    /**
     * Kept as passed in, without a copy; every loop casts its elements to ProductInfo, so any
     * other element type fails with ClassCastException.
     */
    private final List products;

    /**
     * Neither argument is checked; a null products list fails only on the first call that iterates
     * it.
     */
    public ProductGroup(Manufacturer typ, List<ProductInfo> products) {
        this.manufacturer = typ;
        this.products = products;
    }

    /**
     * Returns the first product in list order whose license type is LIC_LITE.
     */
    private final ProductInfo findLiteProduct() {
        for (ProductInfo productInfo : (List<ProductInfo>) products) {
            if (productInfo.getType().getLicenseType() == LicenseType.LIC_LITE) {
                return productInfo;
            }
        }

        // no lite product in this group: fall back to an unknown product
        return new ProductInfo(ProductType.PRODUCT_UNKNOWN, false, false, SkuOwnershipType.SOT_UNKNOWN, CollectionsKt.emptyList());
    }

    /**
     * Builds a fresh list of the products with isActive set, in list order. The result is never
     * empty: with no active product it holds the lite product or the unknown placeholder from
     * findLiteProduct.
     */
    private final List getActiveProducts() {
        List arrayList = new ArrayList();

        for (ProductInfo productInfo : (List<ProductInfo>) products) {
            if (productInfo.isActive()) arrayList.add(productInfo);
        }

        // add lite product in case of missing other products
        if (arrayList.isEmpty()) {
            arrayList.add(findLiteProduct());
        }

        return arrayList;
    }

    /**
     * For MANUFACTURER_BMW, one active product yields the license of its own sku. Several yield
     * the first tier, in the order ultimate, professional, basic, whose key occurs as a
     * case-sensitive substring of any active sku, and LIC_UNKNOWN if none does. Every other
     * manufacturer gets LIC_LITE whatever its products.
     */
    public final LicenseType getLicenseType() {
        List activeProducts = getActiveProducts();
        List list = activeProducts;
        String str;

        // determine active license type by active products
        switch (this.manufacturer) {
            case MANUFACTURER_BMW:
                int size = activeProducts.size();
                if (size == 0) {
                    str = this.manufacturer.getKey() + "." + LicenseType.LIC_LITE.getKey();
                } else if (size != 1) {
                    // Each loop scans every active sku for one tier key, so the order of the three
                    // loops sets precedence. For example, with two active skus containing the
                    // basic and the ultimate key, the first loop already returns the ultimate
                    // license.
                    for (ProductInfo productInfo : (List<ProductInfo>) activeProducts) {
                        if (StringsKt.contains(productInfo.getType().getSku(), LicenseType.LIC_ULTIMATE.getKey(), false)) {
                            // The license is looked up by a composed name, the manufacturer key, a
                            // dot, then the tier key, not by the matching sku itself.
                            return ProductType.Companion.licenseTypeOf(this.manufacturer.getKey() + "." + LicenseType.LIC_ULTIMATE.getKey());
                        }
                    }
                    for (ProductInfo productInfo2 : (List<ProductInfo>) activeProducts) {
                        if (StringsKt.contains(productInfo2.getType().getSku(), LicenseType.LIC_PROFESSIONAL.getKey(), false)) {
                            return ProductType.Companion.licenseTypeOf(this.manufacturer.getKey() + "." + LicenseType.LIC_PROFESSIONAL.getKey());
                        }
                    }
                    for (ProductInfo productInfo3 : (List<ProductInfo>) activeProducts) {
                        if (StringsKt.contains(productInfo3.getType().getSku(), LicenseType.LIC_BASIC.getKey(), false)) {
                            return ProductType.Companion.licenseTypeOf(this.manufacturer.getKey() + "." + LicenseType.LIC_BASIC.getKey());
                        }
                    }
                    // Reached when several products are active but no sku contains any of the
                    // three tier keys.
                    return LicenseType.LIC_UNKNOWN;
                } else {
                    // Exactly one active product, which may be the lite fallback or the unknown
                    // placeholder; its sku goes to licenseTypeOf unchanged.
                    return ProductType.Companion.licenseTypeOf(((ProductInfo) list.get(0)).getType().getSku());
                }
                return ProductType.Companion.licenseTypeOf(str);

            // Includes MANUFACTURER_UNKNOWN, so getSkuOwnedType sees LIC_LITE for every non-BMW
            // group.
            default:
                return LicenseType.LIC_LITE;
        }
    }

    /**
     * Same value as getManufacturer, exposed through the model.Manufacturer interface.
     */
    @Override
    public final Manufacturer getInfo() {
        return this.manufacturer;
    }

    /**
     * Recomputes the license from the current active flags on every call; nothing is cached.
     */
    @Override
    public final LicenseType getLicense() {
        return getLicenseType();
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<ProductInfo> getProducts() {
        return this.products;
    }

    /**
     * Only the product's sku is read, so the product need not belong to this group. BMW groups use
     * an exact-sku table per license. MANUFACTURER_UNKNOWN groups compare only the text after the
     * last dot. Any sku, license or manufacturer not covered ends at SOT_UNKNOWN.
     */
    public final SkuOwnershipType getSkuOwnedType(ProductInfo productInfo) {
        LicenseType licenseType = getLicenseType();

        switch (this.manufacturer) {
            case MANUFACTURER_BMW:
                String sku = productInfo.getType().getSku();
                // Example: under LIC_PROFESSIONAL, rallemex.basic and rallemex.professional are
                // already purchased, rallemex.ultimate.professional can be purchased, and
                // rallemex.ultimate is hidden.
                switch (licenseType) {
                    case LIC_BASIC:
                        if (Intrinsics.areEqual(sku, "rallemex.lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.basic")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional.basic")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.basic")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.professional")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }

                        // A sku missing from this license's table breaks out to the SOT_UNKNOWN
                        // return at the end.
                        break;
                    // With only the lite license, the three single-tier paid skus can be purchased
                    // and all three-part skus are hidden.
                    case LIC_LITE:
                        if (Intrinsics.areEqual(sku, "rallemex.lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.basic")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.professional")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }

                        break;
                    case LIC_PROFESSIONAL:
                        if (Intrinsics.areEqual(sku, "rallemex.lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.basic")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.professional")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }

                        break;
                    // Under LIC_ULTIMATE every single-tier sku is already purchased and every
                    // three-part sku is hidden, so nothing is offered for purchase.
                    case LIC_ULTIMATE:
                        if (Intrinsics.areEqual(sku, "rallemex.lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.basic")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.professional.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.basic")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        if (Intrinsics.areEqual(sku, "rallemex.ultimate.professional")) {
                            return SkuOwnershipType.SOT_HIDDEN;
                        }
                        break;
                    // Covers LIC_UNKNOWN and any other license not listed for BMW.
                    default:
                        return SkuOwnershipType.SOT_UNKNOWN;
                }
                break;

            case MANUFACTURER_UNKNOWN:

                // Falls back to the whole sku when it has no dot; for example, a.b.full gives
                // full, and full alone also gives full.
                String suffix = StringsKt.substringAfterLast(productInfo.getType().getSku(), ".", productInfo.getType().getSku());

                // A lite suffix is free under either license, while full is already purchased
                // under LIC_FULL and can be purchased under LIC_LITE; other suffixes fall through.
                switch (licenseType) {
                    case LIC_FULL:
                        if (Intrinsics.areEqual(suffix, "lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        } else if (Intrinsics.areEqual(suffix, "full")) {
                            return SkuOwnershipType.SOT_ALREADY_PURCHASED;
                        }
                        break;
                    case LIC_LITE:
                        if (Intrinsics.areEqual(suffix, "lite")) {
                            return SkuOwnershipType.SOT_FREE;
                        } else if (Intrinsics.areEqual(suffix, "full")) {
                            return SkuOwnershipType.SOT_CAN_BE_PURCHASED;
                        }
                        break;
                    default:
                        return SkuOwnershipType.SOT_UNKNOWN;
                }


                break;
        }


        // Reached by break from either manufacturer branch and by any manufacturer other than the
        // two handled.
        return SkuOwnershipType.SOT_UNKNOWN;

    }

    public final Manufacturer getManufacturer() {
        return this.manufacturer;
    }
}
