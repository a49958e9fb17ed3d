/*
 * Stand-in for the game's server, which is not to be had. It is no rebuild of that server: it
 * listens on this machine, speaks the client's framing (a kind byte, a two-byte length and the
 * body; a three-byte length for the long kinds; every byte masked with the key once the key
 * message has gone out) and answers each request that the client sends with the message kind
 * that the client's handlers expect, built from the request.
 *
 * Start it with:  java stubs/app/stub/GameServer.java [port]   (the port defaults to 14445)
 */
package app.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameServer implements Runnable {
    // Requests of the client (the kinds of app.sprite.Client).
    static final int PING = 1, PING4 = 2, READY = 5, MESSAGE = 8, HELLO = 13, LOGIN = 31, CREATE = 27, MOVE = 33, CANCEL = 29;
    static final int PURCHASE = 30;
    // Messages of the server (the kinds that app.sprite.MessageDispatcher and the connection handle).
    static final int KEY = -27, RELOGIN = -102, LOGGED_IN = 48, PLACE = 52, MOVE_ACTOR = -128, PONG = -121,
            PONG4 = -120, SAY = -115, NOTICE = 93;
    static final int MACHINE = -127;
    /** The first prize id that the prize machine hands out. */
    static final int PRIZE = 500;
    /** The other character that walks in the world. */
    static final int WALKER_ID = 7;
    /** The kinds whose length has three bytes. */
    static final int[] LONG_KINDS = {-32, -66, 11, -67, -74, -87, 66};

    private final ServerSocket server;
    private final Set<String> names = new HashSet<String>();
    private final List<Connection> connections = new ArrayList<Connection>();
    /** Every request received, as "kind:body-length", for the tests. */
    public final List<String> received = new ArrayList<String>();
    /** The body of the last request of each kind, for the tests. */
    private final Map<Integer, byte[]> lastBodies = new HashMap<Integer, byte[]>();

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port);
        names.add("taken");
    }

    public int port() {
        return server.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14445;
        GameServer s = new GameServer(port);
        System.out.println("stand-in game server on port " + s.port());
        // Each line typed here sends the messages of one feature to the game: see push.
        Thread console = new Thread(() -> {
            java.util.Scanner in = new java.util.Scanner(System.in);
            while (in.hasNextLine()) {
                try {
                    if (!s.push(in.nextLine().trim())) {
                        System.out.println("effect aura flash npc countdown travel dialogue machine journal inventory names");
                    }
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        });
        console.setDaemon(true);
        console.start();
        s.run();
    }

    /**
     * Sends the messages that start one feature of the world, as the server does when the game
     * calls for it: the player is 0 and the other character 7, as placed on entering the world.
     * Returns false for an unknown feature.
     */
    public boolean push(String feature) throws IOException {
        if (feature.equals("effect")) {            // an effect of 50 frames at (100, 90)
            broadcast(113, new Body().b(2).b(3).b(50).s(100).s(90).s(1).get());
        } else if (feature.equals("aura")) {       // an effect on the other character
            broadcast(MOVE_ACTOR, new Body().b(0).i(WALKER_ID).s(60).b(2).b(2).s(0).b(0).get());
        } else if (feature.equals("flash")) {      // an animation of the other character
            broadcast(123, new Body().i(WALKER_ID).s(4).s(2).b(0).get());
        } else if (feature.equals("npc")) {        // a scripted character that walks to the other one
            broadcast(PLACE, new Body().b(1).i(9).s(300).s(96).get());
            broadcast(51, new Body().i(9).b(3).s(0).s(0).b(1).i(WALKER_ID).i(6).get());
        } else if (feature.equals("countdown")) {  // countdown 14, a bar, from 90 seconds
            broadcast(-106, new Body().s(14).s(90).get());
        } else if (feature.equals("travel")) {     // a travel of five seconds
            broadcast(-105, new Body().s(5).b(1).get());
        } else if (feature.equals("dialogue")) {   // the dialogue of a scene with two entries
            broadcast(-125, new Body().u("Welcome").b(2).u("Yes").b(0).u("No").b(1).get());
        } else if (feature.equals("machine")) {    // prize machine 5 with seven prizes
            Body b = new Body().b(0).b(7);
            for (int i = 0; i < 7; i++) {
                b.s(11 + i);
            }
            broadcast(MACHINE, b.b(0).i(0).s(5).get());
        } else if (feature.equals("journal")) {    // two quests, one under way
            broadcast(127, new Body().b(0).s(2)
                    .s(101).s(3).b(1).b(0).b(2).b(0).s(44).u("Find").u("a ring").b(1).b(0).b(0)
                    .s(102).s(5).b(1).b(0).b(3).b(1).s(1).s(2).s(3).s(4).u("Bring").u("a cup").b(0).b(0).b(0).get());
        } else if (feature.equals("inventory")) {  // a bag with one item, a slot and the panel
            broadcast(-100, new Body().b(1).b(2).b(4).b(2).s(7).s(3).i(10).i(5).b(1).i(2).b(0).b(-1).b(0).s(-1).get());
            broadcast(100, new Body().b(0).b(2).s(9).i(5).u("").u("").b(1).b(3).s(40).get());
            broadcast(-103, new Body().b(0).b(2).s(7).b(1).b(3).s(9).s(-1).get());
        } else if (feature.equals("names")) {      // the saved names
            broadcast(-111, new Body().s(2).u("zed").b(1).u("amy").b(0).get());
        } else {
            return false;
        }
        return true;
    }

    /** Accepts connections until stopped. */
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Connection c = new Connection(socket);
                synchronized (connections) {
                    connections.add(c);
                }
                new Thread(c).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void start() {
        Thread t = new Thread(this);
        t.setDaemon(true);
        t.start();
    }

    /** Closes the server and every connection: the client notices the lost link. */
    public void stop() throws IOException {
        server.close();
        synchronized (connections) {
            for (Connection c : connections) {
                c.close();
            }
        }
    }

    /** Closes every connection but goes on listening: the client notices the lost link and may connect again. */
    public void drop() {
        synchronized (connections) {
            for (Connection c : connections) {
                c.close();
            }
            connections.clear();
        }
    }

    /** Sends a message to every connected client; a closed connection is forgotten. */
    public void broadcast(int kind, byte[] body) throws IOException {
        synchronized (connections) {
            for (Connection c : new ArrayList<Connection>(connections)) {
                try {
                    c.send(kind, body);
                } catch (IOException e) {
                    connections.remove(c);
                }
            }
        }
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /** The body of the last request of the given kind that the client sent, or null. */
    public byte[] lastBody(int kind) {
        synchronized (received) {
            return lastBodies.get(kind);
        }
    }

    /** Builds a message body. */
    static final class Body {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        Body b(int v) throws IOException {
            out.writeByte(v);
            return this;
        }

        Body s(int v) throws IOException {
            out.writeShort(v);
            return this;
        }

        Body i(int v) throws IOException {
            out.writeInt(v);
            return this;
        }

        Body u(String v) throws IOException {
            out.writeUTF(v);
            return this;
        }

        byte[] get() {
            return bytes.toByteArray();
        }
    }

    /** One client: the key, the masking in both directions and the answers. */
    final class Connection implements Runnable {
        private final Socket socket;
        private final InputStream in;
        private final OutputStream out;
        private final byte[] key = {0x13, 0x5a, 0x27, 0x71, 0x4c};
        private byte[] chained;
        private int readPos;
        private int writePos;
        private boolean masked;
        private int walkerX = 120;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = socket.getInputStream();
            this.out = socket.getOutputStream();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        private byte unmask(int b) {
            byte v = (byte) b;
            if (masked) {
                v = (byte) (chained[readPos++] ^ v);
                readPos %= chained.length;
            }
            return v;
        }

        private byte mask(int b) {
            byte v = (byte) b;
            if (masked) {
                v = (byte) (chained[writePos++] ^ v);
                writePos %= chained.length;
            }
            return v;
        }

        private int read() throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            return b;
        }

        synchronized void send(int kind, byte[] body) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(mask(kind));
            boolean isLong = false;
            for (int k : LONG_KINDS) {
                isLong |= (byte) kind == k;
            }
            if (isLong) {
                int n = body.length;
                frame.write(mask((n & 0xFF) - 128));
                frame.write(mask(((n >> 8) & 0xFF) - 128));
                frame.write(mask(((n >> 16) & 0xFF) - 128));
            } else {
                frame.write(mask(body.length >> 8));
                frame.write(mask(body.length));
            }
            for (byte b : body) {
                frame.write(mask(b));
            }
            out.write(frame.toByteArray());
            out.flush();
        }

        /** The key message, sent in the clear; after it both sides mask with the chained key. */
        private void sendKey() throws IOException {
            Body b = new Body().b(key.length);
            for (byte k : key) {
                b.b(k);
            }
            send(KEY, b.u("stand-in").i(1).b(0).get());
            chained = key.clone();
            for (int i = 0; i < chained.length - 1; i++) {
                chained[i + 1] ^= chained[i];
            }
            masked = true;
        }

        public void run() {
            try {
                sendKey();
                send(RELOGIN, new Body().b(1).get());
                while (true) {
                    int kind = unmask(read());
                    int len = ((unmask(read()) & 0xFF) << 8) | (unmask(read()) & 0xFF);
                    byte[] body = new byte[len];
                    for (int i = 0; i < len; i++) {
                        body[i] = unmask(read());
                    }
                    synchronized (received) {
                        received.add(kind + ":" + len);
                        lastBodies.put(kind, body);
                    }
                    System.out.println("request of kind " + kind + ", " + len + " bytes");
                    answer(kind, new DataInputStream(new java.io.ByteArrayInputStream(body)));
                }
            } catch (IOException e) {
                close();
            }
        }

        /** Answers a request with the message that the client's handler for it expects. */
        private void answer(int kind, DataInputStream body) throws IOException {
            switch (kind) {
                case PING:
                    send(PONG, new byte[0]);
                    break;
                case PING4:
                    send(PONG4, new byte[0]);
                    break;
                case READY:  // the travel is over: back into the world
                case LOGIN:
                    send(LOGGED_IN, new Body().b(1).get());
                    enterWorld();
                    break;
                case CREATE: {
                    String name = body.readUTF().trim();
                    if (name.length() < 5 || name.length() > 15 || names.contains(name.toLowerCase())) {
                        send(NOTICE, new Body().u("name refused: " + name).get());
                    } else {
                        names.add(name.toLowerCase());
                        send(LOGGED_IN, new Body().b(1).get());
                        enterWorld();
                    }
                    break;
                }
                case MESSAGE:
                    send(SAY, new Body().u(body.readUTF()).s(0).s(100).s(0).get());
                    break;
                case MOVE: {
                    int x = body.readInt();
                    walkerX += x > walkerX ? 24 : -24;
                    send(MOVE_ACTOR, new Body().b(1).i(WALKER_ID).s(walkerX > x ? -1 : 1).get());
                    break;
                }
                case PURCHASE: {
                    // a spin of the prize machine: as many prizes as the player picked
                    body.readInt();
                    int count = body.readInt();
                    if (count > 0) {
                        Body results = new Body().b(1).b(count);
                        for (int i = 0; i < count; i++) {
                            results.s(PRIZE + i);
                        }
                        send(MACHINE, results.get());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /** Places the player and the other character in the world. */
        private void enterWorld() throws IOException {
            send(PLACE, new Body().b(1).i(0).s(72).s(96).get());
            send(PLACE, new Body().b(1).i(WALKER_ID).s(walkerX).s(96).get());
        }
    }
}
