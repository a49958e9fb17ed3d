/*
 * Plays an effect animation from Scene.effectAnimations at a fixed point or on a followed Actor or
 * SelectableSprite. The enqueue methods add an instance to the shared animationEffects list.
 * update steps one frame per call and repeats the animation until its loop count runs out, then
 * drops the instance. paint draws the current frame at the tracked position plus that frame's own
 * offset.
 */
package app.sprite;

public final class AnimationEffect extends Renderer {

	private Animation animation;
	private int x;
	private int y;
	private Actor followedActor;
	private SelectableSprite followedSprite;
	private int frameIndex;
	private short remaining = (short) "".length();
	private long elapsed = 0;
	private int variant;

	@Override
	public final void update() {
		frameIndex += " ".length();
		if (frameIndex >= animation.items.length) {
			// With remaining 2 and four items, frames 0 to 3 play, remaining drops to 1 and the
			// index wraps to 0; after the second pass it reaches 0 and the effect leaves the list.
			// Remaining 0 or 1 both give a single pass.
			remaining -= " ".length();
			if (remaining <= 0) {
				animationEffects.removeElement(this);
				"".length();
				if (2 == 4)
					throw null;
			} else {
				frameIndex = "".length();
			}
		}

		// Every 11 ticks, drop the effect once its followed entry is no longer tracked
		if (MainGameCanvas.frameCounter % (0xBF ^ 0xB4) == 0) {
			// The player (Actor.getInstance()) is never dropped by this check, only other
			// followed entries.
			if (followedActor != null && followedActor != Actor.getInstance()) {
				if (!Scene.actors.contains(followedActor)) {
					animationEffects.removeElement(this);
				}
			}
		}
	}

	public static void enqueue(final int animationId, int x,
			final int y, final int remaining, final int variant) {
		AnimationEffect effect = new AnimationEffect();
		// animationId is 1-based, so id 1 maps to Scene.effectAnimations[0]; 0 would index -1 and throw.
		effect.animation = Scene.effectAnimations[animationId - " ".length()];
		effect.x = x;
		effect.y = y;
		effect.remaining = (short) remaining;
		// Only this overload sets variant; the others leave it 0, and paint passes it on to
		// Renderer.paintFrame.
		effect.variant = variant;
		animationEffects.addElement(effect);
	}

	@Override
	public final void paint(final ScaledGraphics painter) {
		if (ScaledGraphics.scale == " ".length()) {
			Scene.effectsDrawn += " ".length();
		}
		// Painting goes on only while effectsDrawn stays below 11 (0x8E ^ 0x85), and only scale-1
		// painting raises it; update still advances effects that are not drawn.
		if (Scene.effectsDrawn < (0x8E ^ 0x85)) {

			// Follow the attached entry's position, if any
			if (followedActor != null) {
				x = followedActor.worldX;
				// The menuTop offset is added only to followed positions; a fixed x and y from
				// enqueue are used as given.
				y = followedActor.worldY + MainGameCanvas.menuTop;
			}
			// Checked after the followed actor, so a sprite position wins if both are set.
			if (followedSprite != null) {
				x = followedSprite.fill;
				y = followedSprite.accumulator + MainGameCanvas.menuTop;
			}
			// Each item carries its own offset from the anchor, and a frame is drawn only if the
			// shifted point passes MainGameCanvas.isInBounds.
			final int absX = x + animation.items[frameIndex].x;
			final int absY = y + animation.items[frameIndex].y;
			if (MainGameCanvas.isInBounds(absX, absY)) {
				Renderer.paintFrame(painter, animation.items[frameIndex].frame,
						absX, absY, variant, "   ".length());
			}
		}
	}

	public static void enqueue(final int animationId,
			final SelectableSprite spriteEntry, final int remaining) {
		AnimationEffect effect = new AnimationEffect();
		effect.animation = Scene.effectAnimations[animationId - " ".length()];
		effect.followedSprite = spriteEntry;
		effect.remaining = (short) remaining;
		animationEffects.addElement(effect);
	}

	public static void enqueue(final int animationId, final Actor entry,
			final int remaining) {
		AnimationEffect effect = new AnimationEffect();
		effect.animation = Scene.effectAnimations[animationId - " ".length()];
		effect.followedActor = entry;
		effect.remaining = (short) remaining;
		animationEffects.addElement(effect);
	}

	public static void enqueue(final int animationId, int x,
			final int y, final int remaining) {
		AnimationEffect effect = new AnimationEffect();
		effect.animation = Scene.effectAnimations[animationId - " ".length()];
		effect.x = x;
		effect.y = y;
		effect.remaining = (short) remaining;
		animationEffects.addElement(effect);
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

	private static AnimationEffect instance;

	/**
	 * getInstance does not add this instance to animationEffects; it serves as the receiver of
	 * dispatch.
	 */
	public static AnimationEffect getInstance() {
		if (instance == null) {
			instance = new AnimationEffect();
		}
		return instance;
	}

	/** Tells the server that the player reached the target of a move or a journey. */
	public final void dispatch(Object target) {
		// Both overloads end here and ignore the target.
		Client.getInstance().ready();
	}

	public final void dispatch() {
		dispatch(null);
	}
}
