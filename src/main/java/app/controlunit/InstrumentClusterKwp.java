/*
 * Reader "kombiinstrument-kwp" in group 96 for seven addresses: 24832 to 24864 and 26624 to 26656,
 * each in steps of 16, plus 27648. It reads over KWP with a UDS fallback and maps each address to
 * its own instrument cluster Cu type.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.InstrumentClusterK18;
import app.bms.InstrumentClusterK18Unit;
import app.bms.InstrumentClusterK46;
import app.bms.InstrumentClusterK46Unit;
import app.bms.InstrumentClusterKwpService24832;
import app.bms.InstrumentClusterKwpService26624;
import app.bms.InstrumentClusterTwoD;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class InstrumentClusterKwp extends CuProtocolReader {
    public InstrumentClusterKwp() {
        setName("kombiinstrument-kwp");
        setGroup(96);
        setAddresses(new int[]{24832, 24848, 24864, 26624, 26640, 26656, 27648});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        // A null from readKwp is the only case that calls readUds, so a KWP result is never
        // replaced.
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        // This is an exact-match chain in list order. For example, 26640 fails the first four
        // tests and returns InstrumentClusterK18, and any value that is not listed reaches the
        // null at the end.
        if (address == 24832) {
            return new InstrumentClusterKwpService24832(getConfig());
        }
        if (address == 24848) {
            return new InstrumentClusterK46(getConfig());
        }
        if (address == 24864) {
            return new InstrumentClusterK46Unit(getConfig());
        }
        if (address == 26624) {
            return new InstrumentClusterKwpService26624(getConfig());
        }
        if (address == 26640) {
            return new InstrumentClusterK18(getConfig());
        }
        if (address == 26656) {
            return new InstrumentClusterK18Unit(getConfig());
        }
        if (address != 27648) {
            return null;
        }
        return new InstrumentClusterTwoD(getConfig());
    }
}
