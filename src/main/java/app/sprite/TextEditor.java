/*
 * Implements a single-line text field that is drawn on a game canvas and edited from a phone
 * keypad. Key presses arrive in handleKey, which either cycles the letters of a digit key
 * (multi-tap), inserts typed codes directly once a full keyboard has been seen, or moves the
 * cursor. onTick runs once per frame: it counts down the timeout that commits a multi-tap letter,
 * drives the cursor blink, and handles touch taps. Every change to text or cursor is followed by
 * updateRenderedText, which rebuilds the masked password string, and refreshDisplay, which fixes
 * the horizontal scroll; render then draws the frame, the text or hint, the cursor and the clear
 * icon. showEditor hands editing over to a native TextBox. Key tables, images, the commit timeout
 * and the full-keyboard flag are static and shared by every editor.
 */
package app.sprite;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

/**
 * Implements EventHandler so that the backspace menu item created in the constructor can call back
 * into handleEvent.
 */
public class TextEditor implements EventHandler {
   /**
    * Key code that cycles caseMode; the static block sets it to 11.
    */
   private static int caseKey;
   /**
    * Multi-tap commit timeouts in ticks, running from 18 down to 2; only the entry at
    * commitDelayIndex is ever read.
    */
   private static final int[] commitDelays;
   /**
    * Cursor bar height in pixels. Every constructor recomputes it as the font height plus one, so
    * all editors share the most recent value.
    */
   private static int cursorHeight;
   /**
    * Set to 2 in the static block, which selects a commit timeout of 11 ticks.
    */
   private static int commitDelayIndex;
   private static int keyCounter;
   /**
    * Becomes true when any key code from 65 to 122 arrives, and the change is written through
    * Storage. The flag is static, so it switches every editor at once. While it is true, codes of
    * 32 and above are inserted directly instead of by multi-tap.
    */
   public static boolean fullKeyboard;
   public int y;
   public int x;
   public int width;
   public int height;
   /**
    * Selects the editing behaviour. 0 is multi-tap from keyCharacters. 1 inserts the raw key code
    * and uses a numeric native editor. 2 is multi-tap from alphanumericKeyCharacters with masked
    * display and a password native editor. 3 is the same multi-tap as 2 but without masking.
    */
   private int inputMode;
   /**
    * Case applied to multi-tap letters: 0 lower, 1 upper for one letter only, 2 upper until
    * changed, 3 the last character of the key's string. The case key cycles through 0, 1, 2, 3 and
    * back to 0.
    */
   private int caseMode;
   public MenuItem backspaceItem;
   /**
    * Ticks left before the pending multi-tap letter is committed. While it is above zero, the
    * cursor is hidden and password mode shows the last letter unmasked.
    */
   private int commitDelay;
   /**
    * Last key taken as the start of a multi-tap run. -1984 means no pending run, and that value
    * cannot match any key code from 48 to 59.
    */
   private int lastKeyCode;
   /**
    * Position within the current key's character string; it wraps around to 0 after the last
    * character.
    */
   private int charIndex;
   private String text;
   private int blinkTicks;
   /**
    * Insertion point in text, from 0 to text.length(). Characters are inserted before it, and
    * backspace removes the character just before it.
    */
   private int cursorPos;
   private static Image clearIcon;
   private static Image frameImage;
   /**
    * Masked copy of text used in mode 2, built by updateRenderedText.
    */
   private String displayText;
   /**
    * Horizontal text shift in pixels. refreshDisplay keeps it at zero or below, so text can only
    * scroll left of its origin.
    */
   private int scrollOffset;
   /**
    * The string actually measured and drawn: displayText in mode 2, text otherwise.
    */
   private String renderedText;
   public String label = strings[" ".length()];
   private static String[] alphanumericKeyCharacters;
   private static String[] strings;
   public boolean active;
   /**
    * Twelve multi-tap strings. Index i serves key code 48+i; index 10 serves '*' and index 11
    * serves '#' after handleKey remaps them.
    */
   private static String[] keyCharacters;
   /**
    * While above zero, the cursor is drawn without blinking, so it stays visible right after arrow
    * movement.
    */
   private int cursorHoldTicks;
   public boolean visible;
   /**
    * When true, render resets the clip to the full screen before drawing.
    */
   private boolean clipToScreen;
   public String title;
   public boolean hasFocus;
   public boolean editorClosed = "".length() != 0;
   /**
    * Upper bound on text length, checked by insertChar and by multi-tap insertion; cycling a
    * letter in place does not grow the text.
    */
   public int maxLength;

   /**
    * Deletes the character before the cursor. It does nothing when the cursor is at the start or
    * the text is empty.
    */
   public final void backspace() {
      if(this.cursorPos > 0 && this.text.length() > 0) {
         this.text = this.text.substring("".length(), this.cursorPos - " ".length()) + this.text.substring(this.cursorPos, this.text.length());
         // The cursor moves back before refreshDisplay runs, because refreshDisplay measures the
         // text up to cursorPos.
         --this.cursorPos;
         this.refreshDisplay();
         this.updateRenderedText();
      }

   }

