/*
 * Sets up a protocol-97 control unit whose identifier is built from the class name rather than
 * written as a literal.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import java.util.ArrayList;

public final class TelematicPlatformWave extends BmwControlUnit {
    public TelematicPlatformWave(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(97);
        // Produces "cuTelematicPlatformWave", so renaming the class also changes the identifier.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cu");
        stringBuilder.append(TelematicPlatformWave.class.getSimpleName());
        setIdentifier(stringBuilder.toString());
        setFirmwareVersion("Telematik Plattform WAVE");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Returns a new empty list regardless of the arguments.
        return new ArrayList();
    }
}
