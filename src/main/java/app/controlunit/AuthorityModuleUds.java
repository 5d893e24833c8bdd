/*
 * Reader "behoerdenmodul-uds" in group 92 that reads through readUdsAlt, and its constructor sets
 * no address list. createUnit yields an AuthorityModule built from the shared config only for
 * 1019648 and null for anything else.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.AuthorityModule;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AuthorityModuleUds extends CuProtocolReader {
    public AuthorityModuleUds() {
        setName("behoerdenmodul-uds");
        setGroup(92);
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1019648) {
            return null;
        }
        return new AuthorityModule(getConfig());
    }
}
