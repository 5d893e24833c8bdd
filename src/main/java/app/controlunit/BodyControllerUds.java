/*
 * Reader "body-controller-uds" in group 114 that reads through readUdsAlt. It maps its two
 * addresses to the full and light body controller Cu types.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BodyController;
import app.bms.BodyControllerLight;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class BodyControllerUds extends CuProtocolReader {
    public BodyControllerUds() {
        setName("body-controller-uds");
        setGroup(114);
        setAddresses(new int[]{1018368, 1018384});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // The outer test sends 1018368 straight to the final BodyController return. Any other
        // address must equal 1018384 to get BodyControllerLight; otherwise the result is null.
        if (address != 1018368) {
            if (address != 1018384) {
                return null;
            }
            return new BodyControllerLight(getConfig());
        }
        return new BodyController(getConfig());
    }
}
