package o4;

import java.util.List;

/** Stand-in for kotlin.enums.EnumEntries under its renamed name. */
public interface a_2 extends List {
}
