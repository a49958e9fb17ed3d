package app.sprite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConnectionFactory implements PacketHandler {

  private byte bufferPos;
  public int bytesWritten;
  private DataOutputStream output;
  private SocketClient socket;
  public DataInputStream input;
  public Thread writeThread;
  public Thread readThread;
  public byte[] buffer;
  private byte cursor;
  public Listener listener;
  boolean xorEnabled;
  public int port;
  public boolean reportErrors;
  private long timeoutAt;

  private static String[] strings;
  private Thread connectThread;
  private static ConnectionFactory shared;
  private static int writeCalls;

  static {
    initStrings();
  }
  private static ConnectionFactory instance;
  static {
    instance = new ConnectionFactory();
    shared = new ConnectionFactory();
  }
  public boolean connected;
  /** When the link was made. */
  public long lastTime;
  /** When the last message came in. */
  public long lastReceived;
  /** Bytes received, the count before this connection, and their size as text. */
  public int bytesReceived;
  public int lastTimeCount;
  public String elapsed = "";
  public boolean closing;
  public static boolean flag;

  @Override
  public final void handle(StreamBuffer packet) {
    writeCalls += 1;
    formatter.handle(packet);
  }

  private void closeAll() {
    buffer = null;
    bufferPos = 0;
    cursor = 0;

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
        FontHolder.cursor = 0;
      }
      collectGarbage();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void clearQueue() {
    PacketDispatcher.getQueue(formatter).removeAllElements();
  }

  // XORs the byte with the next key byte, wrapping around the key buffer
  private byte nextByte(byte x) {
    x = (byte) (buffer[cursor++] & 0xFF ^ x & 0xFF);
    if (cursor >= buffer.length) {
      cursor %= buffer.length;
    }
    return x;
  }

  public final void disconnect() {
    closeAll();
  }

  public final void setListener(Listener listener) {
    this.listener = listener;
  }

  static PacketDispatcher getFormatter(ConnectionFactory connectionFactory) {
    return connectionFactory.formatter;
  }

  // Writes the packet kind, a two-byte length and the payload, masked when XOR is enabled
  private synchronized void send(StreamBuffer packet) {
    byte[] data = packet.toByteArray();

    try {
      if (xorEnabled) {
        byte kind = nextByte(packet.tag);
        output.writeByte(kind);
      }
      else {
        output.writeByte(packet.tag);
      }

      if (data != null) {
        int length = data.length;

        if (xorEnabled) {
          byte size1 = nextByte((byte) (length >> 8));
          output.writeByte(size1);
          byte size = nextByte((byte) length);
          output.writeByte(size);
        }
        else {
          output.writeShort(length);
        }

        if (xorEnabled) {
          for (int i = 0; i < data.length; i++) {
            data[i] = nextByte(data[i]);
          }
        }
        output.write(data);
        bytesWritten += 5 + data.length;
      }
      else {
        output.writeShort(0);
        bytesWritten += 5;
      }

      output.flush();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  static void setOutput(ConnectionFactory connectionFactory, DataOutputStream outputStream) {
    connectionFactory.output = outputStream;
  }

  private static void initStrings() {
    strings = new String[1];
    strings[0] = xorDecode("", "");
  }

  static void closeAllOf(ConnectionFactory connectionFactory) {
    connectionFactory.closeAll();
  }

  private static void collectGarbage() {
    System.gc();
  }

  public static ConnectionFactory getInstance() {
    return instance;
  }

  // XORs the byte with the next key byte using the separate buffer position
  static byte nextByte(ConnectionFactory connectionFactory, byte x) {
    x = (byte) (connectionFactory.buffer[connectionFactory.bufferPos++] & 0xFF ^ x & 0xFF);
    if (connectionFactory.bufferPos >= connectionFactory.buffer.length) {
      connectionFactory.bufferPos %= connectionFactory.buffer.length;
    }
    return x;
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

  static SocketClient getSocket(ConnectionFactory connectionFactory) {
    return connectionFactory.socket;
  }

  private final PacketDispatcher formatter;
  long nextAllowed;
  public String label;

  public ConnectionFactory() {
    reportErrors = true;
    formatter = new PacketDispatcher(this);
    buffer = null;
    label = strings[0];
    timeoutAt = 0;
  }

  public final boolean isConnected() {
    return connected && socket != null && socket.connection != null && input != null;
  }

  static void setSocket(ConnectionFactory connectionFactory, SocketClient conn) {
    connectionFactory.socket = conn;
  }

  public final void connect(String server, int port) {
    if (!connected && !closing && Clock.now() >= timeoutAt) {
      timeoutAt = Clock.now() + 50L;

      if (reportErrors) {
        FontHolder.cursor = -1;
      }

      xorEnabled = false;
      closeAll();
      connectThread = new Thread(new StartupTask(this, server, port));
      connectThread.start();
    }
  }

  static void handleRead(ConnectionFactory connectionFactory, StreamBuffer packet) {
    connectionFactory.send(packet);
  }

  public static ConnectionFactory getSharedInstance() {
    return shared;
  }

  /** The chat connection. */
  public static ConnectionFactory mode() {
    return shared;
  }

  /** Whether chat can be used: its connection is up. */
  public final boolean isChatEnabled() {
    return isConnected();
  }

  public final boolean isStarted() {
    return isConnected();
  }

  public final void start(String server, int port) {
    connect(server, port);
  }

  public final void stop() {
    disconnect();
  }

  public final void reset() {
    disconnect();
  }
}
