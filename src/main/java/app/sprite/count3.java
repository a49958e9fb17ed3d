package app.sprite;

import javax.microedition.lcdui.Image;

public final class count3 extends Descriptor implements Drawable3 {
    private static String[] strings;
    public String message;
    private SpeechBubble handler3 = new SpeechBubble(strings[0], 0, 0);
    public long lastTickTime;
    public int lengths;
    public int[] frameOffsetsX;
    public int[] frameOffsetsY;
    public int animId;
    public boolean needsUpdate;
    public int starts;
    public int weights;
    public boolean pendingStop;
    private boolean blinking;
    private int blinkTicks = 0;
    public long now;
    public int secondsLeft;
    public boolean paused2;
    private static Image frameImage;
    public static boolean enabled4;
    
    public count3(final int spanStart, final int anchorX, final int x, final int y, final int spanEnd, final int spriteY) {
        super(spanStart, anchorX, x, y, spanEnd, spriteY);
        this.handler3.nextEntry = new MenuItem((String) null, this, 1, null);
        SpeechBubble.register(this.handler3);
    }
    
    private static void initStrings() {
        strings = new String[4];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
    }
    
    @Override
    public final void paint2(final ScaledGraphics painter) {
        if (this.animId == 0) {
            return;
        }
        SpriteCache.drawSprite(painter, this.animId, x, y, 0, Anchor.bottomHorizontalCenter);
        if (Scene.getInstance().table != null && Scene.getInstance().table.equals(this)) {
            painter.drawImageRegion(Resources.cursorImage, 0, 0, 9, 6, 0, x, y - SpriteCache.spriteData[this.animId][4] - 1, 33);
            if (this.message != null) {
                BitmapFont.regular.drawAligned(painter, this.message, x, y - SpriteCache.spriteData[this.animId][4] - 20, 2, BitmapFont.shadow);
            }
        }
        else if (this.message != null) {
            BitmapFont.regular.drawAligned(painter, this.message, x, y - SpriteCache.spriteData[this.animId][4] - 17, 2, BitmapFont.shadow);
        }
        try {
            int n = 0;
            while (n < this.lengths) {
                painter.drawImage(frameImage, x + this.frameOffsetsX[n] - SpriteCache.spriteData[this.animId][3] / 2, y + this.frameOffsetsY[n] - SpriteCache.spriteData[this.animId][4], 0);
                ++n;
            }
        }
        catch (Exception ex) {}
        if (this.currentSegment >= 0 && this.animation != null && this.overlayState == 0) {
            SpriteCache.drawSprite(painter, this.animation.entries[this.currentSegment].image, x + this.animation.entries[this.currentSegment].offsetX, y - 15 + this.animation.entries[this.currentSegment].offsetY, 0, 3);
            // advance the overlay animation every other frame
            if (MainGameCanvas.frameCounter % 2 == 0) {
                ++this.currentSegment;
                if (this.currentSegment >= this.animation.entries.length) {
                    this.currentSegment = 0;
                }
            }
        }
    }
    
    @Override
    public final void handleEvent(final int n, final Object o) {
        if (n == 1) {
            Renderer2.getInstance().sendByte3((byte) 1);
        }
    }
    
    private static String decrypt(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = 0;
        for (final char c : s.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return sb.toString();
    }
    
    @Override
    public final void update2() {
        this.handler3.visible = enabled4;
        this.now = System.currentTimeMillis();
        // count down once per second
        if (this.now - this.lastTickTime >= 1000L) {
            this.secondsLeft -= 1;
            this.lastTickTime = this.now;
            if (this.secondsLeft < 0) {
                this.secondsLeft = 0;
            }
        }
        if (!this.paused2) {
            if (this.lengths < this.weights && this.secondsLeft == 0) {
                this.blinking = true;
            }
        }
        else if (this.secondsLeft == 0) {
            this.paused2 = false;
            this.blinking = true;
        }
        if (this.blinking) {
            ++this.blinkTicks;
            if (this.blinkTicks == 20) {
                this.blinkTicks = 0;
                this.blinking = false;
                Renderer2.getInstance().sendByteInt2((byte) 2);
            }
        }
        if (this.needsUpdate) {
            this.needsUpdate = false;
            if ((this.secondsLeft >= 0 && this.lengths < this.weights) || (this.secondsLeft >= 0 && this.paused2) || this.pendingStop) {
                final String[] array = new String[2];
                String s;
                if (!this.paused2) {
                    s = this.lengths + strings[2] + this.weights;
                }
                else {
                    s = Labels.pausedLabel;
                }
                array[0] = s;
                array[1] = NumberFormatter.formatShort(this.secondsLeft);
                this.handler3.setText(array, x, y - 20 - SpriteCache.spriteData[this.animId][4]);
            }
            else if (this.lengths == this.weights && !this.paused2) {
                final String[] array4 = new String[2];
                array4[0] = Labels.completeLabel;
                array4[1] = this.lengths + strings[1] + this.weights;
                this.handler3.setText(array4, x, y - 20 - SpriteCache.spriteData[this.animId][4]);
            }
        }
        if ((this.secondsLeft >= 0 && this.lengths < this.weights) || (this.secondsLeft >= 0 && this.paused2)) {
            this.handler3.lines[this.handler3.lines.length - 1] = NumberFormatter.formatShort(this.secondsLeft);
        }
        if (this.pendingStop) {
            this.handler3.visible = false;
            Effects.spawn(98, x + this.frameOffsetsX[this.lengths - 1] - SpriteCache.spriteData[this.animId][3] / 2, y + this.frameOffsetsY[this.lengths - 1] - SpriteCache.spriteData[this.animId][4], 1);
            --this.lengths;
            if (MainGameCanvas.frameCounter % 2 == 0) {
                Feedback.trigger();
            }
            if (this.lengths == this.starts) {
                this.handler3.visible = true;
                this.needsUpdate = true;
                this.pendingStop = false;
            }
        }
        super.update2();
    }
    
    static {
        initStrings();
        frameImage = ImageLoader.loadImage(strings[3]);
        enabled4 = true;
    }
}
