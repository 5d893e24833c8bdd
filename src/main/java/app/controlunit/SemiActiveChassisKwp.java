/*
 * Reader "semiaktives-fahrwerk-kwp" in group 57 for address 28160. It tries readKwp first and
 * calls readUds only when KWP returns null. createUnit yields a SemiActiveSuspensionMr for that
 * address and null otherwise.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.SemiActiveSuspensionMr;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class SemiActiveChassisKwp extends CuProtocolReader {
    public SemiActiveChassisKwp() {
        setName("semiaktives-fahrwerk-kwp");
        setGroup(57);
        setAddresses(new int[]{28160});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 28160) {
            return null;
        }
        return new SemiActiveSuspensionMr(getConfig());
    }
}