   /**
    * Replaces the whole text and places the cursor at the end. A null value is ignored, and any
    * pending multi-tap letter is dropped.
    */
   public final void setText(String value) {
      if(value != null) {
         // -1984 is the no-pending-key value, so the next press of any digit starts a new
         // character instead of cycling the last one.
         this.lastKeyCode = -(1088 + 1450 - 1195 + 641);
         this.commitDelay = "".length();
         this.charIndex = "".length();
         this.text = value;
         this.renderedText = value;
         this.updateRenderedText();
         // The cursor is moved before refreshDisplay because that method takes a substring up to
         // cursorPos. The masked text was rebuilt with commitDelay already zero, so no letter is
         // revealed.
         this.cursorPos = value.length();
         this.refreshDisplay();
      }

   }

   // Keeps the cursor inside the visible area by adjusting the horizontal scroll.
   private void refreshDisplay() {
      // Password mode measures the masked string, so the scroll matches what render draws.
      if(this.inputMode == "  ".length()) {
         this.renderedText = this.displayText;
         "".length();
         if(-1 != -1) {
            throw null;
         }
      } else {
         this.renderedText = this.text;
      }

      // When the text has shrunk while scrolled left, its end is pulled back to 10 pixels inside
      // the right edge. Example: width 100, text 60 px wide, offset -50: 60-50=10 is below 81, so
      // the offset becomes 100-10-60=30, which the last step then clamps to 0.
      if(this.scrollOffset < 0 && BitmapFont.condensed.measure(this.renderedText) + this.scrollOffset < this.width - (0x8c ^ 0x8a) - (0x26 ^ 0x2b)) {
         this.scrollOffset = this.width - (0x83 ^ 0x89) - BitmapFont.condensed.measure(this.renderedText);
      }

      // A cursor at or left of the box start re-scrolls so that it sits 40 pixels in. Example:
      // prefix 120 px, offset -130 gives -10, at or below 0, so the offset becomes -120+40=-80.
      if(this.scrollOffset + BitmapFont.condensed.measure(this.renderedText.substring("".length(), this.cursorPos)) <= 0) {
         this.scrollOffset = -BitmapFont.condensed.measure(this.renderedText.substring("".length(), this.cursorPos));
         this.scrollOffset += 0x61 ^ 0x49;
         "".length();
         if(3 < -1) {
            throw null;
         }
      } else if(this.scrollOffset + BitmapFont.condensed.measure(this.renderedText.substring("".length(), this.cursorPos)) >= this.width - (0xbe ^ 0xa8)) {
         this.scrollOffset = this.width - (0xf ^ 5) - BitmapFont.condensed.measure(this.renderedText.substring("".length(), this.cursorPos)) - (0xbd ^ 0xb1);
      }

      // Short text or a cursor near the start never shifts the text to the right of its origin.
      if(this.scrollOffset > 0) {
         this.scrollOffset = "".length();
      }

   }

   /**
    * Inserts one character with the code keyCode at the cursor. It is used for full-keyboard
    * typing and for mode 1.
    */
   private void insertChar(int keyCode) {
      // Code 432 is replaced by code 119 before insertion.
      if(keyCode == 268 + 64 - 163 + 263) {
         keyCode = 0x47 ^ 0x30;
      }

      // Modes 2 and 3 accept only the codes of ASCII digits and letters (48–57, 65–90, 97–122);
      // other modes accept any code. In all modes the text must be shorter than maxLength.
      if((this.inputMode != "  ".length() && this.inputMode != "   ".length() || keyCode >= (0x5b ^ 0x6b) && keyCode <= (0x8d ^ 0xb4) || keyCode >= (0xea ^ 0xab) && keyCode <= (0xc0 ^ 0x9a) || keyCode >= (0x5e ^ 0x3f) && keyCode <= (0xce ^ 0xb4)) && this.text.length() < this.maxLength) {
         // Builds the new string from the prefix before the cursor, the new character and, when
         // the cursor is not at the end, the suffix.
         String updated = this.text.substring("".length(), this.cursorPos) + (char)keyCode;
         if(this.cursorPos < this.text.length()) {
            updated = updated + this.text.substring(this.cursorPos, this.text.length());
         }

         this.text = updated;
         ++this.cursorPos;
         this.updateRenderedText();
         this.refreshDisplay();
      }

   }

