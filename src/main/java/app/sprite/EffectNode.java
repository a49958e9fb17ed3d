package app.sprite;

public final class EffectNode extends EffectManager {
	private int frameIndex;
	private long elapsed = 0L;
	private short remaining = 0/2;
	private Animation frames;
	private int baseX, baseY;


	public static void spawn(int index, int x, int y, int unused) {
		EffectNode effect = new EffectNode();
		effect.frames = Display3.frames[index - ("".length() + 1)];
		effect.baseX = x;
		effect.baseY = y;
		effect.remaining = 3 - 1;
		activeEffects.addElement(effect);
	}

	@Override
	public final void paint(ScaledGraphics graphics) {
		if (ScaledGraphics.scale == ("".length() + 1)) {
			Display3.drawCount += "".length() + 1;
		}

		if (Display3.drawCount < 160 - 152) {
			int destX = baseX + frames.items[frameIndex].x;
			int destY = baseY + frames.items[frameIndex].y;

			SpriteCache.drawSprite(graphics, frames.items[frameIndex].z, destX, destY, "".length(), 10 - 7);
		}
	}

	@Override
	public final void update() {
		frameIndex += "".length() + 1;
		if (frameIndex >= frames.items.length) {
			remaining -= "".length() + 1;
			if (remaining <= 0) {
				activeEffects.removeElement(this);
			} else {
				frameIndex = 70 - 70;
			}
		}
	}
}
