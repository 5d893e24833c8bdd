package app.codes;

import app.translation.TranslationManager;

import java.util.ArrayList;

/**
 * Trouble codes in insertion order: either the codes a unit reported or a unit's trouble-code
 * table, which gives the description of a code.
 */
public class CodeList {
    private final ArrayList<CodeEntry> entries = new ArrayList<>();

    public void add(CodeEntry entry) {
        entries.add(entry);
    }

    public void addEntry(CodeEntry entry) {
        entries.add(entry);
    }

    public void addCode(int code, int number) {
        entries.add(new CodeEntry(code, number));
    }

    public ArrayList<CodeEntry> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** An empty table has not been loaded yet. */
    public boolean isStale() {
        return entries.isEmpty();
    }

    public boolean hasCodes() {
        return !entries.isEmpty();
    }

    public boolean hasCode(int code) {
        for (CodeEntry entry : entries) {
            if (entry.getId() == code) return true;
        }
        return false;
    }

    /** Text of the first entry with this code, from the trouble-code texts; "" if none. */
    public String getDescription(String code) {
        for (CodeEntry entry : entries) {
            if (entry.getCode().equalsIgnoreCase(code)) {
                return TranslationManager.getTextForGroup(entry.getNumber(), TranslationManager.TextGroup.LNG_TROUBLE_CODES);
            }
        }
        return "";
    }

    public String getText(String code) {
        return getDescription(code);
    }
}