   // Handles a key press; digit keys cycle through their letters (multi-tap) unless a full keyboard was detected.
   public final boolean handleKey(int keyCode) {
      // Codes 8, -8 and 204 all delete a character and return true before any other handling.
      if(keyCode == (0x99 ^ 0x91) || keyCode == -(0x79 ^ 0x71) || keyCode == 155 + 53 - 106 + 102) {
         this.backspace();
         return " ".length() != 0;
      } else {
         String[] keys;
         // The first code from 65 to 122 switches on full-keyboard mode for all editors and stores
         // byte 1 through Storage. This same key is then handled as full-keyboard input.
         if(keyCode >= (0xc3 ^ 0x82) && keyCode <= (0x25 ^ 0x5f) && !fullKeyboard) {
            fullKeyboard = " ".length() != 0;
            keyCounter = "".length();
            Storage.writeByte(strings[0x2f ^ 0x27], " ".length());
         }

         if(fullKeyboard) {
            // In full-keyboard mode, code 45 typed twice while lastKeyCode is still 45 replaces
            // the character before the cursor with code 95 instead of inserting again, then clears
            // lastKeyCode.
            if(keyCode == (0x54 ^ 0x79)) {
               if(keyCode == this.lastKeyCode && this.commitDelay < commitDelays[commitDelayIndex]) {
                  this.text = this.text.substring("".length(), this.cursorPos - " ".length()) + (char)(0x3b ^ 0x64) + this.text.substring(this.cursorPos);
                  this.renderedText = this.text;
                  this.updateRenderedText();
                  this.refreshDisplay();
                  this.lastKeyCode = -(46 + 848 - 649 + 1739);
                  return "".length() != 0;
               }

               this.lastKeyCode = 0xa5 ^ 0x88;
            }

            // Any code of 32 or above is inserted as typed and returns false; lower codes continue
            // to the keypad handling below.
            if(keyCode >= (0x8e ^ 0xae)) {
               this.insertChar(keyCode);
               return "".length() != 0;
            }
         }

         // The case key does not insert anything. Setting commitDelay to 1 makes the next onTick
         // run its commit step, and recording the case key as the last key stops that step from
         // dropping caseMode 1.
         if(keyCode == caseKey) {
            this.caseMode += " ".length();
            if(this.caseMode > "   ".length()) {
               this.caseMode = "".length();
            }

            this.commitDelay = " ".length();
            this.lastKeyCode = keyCode;
            return "".length() != 0;
         } else {
            // '*' (42) is remapped to 58 and '#' (35) to 59, so both fall into the 48–59 range and
            // index slots 10 and 11 of the key tables.
            if(keyCode == (0xc ^ 0x26)) {
               keyCode = 0xa1 ^ 0x9b;
            }

            if(keyCode == (0x47 ^ 0x64)) {
               keyCode = 8 ^ 0x33;
            }

            if(keyCode >= (0x39 ^ 9) && keyCode <= (0x80 ^ 0xbb)) {
               // Modes 0, 2 and 3 use multi-tap. Mode 0 reads keyCharacters; modes 2 and 3 read
               // alphanumericKeyCharacters.
               if(this.inputMode == 0 || this.inputMode == "  ".length() || this.inputMode == "   ".length()) {
                  if(this.inputMode != "  ".length() && this.inputMode != "   ".length()) {
                     keys = keyCharacters;
                     "".length();
                     if(-1 >= 3) {
                        throw null;
                     }
                  } else {
                     keys = alphanumericKeyCharacters;
                  }

                  // Pressing the same key again within the commit timeout cycles its letter in
                  // place. The character before the cursor is replaced, the cursor does not move,
                  // and the timeout restarts.
                  if(keyCode == this.lastKeyCode) {
                     // Wraps around the key's string. Example: a 4-character string with charIndex
                     // 3 goes back to 0.
                     this.charIndex = (this.charIndex + " ".length()) % keys[keyCode - (0xf2 ^ 0xc2)].length();
                     char ch = keys[keyCode - (0x60 ^ 0x50)].charAt(this.charIndex);
                     if(this.caseMode == 0) {
                        ch = Character.toLowerCase(ch);
                        "".length();
                        if(0 != 0) {
                           throw null;
                        }
                     } else if(this.caseMode == " ".length()) {
                        ch = Character.toUpperCase(ch);
                        "".length();
                        if(1 >= 4) {
                           throw null;
                        }
                     } else if(this.caseMode == "  ".length()) {
                        ch = Character.toUpperCase(ch);
                        "".length();
                        if(-1 >= 3) {
                           throw null;
                        }
                     } else {
                        // Case 3 ignores charIndex and always picks the final character of the
                        // key's string.
                        ch = keys[keyCode - (0x36 ^ 6)].charAt(keys[keyCode - (0x1a ^ 0x2a)].length() - " ".length());
                     }

                     String updated = this.text.substring("".length(), this.cursorPos - " ".length()) + ch;
                     if(this.cursorPos < this.text.length()) {
                        updated = updated + this.text.substring(this.cursorPos, this.text.length());
                     }

                     this.text = updated;
                     // Restarting the countdown keeps the run open; onTick commits the letter when
                     // it reaches zero.
                     this.commitDelay = commitDelays[commitDelayIndex];
                     this.updateRenderedText();
                     "".length();
                     if(4 != 4) {
                        throw null;
                     }
                  } else if(this.text.length() < this.maxLength) {
                     // A one-shot capital lasts only for the first letter typed after the case
                     // change has been committed. If the previous letter is still pending,
                     // caseMode drops back to lower case.
                     if(this.caseMode == " ".length() && this.lastKeyCode != -(846 + 1555 - 937 + 520)) {
                        this.caseMode = "".length();
                     }

                     this.charIndex = "".length();
                     // A new key starts at the first character of its string and is inserted at
                     // the cursor, which then advances.
                     char ch = keys[keyCode - (0x97 ^ 0xa7)].charAt(this.charIndex);
                     if(this.caseMode == 0) {
                        ch = Character.toLowerCase(ch);
                        "".length();
                        if(-1 == 2) {
                           throw null;
                        }
                     } else if(this.caseMode == " ".length()) {
                        ch = Character.toUpperCase(ch);
                        "".length();
                        if(-1 >= 1) {
                           throw null;
                        }
                     } else if(this.caseMode == "  ".length()) {
                        ch = Character.toUpperCase(ch);
                        "".length();
                        if(1 == 3) {
                           throw null;
                        }
                     } else {
                        ch = keys[keyCode - (0x14 ^ 0x24)].charAt(keys[keyCode - (0x84 ^ 0xb4)].length() - " ".length());
                     }

                     String updated = this.text.substring("".length(), this.cursorPos) + ch;
                     if(this.cursorPos < this.text.length()) {
                        updated = updated + this.text.substring(this.cursorPos, this.text.length());
                     }

                     this.text = updated;
                     this.commitDelay = commitDelays[commitDelayIndex];
                     ++this.cursorPos;
                     this.updateRenderedText();
                     this.refreshDisplay();
                     // Remembering this key lets the next press of the same key cycle the letter
                     // just inserted.
                     this.lastKeyCode = keyCode;
                  } else {
                     // When the text is full nothing is inserted, and clearing lastKeyCode stops
                     // the next press from cycling an older character.
                     this.lastKeyCode = -(846 + 1555 - 937 + 520);
                  }

                  "".length();
                  if(-1 == 1) {
                     throw null;
                  }
               } else if(this.inputMode == " ".length()) {
                  // Mode 1 inserts the remapped key code itself. A commit delay of 1 lets onTick
                  // clear the run state on the next tick.
                  this.insertChar(keyCode);
                  this.commitDelay = " ".length();
                  "".length();
                  if(3 < 0) {
                     throw null;
                  }
               }
            } else {
               // Any other key ends the multi-tap run, which commits the pending letter without
               // waiting for the timeout.
               this.charIndex = "".length();
               this.lastKeyCode = -(824 + 1815 - 1270 + 615);
               // Code 14 moves the cursor left and code 15 moves it right. Each holds the cursor
               // visible for 10 ticks and returns false. At either end the key falls through and
               // returns true.
               if(keyCode == (0xb4 ^ 0xba)) {
                  if(this.cursorPos > 0) {
                     --this.cursorPos;
                     this.refreshDisplay();
                     this.cursorHoldTicks = 0x5a ^ 0x50;
                     return "".length() != 0;
                  }
               } else if(keyCode == (0x44 ^ 0x4b)) {
                  if(this.cursorPos < this.text.length()) {
                     ++this.cursorPos;
                     this.refreshDisplay();
                     this.cursorHoldTicks = 0x95 ^ 0x9f;
                     return "".length() != 0;
                  }
               } else {
                  // Code 19 opens the native editor.
                  if(keyCode == (0xd1 ^ 0xc2)) {
                     this.showEditor();
                     return "".length() != 0;
                  }

                  // Unhandled keys are recorded as the last key and make handleKey return true.
                  this.lastKeyCode = keyCode;
               }
            }

            return " ".length() != 0;
         }
      }
   }

