/*
 * Wraps one socket connection, opened through the MIDP Connector by the constructor, and hands out
 * data streams on it. Each method catches IOException and prints its stack trace instead of
 * throwing. The stream openers return null on failure, so callers must check for null. Construct
 * the client first, because openInput, openOutput and close all use the connection field it sets.
 */
package app.sprite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketClient
{
    SocketConnection connection;
    
    public final DataInputStream openInput() {
        try {
            return this.connection.openDataInputStream();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public final DataOutputStream openOutput() {
        try {
            return this.connection.openDataOutputStream();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public final void close() {
        try {
            this.connection.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public SocketClient(final String host, final int port) {
        try {
            // The address is strings[0], host, strings[1] and port joined in that order. The
            // static block fills strings before any constructor runs.
            this.connection = (SocketConnection)Connector.open(SocketClient.strings[0] + host + SocketClient.strings[1] + port);
        }
        catch (IOException ex) {
            // On failure the connection field stays null.
            ex.printStackTrace();
        }
    }
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] toCharArray = s2.toCharArray();
        int n2 = 0;
        final char[] toCharArray2 = s.toCharArray();
        for (int length = toCharArray2.length, i = 0; i < length; ++i) {
            // Each text character is XORed with the key character at the same position modulo the
            // key length.
            sb.append((char)(toCharArray2[i] ^ toCharArray[n2 % toCharArray.length]));
            ++n2;
        }
        return sb.toString();
    }
    
    static {
        initStrings();
    }
    
    private static String[] strings;
    
    private static void initStrings() {
        SocketClient.strings = new String[2];
        SocketClient.strings[0] = decrypt("", "");
        SocketClient.strings[1] = decrypt("", "");
    }
}
