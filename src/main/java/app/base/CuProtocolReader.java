/*
 * Connects to a control unit over one of several protocols through a given adapter and turns the
 * identification reply into a Cu using the base class's createCu. Each public read method stores
 * the adapter and builds an EcuConnectionState with the caller's response code, opening bytes,
 * protocol and length. It then opens a session and judges the first reply bytes to set the
 * inherited connected flag. If connected, it sends an identification request, extracts a numeric
 * code with one of two parsers, and stamps the resulting Cu with the protocol. Any exception,
 * failed connection or empty reply list yields null.
 */
package app.base;

import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.Protocol;

import app.coding.Commands;

import app.elm327.CustomInterface;

import app.bits.ByteUtils;

import logging.FileLogger;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.cu.CuBase;

public abstract class CuProtocolReader extends CuBase {
    // Code from bytes 10 and 11 of an identification response, 0 if the response is too short.
    private final int parseCodeWord(byte[] data) {
        // Big-endian: data[10]=0x12 and data[11]=0x34 give 0x1234, or 4660. The reply needs at
        // least twelve bytes.
        return data.length > 11 ? (((ByteUtils.toUnsigned(data[10])) << 8) & 0xff00) | (ByteUtils.toUnsigned(data[11]) & 0xff): 0;
    }

    // Code from bytes 3 to 5 of a six-byte response, else 0.
    private final int parseCode3(byte[] data) {
        // Big-endian: bytes 3 to 5 of 0x01, 0x02, 0x03 give 0x010203, or 66051. A reply of any
        // other length gives 0.
        return data.length == 6 ? (((ByteUtils.toUnsigned(data[3])) << 16) & 0xff0000) | (((ByteUtils.toUnsigned(data[4])) << 8) & 0xff00) | (ByteUtils.toUnsigned(data[5]) & 0xff): 0;
    }

