package app.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.bits.ByteUtils;
import app.elm327.AdapterInfo;
import app.elm327.ConnectionFlags;
import app.elm327.CustomInterface;
import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.Protocol;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.libwgsoftdiag.controlunit.UnimplementedControlUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Unit detection: the session probe's answer, then the identification code picks the unit class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CuProtocolReaderTest {

    /** Answers each request by its hex form; requests without an answer get none. */
    private static final class Adapter extends CustomInterface {
        final Map<String, String> answers = new HashMap<>();
        final ArrayList<String> sent = new ArrayList<>();

        Adapter answer(String request, String answer) {
            answers.put(request, answer);
            return this;
        }

        private ArrayList<EcuResponse> reply(byte[] data) {
            String request = ByteUtils.bytesToHex(data);
            sent.add(request);
            ArrayList<EcuResponse> list = new ArrayList<>();
            if (answers.containsKey(request)) {
                list.add(new EcuResponse(EcuResponse.ErrorType.ERROR_OK, ByteUtils.hexToBytes(answers.get(request))));
            }
            return list;
        }

        @Override
        public EcuResponse createSession(EcuConnectionState state) {
            ArrayList<EcuResponse> list = reply(state.getData());
            return list.isEmpty() ? new EcuResponse(EcuResponse.ErrorType.ERROR_UNKNOWN, new byte[0]) : list.get(0);
        }

        @Override
        public ArrayList transmit(byte[] data, int timeout, int maxResponses) {
            return reply(data);
        }

        @Override public ConnectionFlags connectSocket(String address, int type) { return null; }
        @Override public ConnectionFlags connectBluetooth(String uuid, String bluetoothType) { return null; }
        @Override public void startDisconnect(boolean disableAdapter) { }
        @Override public boolean isAvailable() { return true; }
        @Override public void disconnect() { }
        @Override public AdapterInfo detectAdapterInfo() { return null; }
        @Override public void startKeepAlive() { }
        @Override public boolean isDeviceSupported(String name) { return false; }
        @Override public boolean supportsProtocol(Protocol protocol) { return true; }
    }

    /** Knows code 0x6000 by identification and 0xF8800 by data identifier. */
    private static final class Reader extends CuProtocolReader {
        @Override
        public Cu createControlUnit(CustomInterface adapter) {
            return null;
        }

        @Override
        public Cu createUnit(int code) {
            return code == 0x6000 ? new UnimplementedControlUnit() : null;
        }

        @Override
        public Cu createUnitForId(int id) {
            return id == 0xF8800 ? new UnimplementedControlUnit() : null;
        }
    }

    // 5A 80, then the unit's code at bytes 10 and 11
    private static final String IDENT_6000 = "5A800000000000000000600000";

    @Test
    public void kwpUnitIsFoundByItsIdentificationCode() {
        Adapter adapter = new Adapter().answer("81", "C1EF8F").answer("1A80", IDENT_6000);
        Cu cu = new Reader().readKwp(adapter, 0x12);
        assertEquals(Protocol.BMW_BIKE_KWP, cu.getState());
        assertEquals("81", adapter.sent.get(0));

        // A refused start (7F 81 11/12) still counts when the identification answers 5A.
        adapter = new Adapter().answer("81", "7F8111").answer("1A80", IDENT_6000);
        assertEquals(Protocol.BMW_BIKE_KWA, new Reader().readKwa(adapter, 0x12).getState());
        adapter = new Adapter().answer("81", "7F8112").answer("1A80", IDENT_6000);
        assertEquals(Protocol.BMW_BIKE_KWP, new Reader().readKwp(adapter, 0x12).getState());
    }

    @Test
    public void unitIsNotFoundWithoutAStartOrForAnUnknownCode() {
        Adapter adapter = new Adapter().answer("81", "7F8122").answer("1A80", IDENT_6000);
        assertNull(new Reader().readKwp(adapter, 0x12));
        assertEquals(1, adapter.sent.size());

        adapter = new Adapter().answer("81", "C1EF8F").answer("1A80", "5A800000000000000000600100");
        assertNull(new Reader().readKwa2(adapter, 0x12));
    }

    @Test
    public void udsUnitIsFoundByTheCodeOfItsDataIdentifier() {
        Adapter adapter = new Adapter().answer("22F150", "62F1500F8800");
        Reader reader = new Reader();
        Cu cu = reader.readUdsAlt(adapter, 0x60);
        assertEquals(Protocol.BMW_BIKE_UDS, cu.getState());
        assertSame(adapter, reader.getConfig());

        // readUds probes with the identification itself and takes the code from bytes 10 and 11.
        adapter = new Adapter().answer("1A80", IDENT_6000);
        assertEquals(Protocol.BMW_BIKE_UDS, new Reader().readUds(adapter, 0x12).getState());
    }

    @Test
    public void fteUnitAnswersWithCodeZeroAndIsThenStopped() {
        // An identification with a code is the engine unit answering on that address.
        Adapter adapter = new Adapter().answer("81", "C1EF8F").answer("1A80", IDENT_6000);
        assertNull(new Reader().readFte(adapter, 0x29));

        adapter = new Adapter().answer("81", "C1EF8F").answer("1A80", "5A80");
        new Reader().readFte(adapter, 0x29);
        assertArrayEquals(new Object[]{"81", "81", "1A80", "82"}, adapter.sent.toArray());
    }
}
