/*
 * Reader "audioplatform-uds" in group 99 that reads through readUdsAlt and maps its two addresses
 * to separate Cu types. 1018112 gives AudioPlatformEcu, 1018128 gives AudioPlatform20Ecu, and any
 * other value gives null.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.AudioPlatform20Ecu;
import app.bms.AudioPlatformEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AudioPlatformUds extends CuProtocolReader {
    public AudioPlatformUds() {
        setName("audioplatform-uds");
        setGroup(99);
        setAddresses(new int[]{1018112, 1018128});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1018112) {
            return new AudioPlatformEcu(getConfig());
        }
        if (address != 1018128) {
            return null;
        }
        return new AudioPlatform20Ecu(getConfig());
    }
}
