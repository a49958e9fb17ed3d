package app.sprite;

import javax.microedition.io.SocketConnection;

/**
 * The connect thread of a connection: it opens the socket and its streams, starts the reader and
 * the writer threads and the idle watchdog, or closes everything when the connect fails.
 */
final class StartupTask implements Runnable {
    /** How long a connection may stay without an answer from the server. */
    static final long IDLE_MILLIS = 200000L;
    private final ConnectionFactory factory;
    private final String server;
    private final int port;
    /** The session of the connection, which the watchdog ends when it idles. */
    public Session attach = new Session();

    StartupTask(ConnectionFactory factory, String server, int port) {
        this.factory = factory;
        this.server = server;
        this.port = port;
    }

    public final void run() {
        try {
            SocketClient client = new SocketClient(server, port);
            ConnectionFactory.setSocket(factory, client);
            factory.input = client.openInput();
            ConnectionFactory.setOutput(factory, client.openOutput());
            factory.connected = true;
            FontHolder.cursor = 1;
            factory.lastTime = System.currentTimeMillis();
            factory.readThread = new Thread(new PacketReader(factory));
            factory.readThread.start();
            factory.writeThread = new Thread(ConnectionFactory.getFormatter(factory));
            factory.writeThread.start();
            attach.running = true;
            attach.deadline = System.currentTimeMillis() + IDLE_MILLIS;
            new Thread(new IdleWatchdog(this)).start();
        } catch (Exception e) {
            ConnectionFactory.closeAllOf(factory);
            FontHolder.cursor = 0;
        }
    }

    /** A connected session: the watchdog closes the connection when nothing came in since it started. */
    final class Session {
        boolean running;
        boolean paused;
        long deadline;
        final Timer timer = new Timer();
    }

    final class Timer {
        /** Closes the connection if nothing was received before the deadline. */
        void restart(long deadline) {
            if (factory.lastReceived < deadline - IDLE_MILLIS + 1 && factory.isConnected()) {
                ConnectionFactory.closeAllOf(factory);
            }
        }
    }
}
