/*
 * Ways a cell's value can be shown: plain text, a progress gauge, a round gauge or a line graph;
 * new cells start as TEXT.
 */
package app.ecu.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayType {
    TEXT,
    PROGRESS_GAUGE,
    ROUND_GAUGE,
    GRAPH_LINE;
    
    private static final EnumEntries<DisplayType> entries = EnumEntriesKt.enumEntries(values());
}
