package app.coding2;

import app.coding.SvkCodingBackup;

import java.util.zip.CRC32;

/**
 * Signs UDS coding before it is written. The security key for the write is the 8-byte seed
 * (short identifier) XOR the 8 payload bytes of the unit's SVK; the coding itself is signed by a
 * CRC-32 over the SVK payload and the data of every non-signature group, stored big-endian as the
 * data of the signature group.
 */
public final class CodingSigner {
    public static final CodingSigner INSTANCE = new CodingSigner();

    private CodingSigner() {
    }

    /** Each byte of the seed XOR the payload byte at the same place; missing bytes count as 0. */
    public byte[] generateSignature(byte[] seed, byte[] payload) {
        byte[] key = new byte[seed.length];
        for (int i = 0; i < seed.length; i++) {
            key[i] = (byte) (seed[i] ^ (i < payload.length ? payload[i] : 0));
        }
        return key;
    }

    /** False when the backup holds no coding data; otherwise the signature group is filled. */
    public boolean signCodingFile(SvkCodingBackup backup, BlockFile svk) {
        if (!backup.hasData()) return false;
        CodingJob job = backup.getCodingData();
        CRC32 crc = new CRC32();
        crc.update(svk.getPayload());
        for (Object item : job.getGroups()) {
            CodingGroup group = (CodingGroup) item;
            if (group.getBlockType() != BlockType.SIGNATURE) crc.update(group.getConcatenatedData());
        }
        long value = crc.getValue();
        job.findSignatureGroup().setData(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
        return true;
    }
}
