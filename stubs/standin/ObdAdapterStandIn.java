package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for an ELM327-type OBD adapter with an STN chip, reached over TCP on 127.0.0.1 (as a
 * Wi-Fi adapter) or through {@link #serve} on any pair of streams (as a Bluetooth adapter). It
 * answers the AT and ST commands from its own settings (echo, linefeeds, headers, spaces,
 * protocol, header and CAN addresses) and hands every other line, a request in hex, to the
 * control unit of the {@link Bike} that the current header addresses, framing the answer as the
 * adapter shows it.
 */
public final class ObdAdapterStandIn implements Closeable {
    public static final String ELM_VERSION = "ELM327 v1.4b";
    public static final String STN_IDENTITY = "OBDLink MX+ r1.1";
    public static final String STN_FIRMWARE = "STN2255 v5.6.19";
    public static final String DEVICE_NAME = "OBD stand-in adapter";
    public static final String SERIAL_NUMBER = "SN-000123";

    private final Bike bike;
    private static int lastPort;
    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();

    private ObdAdapterStandIn(Bike bike, ServerSocket server) {
        this.bike = bike;
        this.server = server;
    }

    /** Starts listening on 127.0.0.1 at a free port, the one of the adapter before if it is free. */
    public static ObdAdapterStandIn start(Bike bike) throws IOException {
        // Each adapter takes the port of the one before where it can: the app keeps the adapter
        // settings it read first for the rest of the process.
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        try {
            server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 4);
        } catch (IOException e) {
            server.close();
            server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        }
        lastPort = server.getLocalPort();
        ObdAdapterStandIn adapter = new ObdAdapterStandIn(bike, server);
        Thread acceptor = new Thread(adapter::acceptLoop, "obd-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return adapter;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public Bike getBike() {
        return bike;
    }

    @Override
    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket client : clients) {
                client.close();
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                Thread session = new Thread(() -> {
                    try (Socket s = client) {
                        serve(bike, s.getInputStream(), s.getOutputStream());
                    } catch (IOException ignored) {
                        // the app closed the link
                    }
                }, "obd-standin-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Runs one adapter session on the given streams until the input ends. */
    public static void serve(Bike bike, InputStream in, OutputStream out) throws IOException {
        Session session = new Session(bike);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\r') {
                String command = line.toString(StandardCharsets.US_ASCII);
                line.reset();
                out.write(session.handle(command).getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } else if (c != '\n') {
                line.write(c);
            }
        }
    }

    /** One connection's adapter settings. */
    static final class Session {
        private final Bike bike;
        private boolean echo = true;
        private boolean linefeeds = true;
        private boolean headers = false;
        private boolean spaces = true;
        private String protocol = "0";
        private int[] header = {0xC1, 0x33, 0xF1};
        private int canAddress = -1;
        private int kwpUnit = -1;

        Session(Bike bike) {
            this.bike = bike;
        }

        String handle(String raw) {
            String command = raw.trim();
            String compact = command.replace(" ", "").toUpperCase(Locale.ROOT);
            List<String> lines = new ArrayList<>();
            if (compact.startsWith("AT")) {
                lines.add(at(compact.substring(2), command));
            } else if (compact.startsWith("ST")) {
                lines.add(st(compact.substring(2)));
            } else if (!compact.isEmpty()) {
                lines.addAll(request(compact));
            }
            String eol = linefeeds ? "\r\n" : "\r";
            StringBuilder reply = new StringBuilder();
            if (echo) {
                reply.append(raw).append(eol);
            }
            for (String l : lines) {
                reply.append(l).append(eol);
            }
            return reply.append(eol).append('>').toString();
        }

        private String at(String cmd, String original) {
            switch (cmd) {
                case "Z":
                case "WS":
                    echo = true;
                    linefeeds = true;
                    headers = false;
                    spaces = true;
                    protocol = "0";
                    return ELM_VERSION;
                case "I":
                    return ELM_VERSION;
                case "@1":
                    return DEVICE_NAME;
                case "RV":
                    return String.format(Locale.ROOT, "%.1fV", bike.getBatteryVoltage());
                case "E0":
                case "E1":
                    echo = cmd.endsWith("1");
                    return "OK";
                case "L0":
                case "L1":
                    linefeeds = cmd.endsWith("1");
                    return "OK";
                case "H0":
                case "H1":
                    headers = cmd.endsWith("1");
                    return "OK";
                case "S0":
                case "S1":
                    spaces = cmd.endsWith("1");
                    return "OK";
                case "PC":
                case "AL":
                case "BI":
                    return "OK";
                default:
                    break;
            }
            if (cmd.startsWith("SP") && cmd.length() == 3) {
                protocol = cmd.substring(2);
                return "OK";
            }
            if (cmd.startsWith("SH") && (cmd.length() == 5 || cmd.length() == 8)) {
                header = hex(cmd.substring(2));
                if (header.length == 3 && (header[0] & 0xFE) == 0x80) {
                    kwpUnit = header[1];
                }
                return "OK";
            }
            if (cmd.startsWith("CEA") && cmd.length() == 5) {
                canAddress = Integer.parseInt(cmd.substring(3), 16);
                return "OK";
            }
            if (cmd.startsWith("WM") || cmd.startsWith("ST") || cmd.startsWith("FC") || cmd.startsWith("PB")
                    || cmd.startsWith("CM") || cmd.startsWith("CF")) {
                return isHex(cmd.replaceFirst("^(WM|ST|FCSH|FCSD|FCSM|PBC|CM|CF)", "")) ? "OK" : "?";
            }
            return "?";
        }

        private String st(String cmd) {
            switch (cmd) {
                case "DI":
                    return STN_IDENTITY;
                case "I":
                    return STN_FIRMWARE;
                case "SN":
                    return SERIAL_NUMBER;
                default:
                    return cmd.startsWith("CSEG") || cmd.startsWith("CFCP") ? "OK" : "?";
            }
        }

        private List<String> request(String hexText) {
            List<String> lines = new ArrayList<>();
            if (!isHex(hexText) || hexText.length() % 2 != 0) {
                lines.add("?");
                return lines;
            }
            byte[] request = toBytes(hexText);
            if (protocol.equals("B")) {
                byte[] answer = canAddress < 0 ? null : bike.answer(Bike.Link.UDS, canAddress, request);
                if (answer == null) {
                    lines.add("NO DATA");
                } else {
                    lines.addAll(udsFrames(canAddress, answer));
                }
            } else if (protocol.equals("5") && header.length == 3 && header[0] == 0x01) {
                byte[] answer = bike.answer(Bike.Link.FTE, kwpUnit, request);
                lines.add(answer == null ? "NO DATA" : join(headers ? fteFrame(answer) : answer));
            } else if (protocol.equals("5") && header.length == 3) {
                Bike.Link link = header[2] == 0xF3 ? (header[0] == 0x80 ? Bike.Link.KWA2 : Bike.Link.KWA) : Bike.Link.KWP;
                byte[] answer = bike.answer(link, header[1], request);
                lines.add(answer == null ? "NO DATA" : join(headers ? kwpFrame(header[1], header[2], answer) : answer));
            } else {
                lines.add("NO DATA");
            }
            return lines;
        }

        /** [0x80 + n, tester, unit, data, checksum], or [0x80, tester, unit, n, data, checksum]. */
        private static byte[] kwpFrame(int unit, int tester, byte[] data) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            if (data.length < 64) {
                frame.write(0x80 + data.length);
                frame.write(tester);
                frame.write(unit);
            } else {
                frame.write(0x80);
                frame.write(tester);
                frame.write(unit);
                frame.write(data.length);
            }
            frame.write(data, 0, data.length);
            return withChecksum(frame.toByteArray());
        }

        private static byte[] fteFrame(byte[] data) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(data.length);
            frame.write(data, 0, data.length);
            return withChecksum(frame.toByteArray());
        }

        private static byte[] withChecksum(byte[] frame) {
            int sum = 0;
            for (byte b : frame) {
                sum += b & 0xFF;
            }
            byte[] result = java.util.Arrays.copyOf(frame, frame.length + 1);
            result[frame.length] = (byte) sum;
            return result;
        }

        /** ISO-TP frames of CAN id 0x600 + unit to the tester F1. */
        private List<String> udsFrames(int unit, byte[] data) {
            List<String> lines = new ArrayList<>();
            String id = String.format("6%02X", unit);
            if (data.length <= 6) {
                lines.add(canLine(id, concat(new byte[]{(byte) 0xF1, (byte) data.length}, data, 0, data.length)));
                return lines;
            }
            int first = Math.min(5, data.length);
            lines.add(canLine(id, concat(new byte[]{(byte) 0xF1, (byte) (0x10 | (data.length >> 8)), (byte) data.length},
                    data, 0, first)));
            int sequence = 1;
            for (int pos = first; pos < data.length; pos += 6, sequence++) {
                int n = Math.min(6, data.length - pos);
                lines.add(canLine(id, concat(new byte[]{(byte) 0xF1, (byte) (0x20 | (sequence & 0x0F))}, data, pos, n)));
            }
            return lines;
        }

        private String canLine(String id, byte[] payload) {
            return headers ? id + (spaces ? " " : "") + join(payload) : join(java.util.Arrays.copyOfRange(payload, 1, payload.length));
        }

        private String join(byte[] bytes) {
            StringBuilder text = new StringBuilder();
            for (byte b : bytes) {
                if (text.length() > 0 && spaces) {
                    text.append(' ');
                }
                text.append(String.format("%02X", b & 0xFF));
            }
            return text.toString();
        }

        private static byte[] concat(byte[] head, byte[] data, int from, int count) {
            byte[] result = java.util.Arrays.copyOf(head, head.length + count);
            System.arraycopy(data, from, result, head.length, count);
            return result;
        }

        private static boolean isHex(String text) {
            return text.matches("[0-9A-F]*");
        }

        private static int[] hex(String text) {
            int[] bytes = new int[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            if (text.length() % 2 == 1) {
                return new int[]{Integer.parseInt(text, 16)};
            }
            return bytes;
        }

        private static byte[] toBytes(String text) {
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }
}
