package app.sprite;

import java.io.IOException;

final class PacketReader implements Runnable {
	private static String[] strings;
	
	private Game game;

	@Override
	public final void run() {
		while (true) {
			try {
				if (game.isRunning()) {
					PacketReader reader = this;
					
					byte tag = game.input.readByte();
					
					if (game.encrypted)
						tag = Game.decodeByte(game, tag);
					
					Packet packet;
					
					if (tag != -(0xb ^ 0x2b) && tag != -(0xee ^ 0xac) && tag != (0x2a ^ 0x21) && tag != -(0xfb ^ 0xb8) && tag != -(0x4d ^ 7) && tag != -(0xf5 ^ 0xa2) && tag != (0x76 ^ 0x34)) {
						int count;
						
						if (game.encrypted) {
							byte byte1 = game.input.readByte();
							byte byte2 = game.input.readByte();
							
							count = ((Game.decodeByte(game, byte1) & 146 + 15 - 75 + 169) << (0xb5 ^ 0xbd)) | (Game.decodeByte(game, byte2) & 75 + 2 - 3 + 181);
						} else {
							count = game.input.readUnsignedShort();
						}
						
						byte[] bytes = new byte[count];
						
						int read, offset = read = 0;
						
						while (read != -" ".length() && offset < count) {
							if ((read = reader.game.input.read(bytes, offset, count - offset)) > 0) {
								offset += read;
								
								reader.game.bytesReceived += offset + (0x57 ^ 0x52);
								
								int time = Game.getInstance().bytesReceived + Game.getInstance().lastTimeCount;
								
								// progress text in kilobytes
								reader.game.elapsed = time / (775 + 342 - 403 + 310) + strings["".length()] + (time % (568 + 546 - 804 + 714)) / (7 ^ 0x61) + strings[" ".length()];
							}
						}
						
						if (reader.game.encrypted) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = Game.decodeByte(reader.game, bytes[i]);
							}
						}
						
						packet = new Packet(tag, bytes);
					} else {
						reader = this;
						
						// these tags carry a three-byte length, each decoded byte offset by 128
						int count1 = Game.decodeByte(game, game.input.readByte()) + (7 + 114 - -4 + 3),
								count2 = Game.decodeByte(game, game.input.readByte()) + (46 + 75 - 57 + 64),
								count3 = (Game.decodeByte(game, game.input.readByte()) + (101 + 22 - 111 + 116)) << (0x69 ^ 0x61);
						
						byte[] bytes = new byte[count1 += count3 + count2 << (0x49 ^ 0x41)];
						
						int offset, read = offset = 0;
						
						while (read != -" ".length() && offset < count1) {
							if ((read = reader.game.input.read(bytes, offset, count1 - offset)) > 0) {
								offset += read;
								
								reader.game.bytesReceived += offset + (0x6a ^ 0x6f);
								
								int time = Game.getInstance().bytesReceived + Game.getInstance().lastTimeCount;
								
								reader.game.elapsed = time / (967 + 683 - 1441 + 815) + strings["  ".length()] + (time % (537 + 481 - 545 + 551)) / (0x21 ^ 0x47) + strings["   ".length()];
							}
						}
						
						if (reader.game.encrypted) {
							for (int i = 0; i < bytes.length; i ++) {
								bytes[i] = Game.decodeByte(reader.game, bytes[i]);
							}
						}
						
						packet = new Packet(tag, bytes);
					}
					
					Packet packet2;
					
					if ((packet2 = packet) != null) {
						try {
							if (packet2.tag == -(0x74 ^ 0x6f)) {
								readHeader(packet2);
							} else {
								game.handler.handle(packet2);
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
		
		if (game.running) {
			if (game.handler != null) {
				if (System.currentTimeMillis() - game.lastTime > 500L) {
					game.handler.flush(game.debug);
				} else {
					game.handler.process(game.debug);
				}
			}
			
			if (Game.getInstance2(game) != null) {
				Game.close(game);
			}
		}
	}
	
	private void readHeader(Packet packet) {
		try {
			byte bytes = packet.getInput().readByte();
			
			game.encryptedBuffer = new byte[bytes];
			
			for (int i = 0; i < bytes; i++) {
				try {
					game.encryptedBuffer[i] = packet.getInput().readByte();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
			
			// each key byte is XORed with the one before it
			for (int i = 0; i < game.encryptedBuffer.length - " ".length(); i++) {
				game.encryptedBuffer[i + " ".length()] ^= game.encryptedBuffer[i];
			}
			
			game.encrypted = true;
			
			Path.kind = packet.getInput().readUTF();
			Path.text = packet.getInput().readInt();
			
			Path.alpha = packet.getInput().readByte() != 0;
			
			System.out.println(strings[0x80 ^ 0x84] + game.encrypted + strings[0x50 ^ 0x55] + Path.alpha);
			
			if (game.debug && Path.alpha) {
				Settings.showMessage();
			}
		} catch (IOException exception2) {
			exception2.printStackTrace();
		}
	}
	
	PacketReader(Game game) {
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
