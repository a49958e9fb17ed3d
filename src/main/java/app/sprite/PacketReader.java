package app.sprite;

import java.io.EOFException;
import java.io.IOException;

final class PacketReader implements Runnable {
	private static String[] strings;
	
	private ConnectionFactory game;

	@Override
	public final void run() {
		while (true) {
			try {
				if (game.isConnected()) {
					byte tag = game.input.readByte();
					
					if (game.xorEnabled)
						tag = ConnectionFactory.nextByte(game, tag);
					
					StreamBuffer packet;
					
					if (tag != -(0xb ^ 0x2b) && tag != -(0xee ^ 0xac) && tag != (0x2a ^ 0x21) && tag != -(0xfb ^ 0xb8) && tag != -(0x4d ^ 7) && tag != -(0xf5 ^ 0xa2) && tag != (0x76 ^ 0x34)) {
						int count;
						
						if (game.xorEnabled) {
							byte byte1 = game.input.readByte();
							byte byte2 = game.input.readByte();
							
							count = ((ConnectionFactory.nextByte(game, byte1) & 146 + 15 - 75 + 169) << (0xb5 ^ 0xbd)) | (ConnectionFactory.nextByte(game, byte2) & 75 + 2 - 3 + 181);
						} else {
							count = game.input.readUnsignedShort();
						}
						
						byte[] bytes = new byte[count];
						
						int read, offset = read = 0;
						
						while (read != -" ".length() && offset < count) {
							if ((read = game.input.read(bytes, offset, count - offset)) > 0) {
								offset += read;
								
								game.bytesReceived += offset + (0x57 ^ 0x52);
								
								int time = ConnectionFactory.getInstance().bytesReceived + ConnectionFactory.getInstance().lastTimeCount;
								
								// progress text in kilobytes
								game.elapsed = time / (775 + 342 - 403 + 310) + strings["".length()] + (time % (568 + 546 - 804 + 714)) / (7 ^ 0x61) + strings[" ".length()];
							}
						}

						if (offset < count) {
							throw new EOFException();
						}
						
						if (game.xorEnabled) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = ConnectionFactory.nextByte(game, bytes[i]);
							}
						}
						
						packet = new StreamBuffer(tag, bytes);
					} else {
						// these tags carry a three-byte length, each decoded byte offset by 128
						int count1 = ConnectionFactory.nextByte(game, game.input.readByte()) + (7 + 114 - -4 + 3),
								count2 = ConnectionFactory.nextByte(game, game.input.readByte()) + (46 + 75 - 57 + 64),
								count3 = (ConnectionFactory.nextByte(game, game.input.readByte()) + (101 + 22 - 111 + 116)) << (0x69 ^ 0x61);
						
						byte[] bytes = new byte[count1 += count3 + count2 << (0x49 ^ 0x41)];
						
						int offset, read = offset = 0;
						
						while (read != -" ".length() && offset < count1) {
							if ((read = game.input.read(bytes, offset, count1 - offset)) > 0) {
								offset += read;
								
								game.bytesReceived += offset + (0x6a ^ 0x6f);
								
								int time = ConnectionFactory.getInstance().bytesReceived + ConnectionFactory.getInstance().lastTimeCount;
								
								game.elapsed = time / (967 + 683 - 1441 + 815) + strings["  ".length()] + (time % (537 + 481 - 545 + 551)) / (0x21 ^ 0x47) + strings["   ".length()];
							}
						}

						if (offset < count1) {
							throw new EOFException();
						}
						
						if (game.xorEnabled) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = ConnectionFactory.nextByte(game, bytes[i]);
							}
						}
						
						packet = new StreamBuffer(tag, bytes);
					}
					
					if (packet != null) {
						game.lastReceived = System.currentTimeMillis();
						try {
							if (packet.tag == -(0x74 ^ 0x6f)) {
								readHeader(packet);
							} else {
								game.listener.handle(packet);
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				} else {
					break;
				}
			} catch (Exception exception2) {
				break;
			}
		}
		
		if (game.connected) {
			if (game.listener != null) {
				if (System.currentTimeMillis() - game.lastTime > 500L) {
					game.listener.flush(game.reportErrors);
				} else {
					game.listener.process(game.reportErrors);
				}
			}
			
			if (ConnectionFactory.getSocket(game) != null) {
				ConnectionFactory.closeAllOf(game);
			}
		}
	}
	
	private void readHeader(StreamBuffer packet) {
		try {
			byte bytes = packet.stream().readByte();
			
			game.buffer = new byte[bytes];
			
			for (int i = 0; i < bytes; i++) {
				try {
					game.buffer[i] = packet.stream().readByte();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
			
			// each key byte is XORed with the one before it
			for (int i = 0; i < game.buffer.length - " ".length(); i++) {
				game.buffer[i + " ".length()] ^= game.buffer[i];
			}
			
			game.xorEnabled = true;
			
			app.control.Path.appTitle = packet.stream().readUTF();
			app.control.Path.screenHeight = packet.stream().readInt();
			
			app.control.Path.destroyed = packet.stream().readByte() != 0;
			
			System.out.println(strings[0x80 ^ 0x84] + game.xorEnabled + strings[0x50 ^ 0x55] + app.control.Path.destroyed);
			
			if (game.reportErrors && app.control.Path.destroyed) {
				MainGameCanvas.showStatusAlert();
			}
		} catch (IOException exception2) {
			exception2.printStackTrace();
		}
	}
	
	PacketReader(ConnectionFactory game) {
		this.game = game;
	}
	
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
