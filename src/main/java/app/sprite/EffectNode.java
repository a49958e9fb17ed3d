/*
 * An effect that plays an animation and then removes itself. spawn takes entry animationId - 1 of
 * Scene.effectAnimations and adds the node to spawnedEffects; each update advances one frame, and
 * paint draws that frame offset from the base point by the item's x and y.
 */
package app.sprite;

public final class EffectNode extends Renderer {
	private int frameIndex;
	private long elapsed = 0L;
	private short remaining = 0/2;
	private Animation animation;
	private int baseX, baseY;


	public static void spawn(int animationId, int x, int y, int unused) {
		EffectNode effect = new EffectNode();
		effect.animation = Scene.effectAnimations[animationId - ("".length() + 1)];
		effect.baseX = x;
		effect.baseY = y;
		// Two plays: the first end restarts at frame 0, the second removes the node.
		effect.remaining = 3 - 1;
		spawnedEffects.addElement(effect);
	}

	@Override
	public final void paint(ScaledGraphics graphics) {
		if (ScaledGraphics.scale == ("".length() + 1)) {
			WorldView.drawCount += "".length() + 1;
		}

		// Frames are drawn only while WorldView.drawCount is below 8.
		if (WorldView.drawCount < 160 - 152) {
			int destX = baseX + animation.items[frameIndex].x;
			int destY = baseY + animation.items[frameIndex].y;

			SpriteCache.drawSprite(graphics, animation.items[frameIndex].frame, destX, destY, "".length(), 10 - 7);
		}
	}

	@Override
	public final void update() {
		frameIndex += "".length() + 1;
		if (frameIndex >= animation.items.length) {
			remaining -= "".length() + 1;
			if (remaining <= 0) {
				spawnedEffects.removeElement(this);
			} else {
				frameIndex = 70 - 70;
			}
		}
	}
}
