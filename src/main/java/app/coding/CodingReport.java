/*
 * Decodes a coding response into header fields and a list of three-character option entries.
 * Header values are three-byte groups, each split into four 6-bit characters by decodeCode. Option
 * entries are packed 6-bit characters, read either by a BitReader in parseEntries or by hand in
 * setOptionBytes, and both paths go through decodeChar. parseResponse handles a whole response
 * (marker 0x3 at byte 3, entries after byte 19), while setHeaderBytes and setOptionBytes take the
 * two parts separately. The pending flag stays true until a header with the expected marker has
 * been decoded.
 */
package app.coding;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.bits.BitReader;
import app.bits.ByteUtils;
import app.ids.StringIds;
import app.translation.TranslationManager;

public class CodingReport {
    /**
     * Each header field starts as the translated not-available text and keeps it when the header
     * marker does not match.
     */
    private String code = TranslationManager.getString(StringIds.notAvailable);
    private String serial = TranslationManager.getString(StringIds.notAvailable);
    private String date = TranslationManager.getString(StringIds.notAvailable);
    private String hardware = TranslationManager.getString(StringIds.notAvailable);
    private String software = TranslationManager.getString(StringIds.notAvailable);
    /**
     * Entries are only ever appended, never cleared, so decoding twice into one report keeps both
     * sets.
     */
    private ArrayList<String> entries = new ArrayList<>();
    /**
     * True until a header with the expected marker has been decoded; setError sets it again.
     */
    private boolean pending = true;
    private String error = "Unknown error";

    public CodingReport() {
    }

    /**
     * Reads a 24-bit big-endian value at offset and splits it into four 6-bit characters, high
     * bits first. The top two bits of each character choose the rule: 1 prints the low four bits
     * as a number, 2 picks table index low − 1, 3 picks index low + 15, and 0 prints '-'. Example:
     * characters 0x23 and 0x15 give "C" and "5".
     */
    private String decodeCode(byte[] data, int offset) {
        char[] SVK_DATA = "ABCDEFGHIJKLMNOPRSTUVWXYZ?????_".toCharArray();

        String result = "";
        int code = readTriple(data, offset);

        int c1 = (code & 0b110000000000000000000000) >> 22;
        switch (c1) {
            case 1:
                result += ((code & 0x3c0000) >> 18);
                break;
            case 2:
                result += SVK_DATA[((code & 0x3c0000) >> 18) - 1];
                break;
            case 3:
                result += SVK_DATA[((code & 0x3c0000) >> 18) + 0xF];
                break;
            default:
                result += "-";
        }

        int c2 = (code & 0b110000000000000000) >> 16;
        switch (c2) {
            case 1:
                result += ((code & 0b1111000000000000) >> 12);
                break;
            case 2:
                result += SVK_DATA[((code & 0b1111000000000000) >> 12) - 1];
                break;
            case 3:
                result += SVK_DATA[((code & 0b1111000000000000) >> 12) + 0xF];
                break;
            default:
                result += "-";
        }

        int c3 = (code & 0b110000000000) >> 10;
        switch (c3) {
            case 1:
                result += ((code & 0b1111000000) >> 6);
                break;
            case 2:
                result += SVK_DATA[((code & 0b1111000000) >> 6) - 1];
                break;
            case 3:
                result += SVK_DATA[((code & 0b1111000000) >> 6) + 0xF];
                break;
            default:
                result += "-";
        }

        int c4 = (code & 0b110000) >> 4;
        switch (c4) {
            case 1:
                result += (code & 0b1111);
                break;
            case 2:
                result += SVK_DATA[(code & 0b1111) - 1];
                break;
            case 3:
                result += SVK_DATA[(code & 0b1111) + 0xF];
                break;
            default:
                result += "-";
        }

        return result;
    }

    /**
     * Applies the same per-character rule as decodeCode to one 6-bit value. A numeric value of
     * 10–15 yields two characters, so the result is not always one character long.
     */
    private String decodeChar(int e) {
        char[] SVK_DATA = "ABCDEFGHIJKLMNOPRSTUVWXYZ?????_".toCharArray();

        int c = e;
        c = (c & 0b110000) >> 4;

        String result = "";
        switch (c) {
            case 1:
                result += (e & 0b1111);
                break;
            case 2:
                result += SVK_DATA[(e & 0b1111) - 1];
                break;
            case 3:
                result += SVK_DATA[(e & 0b1111) + 0xF];
                break;
            default:
                result = "-";
        }
        return result;
    }

    /**
     * Combines three bytes big-endian, e.g. 0x12 0x34 0x56 gives 0x123456; the & 255 masks stop
     * negative bytes from sign-extending.
     */
    private int readTriple(byte[] data, int position) {
        ByteBuffer buffer = ByteBuffer.wrap(data);

        return ((int) (buffer.get(position) & 255) << 16) + ((int) (buffer.get(position + 1) & 255) << 8) + (int) (buffer.get(position + 2) & 255);
    }

    /**
     * Needs marker 0x3 at index 3 and reads up to byte 18. The five triples at offsets 4, 7, 10,
     * 13 and 16 fill date, code, hardware, software and serial in that order.
     */
    private void parseHeader(byte[] data) {
        this.pending = true;
        if (data[3] == 0x3) {
            this.date = this.decodeCode(data, 4);
            this.code = this.decodeCode(data, 7);
            // A code beginning with "K0" has every "K0" replaced by "K", so "K0AB" becomes "KAB".
            if (this.code.length() > 3) {
                if (this.code.startsWith("K0"))
                    this.code = this.code.replace("K0", "K");
            }

            this.hardware = this.decodeCode(data, 10);
            this.software = this.decodeCode(data, 13);
            this.serial = this.decodeCode(data, 16);

            this.pending = false;
        }

    }

