package app.iap;

import W2.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The products the app sells, one ProductGroup per manufacturer. Prices and purchases reported by
 * the store are applied to the matching products; a purchased product becomes active, which sets
 * its group's license.
 */
public final class ProductCatalog {
    private List groups = new ArrayList();

    public final List getGroups() {
        return this.groups;
    }

    public final void setGroups(List groups) {
        Intrinsics.checkNotNullParameter(groups, "<set-?>");
        this.groups = groups;
    }

    /** The groups, for callers that read the catalog as the current value of a flow. */
    public final List getValue() {
        return this.groups;
    }

    public final void applyPrices(Map prices) {
        for (ProductGroup group : (List<ProductGroup>) this.groups) {
            for (ProductInfo product : (List<ProductInfo>) group.getProducts()) {
                List details = (List) prices.get(product.getType().getSku());
                if (details != null) {
                    product.setDetails(details);
                }
            }
        }
    }

    public final void applyPurchase(h_2 purchaseInfo) {
        for (ProductGroup group : (List<ProductGroup>) this.groups) {
            for (ProductInfo product : (List<ProductInfo>) group.getProducts()) {
                if (Intrinsics.areEqual(product.getType().getSku(), purchaseInfo.b())) {
                    product.setPurchased(true);
                    product.setActive(true);
                }
            }
        }
    }

    /** The license tiers; the key is the last part of a product's sku. */
    public enum LicenseType {
        LIC_UNKNOWN("unknown"),
        LIC_LITE("lite"),
        LIC_BASIC("basic"),
        LIC_PROFESSIONAL("professional"),
        LIC_ULTIMATE("ultimate"),
        LIC_FULL("full");

        public static final Companion Companion = new Companion();
        private final String key;

        LicenseType(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        /** The label VersionManager takes for this tier. */
        public final String getVersion() {
            return this.key;
        }

        public static final class Companion {
            private Companion() {
            }

            /** A version that names no tier gives LIC_LITE. */
            public final LicenseType fromVersion(String version) {
                for (LicenseType type : LicenseType.values()) {
                    if (Intrinsics.areEqual(type.key, version)) {
                        return type;
                    }
                }
                return LIC_LITE;
            }
        }
    }

    /** The manufacturers; the key is the sku prefix of their products. */
    public enum Manufacturer {
        MANUFACTURER_BMW("rallemex", "BMW"),
        MANUFACTURER_UNKNOWN("unknown", "Unknown");

        private final String key;
        private final String displayName;

        Manufacturer(String key, String displayName) {
            this.key = key;
            this.displayName = displayName;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getDisplayName() {
            return this.displayName;
        }
    }

    /** The products with their skus, each giving one license tier. */
    public enum ProductType {
        PRODUCT_UNKNOWN("unknown", LicenseType.LIC_UNKNOWN),
        BMW_LITE("rallemex.lite", LicenseType.LIC_LITE),
        BMW_BASIC("rallemex.basic", LicenseType.LIC_BASIC),
        BMW_PROFESSIONAL("rallemex.professional", LicenseType.LIC_PROFESSIONAL),
        BMW_ULTIMATE("rallemex.ultimate", LicenseType.LIC_ULTIMATE),
        BMW_PROFESSIONAL_BASIC("rallemex.professional.basic", LicenseType.LIC_PROFESSIONAL),
        BMW_ULTIMATE_BASIC("rallemex.ultimate.basic", LicenseType.LIC_ULTIMATE),
        BMW_ULTIMATE_PROFESSIONAL("rallemex.ultimate.professional", LicenseType.LIC_ULTIMATE);

        public static final Companion Companion = new Companion();
        private final String sku;
        private final LicenseType licenseType;

        ProductType(String sku, LicenseType licenseType) {
            this.sku = sku;
            this.licenseType = licenseType;
        }

        public final String getSku() {
            return this.sku;
        }

        public final LicenseType getLicenseType() {
            return this.licenseType;
        }

        public static final class Companion {
            private Companion() {
            }

            /** The tier of the product with this sku; an unknown sku gives LIC_UNKNOWN. */
            public final LicenseType licenseTypeOf(String sku) {
                for (ProductType type : ProductType.values()) {
                    if (Intrinsics.areEqual(type.sku, sku)) {
                        return type.licenseType;
                    }
                }
                return LicenseType.LIC_UNKNOWN;
            }
        }
    }
}
