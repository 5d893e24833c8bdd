/*
 * Registers a reader named "abs-kwp" in group 41 for six addresses. It reads the unit over KWP
 * first and falls back to UDS, then turns each listed address into its own Cu subclass built from
 * the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.AbsEcu;
import app.bms.AbsKwpService27392;
import app.bms.AbsKwpService27408;
import app.bms.BoschAbsEcu;
import app.bms.IntegralAbs;
import app.bms.MrAbsEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AbsKwp extends CuProtocolReader {
    public AbsKwp() {
        setName("abs-kwp");
        setGroup(41);
        setAddresses(new int[]{25600, 26880, 26881, 27392, 27408, 27904});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        // When readKwp returns null, the same ECU address is tried again with readUds; a non-null
        // KWP result is returned unchanged.
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 25600) {
            return new IntegralAbs(getConfig());
        }
        // In this nested branch, 27392 skips the inner block and reaches the final
        // AbsKwpService27392 return, while the other addresses are tested inside it. For example,
        // 26881 fails the tests for 27408, 27904 and 26880, passes the != 26881 check and gets
        // BoschAbsEcu; any unlisted address gets null.
        if (address != 27392) {
            if (address == 27408) {
                return new AbsKwpService27408(getConfig());
            }
            if (address == 27904) {
                return new AbsEcu(getConfig());
            }
            if (address == 26880) {
                return new MrAbsEcu(getConfig());
            }
            if (address != 26881) {
                return null;
            }
            return new BoschAbsEcu(getConfig());
        }
        return new AbsKwpService27392(getConfig());
    }
}
