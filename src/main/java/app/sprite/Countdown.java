package app.sprite;

import javax.microedition.lcdui.Image;

public final class Countdown extends BaseScreen implements Drawable3 {
 private static Image backImage;
 private static Image count3;
 public long lastUpdateMillis;
 public long lastSecondMark;
 public short entries;
 public short baseLeft;
 public byte variant;
 private boolean cursorX;
 private int burstCount;
 private boolean mode;
 private int position;
 private int[] cellOffsets;
 private int[] cellWidths;
 private int[] rowHeights;
 private int[] offsets;
 private int steps = 44 ^ 41;
 private int count = 65 ^ 85;
 private static  Countdown active2;
 private static String[] strings;

 @Override
 public final void showNotify() {
  mode = false;
  cursorX = false;
  if (Actor.getInstance().getExtent() > 0 && variant == 0) {
   leftSoftKey = new MenuItem(Labels.actionLabel, this, 1, null);
  } else {
   leftSoftKey = null;
  }
  burstCount = 0;
  super.showNotify();
 }

 @Override
 public final void draw(ScaledGraphics painter) {
  int i;
  painter.setColor(variant == 0 ? 0 : 543790 + 1680545 - 1868086 + 2700646);
  painter.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
  for (i = 0; i < count; i++) {
   painter.setColor(variant == 0 ? 12535612 + 6099147 - 4965707 + 1133602 :
   10660042 + 6808235 - 9691081 + 3363667);
   painter.fillRect(cellWidths[i], cellOffsets[i], 74 ^ 64, 2);
  }
  if (variant == 0) {
   painter.drawImageRegion(backImage, 0, 0, 64 ^ 8, 26 ^ 69, 101 ^ 98, position + burstCount, MainGameCanvas.screenHeight /
    2, 3);
  }
  if (variant == 1) {
   painter.drawImageRegion(count3, 0, 0, 119 +2-93 + 116, 9 ^ 70, 2, position + burstCount, MainGameCanvas.screenHeight /
    2, 3);
  }
  for (i = 0; i < count; i++) {
   painter.setColor(variant == 0 ? 4230484 + 7183186 - 6870374 + 10391715 :
    5124250+5271300 - 9532227 + 6672804);
   painter.fillRect(rowHeights[i], offsets[i], 31 ^ 13, 3);
  }
  super.draw(painter);
 }

 @Override
 public final void update() {
  super.update();
 }

 @Override
 public final void handleEvent(int command, Object data) {
  if (command == 1) {
   MainGameCanvas.showMessageBox(Labels.confirmPrompt, new MenuItem(Labels.okLabel, this, 2, null),
    new MenuItem(Labels.exitLabel, this,
     3, null));
  }
  if (command == 2 && Actor.getInstance().getExtent() > 0) {
   mode = true;
   Navigator.goBack();
   leftSoftKey = null;
  }
  if (command == 3) {
   Navigator.goBack();
  }
 }

 public static Countdown getInstance() {
  if (active2 == null) {
   active2 = new Countdown();
  }
  return active2;
 }

 public Countdown() {
  cellWidths = new int[count];
  cellOffsets = new int[count];
  for (int i = 0; i < count; i++) {
   cellWidths[i] = Log.randomBetween(0, MainGameCanvas.screenWidth);
   cellOffsets[i] = i * (MainGameCanvas.screenHeight / count);
  }
  rowHeights = new int[count];
  offsets = new int[count];
  for (int i = 0; i < count; i++) {
   rowHeights[i] = Log.randomBetween(0, MainGameCanvas.screenWidth);
   offsets[i] = i * (MainGameCanvas.screenHeight / count);
  }
 }

 @Override
 public final void tick() {
  int i;
  if (variant == 0) {
   if (!mode) {
    burstCount = MainGameCanvas.screenWidth / 2 * baseLeft / entries;
   }
  } else {
   burstCount += 2;
  }
  GlobalState.active = false;
  // ease the position toward half the screen width
  position = (((MainGameCanvas.screenWidth / 2 + position) / 2 + position) / 2 + position) / 2;
  if (variant == 1) {
   position = 0;
  }
  for (i = 0; i < count; i++) {//scrolling the streaks
   cellWidths[i] -= steps / 2;
   if (cellWidths[i] < -(187 ^ 175)) {
    cellWidths[i] = MainGameCanvas.screenWidth;
   }
  }
  for (i = 0; i < count; i++) {
   rowHeights[i] -= steps;
   if (rowHeights[i] < -(112 ^ 100)) {
    rowHeights[i] = MainGameCanvas.screenWidth;
   }
  }
  if (MainGameCanvas.frameCounter % 3 == 0) {//adjust the scroll speed
   steps += mode ? 2 : 1;
  }
  if (steps > (mode ? 77 ^ 29 : 162 ^ 187)) {
   steps = mode ? 208 ^ 128 : 171 ^ 178;
  }
  lastUpdateMillis = System.currentTimeMillis();
  if (lastUpdateMillis - lastSecondMark >= 1000) {
   baseLeft++;
   lastSecondMark = lastUpdateMillis;
  }
  if (mode) {
   burstCount += 3;
  }
  if (burstCount >= (MainGameCanvas.screenWidth / 2 + (86 ^ 72))) {
   if (!cursorX) {
    cursorX = true;
    Dispatcher.getInstance().dispatch();
   }
  }
  super.tick();
 }

 private static String xorDecode(String s, String s1) {
  StringBuilder sb = new StringBuilder();
  char[] key = s1.toCharArray();
  int i = 0;
  for (char c : s.toCharArray()) {
   sb.append((char) (c ^ key[i % key.length]));
   i++;
  }
  return sb.toString();
 }

 private static void initStrings() {
  strings = new String[2];
  strings[0] = xorDecode("", "");
  strings[1] = xorDecode("", "");
 }

 static {
  initStrings();
  backImage = ImageLoader.loadImage(strings[0]);
  count3 = ImageLoader.loadImage(strings[1]);
 }

  public static Countdown instance() {
   return getInstance();
  }
}
