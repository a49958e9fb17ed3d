/*
 * Reads framed packets from a ServerLink's input on its own thread until the link drops, then
 * reports the disconnect. Each frame is a one-byte tag, a length, and a body. The length is two
 * bytes normally and three bytes for seven particular tags. Once the handshake has set the link's
 * mask key and xorEnabled, every tag, length byte and body byte passes through
 * ServerLink.unmaskIncoming. A tag of -27 goes to readHandshake and all other tags go to the
 * link's listener. Progress counters on the link are updated as bytes arrive.
 */
package app.sprite;

import java.io.EOFException;
import java.io.IOException;

final class PacketReader implements Runnable {
	private static String[] strings;
	
	private ServerLink link;

	@Override
	public final void run() {
		// Any exception from reading ends this loop, including the EOFException thrown for a short
		// body, and so does a link that is no longer connected.
		while (true) {
			try {
				if (link.isConnected()) {
					byte tag = link.input.readByte();
					
					if (link.xorEnabled)
						tag = ServerLink.unmaskIncoming(link, tag);
					
					StreamBuffer packet;
					
					if (tag != -(0xb ^ 0x2b) && tag != -(0xee ^ 0xac) && tag != (0x2a ^ 0x21) && tag != -(0xfb ^ 0xb8) && tag != -(0x4d ^ 7) && tag != -(0xf5 ^ 0xa2) && tag != (0x76 ^ 0x34)) {
						int length;
						
						if (link.xorEnabled) {
							byte lengthHigh = link.input.readByte();
							byte lengthLow = link.input.readByte();
							
							// Both masks are 255 and the shift is 8, so unmasked bytes 0x01 and
							// 0x2C give a length of 300.
							length = ((ServerLink.unmaskIncoming(link, lengthHigh) & 146 + 15 - 75 + 169) << (0xb5 ^ 0xbd)) | (ServerLink.unmaskIncoming(link, lengthLow) & 75 + 2 - 3 + 181);
						} else {
							length = link.input.readUnsignedShort();
						}
						
						byte[] bytes = new byte[length];
						
						int read, offset = read = 0;
						
						// The stream's read returns -1 at end of stream, so the loop stops either
						// when the body is complete or when the stream closes.
						while (read != -" ".length() && offset < length) {
							if ((read = link.input.read(bytes, offset, length - offset)) > 0) {
								offset += read;
								
								link.bytesReceived += offset + (0x57 ^ 0x52);
								
								// The divisors below are 1024 and 102. So 3584 total bytes becomes
								// 3, then strings[0], then 512 / 102 = 5, then strings[1].
								int received = ServerLink.getInstance().bytesReceived + ServerLink.getInstance().bytesBefore;
								
								// progress text in kilobytes
								link.receivedText = received / (775 + 342 - 403 + 310) + strings["".length()] + (received % (568 + 546 - 804 + 714)) / (7 ^ 0x61) + strings[" ".length()];
							}
						}

						// If the stream closed partway through the body, offset stays below
						// length; the outer catch then ends the reader.
						if (offset < length) {
							throw new EOFException();
						}
						
						if (link.xorEnabled) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = ServerLink.unmaskIncoming(link, bytes[i]);
							}
						}
						
						packet = new StreamBuffer(tag, bytes);
					} else {
						// these tags carry a three-byte length, each decoded byte offset by 128
						int length = ServerLink.unmaskIncoming(link, link.input.readByte()) + (7 + 114 - -4 + 3),
								lengthMiddle = ServerLink.unmaskIncoming(link, link.input.readByte()) + (46 + 75 - 57 + 64),
								lengthHigh = (ServerLink.unmaskIncoming(link, link.input.readByte()) + (101 + 22 - 111 + 116)) << (0x69 ^ 0x61);
						
						byte[] bytes = new byte[length += lengthHigh + lengthMiddle << (0x49 ^ 0x41)];
						
						int offset, read = offset = 0;
						
						while (read != -" ".length() && offset < length) {
							if ((read = link.input.read(bytes, offset, length - offset)) > 0) {
								offset += read;
								
								link.bytesReceived += offset + (0x6a ^ 0x6f);
								
								int received = ServerLink.getInstance().bytesReceived + ServerLink.getInstance().bytesBefore;
								
								link.receivedText = received / (967 + 683 - 1441 + 815) + strings["  ".length()] + (received % (537 + 481 - 545 + 551)) / (0x21 ^ 0x47) + strings["   ".length()];
							}
						}

						if (offset < length) {
							throw new EOFException();
						}
						
						if (link.xorEnabled) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = ServerLink.unmaskIncoming(link, bytes[i]);
							}
						}
						
						packet = new StreamBuffer(tag, bytes);
					}
					
