/*
 * Reader "abs-uds" in group 41 that reads its unit only through readUdsAlt. It turns each of four
 * addresses into a distinct ABS Cu subclass built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.Abs1ChannelEcu;
import app.bms.AbsBosch9mEcu;
import app.bms.AbsFullyIntegratedEcu;
import app.bms.AteIAbsEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AbsUds extends CuProtocolReader {
    public AbsUds() {
        setName("abs-uds");
        setGroup(41);
        setAddresses(new int[]{1016576, 1016608, 1016704, 1016656});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // The tests run in a different order from the address list, with 1016704 checked last, but
        // each is an exact match. For example, 1016656 fails the first two tests and returns
        // AbsFullyIntegratedEcu, and an unlisted address returns null.
        if (address == 1016576) {
            return new AteIAbsEcu(getConfig());
        }
        if (address == 1016608) {
            return new Abs1ChannelEcu(getConfig());
        }
        if (address == 1016656) {
            return new AbsFullyIntegratedEcu(getConfig());
        }
        if (address != 1016704) {
            return null;
        }
        return new AbsBosch9mEcu(getConfig());
    }
}
