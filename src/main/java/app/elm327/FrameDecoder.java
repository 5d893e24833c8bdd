/*
 * Turns adapter reply lines, given as hex strings, into raw payload byte arrays chosen by protocol
 * family. applyProtocol hands bytes back unchanged. decodeResponses produces one payload per line
 * for the KWP-style, CAN and most BMW families, reads a one-byte length prefix for
 * BMW_BIKE_FTE_WORK, and for BMW_BIKE_UDS joins several lines into one payload. Whenever a line's
 * total length disagrees with the length it declares, the payload is still added at the declared
 * size but left all zero.
 */
package app.elm327;

import app.bits.ByteUtils;
import app.model.Protocol;

import java.util.ArrayList;

public abstract class FrameDecoder {

    /**
     * Every case, and the fall-through for any other protocol, returns the input array itself.
     */
    public static byte[] applyProtocol(byte[] bytes, Protocol protocol) {
        switch (protocol) {
            case UNKNOWN:
            case AUTOMATIC:
            case ISO:
            case KWPS:
            case KWPF:
            case VPW:
            case PWM:
            case CAN11500:
            case CAN11250:
            case CAN29500:
            case CAN29250:
            case SUZUKI_BIKE_KWP:
            case SUZUKI_BIKE_KWP_INIT:
            case BMW_DCAN:
            case BMW_FAST:
            case BMW_BIKE_FTE_INIT:
            case BMW_BIKE_KWA:
            case BMW_BIKE_KWA2:
            case BMW_BIKE_KWP:
                return bytes;
        }

        return bytes;
    }