   /**
    * Sets the input mode and resets maxLength to 500, so any setMaxLength call must come after
    * this one.
    */
   public final void setInputMode(int type) {
      this.inputMode = type;
      this.maxLength = 37 + 170 - -117 + 176;
   }

   /**
    * Starts with the cursor at 0, no pending key, a 500-character limit and the cursor held
    * visible for 10 ticks. It also updates the shared cursor height and may restore full-keyboard
    * mode from Storage.
    */
   public TextEditor() {
      this.text = strings["  ".length()];
      this.displayText = strings["   ".length()];
      this.renderedText = strings[0x73 ^ 0x77];
      this.cursorPos = "".length();
      this.blinkTicks = "".length();
      this.maxLength = 272 + 494 - 420 + 154;
      this.scrollOffset = "".length();
      this.lastKeyCode = -(1771 + 758 - 2378 + 1833);
      this.commitDelay = "".length();
      this.charIndex = "".length();
      this.cursorHoldTicks = 0xb4 ^ 0xbe;
      this.inputMode = "".length();
      this.caseMode = "".length();
      this.title = strings[0x28 ^ 0x2d];
      this.clipToScreen = " ".length() != 0;
      this.visible = " ".length() != 0;
      // This replaces the value given to text at the start of the constructor.
      this.text = strings[0x16 ^ 0x10];
      cursorHeight = BitmapFont.condensed.getHeight() + " ".length();
      // Event id 1000 is the one handleEvent maps to backspace.
      this.backspaceItem = new MenuItem(Labels.backspaceLabel, this, 723 + 728 - 688 + 237, null);
      keyCounter = "".length();
      // A stored byte equal to 1 turns full-keyboard mode on; any other value leaves the static
      // flag as it was.
      if(Storage.readFirstByte(strings[0x11 ^ 0x16]) == " ".length()) {
         fullKeyboard = " ".length() != 0;
      }

   }

   public final String getText() {
      return this.text;
   }

   /**
    * Called once per frame. It commits a pending multi-tap letter when its countdown runs out,
    * advances the blink and hold counters, and handles touch taps.
    */
   public final void onTick() {
      this.visible = " ".length() != 0;
      ++this.blinkTicks;
      if(this.commitDelay > 0) {
         --this.commitDelay;
         // The commit runs only on the tick where commitDelay drops from 1 to 0; it resets the
         // letter index and clears lastKeyCode.
         if(this.commitDelay == 0) {
            this.charIndex = "".length();
            // Drops a one-shot capital after its letter is committed, but not when the case key
            // itself was the last key pressed.
            if(this.caseMode == " ".length() && this.lastKeyCode != caseKey) {
               this.caseMode = "".length();
            }

            this.lastKeyCode = -(759 + 821 - 1171 + 1575);
            // Re-masks the password text, hiding the letter that was shown during the countdown.
            this.updateRenderedText();
         }
      }

      if(this.cursorHoldTicks > 0) {
         --this.cursorHoldTicks;
      }

      if(MainGameCanvas.touchScreen) {
         // Tap area for clearing: a 40-pixel-wide strip starting 20 pixels left of the right edge.
         // It is tested before the field area, so a tap there clears the text instead of opening
         // the editor.
         if(MainGameCanvas.isPointerWithin(this.x + this.width - (0x71 ^ 0x65), this.y, 0x7b ^ 0x53, this.height)) {
            this.text = strings[0x27 ^ 0x2b];
            this.cursorPos = "".length();
            this.refreshDisplay();
            this.updateRenderedText();
            this.hasFocus = " ".length() != 0;
         } else if(MainGameCanvas.isPointerWithin(this.x, this.y, this.width, this.height)) {
            // the tap is taken, or the phone's editor would open again on every frame
            MainGameCanvas.resetPointer();
            this.showEditor();
         } else {
            // A touch screen tap outside both areas removes focus.
            this.hasFocus = "".length() != 0;
         }
      }

   }

