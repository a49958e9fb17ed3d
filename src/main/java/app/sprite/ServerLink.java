/*
 * Keeps one framed, optionally XOR-masked stream connection to a server. connect() throttles
 * attempts, resets state through closeAll() and starts a StartupTask thread. Outgoing packets pass
 * through handle() to the PacketDispatcher writer, and send() writes them as a tag byte, a
 * two-byte big-endian length and the payload. Sending and receiving keep separate positions in the
 * shared maskKey, so each direction's key stream advances independently. Package-level static
 * accessors let other classes set the socket and output and reach the writer.
 */
package app.sprite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ServerLink implements PacketHandler {

  private byte readKeyIndex;
  public int bytesWritten;
  private DataOutputStream output;
  private SocketClient socket;
  public DataInputStream input;
  public Thread writeThread;
  public Thread readThread;
  public byte[] maskKey;
  private byte writeKeyIndex;
  public ConnectionListener listener;
  boolean xorEnabled;
  public int port;
  public boolean reportErrors;
  private long nextConnectAt;

  private static String[] strings;
  private Thread connectThread;
  private static ServerLink shared;
  private static int writeCalls;

  static {
    // Static initializers run in textual order, so this must stay above the block that builds the
    // instances, because the constructor reads strings[0].
    initStrings();
  }
  private static ServerLink instance;
  static {
    instance = new ServerLink();
    shared = new ServerLink();
  }
  public boolean connected;
  /** When the link was made. */
  public long connectedAt;
  /** When the last message came in. */
  public long lastReceived;
  /** Bytes received, the count before this connection, and their size as text. */
  public int bytesReceived;
  public int bytesBefore;
  public String receivedText = "";
  public boolean closing;
  public static boolean flag;

  @Override
  public final void handle(StreamBuffer packet) {
    // Counts every packet handed in, then forwards it to the dispatcher.
    writeCalls += 1;
    writer.handle(packet);
  }

  /**
   * An exception from any close or interrupt skips the remaining steps and is only printed.
   */
  private void closeAll() {
    maskKey = null;
    readKeyIndex = 0;
    writeKeyIndex = 0;

    try {
      closing = connected = false;
      if (socket != null && socket.connection != null) {
        socket.close();
      }
      socket = null;
      if (output != null) {
        output.close();
      }
      output = null;
      if (input != null) {
        input.close();
      }
      input = null;
      if (readThread != null) {
        readThread.interrupt();
      }
      readThread = null;
      if (writeThread != null) {
        writeThread.interrupt();
      }
      writeThread = null;
      if (reportErrors) {
        // Pairs with the -1 set in connect().
        ServerTable.linkState = 0;
      }
      collectGarbage();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void clearQueue() {
    // Drops packets still queued for writing.
    PacketDispatcher.getQueue(writer).removeAllElements();
  }

  // XORs the byte with the next key byte, wrapping around the key buffer
  private byte maskOutgoing(byte value) {
    // Example: key byte 0x0F with value 0xF0 gives 0xFF; with a four-byte key the index runs 0 to
    // 3 and then wraps back to 0.
    value = (byte) (maskKey[writeKeyIndex++] & 0xFF ^ value & 0xFF);
    if (writeKeyIndex >= maskKey.length) {
      writeKeyIndex %= maskKey.length;
    }
    return value;
  }

  public final void disconnect() {
    closeAll();
  }

  public final void setListener(ConnectionListener listener) {
    this.listener = listener;
  }

  static PacketDispatcher getWriter(ServerLink link) {
    return link.writer;
  }

  // Writes the packet kind, a two-byte length and the payload, masked when XOR is enabled
  private synchronized void send(StreamBuffer packet) {
    byte[] data = packet.toByteArray();

    try {
      if (xorEnabled) {
        byte kind = maskOutgoing(packet.tag);
        output.writeByte(kind);
      }
      else {
        output.writeByte(packet.tag);
      }

      if (data != null) {
        int length = data.length;

        if (xorEnabled) {
          // High byte first, then low, each masked with its own key byte; length 300 goes out as
          // 0x01 then 0x2C, the same order writeShort uses unmasked.
          byte lengthHigh = maskOutgoing((byte) (length >> 8));
          output.writeByte(lengthHigh);
          byte lengthLow = maskOutgoing((byte) length);
          output.writeByte(lengthLow);
        }
        else {
          output.writeShort(length);
        }

        if (xorEnabled) {
          for (int i = 0; i < data.length; i++) {
            data[i] = maskOutgoing(data[i]);
          }
        }
        output.write(data);
        bytesWritten += 5 + data.length;
      }
      else {
        // A null payload is sent as a plain zero length and consumes no key bytes.
        output.writeShort(0);
        bytesWritten += 5;
      }

      output.flush();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  static void setOutput(ServerLink link, DataOutputStream outputStream) {
    link.output = outputStream;
  }

  private static void initStrings() {
    strings = new String[1];
    strings[0] = xorDecode("", "");
  }

  static void closeAllOf(ServerLink link) {
    link.closeAll();
  }

  private static void collectGarbage() {
    System.gc();
  }

  public static ServerLink getInstance() {
    return instance;
  }

  // XORs the byte with the next key byte using the separate buffer position
  static byte unmaskIncoming(ServerLink link, byte value) {
    // Uses readKeyIndex rather than writeKeyIndex, so reading never shifts the outgoing key
    // position.
    value = (byte) (link.maskKey[link.readKeyIndex++] & 0xFF ^ value & 0xFF);
    if (link.readKeyIndex >= link.maskKey.length) {
      link.readKeyIndex %= link.maskKey.length;
    }
    return value;
  }

  private static String xorDecode(String data, String key) {
    StringBuilder buffer = new StringBuilder();
    int keyPos = 0;
    char[] keyCharArray = key.toCharArray();

    for (char c : data.toCharArray()) {
      buffer.append((char) (c ^ keyCharArray[keyPos++ % keyCharArray.length]));
    }

    return buffer.toString();
  }

  static SocketClient getSocket(ServerLink link) {
    return link.socket;
  }

  private final PacketDispatcher writer;
  long nextAllowed;
  public String label;

  public ServerLink() {
    reportErrors = true;
    // The dispatcher is built with this link, so packets it handles can reach back here.
    writer = new PacketDispatcher(this);
    maskKey = null;
    label = strings[0];
    nextConnectAt = 0;
  }

  public final boolean isConnected() {
    // True only when the flag is set and the socket, its connection and the input stream all
    // exist.
    return connected && socket != null && socket.connection != null && input != null;
  }

  static void setSocket(ServerLink link, SocketClient client) {
    link.socket = client;
  }

  public final void connect(String server, int port) {
    // An attempt runs only while not connected or closing, and no sooner than 50 units of
    // ImageLoader.now() after the previous attempt.
    if (!connected && !closing && ImageLoader.now() >= nextConnectAt) {
      nextConnectAt = ImageLoader.now() + 50L;

      if (reportErrors) {
        ServerTable.linkState = -1;
      }

      // Masking is switched off and old streams, threads and key positions are cleared before the
      // new thread starts.
      xorEnabled = false;
      closeAll();
      connectThread = new Thread(new StartupTask(this, server, port));
      connectThread.start();
    }
  }

  static void writePacket(ServerLink link, StreamBuffer packet) {
    link.send(packet);
  }

  public static ServerLink getSharedInstance() {
    return shared;
  }

  /** The chat connection. */
  public static ServerLink mode() {
    return shared;
  }
}
