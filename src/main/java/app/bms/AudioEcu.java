/*
 * Configures a control unit on the adapter with protocol 99 and identifier MRAUDIO;
 * getInitialCommands offers just identification, fault-code reading and fault-code clearing, with
 * no live data or actuator categories.
 */
package app.bms;

import app.base.BikeControlUnit;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import java.util.ArrayList;

public class AudioEcu extends BikeControlUnit {

    public AudioEcu(CustomInterface adapter) {
        this.setAdapter(adapter);
        this.setProtocol(99);
        this.setIdentifier("MRAUDIO");
        this.setFirmwareVersion("Audioplattform");

    }

    @Override
    public ArrayList getInitialCommands() {
        ArrayList<FunctionCategory> cmds = new ArrayList<>();

        cmds.add(FunctionCategory.CF_IDENTIFICATION);
        cmds.add(FunctionCategory.CF_DTCREAD);
        cmds.add(FunctionCategory.CF_DTCCLEAR);

        return cmds;
    }

}
