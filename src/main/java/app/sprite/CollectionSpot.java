/*
 * A world object that shows a collected count against a required count, with a countdown, in a
 * speech-bubble label. The constructor registers the label, whose menu item calls handleEvent with
 * command 1 to send sendByte3(1). Each update ticks the countdown, sends sendByteInt2(2) after a
 * 20-update blink once time runs out, rebuilds the label text when needsUpdate is set, and takes
 * items away one per update while removing is set. Paint draws the sprite, the item images and an
 * overlay animation.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class CollectionSpot extends WorldObject implements EventHandler {
    private static String[] strings;
    public String message;
    /**
     * Built in a field initializer that reads strings[0], so the static block at the end of the
     * class must have filled strings first.
     */
    private SpeechBubble label = new SpeechBubble(strings[0], 0, 0);
    public long lastTickTime;
    public int collected;
    public int[] itemOffsetsX;
    public int[] itemOffsetsY;
    public int animId;
    public boolean needsUpdate;
    public int keepCount;
    public int required;
    public boolean removing;
    private boolean blinking;
    private int blinkTicks = 0;
    public long now;
    public int secondsLeft;
    public boolean paused;
    private static Image itemImage;
    public static boolean labelsShown;
    
    public CollectionSpot(final int spanStart, final int anchorX, final int x, final int y, final int spanEnd, final int spriteY) {
        super(spanStart, anchorX, x, y, spanEnd, spriteY);
        // The menu item routes command 1 back to handleEvent on this spot.
        this.label.nextEntry = new MenuItem((String) null, this, 1, null);
        SpeechBubble.register(this.label);
    }
    
    private static void initStrings() {
        strings = new String[4];
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
    }
    
    @Override
    public final void paint(final ScaledGraphics painter) {
        // With no sprite id nothing is drawn, not even the message or the items.
        if (this.animId == 0) {
            return;
        }
        SpriteCache.drawSprite(painter, this.animId, x, y, 0, Anchor.bottomHorizontalCenter);
        // When selected, a cursor is drawn and the message sits 20 rather than 17 units above the
        // point given by spriteData[animId][4].
        if (Scene.getInstance().selected != null && Scene.getInstance().selected.equals(this)) {
            painter.drawImageRegion(Resources.cursorImage, 0, 0, 9, 6, 0, x, y - SpriteCache.spriteData[this.animId][4] - 1, 33);
            if (this.message != null) {
                BitmapFont.regular.drawAligned(painter, this.message, x, y - SpriteCache.spriteData[this.animId][4] - 20, 2, BitmapFont.shadow);
            }
        }
        else if (this.message != null) {
            BitmapFont.regular.drawAligned(painter, this.message, x, y - SpriteCache.spriteData[this.animId][4] - 17, 2, BitmapFont.shadow);
        }
        // Any failure, such as an offset array shorter than collected, stops drawing the remaining
        // items without affecting the rest of paint.
        try {
            int i = 0;
            while (i < this.collected) {
                // Each item is placed at its offset from x minus half of spriteData[animId][3] and
                // from y minus spriteData[animId][4].
                painter.drawImage(itemImage, x + this.itemOffsetsX[i] - SpriteCache.spriteData[this.animId][3] / 2, y + this.itemOffsetsY[i] - SpriteCache.spriteData[this.animId][4], 0);
                ++i;
            }
        }
        catch (Exception ex) {}
        // The overlay runs only while overlayState is 0 and a segment is selected, and wraps to
        // segment 0 after the last entry.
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
    public final void handleEvent(final int command, final Object data) {
        if (command == 1) {
            Client.getInstance().sendByte3((byte) 1);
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
    public final void update() {
        this.label.visible = labelsShown;
        this.now = System.currentTimeMillis();
        // count down once per second
        if (this.now - this.lastTickTime >= 1000L) {
            this.secondsLeft -= 1;
            this.lastTickTime = this.now;
            if (this.secondsLeft < 0) {
                this.secondsLeft = 0;
            }
        }
        // A running spot blinks once time is up with items still missing; a paused spot instead
        // unpauses at zero and blinks whatever it holds.
        if (!this.paused) {
            if (this.collected < this.required && this.secondsLeft == 0) {
                this.blinking = true;
            }
        }
        else if (this.secondsLeft == 0) {
            this.paused = false;
            this.blinking = true;
        }
        if (this.blinking) {
            ++this.blinkTicks;
            // While the trigger still holds, blinking is set again on the next update, so one
            // sendByteInt2(2) goes out every 20 updates.
            if (this.blinkTicks == 20) {
                this.blinkTicks = 0;
                this.blinking = false;
                Client.getInstance().sendByteInt2((byte) 2);
            }
        }
        if (this.needsUpdate) {
            this.needsUpdate = false;
            if ((this.secondsLeft >= 0 && this.collected < this.required) || (this.secondsLeft >= 0 && this.paused) || this.removing) {
                final String[] lines = new String[2];
                String status;
                if (!this.paused) {
                    status = this.collected + strings[2] + this.required;
                }
                else {
                    status = Labels.pausedLabel;
                }
                lines[0] = status;
                lines[1] = NumberFormatter.formatShort(this.secondsLeft);
                this.label.setText(lines, x, y - 20 - SpriteCache.spriteData[this.animId][4]);
            }
            else if (this.collected == this.required && !this.paused) {
                final String[] lines = new String[2];
                lines[0] = Labels.completeLabel;
                lines[1] = this.collected + strings[1] + this.required;
                this.label.setText(lines, x, y - 20 - SpriteCache.spriteData[this.animId][4]);
            }
        }
        // Between rebuilds, the last line is refreshed on every update so the countdown stays
        // current.
        if ((this.secondsLeft >= 0 && this.collected < this.required) || (this.secondsLeft >= 0 && this.paused)) {
            this.label.lines[this.label.lines.length - 1] = NumberFormatter.formatShort(this.secondsLeft);
        }
        if (this.removing) {
            this.label.visible = false;
            // Removal takes the top item on each update: an effect spawns at its position and
            // collected drops by one, so going from 5 to a keepCount of 2 takes three updates.
            EffectNode.spawn(98, x + this.itemOffsetsX[this.collected - 1] - SpriteCache.spriteData[this.animId][3] / 2, y + this.itemOffsetsY[this.collected - 1] - SpriteCache.spriteData[this.animId][4], 1);
            --this.collected;
            if (MainGameCanvas.frameCounter % 2 == 0) {
                Feedback.trigger();
            }
            if (this.collected == this.keepCount) {
                this.label.visible = true;
                this.needsUpdate = true;
                this.removing = false;
            }
        }
        super.update();
    }
    
    static {
        initStrings();
        // The item image path is strings[3], so initStrings must run first.
        itemImage = ImageLoader.loadImage(strings[3]);
        labelsShown = true;
    }
}
