/*
 * Opens the font file read-only, finds the 'name' entry in the table directory, then walks that
 * table's name records and keeps the first full name and the first family name it meets. read
 * returns a new reader holding the chosen name. A missing table or a missing or empty name is
 * thrown as IOException. try-with-resources closes the file on every path.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads a TrueType or OpenType font's name from its 'name' table: the full name (name id 4), else
 * the family name (id 1).
 */
public final class FontFileReader {
    public String name;

    public static FontFileReader read(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The table count follows the 4-byte version. Directory entries start at byte 12 and
            // are 16 bytes each, so entry 2 begins at 12 + 32 = 44.
            file.seek(4);
            int numTables = file.readUnsignedShort();
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                file.seek(12 + 16L * i);
                byte[] tag = new byte[4];
                file.readFully(tag);
                file.skipBytes(4);
                // The 4 skipped bytes are the checksum; the mask reads the offset as unsigned, so
                // values above 2^31 stay positive instead of wrapping negative.
                long offset = file.readInt() & 0xFFFFFFFFL;
                if (new String(tag, StandardCharsets.US_ASCII).equals("name")) {
                    nameOffset = offset;
                    break;
                }
            }
            if (nameOffset < 0) {
                throw new IOException("no name table in " + path);
            }
            // The record count is at byte 2 of the name table and the start of its string storage
            // at byte 4; the 12-byte records begin at byte 6.
            file.seek(nameOffset + 2);
            int count = file.readUnsignedShort();
            int stringOffset = file.readUnsignedShort();
            String full = null;
            String family = null;
            for (int i = 0; i < count; i++) {
                file.seek(nameOffset + 6 + 12L * i);
                int platformId = file.readUnsignedShort();
                file.skipBytes(4);
                int nameId = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                if (nameId != 1 && nameId != 4) {
                    continue;
                }
                byte[] bytes = new byte[length];
                // A record's offset counts from the string storage, not from the start of the
                // table.
                file.seek(nameOffset + stringOffset + offset);
                file.readFully(bytes);
                // Platform 1 strings are read as single-byte ISO-8859-1, and every other platform
                // as UTF-16BE.
                String value = platformId == 1 ? new String(bytes, StandardCharsets.ISO_8859_1) : new String(bytes, StandardCharsets.UTF_16BE);
                if (nameId == 4 && full == null) {
                    full = value;
                } else if (nameId == 1 && family == null) {
                    family = value;
                }
            }
            // An empty full name falls back to the family name.
            String found = full != null && !full.isEmpty() ? full : family;
            if (found == null || found.isEmpty()) {
                throw new IOException("no font name in " + path);
            }
            FontFileReader reader = new FontFileReader();
            reader.name = found;
            return reader;
        }
    }
}
