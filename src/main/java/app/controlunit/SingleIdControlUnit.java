/*
 * Describes a control unit at address 0x30 that knows one identifier, o_steering_damper.
 * createControlUnit reads it through readUdsAlt at that address, and createUnitForId builds a
 * SteeringDamperEcu for that identifier only.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.SteeringDamperEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class SingleIdControlUnit extends CuProtocolReader {
    public SingleIdControlUnit() {
        super();
        setAddress(0x30);
        setIdentifiers(new int[] {o_steering_damper});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getAddress());
    }

    @Override
    public Cu createUnitForId(int identification) {
        if(identification == o_steering_damper)
            return new SteeringDamperEcu(getSettings());
        // Any other identifier gives null.
        return null;
    }

    private static final int o_steering_damper = 0xF9300;
}
