/*
 * Describes the instrument cluster control unit reached at address 0x60 and builds the matching
 * cluster object. The constructor sets the name, the address and the twelve identifiers this
 * reader accepts. createControlUnit reads the unit through readUdsAlt at that address, and
 * createUnitForId maps one identifier to its cluster class, each built with the reader's shared
 * settings.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.InstrumentClusterB2;
import app.bms.InstrumentClusterBkHigh;
import app.bms.InstrumentClusterBkLow;
import app.bms.InstrumentClusterBkTft;
import app.bms.InstrumentCluster;
import app.bms.InstrumentClusterK03;
import app.bms.InstrumentClusterK17;
import app.bms.InstrumentClusterK182;
import app.bms.InstrumentClusterK462;
import app.bms.InstrumentClusterK50;
import app.bms.InstrumentClusterK53;
import app.bms.InstrumentClusterMic;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class InstrumentClusterUnit extends CuProtocolReader {
    public InstrumentClusterUnit() {
        super();
        setName("kombiinstrument-uds");
        // The same address is used by createControlUnit through getAddress.
        setAddress(0x60);
        // Every identifier listed here has a case in createUnitForId.
        setIdentifiers(new int[] {f_instrument_cluster, f_instrument_cluster_k50, f_instrument_cluster_k53,
                f_instrument_cluster_k17, f_instrument_cluster_k182, f_instrument_cluster_k462,
                f_instrument_cluster_k03, f_instrument_cluster_bk_low, f_instrument_cluster_bk_high,
                f_instrument_cluster_bk_tft, f_instrument_cluster_b2, f_instrument_cluster_mic});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getAddress());
    }

    @Override
    public Cu createUnitForId(int id) {
        // Lookup is by exact value; each case hands the same getSettings() result to the new unit.
        switch (id)
        {
            case f_instrument_cluster:
                return new InstrumentCluster(getSettings());
            case f_instrument_cluster_k50:
                return new InstrumentClusterK50(getSettings());
            case f_instrument_cluster_k53:
                return new InstrumentClusterK53(getSettings());
            case f_instrument_cluster_k17:
                return new InstrumentClusterK17(getSettings());
            case f_instrument_cluster_k462:
                return new InstrumentClusterK462(getSettings());
            case f_instrument_cluster_k182:
                return new InstrumentClusterK182(getSettings());
            case f_instrument_cluster_k03:
                return new InstrumentClusterK03(getSettings());
            case f_instrument_cluster_bk_low:
                return new InstrumentClusterBkLow(getSettings());
            case f_instrument_cluster_bk_high:
                return new InstrumentClusterBkHigh(getSettings());
            case f_instrument_cluster_b2:
                return new InstrumentClusterB2(getSettings());
            case f_instrument_cluster_bk_tft:
                return new InstrumentClusterBkTft(getSettings());
            case f_instrument_cluster_mic:
                return new InstrumentClusterMic(getSettings());
        }
        // Any identifier without a case gives null, so callers must check the result.
        return null;
    }

    private static final int f_instrument_cluster = 0xF8800;
    private static final int f_instrument_cluster_k50 = 0xF8850;
    private static final int f_instrument_cluster_k53 = 0xF8860;
    private static final int f_instrument_cluster_k17 = 0xF8880;
    private static final int f_instrument_cluster_k462 = 0xF8890;
    private static final int f_instrument_cluster_k182 = 0xF9040;
    private static final int f_instrument_cluster_k03 = 0xF9060;
    private static final int f_instrument_cluster_bk_low = 0xF9070;
    private static final int f_instrument_cluster_bk_high = 0xF9080;
    private static final int f_instrument_cluster_b2 = 0xF9082;
    private static final int f_instrument_cluster_bk_tft =  0xF9085;
    /**
     * Listed last although its value lies between the first two; a switch matches by value, so the
     * order does not matter there.
     */
    private static final int f_instrument_cluster_mic = 0xF8810;
}
