package app.codes;

/**
 * A unit's trouble-code table, read from its TROUBLECODES rows.
 */
public class TroubleCodeList extends CodeList {
}
