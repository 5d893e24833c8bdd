/*
 * Lists the ownership states that ProductGroup.getSkuOwnedType assigns to products, each with a
 * display label. The first three labels are fetched from TranslationManager once, when the enum is
 * initialised; the last two are fixed English text.
 */
package app.iap;

import R3.StringIds;

import app.translation.TranslationManager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SkuOwnershipType {
    SOT_UNKNOWN(TranslationManager.getString(StringIds.unknown)),
    SOT_FREE(TranslationManager.getString(StringIds.free)),
    SOT_ALREADY_PURCHASED(TranslationManager.getString(StringIds.alreadyPurchased)),
    SOT_CAN_BE_PURCHASED("can be purchased"),
    SOT_HIDDEN("Hidden");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    SkuOwnershipType(String str) {
        this.label = str;
    }


    public final String getLabel() {
        return this.label;
    }
}