   /**
    * XORs character i of input with character i mod key.length of key. The key must be non-empty
    * whenever input is non-empty, because the modulo would otherwise divide by zero.
    */
   private static String xorDecode(String input, String key) {
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = input.toCharArray();
      int count = chars.length;
      int i = "".length();

      while(i < count) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
         "".length();
         if(1 <= 0) {
            throw null;
         }
      }

      return builder.toString();
   }

   /**
    * Opens a native MIDP TextBox prefilled with the current text and limited to maxLength.
    * TextEditorCommandListener receives the OK and Cancel commands.
    */
   public final void showEditor() {
      TextBox textBox = new TextBox(this.title, strings["".length()], this.maxLength, "".length());
      // 4 and 3 are the MIDP Command.OK and Command.CANCEL types.
      textBox.addCommand(new Command(Labels.ok, 0x41 ^ 0x45, "".length()));
      textBox.addCommand(new Command(Labels.cancel, "   ".length(), "".length()));
      textBox.setCommandListener(new TextEditorCommandListener(this, textBox));

      try {
         // 65536 is TextField.PASSWORD for mode 2 and 2 is TextField.NUMERIC for mode 1; every
         // other mode uses 0, which is TextField.ANY.
         if(this.inputMode == "  ".length()) {
            textBox.setConstraints(6566 + 46363 - 38722 + 51329);
            "".length();
            if(-1 >= 3) {
               throw null;
            }
         } else if(this.inputMode == " ".length()) {
            textBox.setConstraints("  ".length());
            "".length();
            if(0 < 0) {
               throw null;
            }
         } else {
            textBox.setConstraints("".length());
         }
      } catch (Exception e) {
         e.printStackTrace();
         textBox.setString(this.text);
         textBox.setMaxSize(this.maxLength);
         Display.getDisplay(GameMidlet.instance.midlet).setCurrent(textBox);
         return;
      }

      "".length();
      if(4 <= 0) {
         throw null;
      } else {
         // The text is set before the size limit because MIDP setMaxSize truncates the existing
         // contents when they are too long.
         textBox.setString(this.text);
         textBox.setMaxSize(this.maxLength);
         Display.getDisplay(GameMidlet.instance.midlet).setCurrent(textBox);
      }
   }

   /**
    * Draws the frame, then the text or the title hint clipped inside the frame, then the cursor
    * and the clear icon when the field has focus.
    */
   public final void render(ScaledGraphics graphics) {
      if(this.clipToScreen) {
         graphics.setClip("".length(), "".length(), MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);
      }

      boolean focused = this.hasFocus;
      // The same rule as refreshDisplay: mode 2 draws the masked string.
      if(this.inputMode == "  ".length()) {
         this.renderedText = this.displayText;
         "".length();
         if(3 < 2) {
            throw null;
         }
      } else {
         this.renderedText = this.text;
      }

      int boxX = this.x;
      int boxY = this.y - " ".length();
      int boxWidth = this.width;
      int boxHeight = this.height;
      // The text starts 6 pixels inside the box, shifted by the scroll, and is centred vertically.
      int textX = (0x28 ^ 0x2e) + this.scrollOffset + this.x;
      int textY = this.y + (this.height - BitmapFont.condensed.getHeight()) / "  ".length();
      String hint = this.title;
      String shown = this.renderedText;
      ScaledGraphics canvas = graphics;
      graphics.setColor("".length());
      // Focused and unfocused fields use different regions of frameImage. Each frame is a left
      // piece, two pieces at the right end and a run of middle tiles.
      if(focused) {
         graphics.drawImageRegion(frameImage, "".length(), 0x48 ^ 0x19, 0x17 ^ 0xa, 0xae ^ 0xb5, "".length(), boxX, boxY, "".length());
         graphics.drawImageRegion(frameImage, "".length(), 53 + 42 - 21 + 61, 0x29 ^ 0x34, 0x20 ^ 0x3b, "".length(), boxX + boxWidth - (0x36 ^ 0x2b), boxY, "".length());
         graphics.drawImageRegion(frameImage, "".length(), 0x2b ^ 0x47, 0xb7 ^ 0xaa, 0x33 ^ 0x28, "".length(), boxX + boxWidth - (0x36 ^ 0xc), boxY, "".length());

         // Middle tiles are 29 pixels apart starting at 29. Example: width 145 gives (145-58)/29 =
         // 3 tiles, at x+29, x+58 and x+87.
         for(int i = "".length(); i < (boxWidth - (0x2e ^ 0x14)) / (0x6a ^ 0x77); ++i) {
            canvas.drawImageRegion(frameImage, "".length(), 0xb ^ 0x67, 0x2e ^ 0x33, 0x4f ^ 0x54, "".length(), boxX + (0xb0 ^ 0xad) + i * (0x89 ^ 0x94), boxY, "".length());
            "".length();
            if(2 != 2) {
               throw null;
            }
         }
      } else {
         graphics.drawImageRegion(frameImage, "".length(), "".length(), 0x8e ^ 0x93, 0x5b ^ 0x40, "".length(), boxX, boxY, "".length());
         graphics.drawImageRegion(frameImage, "".length(), 0x9f ^ 0xa9, 0x1c ^ 1, 0xbc ^ 0xa7, "".length(), boxX + boxWidth - (0xbd ^ 0xa0), boxY, "".length());
         graphics.drawImageRegion(frameImage, "".length(), 0x84 ^ 0x9f, 0xbd ^ 0xa0, 0x36 ^ 0x2d, "".length(), boxX + boxWidth - (0x44 ^ 0x7e), boxY, "".length());

         for(int i = "".length(); i < (boxWidth - (0x68 ^ 0x52)) / (0xdf ^ 0xc2); ++i) {
            canvas.drawImageRegion(frameImage, "".length(), 0x5c ^ 0x47, 7 ^ 0x1a, 0x1c ^ 7, "".length(), boxX + (0xdc ^ 0xc1) + i * (0x45 ^ 0x58), boxY, "".length());
            "".length();
            if(4 < 1) {
               throw null;
            }
         }
      }

      // Clips to the frame interior, 3 pixels in from the left and 4 narrower than the box, so
      // scrolled text does not spill over the border.
      canvas.setClip(boxX + "   ".length(), boxY + " ".length(), boxWidth - (0x74 ^ 0x70), boxHeight);
      // The title is drawn as a hint only when there is nothing to show, 2 pixels lower, in a
      // different font depending on focus.
      if(shown != null && !shown.equals(strings[0x1c ^ 0x15])) {
         BitmapFont.condensed.drawAligned(canvas, shown, textX, textY, "".length());
         "".length();
         if(1 >= 3) {
            throw null;
         }
      } else if(hint != null) {
         if(focused) {
            BitmapFont.special.drawAligned(canvas, hint, textX, textY + "  ".length(), "".length());
            "".length();
            if(0 >= 4) {
               throw null;
            }
         } else {
            BitmapFont.highlight.drawAligned(canvas, hint, textX, textY + "  ".length(), "".length());
         }
      }

      graphics.setColor("".length());
      if(this.hasFocus && this.visible) {
         // The cursor is hidden while a multi-tap letter is pending. Otherwise it shows during a
         // hold, or blinks on and off every 5 ticks based on blinkTicks.
         if(this.commitDelay == 0 && (this.cursorHoldTicks > 0 || this.blinkTicks / (0x75 ^ 0x70) % "  ".length() == 0)) {
            graphics.setColor(3194032 + 3625102 - -95128 + 1085519);
            // The cursor x equals the text start plus the width of the rendered text before
            // cursorPos, so in password mode the masked characters are measured.
            graphics.fillRect((0x2d ^ 0x2a) + this.scrollOffset + this.x + BitmapFont.condensed.measure(this.renderedText.substring("".length(), this.cursorPos)) - " ".length(), this.y + (this.height - cursorHeight) / "  ".length() + " ".length(), " ".length(), cursorHeight);
         }

         MainGameCanvas.paintOverlay(graphics);
         // The clear icon is drawn centred 13 pixels from the right edge, inside the tap area that
         // onTick uses for clearing, only when there is text.
         if(this.text != null && this.text.length() > 0 && MainGameCanvas.touchScreen && focused) {
            graphics.drawImage(clearIcon, this.x + this.width - (0x79 ^ 0x74), this.y + this.height / "  ".length() + " ".length(), "   ".length());
         }
      }

   }

   // Builds the masked text shown for password input, briefly revealing the last typed character.
   private void updateRenderedText() {
      if(this.inputMode == "  ".length()) {
         // Builds one mask piece per character of text, so displayText positions line up with text
         // positions.
         this.displayText = strings[0x6b ^ 0x61];
         int i = "".length();

         while(i < this.text.length()) {
            this.displayText += strings[0x7e ^ 0x75];
            ++i;
            "".length();
            if(-1 >= 1) {
               throw null;
            }
         }

         // While a letter is pending, the character just before the cursor is shown unmasked. This
         // relies on displayText being at least cursorPos characters long.
         if(this.commitDelay > 0 && this.cursorPos > 0) {
            this.displayText = this.displayText.substring("".length(), this.cursorPos - " ".length()) + this.text.charAt(this.cursorPos - " ".length()) + this.displayText.substring(this.cursorPos, this.displayText.length());
         }
      }

   }

   /**
    * Fills the 43-entry string table. The static block runs it first because the key tables and
    * image loading index into it.
    */
   private static void initStrings() {
      strings = new String[0x47 ^ 0x6c];
      strings["".length()] = xorDecode("", "");
      strings[" ".length()] = xorDecode("", "");
      strings["  ".length()] = xorDecode("", "");
      strings["   ".length()] = xorDecode("", "");
      strings[0x8c ^ 0x88] = xorDecode("", "");
      strings[0x8c ^ 0x89] = xorDecode("", "");
      strings[0x1f ^ 0x19] = xorDecode("", "");
      strings[0x21 ^ 0x26] = xorDecode("", "");
      strings[0x29 ^ 0x21] = xorDecode("", "");
      strings[0x17 ^ 0x1e] = xorDecode("", "");
      strings[0x95 ^ 0x9f] = xorDecode("", "");
      strings[0x7f ^ 0x74] = xorDecode("", "");
      strings[0x2f ^ 0x23] = xorDecode("", "");
      strings[0x6e ^ 0x63] = xorDecode("", "");
      strings[0x49 ^ 0x47] = xorDecode("", "");
      strings[0x9c ^ 0x93] = xorDecode("", "");
      strings[0x8c ^ 0x9c] = xorDecode("", "");
      strings[0xf ^ 0x1e] = xorDecode("", "");
      strings[0x48 ^ 0x5a] = xorDecode("", "");
      strings[0xab ^ 0xb8] = xorDecode("", "");
      strings[7 ^ 0x13] = xorDecode("", "");
      strings[0x5d ^ 0x48] = xorDecode("", "");
      strings[0x9c ^ 0x8a] = xorDecode("", "");
      strings[0x5e ^ 0x49] = xorDecode("", "");
      strings[0x56 ^ 0x4e] = xorDecode("", "");
      strings[0xa0 ^ 0xb9] = xorDecode("", "");
      strings[0x8b ^ 0x91] = xorDecode("", "");
      strings[0xdd ^ 0xc6] = xorDecode("", "");
      strings[0x97 ^ 0x8b] = xorDecode("", "");
      strings[0x35 ^ 0x28] = xorDecode("", "");
      strings[0x29 ^ 0x37] = xorDecode("", "");
      strings[0xad ^ 0xb2] = xorDecode("", "");
      strings[0x18 ^ 0x38] = xorDecode("", "");
      strings[0xa7 ^ 0x86] = xorDecode("", "");
      strings[0xb9 ^ 0x9b] = xorDecode("", "");
      strings[0xaf ^ 0x8c] = xorDecode("", "");
      strings[0x42 ^ 0x66] = xorDecode("", "");
      strings[0x8d ^ 0xa8] = xorDecode("", "");
      strings[0x64 ^ 0x42] = xorDecode("", "");
      strings[0x1a ^ 0x3d] = xorDecode("", "");
      strings[0xa7 ^ 0x8f] = xorDecode("", "");
      strings[0x79 ^ 0x50] = xorDecode("", "");
      strings[0x3c ^ 0x16] = xorDecode("", "");
   }

   @Override
   public final void handleEvent(int eventId, Object data) {
      switch(eventId) {
      case 1000:
         this.backspace();
         break;
      default:
         break;
      }
   }

   /**
    * A later setInputMode call resets this limit to 500.
    */
   public final void setMaxLength(int maxLength) {
      this.maxLength = maxLength;
   }

   static {
      // Must run before everything else here, since every table below reads from strings.
      initStrings();
      commitDelayIndex = "  ".length();
      // Seven timeouts in ticks: 18, 14, 11, 9, 6, 4, 2.
      int[] delays = new int[0x81 ^ 0x86];
      delays["".length()] = 0x7a ^ 0x68;
      delays[" ".length()] = 0x3d ^ 0x33;
      delays["  ".length()] = 0x88 ^ 0x83;
      delays["   ".length()] = 0x96 ^ 0x9f;
      delays[0x96 ^ 0x92] = 0x37 ^ 0x31;
      delays[0x2c ^ 0x29] = 0x40 ^ 0x44;
      delays[0x2c ^ 0x2a] = "  ".length();
      commitDelays = delays;
      cursorHeight = "".length();
      // Key strings come from strings[13..24] for mode 0 and strings[25..36] for modes 2 and 3,
      // one string per key code 48–59.
      keyCharacters = new String[0xa8 ^ 0xa4];
      keyCharacters["".length()] = strings[0x29 ^ 0x24];
      keyCharacters[" ".length()] = strings[0x20 ^ 0x2e];
      keyCharacters["  ".length()] = strings[0x39 ^ 0x36];
      keyCharacters["   ".length()] = strings[0xd4 ^ 0xc4];
      keyCharacters[0x9c ^ 0x98] = strings[2 ^ 0x13];
      keyCharacters[0x1a ^ 0x1f] = strings[0xad ^ 0xbf];
      keyCharacters[0x29 ^ 0x2f] = strings[0x80 ^ 0x93];
      keyCharacters[0x1a ^ 0x1d] = strings[0x37 ^ 0x23];
      keyCharacters[0x96 ^ 0x9e] = strings[0x1e ^ 0xb];
      keyCharacters[0x6a ^ 0x63] = strings[0x2f ^ 0x39];
      keyCharacters[0x7e ^ 0x74] = strings[0xd1 ^ 0xc6];
      keyCharacters[0x44 ^ 0x4f] = strings[0x95 ^ 0x8d];
      alphanumericKeyCharacters = new String[0x1b ^ 0x17];
      alphanumericKeyCharacters["".length()] = strings[0x82 ^ 0x9b];
      alphanumericKeyCharacters[" ".length()] = strings[0xaa ^ 0xb0];
      alphanumericKeyCharacters["  ".length()] = strings[0x21 ^ 0x3a];
      alphanumericKeyCharacters["   ".length()] = strings[0x16 ^ 0xa];
      alphanumericKeyCharacters[0x16 ^ 0x12] = strings[0x39 ^ 0x24];
      alphanumericKeyCharacters[0xb7 ^ 0xb2] = strings[0x61 ^ 0x7f];
      alphanumericKeyCharacters[0x16 ^ 0x10] = strings[0x52 ^ 0x4d];
      alphanumericKeyCharacters[0x1c ^ 0x1b] = strings[0xb5 ^ 0x95];
      alphanumericKeyCharacters[0x1b ^ 0x13] = strings[0x39 ^ 0x18];
      alphanumericKeyCharacters[0x7f ^ 0x76] = strings[0x8c ^ 0xae];
      alphanumericKeyCharacters[0x4d ^ 0x47] = strings[0x31 ^ 0x12];
      alphanumericKeyCharacters[0x63 ^ 0x68] = strings[0x64 ^ 0x40];
      String[] extraKeys = new String[0x62 ^ 0x66];
      extraKeys["".length()] = strings[0xb ^ 0x2e];
      extraKeys[" ".length()] = strings[0x75 ^ 0x53];
      extraKeys["  ".length()] = strings[0xa9 ^ 0x8e];
      extraKeys["   ".length()] = strings[0xee ^ 0xc6];
      // The case key code is 11, which lies outside the 48–59 digit range that handleKey uses for
      // multi-tap.
      caseKey = 0xb4 ^ 0xbf;
      // Images are loaded once for all editors, from strings[41] and strings[42].
      clearIcon = ImageLoader.loadImage(strings[0xee ^ 0xc7]);
      frameImage = ImageLoader.loadImage(strings[0x80 ^ 0xaa]);
      int[][] table = new int[0xbd ^ 0xac][];
      int index = "".length();
      int[] row = new int["  ".length()];
      row["".length()] = 0xa7 ^ 0x87;
      row[" ".length()] = 0xb2 ^ 0x82;
      table[index] = row;
      index = " ".length();
      row = new int["  ".length()];
      row["".length()] = 0x88 ^ 0xb9;
      row[" ".length()] = 0x73 ^ 0x36;
      table[index] = row;
      index = "  ".length();
      row = new int["  ".length()];
      row["".length()] = 0x50 ^ 0x62;
      row[" ".length()] = 0x33 ^ 0x67;
      table[index] = row;
      index = "   ".length();
      row = new int["  ".length()];
      row["".length()] = 0x88 ^ 0xbb;
      row[" ".length()] = 0x1b ^ 0x4e;
      table[index] = row;
      row = new int["  ".length()];
      row["".length()] = 0x5e ^ 0x6a;
      row[" ".length()] = 0x39 ^ 0x7d;
      table[0x8e ^ 0x8a] = row;
      row = new int["  ".length()];
      row["".length()] = 0xba ^ 0x8f;
      row[" ".length()] = 0x2d ^ 0x6a;
      table[0x36 ^ 0x33] = row;
      row = new int["  ".length()];
      row["".length()] = 0x84 ^ 0xb2;
      row[" ".length()] = 0x59 ^ 0x13;
      table[0x5b ^ 0x5d] = row;
      row = new int["  ".length()];
      row["".length()] = 0x4e ^ 0x79;
      row[" ".length()] = 0xf2 ^ 0xb1;
      table[0x60 ^ 0x67] = row;
      row = new int["  ".length()];
      row["".length()] = 0xa2 ^ 0x9a;
      row[" ".length()] = 0xdf ^ 0x9d;
      table[0xb7 ^ 0xbf] = row;
      row = new int["  ".length()];
      row["".length()] = 0x54 ^ 0x6d;
      row[" ".length()] = 0x51 ^ 0x1c;
      table[0x9d ^ 0x94] = row;
      row = new int["  ".length()];
      row["".length()] = 0x7b ^ 0x51;
      row[" ".length()] = 81 + 35 - 40 + 52;
      table[0x75 ^ 0x7f] = row;
      row = new int["  ".length()];
      row["".length()] = 0xb2 ^ 0x91;
      row[" ".length()] = 21 + 51 - -30 + 35;
      table[0x5e ^ 0x55] = row;
      row = new int["  ".length()];
      row["".length()] = 0xbf ^ 0x9e;
      row[" ".length()] = 0x79 ^ 8;
      table[0x85 ^ 0x89] = row;
      row = new int["  ".length()];
      row["".length()] = 8 ^ 0x37;
      row[" ".length()] = 0x74 ^ 0x15;
      table[0x85 ^ 0x88] = row;
      row = new int["   ".length()];
      row["".length()] = 0xdf ^ 0x9f;
      row[" ".length()] = 0x1a ^ 0x63;
      row["  ".length()] = 0xe9 ^ 0x93;
      table[0x69 ^ 0x67] = row;
      row = new int["  ".length()];
      row["".length()] = 0x81 ^ 0xaf;
      row[" ".length()] = 0xd ^ 0x62;
      table[0x68 ^ 0x67] = row;
      row = new int["  ".length()];
      row["".length()] = 0x89 ^ 0xa5;
      row[" ".length()] = 0x3b ^ 0x57;
      table[0xb3 ^ 0xa3] = row;
   }

   /** The hint of the field and its format. */
   public String flags = "";
   public String format = "";
}
