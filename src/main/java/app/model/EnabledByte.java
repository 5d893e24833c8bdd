package app.model;

/**
 * A byte value with a flag telling whether it applies; both are set only in the constructor.
 */
public final class EnabledByte {

    private boolean enabled;

    private byte value;

    /**
     * Creates a new instance of this class based on a boolean criterion and a byte value
     *
     * @param criterion Enable flag
     * @param value     Byte value
     */
    public EnabledByte(boolean criterion, byte value) {
        enabled = criterion;
        this.value = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final byte getValue() {
        return value;
    }
}
