package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes small PNG icons without any imaging library: a 48x48 tile in a colour picked from the
 * name, with a white disc in the middle.
 */
final class Png {
    static final int SIZE = 48;

    private Png() {
    }

    static byte[] icon(String name) {
        int hash = name.hashCode();
        int r = 64 + ((hash >>> 16) & 0x7f);
        int g = 64 + ((hash >>> 8) & 0x7f);
        int b = 64 + (hash & 0x7f);
        byte[] raw = new byte[SIZE * (1 + SIZE * 3)];
        int i = 0;
        double centre = (SIZE - 1) / 2.0;
        double radius = SIZE / 4.0;
        for (int y = 0; y < SIZE; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < SIZE; x++) {
                boolean disc = Math.hypot(x - centre, y - centre) <= radius;
                raw[i++] = (byte) (disc ? 255 : r);
                raw[i++] = (byte) (disc ? 255 : g);
                raw[i++] = (byte) (disc ? 255 : b);
            }
        }
        try {
            return encode(SIZE, SIZE, raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PNG of 8-bit RGB rows, each already prefixed with its filter byte. */
    static byte[] encode(int width, int height, byte[] filteredRows) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.writeByte(8); // bit depth
        h.writeByte(2); // colour type: RGB
        h.writeByte(0); // compression
        h.writeByte(0); // filter method
        h.writeByte(0); // no interlace
        chunk(out, "IHDR", header.toByteArray());

        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(compressed)) {
            z.write(filteredRows);
        }
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
