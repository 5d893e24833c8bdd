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
public final class ProductCatalog implements model.ShopCatalog {
    private List groups = new ArrayList();

    public final List getGroups() {
        return this.groups;
    }

    public final void setGroups(List groups) {
        Intrinsics.checkNotNullParameter(groups, "<set-?>");
        this.groups = groups;
    }

    @Override
    public final List getManufacturers() {
        return this.groups;
    }

    /** The groups, for callers that read the catalog as the current value of a flow. */
    public final List<ProductGroup> getValue() {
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
        LIC_UNKNOWN("unknown", "Unknown"),
        LIC_LITE("lite", "Lite"),
        LIC_BASIC("basic", "Basic"),
        LIC_PROFESSIONAL("professional", "Professional"),
        LIC_ULTIMATE("ultimate", "Ultimate"),
        LIC_FULL("full", "Full");

        public static final Companion Companion = new Companion();
        private final String key;
        private final String label;

        LicenseType(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getLabel() {
            return this.label;
        }

        /** The sku of this tier's product. */
        public final String getSku() {
            return Manufacturer.MANUFACTURER_BMW.getKey() + "." + this.key;
        }

        /** The label VersionManager takes for this tier. */
        public final String getVersion() {
            return this.key;
        }

        public static final class Companion {
            private Companion() {
            }

            /** A version (a tier or its sku) that names no tier gives LIC_LITE. */
            public final LicenseType fromVersion(String version) {
                for (LicenseType type : LicenseType.values()) {
                    if (Intrinsics.areEqual(type.key, version) || Intrinsics.areEqual(type.getSku(), version)) {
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

        public final String getName() {
            return this.displayName;
        }
    }

    /** The products with their skus, each giving one license tier. */
    public enum ProductType {
        PRODUCT_UNKNOWN("unknown", LicenseType.LIC_UNKNOWN, "Unknown", ""),
        BMW_LITE("rallemex.lite", LicenseType.LIC_LITE, "Lite", "The free edition."),
        BMW_BASIC("rallemex.basic", LicenseType.LIC_BASIC, "Basic", "Unlocks the functions of the Basic edition."),
        BMW_PROFESSIONAL("rallemex.professional", LicenseType.LIC_PROFESSIONAL, "Professional",
                "Unlocks the functions of the Basic and Professional editions."),
        BMW_ULTIMATE("rallemex.ultimate", LicenseType.LIC_ULTIMATE, "Ultimate", "Unlocks every function."),
        BMW_PROFESSIONAL_BASIC("rallemex.professional.basic", LicenseType.LIC_PROFESSIONAL, "Basic to Professional",
                "Upgrades the Basic edition to Professional."),
        BMW_ULTIMATE_BASIC("rallemex.ultimate.basic", LicenseType.LIC_ULTIMATE, "Basic to Ultimate",
                "Upgrades the Basic edition to Ultimate."),
        BMW_ULTIMATE_PROFESSIONAL("rallemex.ultimate.professional", LicenseType.LIC_ULTIMATE, "Professional to Ultimate",
                "Upgrades the Professional edition to Ultimate.");

        public static final Companion Companion = new Companion();
        private final String sku;
        private final LicenseType licenseType;
        private final String title;
        private final String description;

        ProductType(String sku, LicenseType licenseType, String title, String description) {
            this.sku = sku;
            this.licenseType = licenseType;
            this.title = title;
            this.description = description;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        /** Every product names its manufacturer in the shop. */
        public final boolean getShowManufacturer() {
            return true;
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
