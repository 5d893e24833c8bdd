/*
 * Splits a pipe-separated string and keeps its first three fields; only the third one can be read
 * from outside.
 */
package app.coding2;

import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public final class PipeRecord {
    private final String first;
    private final String second;
    private final String third;
    private final String[] parts;

    public final String getThird() {
        return this.third;
    }

    public PipeRecord(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Pattern.quote is needed because a bare "|" is a regex alternation of two empty patterns
        // and would match between every pair of characters.
        String separator = Pattern.quote("|");
        Intrinsics.checkNotNullExpressionValue(separator, "quote(...)");
        Regex splitter = new Regex(separator);
        int limit = 0;
        List parts = splitter.split(data, limit);
        // drop trailing empty fields
        Collection trimmedParts = null;
        // Trailing empty fields are cut, so "a|b|c||" keeps ["a","b","c"]. Fewer than three
        // remaining fields make the constructor throw ArrayIndexOutOfBoundsException.
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        if (trimmedParts == null) {
            trimmedParts = CollectionsKt.emptyList();
        }
        this.parts = (String[]) trimmedParts.toArray(new String[0]);

        this.first = this.parts[0];
        this.second = this.parts[1];
        this.third = this.parts[2];
    }
}
