package app.sprite;

import javax.microedition.io.SocketConnection;

/**
 * The connect thread of a connection: it opens the socket and its streams, starts the reader and
 * the writer threads and the idle watchdog, or closes everything when the connect fails.
 */
final class StartupTask implements Runnable {
    /** How long a connection may stay without an answer from the server. */
    static final long IDLE_MILLIS = 200000L;
    private final ServerLink factory;
    private final String server;
    private final int port;
    /** The session of the connection, which the watchdog ends when it idles. */
    public Watch watch = new Watch();

    /**
     * The constructor only stores its arguments. Nothing connects until run is called on a thread.
     */
    StartupTask(ServerLink factory, String server, int port) {
        this.factory = factory;
        this.server = server;
        this.port = port;
    }

    public final void run() {
        try {
            SocketClient client = new SocketClient(server, port);
            // The socket is registered before the streams open, so closeAllOf can close it if a
            // later step fails.
            ServerLink.setSocket(factory, client);
            factory.input = client.openInput();
            ServerLink.setOutput(factory, client.openOutput());
            // Set before the reader and writer threads start, so both see the link as connected.
            factory.connected = true;
            ServerTable.linkState = 1;
            factory.connectedAt = System.currentTimeMillis();
            factory.readThread = new Thread(new PacketReader(factory));
            factory.readThread.start();
            factory.writeThread = new Thread(ServerLink.getWriter(factory));
            factory.writeThread.start();
            watch.running = true;
            // Armed at connect time: the deadline is now plus 200000 ms.
            watch.deadline = System.currentTimeMillis() + IDLE_MILLIS;
            new Thread(new IdleWatchdog(this)).start();
        } catch (Exception e) {
            // Any failure, including a thread that cannot start, closes everything and resets the
            // link state to 0.
            ServerLink.closeAllOf(factory);
            ServerTable.linkState = 0;
        }
    }

    /** A connected session: the watchdog closes the connection when nothing came in since it started. */
    final class Watch {
        boolean running;
        boolean paused;
        long deadline;
        final IdleCheck idleCheck = new IdleCheck();
    }

    final class IdleCheck {
        /** Closes the connection if nothing was received before the deadline. */
        void closeIfIdle(long deadline) {
            // deadline - IDLE_MILLIS + 1 is one past the arm time. Armed at t = 1000, it closes
            // when lastReceived is 1000 or earlier.
            if (factory.lastReceived < deadline - IDLE_MILLIS + 1 && factory.isConnected()) {
                ServerLink.closeAllOf(factory);
            }
        }
    }
}
