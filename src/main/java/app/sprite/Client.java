/*
 * Turns each game request into a StreamBuffer created for its one-byte kind, writes the payload
 * through the buffer's DataOutputStream, and hands it to the ServerLink singleton. Small helpers
 * cover the common shapes: no payload, a list of ints, or one UTF string; the other methods write
 * their own mix of fields. A write that throws IOException is printed, and the packet is still
 * sent with whatever was written before the failure. The two ping methods also record their send
 * times in static fields shared with the rest of the game.
 */
package app.sprite;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The request sender: each request that the game makes is built here as a packet of its own kind
 * and handed to the connection. It also keeps the times of the keep-alive pings.
 */
public class Client {
    // The request kinds that the client sends.
    public static final byte PING = 1, DELAY_PING = 2, NAMES = 3, FLUSH = 4, READY = 5, RESET = 6, FORM = 7, MESSAGE = 8,
            IMAGE = 9, SELECT_ITEM = 10, USE_ITEM = 11, TEXT = 12, HELLO = 13, OPTION = 14, LIST = 15, ITEMS = 16,
            ACTION = 17, REPLY = 18, CHOICE = 19, DATA = 20, NUMBER = 21, CODE = 22, ID = 23, FLAGS = 24, REFRESH = 25,
            ENTRY = 26, CREATE = 27, BYTES_TEXT = 28, CANCEL = 29, PURCHASE = 30, LOGIN = 31, STORE = 32, MOVE = 33,
            BYTE3 = 34, BYTE_INT2 = 35;

    /**
     * Created on the first getInstance call and reused after that; the instance methods act only
     * on static state, so every caller shares the same timers.
     */
    private static Client instance;
    /** When the last ping went out. */
    public static long lastPingTime;
    public static long lastDelayPingTime;
    /** The counters that the HUD shows. */
    public static int heartImage;
    public static int overlayValue;
    /** Round trip and delay of the pings, and when they were sent. */
    public static long roundTrip;
    public static long roundTripStart;
    public static long delay;
    public static long delayStart;

    public static Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    /** Starts a request of the given kind. */
    private static StreamBuffer packet(byte kind) {
        // Every request gets a new buffer, so no payload carries over from an earlier request.
        return new StreamBuffer(kind);
    }

    /** Hands a finished request to the connection. */
    private static void send(StreamBuffer packet) {
        ServerLink.getInstance().handle(packet);
    }

    private static void sendEmpty(byte kind) {
        send(packet(kind));
    }

