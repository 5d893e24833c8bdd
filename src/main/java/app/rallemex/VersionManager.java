/*
 * Keeps one shared tier in a static field, starting at V_LITE. setVersionFromSku replaces it from
 * the last dot-separated part of a SKU. getVersionLabel turns it into display text, and
 * isVersionAvailable reports whether a requested tier is covered by it. Range checks rely on enum
 * declaration order, Lite, Basic, Professional, Ultimate.
 */
package app.rallemex;

import h4.j_2;

import java.util.Iterator;

import v4.g_2;
import v4.o_2;

public final class VersionManager {
    public static final VersionManager INSTANCE = new VersionManager();

    /**
     * Shared by every caller; only setVersionFromSku assigns it after initialization.
     */
    private static Version currentVersion = Version.V_LITE;

    private VersionManager() {}

    public static final String getVersionLabel() {
        String label;
        switch (currentVersion) {
            case V_LITE: label = "Lite"; break;
            case V_BASIC: label = "Basic"; break;
            case V_PROFESSIONAL: label = "Professional"; break;
            case V_ULTIMATE: label = "Ultimate"; break;
            // A constant added to Version without its own case here reaches this throw.
            default:
                throw new j_2();
        }
        return label;
    }

    /**
     * A tier counts as available when the current tier is that tier or a later one. The exception
     * is V_LITE, which returns false even when the current tier is V_LITE. With current
     * V_PROFESSIONAL, Basic and Professional return true and Ultimate returns false.
     */
    public static final boolean isVersionAvailable(Version version) {
        o_2.g(version, "version");
        boolean available = true;
        switch (version) {
            case V_LITE:
                available = false;
                break;
            case V_BASIC:
                Version basic = Version.V_BASIC;
                Version ultimate = Version.V_ULTIMATE;
                Version current = currentVersion;
                // V_ULTIMATE is the last constant, so the upper bound always holds and only the
                // lower bound can make this false.
                if (current.compareTo(basic) >= 0
                        && current.compareTo(ultimate) <= 0) {
                    available = true;
                } else {
                    available = false;
                }
                break;
            case V_PROFESSIONAL:
                Version prof = Version.V_PROFESSIONAL;
                Version ult = Version.V_ULTIMATE;
                current = currentVersion;
                if (current.compareTo(prof) >= 0
                        && current.compareTo(ult) <= 0) {
                    available = true;
                } else {
                    available = false;
                }
                break;
            case V_ULTIMATE:
                if (currentVersion == Version.V_ULTIMATE) {
                    available = true;
                } else {
                    available = false;
                }
                break;
            default:
                throw new j_2();
        }
        return available;
    }

    public enum Version {
        V_LITE("lite"),
        V_BASIC("basic"),
        V_PROFESSIONAL("professional"),
        V_ULTIMATE("ultimate");

        public static final Companion Companion = new Companion(null);
        private static final o4.a_2 entries = o4.b_2.a((Enum[]) Version.values());
        private final String label;

        Version(String label) {
            this.label = label;
        }

        public static o4.a_2 getEntries() {
            return entries;
        }

        public final String getLabel() {
            return this.label;
        }

        public static final class Companion {
            private Companion() {}

            /**
             * Walks getEntries in declaration order and returns the first constant whose label
             * o_2.b matches the value. A value that matches no label yields V_LITE rather than an
             * error.
             */
            public final Version fromLabel(String value) {
                o_2.g(value, "value");

                Object obj;
                Iterator iterator = Version.getEntries().iterator();
                while (iterator.hasNext()) {
                    Object item = (Object) iterator.next();
                    Version version = (Version) item;

                    if (o_2.b(version.getLabel(), value)) {
                        obj = item;
                    } else {
                        obj = null;
                    }

                    if ((Version) obj != null) {
                        return (Version) obj;
                    }
                }

                Version fallback = Version.V_LITE;
                return fallback;
            }

            public Companion(g_2 marker) {
                this();
            }
        }
    }

    /**
     * The tier is the SKU's last part, or the whole SKU when it has no dot. A tier that matches no
     * label sets Lite for every caller.
     */
    public static final void setVersionFromSku(String sku) {
        o_2.g(sku, "sku");
        // For example, "app.tier.professional" gives V_PROFESSIONAL, "ultimate" with no dot gives
        // V_ULTIMATE, and "app.pro" gives V_LITE.
        currentVersion = Version.Companion.fromLabel(kotlin.text.StringsKt.substringAfterLast(sku, ".", sku));
    }

}