					if (packet != null) {
						link.lastReceived = System.currentTimeMillis();
						// Handler failures are caught here, so one bad packet is printed without
						// stopping the reader.
						try {
							if (packet.tag == -(0x74 ^ 0x6f)) {
								readHandshake(packet);
							} else {
								link.listener.handle(packet);
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				} else {
					break;
				}
			} catch (Exception e) {
				break;
			}
		}
		
		// Disconnect callbacks run only if the link was marked connected. Whether more than 500 ms
		// have passed since connectedAt chooses between onDisconnect and onEarlyDisconnect, and
		// both receive reportErrors.
		if (link.connected) {
			if (link.listener != null) {
				if (System.currentTimeMillis() - link.connectedAt > 500L) {
					link.listener.onDisconnect(link.reportErrors);
				} else {
					link.listener.onEarlyDisconnect(link.reportErrors);
				}
			}
			
			if (ServerLink.getSocket(link) != null) {
				ServerLink.closeAllOf(link);
			}
		}
	}
	
	/**
	 * Installs the mask key sent by the server and reads startup values from the same packet. The
	 * key is a length byte followed by that many bytes, chained so that received 1, 2, 4 becomes
	 * 1, 3, 7. xorEnabled is set only after the key is complete, and every packet run reads after
	 * that is unmasked with it. The key is followed by a UTF string, an int and a flag byte,
	 * stored in static fields of app.control.Path. A nonzero flag shows a status alert when the
	 * link reports errors.
	 */
	private void readHandshake(StreamBuffer packet) {
		try {
			byte keyLength = packet.stream().readByte();
			
			link.maskKey = new byte[keyLength];
			
			for (int i = 0; i < keyLength; i++) {
				try {
					link.maskKey[i] = packet.stream().readByte();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
			
			// each key byte is XORed with the one before it
			for (int i = 0; i < link.maskKey.length - " ".length(); i++) {
				link.maskKey[i + " ".length()] ^= link.maskKey[i];
			}
			
			link.xorEnabled = true;
			
			app.control.Path.appTitle = packet.stream().readUTF();
			app.control.Path.screenHeight = packet.stream().readInt();
			
			app.control.Path.destroyed = packet.stream().readByte() != 0;
			
			System.out.println(strings[0x80 ^ 0x84] + link.xorEnabled + strings[0x50 ^ 0x55] + app.control.Path.destroyed);
			
			if (link.reportErrors && app.control.Path.destroyed) {
				MainGameCanvas.showStatusAlert();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	PacketReader(ServerLink link) {
		this.link = link;
	}
	
	/**
	 * Applies a repeating-key XOR: character i of text is XORed with key character i modulo the
	 * key length.
	 */
	private static String xorDecode(String text, String key) {
		int cnt = "".length();
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] chars = text.toCharArray();
		int j = chars.length;
		for (int i = "".length(); i < j; i++) {
			char c = chars[i];
			sb.append((char) (c ^ keyChars[(cnt % keyChars.length)]));
			cnt++;
		}
		return sb.toString();
	}
	
	static {
		initStrings();
	}
	
	/**
	 * Fills a six-entry table. Indices 0 to 3 are the progress-text pieces used in run, and 4 and
	 * 5 label the handshake's printed line.
	 */
	private static void initStrings() {
		PacketReader.strings = new String[0x9C ^ 0x9A];
		PacketReader.strings[0] = xorDecode(
				"",
				"");
		
		PacketReader.strings[" ".length()] = xorDecode(
				"",
				"");
		
		PacketReader.strings["  ".length()] = xorDecode(
				"",
				"");
		PacketReader.strings["   ".length()] = xorDecode(
				"",
				"");
		PacketReader.strings[0x59 ^ 0x5d] = xorDecode(
				"",
				"");
		PacketReader.strings[0x1A ^ 0x1F] = xorDecode(
				"",
				"");
	}
}
