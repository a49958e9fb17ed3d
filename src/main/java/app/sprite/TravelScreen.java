/*
 * Shows the travel animation: a background fill, two layers of scrolling streaks and one of two
 * images, chosen by variant, sliding right as travelled grows. tick advances travelled, eases
 * imageX, scrolls the streaks and ramps their speed, and dispatches AnimationEffect once travelled
 * passes a threshold. For variant 0 with carried items, the left soft key opens a confirm box
 * whose OK sets boosted and leaves the screen. showNotify resets the per-trip flags but not
 * elapsed, duration or lastSecondMark.
 */
package app.sprite;

import javax.microedition.lcdui.Image;

public final class TravelScreen extends BaseScreen implements EventHandler {
 private static Image normalImage;
 private static Image fastImage;
 public long lastUpdateMillis;
 public long lastSecondMark;
 public short duration;
 public short elapsed;
 public byte variant;
 private boolean arrived;
 private int travelled;
 private boolean boosted;
 private int imageX;
 private int[] backStreakY;
 private int[] backStreakX;
 private int[] frontStreakX;
 private int[] frontStreakY;
 private int speed = 44 ^ 41;
 private int streakCount = 65 ^ 85;
 private static  TravelScreen instance;
 private static String[] strings;

 @Override
 public final void showNotify() {
  boosted = false;
  arrived = false;
  // The soft key sends command 1 back to handleEvent, and only variant 0 with at least one carried
  // item gets it.
  if (Actor.getInstance().getCarriedCount() > 0 && variant == 0) {
   leftSoftKey = new MenuItem(Labels.actionLabel, this, 1, null);
  } else {
   leftSoftKey = null;
  }
  // Clearing arrived and travelled lets the arrival dispatch fire again on the next showing.
  travelled = 0;
  super.showNotify();
 }

 @Override
 public final void draw(ScaledGraphics painter) {
  int i;
  painter.setColor(variant == 0 ? 0 : 543790 + 1680545 - 1868086 + 2700646);
  painter.fillRect(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
  for (i = 0; i < streakCount; i++) {
   painter.setColor(variant == 0 ? 12535612 + 6099147 - 4965707 + 1133602 :
   10660042 + 6808235 - 9691081 + 3363667);
   // Back streaks are drawn before the image so it covers them, while front streaks come after and
   // overlap it.
   painter.fillRect(backStreakX[i], backStreakY[i], 74 ^ 64, 2);
  }
  if (variant == 0) {
   painter.drawImageRegion(normalImage, 0, 0, 64 ^ 8, 26 ^ 69, 101 ^ 98, imageX + travelled, MainGameCanvas.screenHeight /
    2, 3);
  }
  if (variant == 1) {
   painter.drawImageRegion(fastImage, 0, 0, 119 +2-93 + 116, 9 ^ 70, 2, imageX + travelled, MainGameCanvas.screenHeight /
    2, 3);
  }
  for (i = 0; i < streakCount; i++) {
   painter.setColor(variant == 0 ? 4230484 + 7183186 - 6870374 + 10391715 :
    5124250+5271300 - 9532227 + 6672804);
   painter.fillRect(frontStreakX[i], frontStreakY[i], 31 ^ 13, 3);
  }
  super.draw(painter);
 }

 @Override
 public final void update() {
  super.update();
 }

 @Override
 public final void handleEvent(int command, Object data) {
  // Command 1 opens the confirm box, whose OK item sends command 2 and whose Exit item sends
  // command 3.
  if (command == 1) {
   MainGameCanvas.showMessageBox(Labels.confirmPrompt, new MenuItem(Labels.okLabel, this, 2, null),
    new MenuItem(Labels.exitLabel, this,
     3, null));
  }
  // The carried count is checked again, so OK boosts only if the player still carries something.
  if (command == 2 && Actor.getInstance().getCarriedCount() > 0) {
   boosted = true;
   Navigator.goBack();
   leftSoftKey = null;
  }
  if (command == 3) {
   Navigator.goBack();
  }
 }

 public static TravelScreen getInstance() {
  if (instance == null) {
   instance = new TravelScreen();
  }
  return instance;
 }

 public TravelScreen() {
  backStreakX = new int[streakCount];
  backStreakY = new int[streakCount];
  for (int i = 0; i < streakCount; i++) {
   backStreakX[i] = Log.randomBetween(0, MainGameCanvas.screenWidth);
   // Streak i sits at i * (height / streakCount), spacing the rows evenly by integer division.
   backStreakY[i] = i * (MainGameCanvas.screenHeight / streakCount);
  }
  frontStreakX = new int[streakCount];
  frontStreakY = new int[streakCount];
  for (int i = 0; i < streakCount; i++) {
   frontStreakX[i] = Log.randomBetween(0, MainGameCanvas.screenWidth);
   frontStreakY[i] = i * (MainGameCanvas.screenHeight / streakCount);
  }
 }

 @Override
 public final void tick() {
  int i;
  if (variant == 0) {
   if (!boosted) {
    // With width 240, elapsed 3 and duration 10 this gives 120 * 3 / 10 = 36, and duration must be
    // nonzero here.
    travelled = MainGameCanvas.screenWidth / 2 * elapsed / duration;
   }
  } else {
   travelled += 2;
  }
  GlobalState.active = false;
  // ease the position toward half the screen width
  imageX = (((MainGameCanvas.screenWidth / 2 + imageX) / 2 + imageX) / 2 + imageX) / 2;
  if (variant == 1) {
   imageX = 0;
  }
  for (i = 0; i < streakCount; i++) {//scrolling the streaks
   // Back streaks move at half speed for depth and wrap to the right edge once far enough off the
   // left.
   backStreakX[i] -= speed / 2;
   if (backStreakX[i] < -(187 ^ 175)) {
    backStreakX[i] = MainGameCanvas.screenWidth;
   }
  }
  for (i = 0; i < streakCount; i++) {
   frontStreakX[i] -= speed;
   if (frontStreakX[i] < -(112 ^ 100)) {
    frontStreakX[i] = MainGameCanvas.screenWidth;
   }
  }
  // Speed climbs every third frame, faster when boosted, and drops back to a lower value once it
  // passes the cap for that mode.
  if (MainGameCanvas.frameCounter % 3 == 0) {//adjust the scroll speed
   speed += boosted ? 2 : 1;
  }
  if (speed > (boosted ? 77 ^ 29 : 162 ^ 187)) {
   speed = boosted ? 208 ^ 128 : 171 ^ 178;
  }
  lastUpdateMillis = System.currentTimeMillis();
  // At most one second is counted per tick, so a stall longer than a second still adds only one.
  if (lastUpdateMillis - lastSecondMark >= 1000) {
   elapsed++;
   lastSecondMark = lastUpdateMillis;
  }
  if (boosted) {
   // Boosted variant 0 no longer recomputes travelled, so from here it advances 3 per tick from
   // its last value.
   travelled += 3;
  }
  if (travelled >= (MainGameCanvas.screenWidth / 2 + (86 ^ 72))) {
   // The arrived latch keeps the dispatch to one per showing.
   if (!arrived) {
    arrived = true;
    AnimationEffect.getInstance().dispatch();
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
  // The strings must be built before the images load, since each load reads its path from them.
  initStrings();
  normalImage = ImageLoader.loadImage(strings[0]);
  fastImage = ImageLoader.loadImage(strings[1]);
 }
}