    /**
     * Two-phase start: opens a session with FTE_INIT and then again with FTE_WORK, and only the
     * second reply decides the connection.
     */
    public final Cu readFte(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(new byte[]{(byte) 0x81});
        connectCommand.setProtocol(Protocol.BMW_BIKE_FTE_INIT);
        connectCommand.setLength(4000);
        try {
            adapter.createSession(connectCommand);
            // Mutates the same connection object, so the Cu created below is stamped with
            // FTE_WORK, not FTE_INIT.
            connectCommand.setProtocol(Protocol.BMW_BIKE_FTE_WORK);
            EcuResponse receiveCommand = adapter.createSession(connectCommand);
            // Cleared only after the session call returns. If createSession throws, connected
            // keeps its earlier value.
            setConnected(false);
            // Converted to unsigned because 193 lies outside the signed byte range.
            int firstByte = ByteUtils.toUnsigned(receiveCommand.getData()[0]);
            if (firstByte == 127) {
                // Negative response: connected only if the identification request then succeeds.
                if (receiveCommand.getData()[2] == 17 && ((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                    setConnected(true);
                }
            } else if (firstByte == 193) {
                // A first byte of 193 counts as connected without any retry.
                setConnected(true);
            }
            if (isConnected()) {
                ArrayList response = adapter.sendCommand(Commands.readEcuIdentification(), 2000);
                if (response.size() > 0) {
                    int parseCodeWord = parseCodeWord(((EcuResponse) response.get(0)).getData());
                    // Only code 0 gets past this check, so createCu below always receives 0 on
                    // this path. Any other code clears connected and returns null.
                    if (parseCodeWord != 0) {
                        FileLogger.writeRuntime("ConnectFTE", "ABS not Available. The response is from MA2.4");
                        setConnected(false);
                        return null;
                    }
                    // (byte) -126 is 0x82. The reply to it is not examined.
                    adapter.sendCommand(new byte[]{(byte) -126}, 2000);
                    Cu cu = createCu(parseCodeWord);
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            // If a command after setConnected(true) throws, the method returns null while
            // connected stays true.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the identification request itself as the session opener. It accepts a first byte of 90
     * directly, or 127 followed by a successful retry.
     */
    public final Cu readUds(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(Commands.readEcuIdentification());
        connectCommand.setProtocol(Protocol.BMW_BIKE_UDS);
        connectCommand.setLength(1000);
        try {
            EcuResponse requestResponse1 = adapter.createSession(connectCommand);
            setConnected(false);
            // Compared as a signed byte; that works because 90 and 127 both fit in the signed
            // range.
            byte firstByte = requestResponse1.getData()[0];
            if (firstByte != 90) {
                if (firstByte == 127) {
                    if (requestResponse1.getData()[2] == 17) {
                        if (((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                            setConnected(true);
                        }
                    }
                    // Accepts 18 at index 2 as well as 17. At most one retry runs, because the
                    // byte cannot equal both values.
                    if (requestResponse1.getData()[2] == 18) {
                        if (((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                            setConnected(true);
                        }
                    }
                }
            } else {
                setConnected(true);
            }
            if (isConnected()) {
                ArrayList response = adapter.sendCommand(Commands.readEcuIdentification(), 2000);
                if (response.size() > 0) {
                    // A reply shorter than twelve bytes parses to 0. That 0 still reaches createCu
                    // here, since this path does no code check.
                    Cu cu = createCu(parseCodeWord(((EcuResponse) response.get(0)).getData()));
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single-phase version of readFte's check using KWA. The parsed code is passed on without
     * being filtered.
     */
    public final Cu readKwa(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(new byte[]{(byte) 0x81});
        connectCommand.setProtocol(Protocol.BMW_BIKE_KWA);
        connectCommand.setLength(4000);
        try {
            EcuResponse requestResponse2 = adapter.createSession(connectCommand);
            setConnected(false);
            int firstByte = ByteUtils.toUnsigned(requestResponse2.getData()[0]);
            if (firstByte == 127) {
                if (requestResponse2.getData()[2] == 17 && ((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                    setConnected(true);
                }
            } else if (firstByte == 193) {
                setConnected(true);
            }
            if (isConnected()) {
                ArrayList response = adapter.sendCommand(Commands.readEcuIdentification(), 2000);
                if (response.size() > 0) {
                    Cu cu = createCu(parseCodeWord(((EcuResponse) response.get(0)).getData()));
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Identical to readKwa except that the session uses the KWA2 protocol.
     */
    public final Cu readKwa2(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(new byte[]{(byte) 0x81});
        connectCommand.setProtocol(Protocol.BMW_BIKE_KWA2);
        connectCommand.setLength(4000);
        try {
            EcuResponse requestResponse3 = adapter.createSession(connectCommand);
            setConnected(false);
            int firstByte = ByteUtils.toUnsigned(requestResponse3.getData()[0]);
            if (firstByte == 127) {
                if (requestResponse3.getData()[2] == 17 && ((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                    setConnected(true);
                }
            } else if (firstByte == 193) {
                setConnected(true);
            }
            if (isConnected()) {
                ArrayList response = adapter.sendCommand(Commands.readEcuIdentification(), 2000);
                if (response.size() > 0) {
                    Cu cu = createCu(parseCodeWord(((EcuResponse) response.get(0)).getData()));
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same start as readKwa, but like readUds it also accepts 18 at index 2 before retrying.
     */
    public final Cu readKwp(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(new byte[]{(byte) 0x81});
        connectCommand.setProtocol(Protocol.BMW_BIKE_KWP);
        connectCommand.setLength(4000);
        try {
            EcuResponse requestResponse4 = adapter.createSession(connectCommand);
            setConnected(false);
            int firstByte = ByteUtils.toUnsigned(requestResponse4.getData()[0]);
            if (firstByte == 127) {
                if (requestResponse4.getData()[2] == 17) {
                    if (((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                        setConnected(true);
                    }
                }
                if (requestResponse4.getData()[2] == 18 && ((EcuResponse) adapter.sendCommand(Commands.readEcuIdentification(), 2000).get(0)).getData()[0] == 90) {
                    setConnected(true);
                }
            } else if (firstByte == 193) {
                setConnected(true);
            }
            if (isConnected()) {
                ArrayList response = adapter.sendCommand(Commands.readEcuIdentification(), 2000);
                if (response.size() > 0) {
                    Cu cu = createCu(parseCodeWord(((EcuResponse) response.get(0)).getData()));
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Cu readUdsAlt(CustomInterface adapter, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        EcuConnectionState connectCommand = new EcuConnectionState();
        connectCommand.setResponseCode(i);
        connectCommand.setData(Commands.getConnectCommand());
        connectCommand.setProtocol(Protocol.BMW_BIKE_UDS);
        connectCommand.setLength(1000);
        try {
            EcuResponse sessionResponse = adapter.createSession(connectCommand);
            // Connected only if the first three bytes are 98, -15 (0xF1) and 80. A reply shorter
            // than three bytes throws and ends in null.
            boolean connected = sessionResponse.getData()[0] == 98 && sessionResponse.getData()[1] == -15 && sessionResponse.getData()[2] == 80;
            setConnected(connected);
            if (isConnected()) {
                // Uses a different request and a 1000 ms wait instead of the identification
                // request used by the other read methods.
                ArrayList response = adapter.sendCommand(Commands.readDataByIdentifier(), 1000);
                if (response.size() > 0) {
                    // Unlike the other read methods, this one parses a three-byte code from a
                    // reply that must be exactly six bytes long.
                    Cu cu = createCu(parseCode3(((EcuResponse) response.get(0)).getData()));
                    if (cu != null) {
                        cu.setState(connectCommand.getProtocol());
                    }
                    return cu;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
