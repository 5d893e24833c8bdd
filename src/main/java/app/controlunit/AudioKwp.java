/*
 * Reader "audio-kwp" in group 99 for address 26384. It tries readKwp first and calls readUds with
 * the same address only when that returns null. createUnit builds an AudioEcu for 26384 and
 * returns null otherwise.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.AudioEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class AudioKwp extends CuProtocolReader {
    public AudioKwp() {
        setName("audio-kwp");
        setGroup(99);
        setAddresses(new int[]{26384});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 26384) {
            return null;
        }
        return new AudioEcu(getConfig());
    }
}