    /**
     * Writes each value as a four-byte big-endian int in array order; for example {7, 9} adds
     * eight bytes. If a write fails, the rest are skipped and the shorter packet is sent.
     */
    private static void sendInts(byte kind, int[] values) {
        StreamBuffer request = packet(kind);
        try {
            for (int i = 0; i < values.length; i++) {
                request.getOutput().writeInt(values[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    private static void sendString(byte kind, String text) {
        StreamBuffer request = packet(kind);
        try {
            // A null text is sent as the empty string, since writeUTF needs a non-null value;
            // writeUTF puts a two-byte length before the bytes.
            request.getOutput().writeUTF(text == null ? "" : text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    public final void sendPing() {
        // The same instant goes into both fields: lastPingTime is later moved by onRoundTrip,
        // while roundTripStart keeps the send time.
        lastPingTime = ImageLoader.now();
        roundTripStart = lastPingTime;
        sendEmpty(PING);
    }

    public final void sendDelayPing() {
        lastDelayPingTime = ImageLoader.now();
        delayStart = lastDelayPingTime;
        sendEmpty(DELAY_PING);
    }

    public final void onRoundTrip() {
        // Only lastPingTime is refreshed here; roundTrip and roundTripStart are left as they were.
        lastPingTime = ImageLoader.now();
    }

    public final void onDelay() {
        // Mirrors onRoundTrip for the delay ping: only lastDelayPingTime moves.
        lastDelayPingTime = ImageLoader.now();
    }

    /** Sends the saved names. */
    public final void sendNames(EntryList names) {
        StreamBuffer request = packet(NAMES);
        try {
            DataOutputStream out = request.getOutput();
            // The count goes out as a short, so only its low 16 bits are kept; each name is the
            // element's toString in UTF form.
            out.writeShort(names.size());
            for (int i = 0; i < names.size(); i++) {
                out.writeUTF(names.elementAt(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    public final void flush() {
        sendEmpty(FLUSH);
    }

    public final void ready() {
        sendEmpty(READY);
    }

    public final void reset() {
        sendEmpty(RESET);
    }

    /** Sends the texts of the fields of an input form. */
    public final void sendForm(TextEditor[] fields) {
        StreamBuffer request = packet(FORM);
        try {
            DataOutputStream out = request.getOutput();
            // writeByte keeps only the low eight bits of the field count, then each field's text
            // follows in order.
            out.writeByte(fields.length);
            for (int i = 0; i < fields.length; i++) {
                out.writeUTF(fields[i].getText());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    /** Sends a chat line. */
    public final void sendMessage(String text) {
        sendString(MESSAGE, text);
    }

    /** Asks for the image with the given id. */
    public final void requestImage(int imageId) {
        sendInts(IMAGE, new int[] {imageId});
    }

    public final void selectItem(int index) {
        sendInts(SELECT_ITEM, new int[] {index});
    }

    public final void useItem(int index) {
        sendInts(USE_ITEM, new int[] {index});
    }

    public final void sendText(String text) {
        sendString(TEXT, text);
    }

    /** Says hello on a new connection. */
    public final void sendHello() {
        sendEmpty(HELLO);
    }

    public final void chooseOption(int option) {
        sendInts(OPTION, new int[] {option});
    }

    public final void requestList() {
        sendEmpty(LIST);
    }

    public final void submitItems(DataItem[] items) {
        // Only the ids travel, in the order of the array; an empty array sends a packet with no
        // payload.
        int[] ids = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            ids[i] = items[i].id;
        }
        sendInts(ITEMS, ids);
    }

    public final void requestAction(int account, int first, int second) {
        sendInts(ACTION, new int[] {account, first, second});
    }

    public final void sendReply(short code, String text) {
        StreamBuffer request = packet(REPLY);
        try {
            request.getOutput().writeShort(code);
            // Text must be non-null here, because it goes to writeUTF without the empty-string
            // substitution that sendString applies.
            request.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    public final void sendChoice(short code) {
        // The short code is widened to an int, so it takes four bytes on the wire rather than two.
        sendInts(CHOICE, new int[] {code});
    }

    public final void sendData(String value, Object data) {
        // A non-null data is appended after a newline through its string form; for example value
        // "a" and data 5 send "a\n5", and null data sends value alone.
        sendString(DATA, value + (data == null ? "" : "\n" + data));
    }

    public final void sendNumber(int number) {
        sendInts(NUMBER, new int[] {number});
    }

    public final void sendCode(int code) {
        sendInts(CODE, new int[] {code});
    }

    public final void sendId(int id) {
        sendInts(ID, new int[] {id});
    }

    public final void sendFlags(byte first, byte second) {
        // Both bytes are sign-extended to ints, so a byte of -1 is written as four bytes of 0xFF.
        sendInts(FLAGS, new int[] {first, second});
    }

    public final void refresh() {
        sendEmpty(REFRESH);
    }

    /** Picks the entry of the list with the given id. */
    public final void sendEntry(byte id) {
        sendInts(ENTRY, new int[] {id});
    }

    public final void sendByte3(byte value) {
        sendInts(BYTE3, new int[] {value});
    }

    public final void sendByteInt2(byte value) {
        sendInts(BYTE_INT2, new int[] {value});
    }

    /** Asks to create a character with the name, the row and the look. */
    public final void createCharacter(String name, int row, int look) {
        StreamBuffer request = packet(CREATE);
        try {
            DataOutputStream out = request.getOutput();
            // Name as UTF, then the low byte of row, then look as a four-byte int.
            out.writeUTF(name);
            out.writeByte(row);
            out.writeInt(look);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    public final void sendBytesAndText(byte first, byte second, String text) {
        StreamBuffer request = packet(BYTES_TEXT);
        try {
            request.getOutput().writeByte(first);
            request.getOutput().writeByte(second);
            request.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    /** Cancels what the player started. */
    public final void sendCancel() {
        sendEmpty(CANCEL);
    }

    public final void sendPurchase(byte currency, byte count) {
        sendInts(PURCHASE, new int[] {currency, count});
    }

    public final void sendLogin(String name, String password, String client, byte mode) {
        StreamBuffer request = packet(LOGIN);
        try {
            DataOutputStream out = request.getOutput();
            // A null name, password or client becomes an empty string; mode is written last as one
            // byte.
            out.writeUTF(name == null ? "" : name);
            out.writeUTF(password == null ? "" : password);
            out.writeUTF(client == null ? "" : client);
            out.writeByte(mode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    /** Stores data under a key on the server, or asks for it when data is null. */
    public final void sendRecord(byte mode, int key, byte[] data) {
        StreamBuffer request = packet(STORE);
        try {
            DataOutputStream out = request.getOutput();
            out.writeByte(mode);
            out.writeInt(key);
            // A null data array is marked by a length of -1 and no bytes follow; otherwise the
            // length and the raw bytes follow. For example three bytes of data make a payload of 1
            // + 4 + 2 + 3 = 10 bytes.
            out.writeShort(data == null ? -1 : data.length);
            if (data != null) {
                out.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(request);
    }

    /** Tells the server where the player walks to. */
    public final void sendMove(int x, int y) {
        // x is written before y, each as four bytes.
        sendInts(MOVE, new int[] {x, y});
    }
}
