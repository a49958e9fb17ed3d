package app.sprite;

public final class Dispatcher extends EffectManager {

	private Animation animation;
	private int entries;
	private int offsetY;
	private Actor EntryRegistry;
	private Sprite3 active2;
	private int baseLeft;
	private short remaining = (short) "".length();
	private long count3 = 0;
	private int variant;

	@Override
	public final void update() {
		baseLeft += " ".length();
		// Runs right after the advance so paint never indexes past the last keyframe; the finished
		// cycle either ends the effect or rewinds to keyframe 0.
		if (baseLeft >= animation.items.length) {
			remaining -= " ".length();
			// remaining counts whole animation cycles, so a value of 2 plays the keyframes twice
			// before removal; zero or negative ends after one cycle.
			if (remaining <= 0) {
				effects.removeElement(this);
				"".length();
				if (2 == 4)
					throw null;
			} else {
				baseLeft = "".length();
			}
		}

		// Every 11 ticks, drop the effect once its followed entry is no longer tracked
		if (MainGameCanvas.frameCounter % (0xBF ^ 0xB4) == 0) {
			// The player (Actor.getInstance()) is never dropped by this check, only other
			// followed entries.
			if (EntryRegistry != null && EntryRegistry != Frame.getInstance()) {
				if (!Scene.canAdvance.contains(EntryRegistry)) {
					effects.removeElement(this);
				}
			}
		}
	}

	public static void enqueue(final int animationId, int entries,
			final int offsetY, final int remaining, final int variant) {
		Dispatcher effect = new Dispatcher();
		// animationId is 1-based, so id 1 maps to Scene.frames[0]; 0 would index -1 and throw.
		effect.animation = Scene.frames[animationId - " ".length()];
		effect.entries = entries;
		effect.offsetY = offsetY;
		effect.remaining = (short) remaining;
		effect.variant = variant;
		effects.addElement(effect);
	}

	@Override
	public final void paint(final ScaledGraphics painter) {
		// Only pass 1 counts toward the limit, so other passes share the same count.
		if (ScaledGraphics.scale == " ".length()) {
			Scene.rowCount += " ".length();
		}
		// Limits drawing to when the counter is below 11 (0x8E ^ 0x85).
		if (Scene.rowCount < (0x8E ^ 0x85)) {

			// Follow the attached entry's position, if any
			if (EntryRegistry != null) {
				entries = EntryRegistry.position;
				offsetY = EntryRegistry.columnCount + MainGameCanvas.menuTop;
			}
			// Checked after the followed actor, so a sprite position wins if both are set.
			if (active2 != null) {
				entries = active2.fill;
				offsetY = active2.accumulator + MainGameCanvas.menuTop;
			}
			final int absX = entries + animation.items[baseLeft].x;
			final int absY = offsetY + animation.items[baseLeft].y;
			// Position is the anchor plus the current keyframe's offset; off-screen frames are
			// skipped but still advance.
			if (MainGameCanvas.isInBounds(absX, absY)) {
				Renderer.paintFrame(painter, animation.items[baseLeft].z,
						absX, absY, variant, "   ".length());
			}
		}
	}

	public static void enqueue(final int animationId,
			final Sprite3 spriteEntry, final int remaining) {
		Dispatcher effect = new Dispatcher();
		effect.animation = Scene.frames[animationId - " ".length()];
		effect.active2 = spriteEntry;
		effect.remaining = (short) remaining;
		effects.addElement(effect);
	}

	public static void enqueue(final int animationId, final Actor entry,
			final int remaining) {
		Dispatcher effect = new Dispatcher();
		effect.animation = Scene.frames[animationId - " ".length()];
		effect.EntryRegistry = entry;
		effect.remaining = (short) remaining;
		effects.addElement(effect);
	}

	public static void enqueue(final int animationId, int entries,
			final int offsetY, final int remaining) {
		Dispatcher effect = new Dispatcher();
		effect.animation = Scene.frames[animationId - " ".length()];
		effect.entries = entries;
		effect.offsetY = offsetY;
		effect.remaining = (short) remaining;
		effects.addElement(effect);
	}

	private static String xorDecode(String s, String p) {
		StringBuilder sb = new StringBuilder();
		char[] pc = p.toCharArray();
		int j = 0;
		for (final char c : s.toCharArray()) {
			char b = (char) ((c ^ pc[j % pc.length]));
			sb.append(b);
			j++;
			"".length();
			if (1 == -1)
				throw null;
		}
		return sb.toString();
	}

	private static Dispatcher instance;

	public static Dispatcher getInstance() {
		if (instance == null) {
			instance = new Dispatcher();
		}
		return instance;
	}

	/** Tells the server that the player reached the target of a move or a journey. */
	public final void dispatch(Object target) {
		Client.getInstance().ready();
	}

	public final void dispatch() {
		dispatch(null);
	}

	public static void send(int id, int x, int y, int rounds) {
		enqueue(id, x, y, rounds);
	}
}
