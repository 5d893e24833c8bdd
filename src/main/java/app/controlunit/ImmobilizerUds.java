/*
 * Reader "wegfahrsperre-uds" in group 64 that reads through readUdsAlt. Its four addresses map to
 * three keyless-entry Cu types and one Immobilizer, each built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.Immobilizer;
import app.bms.KeylessEntry3Ecu;
import app.bms.KeylessEntry4Ecu;
import app.bms.KeylessEntryEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ImmobilizerUds extends CuProtocolReader {
    public ImmobilizerUds() {
        setName("wegfahrsperre-uds");
        setGroup(64);
        setAddresses(new int[]{1017344, 1018880, 1017424, 1017440});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // The tests run in the order 1017344, 1017424, 1017440 and then 1018880, which differs
        // from the address list, but each is an exact match, so the order does not change results.
        // For example, 1018880 fails three tests and returns Immobilizer.
        if (address == 1017344) {
            return new KeylessEntryEcu(getConfig());
        }
        if (address == 1017424) {
            return new KeylessEntry3Ecu(getConfig());
        }
        if (address == 1017440) {
            return new KeylessEntry4Ecu(getConfig());
        }
        if (address != 1018880) {
            return null;
        }
        return new Immobilizer(getConfig());
    }
}
