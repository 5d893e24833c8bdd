/*
 * Reader "abs-kwp-fte" in group 40 with the single address 0. It reads through readFte with no
 * fallback, and createUnit ignores its argument, so every address yields an IntegralAbsFteEcu from
 * the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.IntegralAbsFteEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AbsKwpFteUnit extends CuProtocolReader {
    public AbsKwpFteUnit() {
        setName("abs-kwp-fte");
        setGroup(40);
        setAddresses(new int[]{0});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readFte(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        return new IntegralAbsFteEcu(getConfig());
    }
}
