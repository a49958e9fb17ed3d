/*
 * Collects outgoing packets from callers and, on its own thread, writes them in arrival order
 * through the server link for as long as the link stays connected. Packets wait in the queue until
 * the link's xorEnabled flag is set, and the loop sleeps 10 ms between passes.
 */
package app.sprite;

import java.util.Vector;

final class PacketDispatcher implements Runnable {
   private final Vector queue;
   private ServerLink connection;

   private static String xorDecode(String encoded, String key) {
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;

      for (char c : encoded.toCharArray()) {
         sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return sb.toString();
   }

   static Vector getQueue(PacketDispatcher dispatcher) {
      return dispatcher.queue;
   }

   public PacketDispatcher(ServerLink connection) {
      this.connection = connection;
      this.queue = new Vector();
   }

   public final void handle(StreamBuffer packet) {
      this.queue.addElement(packet);
   }

   @Override
   public final void run() {
      while (this.connection.connected) {
         try {
            if (this.connection.xorEnabled) {
               while (this.queue.size() > 0) {
                  StreamBuffer packet = (StreamBuffer)this.queue.elementAt(0);
                  // Drains the queue oldest first; each packet is removed before it is written, so
                  // a write that throws loses that packet instead of retrying it.
                  this.queue.removeElementAt(0);
                  ServerLink.writePacket(this.connection, packet);
               }
            }

            try {
               Thread.sleep(10L);
            } catch (Exception ignored) {
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
