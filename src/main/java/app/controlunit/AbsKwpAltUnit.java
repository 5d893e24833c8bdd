/*
 * Reader "abs-kwp-alt" in group 40 with the single address 0. It reads through readKwa2 with no
 * fallback, and createUnit ignores its argument, so every address yields a BoschAbsNEcu built from
 * the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BoschAbsNEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AbsKwpAltUnit extends CuProtocolReader {
    public AbsKwpAltUnit() {
        setName("abs-kwp-alt");
        setGroup(40);
        setAddresses(new int[]{0});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readKwa2(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        return new BoschAbsNEcu(getConfig());
    }
}
