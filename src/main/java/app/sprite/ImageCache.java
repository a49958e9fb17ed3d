/*
 * Loads images from resources whose bytes carry a repeating-key XOR, and undoes it before the MIDP
 * image decoder sees them. The static initializer fills a four-slot string table first, then sets
 * the two keys. loadImage uses slots 2 and 3 with primaryKey, and loadTileImage uses slots 0 and 1
 * with secondaryKey. If that fails, the same path is loaded as a plain image; if that fails too,
 * one shared blank image is returned.
 */
package app.sprite;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    /**
     * Key position for one decode run; each load makes a new instance, so every run starts at key
     * byte 0.
     */
    private int cursor;
    private static byte[] primaryKey;
    private static byte[] secondaryKey;
    private static String[] stringTable;

    static {
        // Runs before the keys are set; both loaders read this table, which is ready once class
        // initialization ends.
        initStrings();
        // placeholder key bytes
        byte[] secondary = new byte[9 ^ 0xe];
        // Each loader wraps its cursor at its own key's length, so the two keys may differ in
        // size.
        secondaryKey = secondary;
        // placeholder key bytes
        byte[] primary = new byte[0x8b ^ 0x8d];
        primaryKey = primary;
    }

    public ImageCache() {
        super();
        cursor = "".length();
    }

    private static void initStrings() {
        stringTable = new String[0x84 ^ 0x80];
        stringTable["".length()] = xorDecode("", "");
        stringTable[" ".length()] = xorDecode("", "");
        stringTable["  ".length()] = xorDecode("", "");
        stringTable["   ".length()] = xorDecode("", "");
    }

    public static Image loadImage(String fileName) {
        Image img = null;
        fileName = stringTable["  ".length()] + ScaledGraphics.resourceDir + fileName;
        try {
            // A missing resource gives a null stream; the NullPointerException from reading it is
            // caught below and leads to the plain-path fallback.
            DataInputStream dis = new DataInputStream(stringTable["   ".length()]
                    .getClass().getResourceAsStream(fileName));
            byte[] buffer = new byte[dis.available()];
            dis.read(buffer, "".length(), buffer.length);
            ImageCache decoder = new ImageCache();
            decoder.cursor = "".length();
            int i = "".length();
            // XOR the resource bytes with the repeating key
            while (i < buffer.length) {
                // Byte i is XORed with key byte i modulo the key length: with a three-byte key,
                // bytes 0, 1, 2, 3 use key bytes 0, 1, 2, 0.
                buffer[i] = (byte) (buffer[i] ^ primaryKey[decoder.cursor++]);
                if (decoder.cursor >= primaryKey.length) {
                    decoder.cursor %= primaryKey.length;
                }
                i++;
                "".length();
                if (3 <= 0) {
                    throw null;
                }
            }
            // Bytes that do not decode as an image raise IllegalArgumentException, which is caught
            // below like the read errors.
            img = Image.createImage(buffer, "".length(), buffer.length);
        } catch (IOException e) {
            "".length();
            if (3 < 2) {
                throw null;
            }
        } catch (IllegalArgumentException e) {
            "".length();
            if (2 >= 4) {
                throw null;
            }
        } catch (NullPointerException npe) {
        }
        // After any caught failure the path is tried as an ordinary image; if that throws
        // IOException too, the shared blank image stands in.
        if (img == null) {
            try {
                img = Image.createImage(fileName);
            } catch (IOException ioe) {
                return placeholder();
            }
        }
        "".length();
        if (-1 == 4) {
            throw null;
        }
        return img;
    }

    public static Image loadTileImage(String name) {
        Image img = null;
        // Same steps as loadImage, but with table slots 0 and 1 and secondaryKey.
        name = stringTable["".length()] + ScaledGraphics.resourceDir + name;
        try {
            DataInputStream dis = new DataInputStream(stringTable[" ".length()].
                    getClass().getResourceAsStream(name));
            byte[] buffer = new byte[dis.available()];
            dis.read(buffer, "".length(), buffer.length);
            ImageCache decoder = new ImageCache();
            decoder.cursor = "".length();
            int i = "".length();
            // XOR the resource bytes with the repeating key
            while (i < buffer.length) {
                buffer[i] = (byte) (buffer[i] ^ secondaryKey[decoder.cursor++]);
                if (decoder.cursor >= secondaryKey.length) {
                    decoder.cursor %= secondaryKey.length;
                }
                i++;
                "".length();
                if (2 != 2) {
                    throw null;
                }
            }
            img = Image.createImage(buffer, "".length(), buffer.length);
        } catch (IOException e) {
            "".length();
            if (4 <= -1) {
                throw null;
            }
        } catch (IllegalArgumentException e) {
            "".length();
            if (3 == 0) {
                throw null;
            }
        } catch (NullPointerException npe) {
        }
        if (img == null) {
            try {
                img = Image.createImage(name);
            } catch (IOException ioe) {
                return placeholder();
            }
        }
        "".length();
        if (4 < 1) {
            throw null;
        }
        return img;
    }

    /**
     * Each output char is the input char XORed with the key char at its index modulo the key
     * length; key "ab" on three chars uses a, b, a.
     */
    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = "".length();
        char[] encodedChars = encoded.toCharArray();
        int len = encodedChars.length;
        int i = "".length();
        while (i < len) {
            char c = encodedChars[i];
            result.append((char) (c ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
            i++;
            "".length();
            if (2 == -1) {
                throw null;
            }
        }
        return result.toString();
    }

    private static Image blank;

    /**
     * A blank image that stands in for art that is not shipped; it is large enough for any frame
     * that the code cuts out of a sheet, and one image serves them all.
     */
    public static Image placeholder() {
        // Created once, on the first request; the zero-filled ARGB array with alpha processing on
        // gives a fully transparent 512 by 512 image.
        if (blank == null) {
            blank = Image.createRGBImage(new int[512 * 512], 512, 512, true);
        }
        return blank;
    }
}