    private void parseEntries(byte[] data) {
        // the coded entries follow the 19 header bytes
        byte[] payload = ByteUtils.copyRange(data, 19, data.length - 19);

        // A first payload byte of 0x00 or 0xFF means there are no entries, and the list is left as
        // it was.
        if (ByteUtils.toUnsignedInt(payload[0]) == 0xFF || ByteUtils.toUnsignedInt(payload[0]) == 0x0)
            return;

        StringBuilder entries = new StringBuilder();

        BitReader reader = new BitReader(new ByteArrayInputStream(payload));

        try {
            // The first four bits of the stream are skipped before the 6-bit characters begin.
            reader.readBits(4);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int t = 0;

        try {
            // Reading stops at a zero value or at one whose top two bits are 00. An IOException
            // also ends the loop, keeping the characters read so far.
            while ((t = reader.readBits(6)) != 0 && (t & 0x30) != 0) {
                entries.append(decodeChar(t));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The decoded text is cut into consecutive three-character entries, e.g. "C5AD7B" gives
        // "C5A" and "D7B".
        for (int i = 0; i < entries.length(); i += 3) {
            this.entries.add(entries.substring(i, i + 3));
        }
    }

    public String getCode() {
        return this.code;
    }

    public String getModelCodeFormated() {
        return this.code.replace("_", "");
    }

    /**
     * A four-character date such as "0821" is shown as "08/2021"; a date of any other length is
     * returned as decoded.
     */
    public String getTimeCodeFormated() {
        if(this.date.length() == 4)
            return this.date.substring(0, 2) + "/20" + this.date.substring(2, 4);
        return this.date;
    }

    public String getHardware() {
        return this.hardware;
    }

    /**
     * Returns the software field, decoded from header offset 13 by parseResponse or offset 10 by
     * setHeaderBytes.
     */
    public String getPaintCode() {
        return this.software;
    }

    /**
     * Returns the serial field, decoded from header offset 16 by parseResponse or offset 13 by
     * setHeaderBytes.
     */
    public String getUpholsteryCode() {
        return this.serial;
    }

    public ArrayList<String> getEntries() {
        return this.entries;
    }

    /**
     * Entries are parsed even when the header marker does not match, so pending can stay true
     * while entries are filled.
     */
    public void parseResponse(byte[] data) {
        this.parseHeader(data);
        this.parseEntries(data);
    }

    /**
     * Takes a header without the response prefix: marker 0x2 at index 0 and triples at 1, 4, 7, 10
     * and 13. Unlike parseHeader, it does not rewrite a leading "K0".
     */
    public void setHeaderBytes(byte[] data) {
        this.pending = true;
        if (data[0] == 0x2) {
            this.date = this.decodeCode(data, 1);
            this.code = this.decodeCode(data, 4);
            this.hardware = this.decodeCode(data, 7);
            this.software = this.decodeCode(data, 10);
            this.serial = this.decodeCode(data, 13);

            this.pending = false;
        }
    }

    // unpacks 6-bit characters and groups them into entries of three
    public void setOptionBytes(byte[] data) {
        StringBuilder buffer = new StringBuilder();
        int a, b, c, d;

        // Each step of three bytes yields up to four characters. a is the low six bits of data[i]
        // and b the high six of data[i+1]. c is the low two bits of data[i+1] plus the high four
        // of data[i+2]. d is the low four bits of data[i+2] plus the high two of data[i+3], whose
        // low six bits become the next step's a.
        for (int i = 0; i < data.length; i += 3) {
            // Example: data[0] = 0x23 gives a = 0x23, decoded as "C", and data[1] = 0x54 gives b =
            // 0x15, decoded as "5".
            a = data[i] & 0b00111111;
            // The first value whose top two bits are 00 ends the whole decoding, not just this
            // step.
            if ((a & 0b110000) == 0) break;
            buffer.append(decodeChar(a));

            // These bounds checks skip b, c and d when the array ends before the bytes they need.
            if (i < data.length - 1) {
                b = ((data[i + 1] >> 2) & 0b111111);
                if ((b & 0b110000) == 0) break;
                buffer.append(decodeChar(b));
            }

            if (i < data.length - 2) {
                c = ((data[i + 1] << 4) & 0b111111) | ((data[i + 2] >> 4) & 0b001111);
                if ((c & 0b110000) == 0) break;
                buffer.append(decodeChar(c));
            }

            if (i < data.length - 3) {
                d = ((data[i + 2] << 2) & 0b111111) | ((data[i + 3] >> 6) & 0b000011);
                if ((d & 0b110000) == 0) break;
                buffer.append(decodeChar(d));
            }
        }

        // The groups are appended to any entries already held.
        for (int i = 0; i < buffer.length(); i += 3) {
            entries.add(buffer.substring(i, i + 3));
        }

    }

    /**
     * Sets pending back to true, so after an error the report counts as undecoded, just as after a
     * header with the wrong marker.
     */
    public void setError(String error) {
        this.error = error;
        this.pending = true;
    }
}
