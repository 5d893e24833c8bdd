/*
 * Pairs a reset command with a read command for one control unit function, along with short and
 * long descriptions and a length. The response starts as an empty array, and the command arrays
 * are returned exactly as stored.
 */
package app.model;

public final class ResetReadCommand {

    private String description;

    private String descriptionlong;

    private byte[] cmdReset;
    private byte[] cmdRead;
    private int length;
    private byte[] response;

    public ResetReadCommand(
        String description,
        String descriptionlong,
        byte[] cmdReset,
        byte[] cmdRead,
        int length
    ) {
        this.description = description;
        this.descriptionlong = descriptionlong;
        this.cmdReset = cmdReset;
        this.cmdRead = cmdRead;
        response = new byte[0];
        this.length = length;
    }

    public final byte[] getCmdRead() {
        return cmdRead;
    }

    public final byte[] getCmdReset() {
        return cmdReset;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDescriptionLong() {
        return descriptionlong;
    }
}
