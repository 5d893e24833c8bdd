/*
 * Describes a switchable control unit function: display texts, the byte commands that turn it on
 * and off, an OnOffType and optionally the bytes expected after switching off. The three
 * constructors differ only in which optional fields they fill. The getters hand back the stored
 * arrays themselves.
 */
package app.model;

public final class OnOffCommand {

    public enum OnOffType {
        SIMPLE_ON_OFF,
        VALUE_PERCENT_ON_OFF,
        UNKNOWN,
        ONLY_ON_FOR_X_SEC
    }

    private boolean active;
    private String description;

    private String descriptionLong;

    private double factor;
    private int offset;

    private byte[] cmdOn;

    private byte[] cmdOff;

    private byte[] cmdResultAfterOff;

    private OnOffType type;

    /**
     * Leaves active false and factor and offset at 0. The after-off result is an empty array
     * rather than null.
     */
    public OnOffCommand(
        String description,
        String descriptionlong,
        byte[] cmdOn,
        byte[] cmdOff,
        OnOffType type
    ) {
        this.description = description;
        this.descriptionLong = descriptionlong;
        this.cmdOn = cmdOn;
        this.cmdOff = cmdOff;
        this.cmdResultAfterOff = new byte[0];
        this.type = type;
    }

    /**
     * Same as the shorter form, but stores the given after-off result bytes as passed.
     */
    public OnOffCommand(
        String description,
        String descriptionlong,
        byte[] cmdOn,
        byte[] cmdOff,
        byte[] cmdResultAfterOff,
        OnOffType type
    ) {
        this.description = description;
        this.descriptionLong = descriptionlong;
        this.cmdOn = cmdOn;
        this.cmdOff = cmdOff;
        this.cmdResultAfterOff = cmdResultAfterOff;
        this.type = type;
    }

    /**
     * Only this form sets active, factor and offset; the after-off result is left as an empty
     * array.
     */
    public OnOffCommand(
        String description,
        String descriptionlong,
        byte[] cmdOn,
        byte[] cmdOff,
        boolean active,
        OnOffType type,
        double factor,
        int offset
    ) {
        this.description = description;
        descriptionLong = descriptionlong;
        this.cmdOn = cmdOn;
        this.cmdOff = cmdOff;
        cmdResultAfterOff = new byte[0];
        this.type = type;
        this.active = active;
        this.factor = factor;
        this.offset = offset;
    }

    public final boolean isActive() {
        return active;
    }

    public final byte[] getCmdOff() {
        return cmdOff;
    }

    public final byte[] getCmdOn() {
        return cmdOn;
    }

    public final byte[] getCmdResultAfterOff() {
        return cmdResultAfterOff;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDescriptionLong() {
        return descriptionLong;
    }

    public final OnOffType getType() {
        return type;
    }
}