    /**
     * A protocol matched by no case returns an empty list; in the BMW_BIKE_UDS case the caller's
     * list may be changed.
     */
    public static ArrayList<byte[]> decodeResponses(ArrayList responses, Protocol protocol) {
        byte[] data;
        ArrayList ecuResponses = new ArrayList();
        switch (protocol) {
            case UNKNOWN:
            case AUTOMATIC:
            case ISO:
            case KWPS:
            case KWPF:
            case VPW:
            case PWM:
                if (responses.size() > 0) {
                    for (int i = 0; i < responses.size(); i++) {
                        byte[] response = ByteUtils.hexToBytes((String) responses.get(i));

                        if (response.length == 0) {
                            data = new byte[0];
                        } else if (response[0] == (byte) 0x80 && response.length > 7) {
                            byte responseLength = response[3];
                            data = new byte[ByteUtils.toUnsignedInt(responseLength)];
                            if (response.length == data.length + 5) {
                                System.arraycopy(response, 4, data, 0, data.length);
                            }
                        } else {
                            // Short form: the signed first byte plus 128 is the length, always 0
                            // to 255. 0x83 is -125, giving 3, and a 7-byte line (three header
                            // bytes, the payload, one trailing byte) has its payload copied from
                            // index 3.
                            data = new byte[response[0] + 128];
                            if (response.length == data.length + 4) {
                                System.arraycopy(response, 3, data, 0, data.length);
                            }
                        }
                        ecuResponses.add(data);
                    }
                }
                break;

            case CAN11500:
            case CAN11250:
            case CAN29500:
            case CAN29250:
            case SUZUKI_BIKE_KWP:
            case SUZUKI_BIKE_KWP_INIT:
            case BMW_DCAN:
            case BMW_FAST:
            case BMW_BIKE_FTE_INIT:
                // Decoded with exactly the same long and short header rules as the first group.
                if (responses.size() > 0) {
                    for (int i = 0; i < responses.size(); i++) {
                        byte[] response = ByteUtils.hexToBytes((String) responses.get(i));

                        if (response.length == 0) {
                            data = new byte[0];
                        } else if (response[0] == (byte) 0x80 && response.length > 7) {
                            byte responseLength = response[3];
                            data = new byte[ByteUtils.toUnsignedInt(responseLength)];
                            if (response.length == data.length + 5) {
                                System.arraycopy(response, 4, data, 0, data.length);
                            }
                        } else {
                            data = new byte[response[0] + 128];
                            if (response.length == data.length + 4) {
                                System.arraycopy(response, 3, data, 0, data.length);
                            }
                        }
                        ecuResponses.add(data);
                    }
                }
                break;

            case BMW_BIKE_KWA:
            case BMW_BIKE_KWA2:
            case BMW_BIKE_KWP:
                // Same header rules again.
                if (responses.size() > 0) {
                    for (int i = 0; i < responses.size(); i++) {
                        byte[] response = ByteUtils.hexToBytes((String) responses.get(i));

                        if (response.length == 0) {
                            data = new byte[0];
                        } else if (response[0] == (byte) 0x80 && response.length > 7) {
                            byte responseLength = response[3];
                            data = new byte[ByteUtils.toUnsignedInt(responseLength)];
                            if (response.length == data.length + 5) {
                                System.arraycopy(response, 4, data, 0, data.length);
                            }
                        } else {
                            data = new byte[response[0] + 128];
                            if (response.length == data.length + 4) {
                                System.arraycopy(response, 3, data, 0, data.length);
                            }
                        }
                        ecuResponses.add(data);
                    }
                }
                break;

            case BMW_BIKE_FTE_WORK:
                if (responses.size() > 0) {
                    for (int i = 0; i < responses.size(); i++) {
                        byte[] response = ByteUtils.hexToBytes((String) responses.get(i));
                        // One unsigned length byte, the payload, then one trailing byte: 04 a b c
                        // d z is 6 = 4 + 2 bytes long and yields a b c d.
                        data = new byte[response.length == 0 ? 0 : ByteUtils.toUnsignedInt(response[0])];
                        if (response.length == data.length + 2) {
                            System.arraycopy(response, 1, data, 0, data.length);
                        }
                        ecuResponses.add(data);
                    }
                }
                break;

            case BMW_BIKE_UDS:
                if (responses.size() == 1) {
                    // hexFrom skips the line's first character before decoding; a single line puts
                    // the length at byte 2 and the payload from byte 3, with extra trailing bytes
                    // allowed.
                    byte[] response = hexFrom(responses.get(0), 1);
                    if (response.length > 2) {
                        byte responseLength = response[2];
                        data = new byte[ByteUtils.toUnsignedInt(responseLength)];
                        if (response.length >= 3 + data.length) {
                            System.arraycopy(response, 3, data, 0, data.length);
                        }
                    } else {
                        data = new byte[0];
                    }
                    ecuResponses.add(data);
                } else if (responses.size() > 1) {
                    byte[] headerResponse = hexFrom(responses.get(0), 1);
                    byte responseLength;

                    if (headerResponse.length < 6) {
                        ecuResponses.add(new byte[0]);
                        break;
                    }

                    // a 0x7F frame with code 0x78 is dropped and the remaining frames are decoded
                    if (headerResponse[3] == (byte) 0x7F & headerResponse[5] == 0x78) {
                        responses.remove(0);
                        ecuResponses = decodeResponses(responses, protocol);
                        break;
                    }
                    responseLength = headerResponse[3];
                    data = new byte[ByteUtils.toUnsignedInt(responseLength)];

                    float framesCount = (float) Math.ceil((data.length + 1) / 6f);
                    if (framesCount == responses.size() && headerResponse.length >= 9) {
                        System.arraycopy(headerResponse, 4, data, 0, 5);
                        for (int i = 0; i < framesCount - 2; i++) {
                            byte[] frame = hexFrom(responses.get(i + 1), 7);
                            if (frame.length >= 6) {
                                System.arraycopy(frame, 0, data, 5 + (i * 6), 6);
                            }
                        }
                        byte[] lastFrame = hexFrom(responses.get((int) framesCount - 1), 7);
                        // The last line supplies whatever remains: 20 - (5 + 2 * 6) = 3 bytes at
                        // offset 17.
                        int lastLength = data.length - (5 + (((int) framesCount - 2) * 6));
                        if (lastFrame.length >= lastLength) {
                            System.arraycopy(lastFrame, 0, data, 5 + (((int) framesCount - 2) * 6), lastLength);
                        }
                    }
                    ecuResponses.add(data);
                }
                break;
        }
        return ecuResponses;
    }

    /**
     * Returns an empty array when the line is shorter than beginIndex; the cast throws
     * ClassCastException for a non-String element.
     */
    private static byte[] hexFrom(Object line, int beginIndex) {
        String text = (String) line;
        return text.length() >= beginIndex ? ByteUtils.hexToBytes(text.substring(beginIndex)) : new byte[0];
    }

}
