package app.model;

/**
 * One status flag of an answer: its key, the bit it sits on and the text ids for the flag set
 * and clear. The units read these under several getter names.
 */
public final class ParamDefinition {
    private final String key;
    private final int bitIndex;
    private final int offTextId;
    private final int onTextId;

    public ParamDefinition(String key, int bitIndex, int offTextId, int onTextId) {
        this.key = key;
        this.bitIndex = bitIndex;
        this.offTextId = offTextId;
        this.onTextId = onTextId;
    }

    public String getKey() { return key; }
    public String getName() { return key; }
    public String getLabel() { return key; }

    public int getBitIndex() { return bitIndex; }
    public int getBitOffset() { return bitIndex; }
    public int getBit() { return bitIndex; }

    public int getOnTextId() { return onTextId; }
    public int getOnText() { return onTextId; }
    public int getTextOn() { return onTextId; }
    public int getTextSet() { return onTextId; }
    public int getOnLabel() { return onTextId; }

    public int getOffTextId() { return offTextId; }
    public int getOffText() { return offTextId; }
    public int getTextOff() { return offTextId; }
    public int getTextClear() { return offTextId; }
    public int getOffLabel() { return offTextId; }
}
