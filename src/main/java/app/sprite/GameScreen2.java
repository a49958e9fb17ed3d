package app.sprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class GameScreen2 extends BaseHandler implements Drawable3 {

    // Ticks counted for the pose animation of the preview
    private int frameTick;

    // Focused element: 0 name field, 1 row choice, 2 column choice
    private static int cursorIndex = 0;

    // Pose of the preview (0 or 1)
    private int blinkPhase;

    // Selected row
    private static int rowIndex;

    // First part sprite for every row and column
    private static int[][] layerTable = {
        {64, 30, 31},
        {9, 29, 32},
        {6, 27, 28}
    };

    // Per-row mode handed to Settings.configureMode and to the map type
    private int[] stepOffsets = {0, 4, 8};

    // Second part sprite for every row
    private static int[] count3 = {2, 13, 8};

    private static String[] strings;

    static {
        initStrings();
    }

    public static GameScreen2 instance;

    public static GameScreen2 getInstance() {
        if (instance == null) {
            instance = new GameScreen2();
        }
        return instance;
    }

    // Name entry field
    private static TextEditor inputEditor;

    // Added to baseY when the preview is drawn
    private int scrollPos;

    // Third part sprite for every row
    private static int[] scrollSteps = {1, 12, 7};

    // Vertical position of the preview
    private int baseY;

    // Horizontal position of the preview
    private int baseX;
    public static boolean swapped;

    // Selected column within the current row
    private static int colIndex;

    public GameScreen2() {
        baseX = 168;
        baseY = 350;
        scrollPos = 45;

        try {
            if (!Settings.suppressed) {
                byte[] rowFiles = {39, 40, 41};

                if (!Settings.suppressed) {
                    // Load the items placed on each row's map
                    try {
                        for (int row = 0; row < rowFiles.length; row++) {
                            InputStream in = ResourceOpener.openResource(strings[1] + rowFiles[row]);
                            DataInputStream data = new DataInputStream(in);

                            short count = data.readShort();
                            int index = 0;

                            LookupTables.layerMaps[row] = new EntryList(strings[2]);

                            while (index < count) {
                                short tileId = data.readShort();
                                short column = data.readShort();
                                short line = data.readShort();

                                if (TileMap.findTileById(tileId) != null) {
                                    // Copy the template and place it on the map
                                    final offsets template = TileMap.findTileById(tileId);
                                    final offsets item = new offsets();

                                    item.clipWidth = tileId;
                                    item.frameIndex = template.frameIndex;
                                    item.offsetY = template.offsetY;
                                    item.offsetX = template.offsetX;
                                    item.posX = column * TileMap.flags;
                                    item.drawY = line * TileMap.flags;
                                    item.flipMode = template.flipMode;

                                    LookupTables.layerMaps[row].addElement(item);

                                    if (!offsets.imageCache.containsKey(String.valueOf(item.frameIndex))) {
                                        try {
                                            Image image = ImageLoader.loadImage(strings[3] + item.frameIndex + strings[4]);
                                            offsets.imageCache.put(String.valueOf(item.frameIndex), image);
                                        } catch (Exception e) {
                                            Image image = ImageLoader.findImage(strings[5] + item.frameIndex + strings[6]);
                                            if (image == null) {
                                                // Placeholder pixel until the image arrives
                                                int[] pixels = new int[1];
                                                pixels[0] = 0x88000000;
                                                image = Image.createRGBImage(pixels, 1, 1, true);
                                                PacketSender.getInstance().sendMessage(item.frameIndex);
                                            }
                                            offsets.imageCache.put(String.valueOf(item.frameIndex), image);
                                        }
                                        offsets.pendingList.addElement(String.valueOf(item.frameIndex));
                                    }

                                    if (!offsets.contains(String.valueOf(item.frameIndex))) {
                                        offsets.activeList.addElement(String.valueOf(item.frameIndex));
                                    }
                                }
                                index++;
                            }
                            data.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            byte[] frameFiles = {39, 40, 41};
            loadFrameBytes(frameFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Small screens use a compact layout
        if (Settings.panelHeight <= 200) {
            Display3.setViewport(128, 100);
            Display3.frameX = (Settings.panelHeight - 128) / 2;
            Display3.frameY = 10;
            baseY += 15;
            scrollPos -= 15;
        }

        rowIndex = 1;

        inputEditor = new TextEditor();
        inputEditor.width = Settings.audioManager.display.width;

        if (Settings.panelHeight < 200) {
            inputEditor.width = 60;
        }
        inputEditor.maxLength = 26;

        if (Settings.panelHeight < 200) {
            inputEditor.drawY = Display3.frameX + 45;
            inputEditor.drawX = Display3.frameY + 12;
        } else {
            inputEditor.drawY = Settings.panelHeight / 2 - inputEditor.width / 2;
            inputEditor.drawX = 35;
        }
        // The field is as high as the chat field, so a tap on it opens the text box.
        inputEditor.areaWidth = BaseHandler.OFFSET + 2;

        if (!Settings.debugMode) {
            inputEditor.active = true;
        }

        inputEditor.setInputMode(0);
        inputEditor.label = CacheFlags.nameLabel;

        if (inputEditor.getText().equals(strings[7]) && Settings.audioManager.display.getText().indexOf(strings[8]) >= 0) {
            // Suggest the account name up to the separator
            inputEditor.setText(Settings.audioManager.display.getText().substring(0, Settings.audioManager.display.getText().indexOf(strings[8])));
        }

        rowIndex = 1;
        colIndex = 0;

        leftTarget = new MenuItem(CacheFlags.confirmLabel, this, 8000, null);
        activeTarget = new MenuItem(CacheFlags.backLabel, this, 8001, null);

        if (!Settings.debugMode) {
            rightTarget = inputEditor.repeatTimer;
        }
    }

    @Override
    public final void handleEvent(final int action, final Object source) {
        switch (action) {
            case 8000: {
                if (inputEditor.getText().equals(strings[10])) {
                    Settings.showMessage(CacheFlags.invalidNameMessage);
                } else if (inputEditor.getText().length() < 5) {
                    Settings.showMessage(CacheFlags.shortNameMessage);
                } else if (inputEditor.getText().length() > 15) {
                    Settings.showMessage(CacheFlags.longNameMessage);
                } else {
                    Flusher.begin();
                    PacketSender.getInstance().sendNamedRecord(inputEditor.getText(), rowIndex, layerTable[rowIndex][colIndex]);
                    // Once the server takes the character, its next login answer opens the world.
                    Hud.mainScreen = Display3.getInstance();
                }
                break;
            }
            case 8001: {
                if (Settings.audioManager.enabled) {
                    Settings.showDialog(CacheFlags.exitConfirmMessage
                    , new MenuItem(CacheFlags.yesLabel, this, 10019, null)
                    , new MenuItem(CacheFlags.noLabel, this, 10020, null));
                } else {
                    Client.getInstance().sendEmpty();
                    Settings.menuScreen.showNotify();
                }
                break;
            }
            case 10020: {
                Navigator.goBack();
                break;
            }
            case 10019: {
                Client.getInstance().sendEmpty();
                Navigator.goBack();
                Settings.menuScreen.showNotify();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void keyPressed(final int keyCode) {
        inputEditor.keyPressed(keyCode);
    }

    @Override
    public final void hideNotify() {
        frameTick += 1;

        if (frameTick > 30) {
            frameTick = 0;
        }

        // Pose 0 for the first 5 of every 15 ticks, pose 1 otherwise
        if (frameTick % 15 < 5) {
            blinkPhase = 0;
        } else {
            blinkPhase = 1;
        }

        inputEditor.advanceState();

        if (cursorIndex != 0) {
            inputEditor.active = false;
        }
    }

    // Draws the map preview, the character, the choices and the name field
    @Override
    public final void bounce(final ScaledGraphics painter) {
        if (!Frame.suspended) {
            Settings.paintBackground(painter);

            painter.translate(-Display3.originX, -Display3.originY);

            if (!Settings.suppressed) {
                for (int i = 0; i < LookupTables.layerMaps[rowIndex].size(); i++) {
                    final offsets item = (offsets) LookupTables.layerMaps[rowIndex].elementAt(i);
                    if (item.frameIndex != -1 && item.flipMode == 1) {
                        item.draw(painter);
                    }
                }
            }

            if (ImageLoader.scale == 5) {
                Settings.paintWorld(painter);
            } else {
                TileMap.paintTiles(painter);
            }

            int rowStep = 30;

            if (Settings.panelHeight == 128) {
                rowStep = 20;
            }

            final int firstPart = layerTable[rowIndex][colIndex];
            final int secondPart = count3[rowIndex];
            final int thirdPart = scrollSteps[rowIndex];

            painter.drawImage(TileMap.shadowImage, baseX, baseY + scrollPos, 3);

            final Sprite2 firstSprite = Display3.buttons[firstPart];
            final Sprite2 secondSprite = Display3.buttons[secondPart];
            final Sprite2 thirdSprite = Display3.buttons[thirdPart];

            // Character preview in its current pose
            Borders.drawLayer(painter, firstSprite.images[Frame.layerTable[blinkPhase][0][0]].imageId, baseX + Frame.layerTable[blinkPhase][0][1] + firstSprite.images[Frame.layerTable[blinkPhase][0][0]].offsetX, baseY - Frame.layerTable[blinkPhase][0][2] + firstSprite.images[Frame.layerTable[blinkPhase][0][0]].offsetY + scrollPos, 0, 0);
            Borders.drawLayer(painter, secondSprite.images[Frame.layerTable[blinkPhase][1][0]].imageId, baseX + Frame.layerTable[blinkPhase][1][1] + secondSprite.images[Frame.layerTable[blinkPhase][1][0]].offsetX, baseY - Frame.layerTable[blinkPhase][1][2] + secondSprite.images[Frame.layerTable[blinkPhase][1][0]].offsetY + scrollPos, 0, 0);
            Borders.drawLayer(painter, thirdSprite.images[Frame.layerTable[blinkPhase][2][0]].imageId, baseX + Frame.layerTable[blinkPhase][2][1] + thirdSprite.images[Frame.layerTable[blinkPhase][2][0]].offsetX, baseY - Frame.layerTable[blinkPhase][2][2] + thirdSprite.images[Frame.layerTable[blinkPhase][2][0]].offsetY + scrollPos, 0, 0);

            if (!Settings.suppressed) {
                for (int i = 0; i < LookupTables.layerMaps[rowIndex].size(); i++) {
                    final offsets item = (offsets) LookupTables.layerMaps[rowIndex].elementAt(i);
                    if (item.frameIndex != -1 && item.flipMode == 3) {
                        item.draw(painter);
                    }
                }
            }

            painter.translate(-painter.getOriginX(), -painter.getOriginY());

            if (Settings.panelHeight < 200) {
                BoxEventDispatcher.drawFrame(Display3.frameX, Display3.frameY, Display3.frameWidth, Display3.frameHeight, painter);
                Borders.drawLayer(painter, firstSprite.images[Frame.layerTable[0][0][0]].imageId, Settings.panelHeight / 2 + Frame.layerTable[0][0][1] + firstSprite.images[Frame.layerTable[0][0][0]].offsetX, Display3.frameY + 30 + rowStep * 3 - Frame.layerTable[0][0][2] + firstSprite.images[Frame.layerTable[0][0][0]].offsetY + scrollPos, 0, 0);
                Borders.drawLayer(painter, secondSprite.images[Frame.layerTable[0][1][0]].imageId, Settings.panelHeight / 2 + Frame.layerTable[0][1][1] + secondSprite.images[Frame.layerTable[0][1][0]].offsetX, Display3.frameY + 30 + rowStep * 3 - Frame.layerTable[0][1][2] + secondSprite.images[Frame.layerTable[0][1][0]].offsetY + scrollPos, 0, 0);
                Borders.drawLayer(painter, thirdSprite.images[Frame.layerTable[0][2][0]].imageId, Settings.panelHeight / 2 + Frame.layerTable[0][2][1] + thirdSprite.images[Frame.layerTable[0][2][0]].offsetX, Display3.frameY + 30 + rowStep * 3 - Frame.layerTable[0][2][2] + thirdSprite.images[Frame.layerTable[0][2][0]].offsetY + scrollPos, 0, 0);

                for (int i = 0; i < CacheFlags.fieldLabels.length; i++) {
                    if (cursorIndex == i) {
                        // Arrows on both sides of the focused line
                        painter.drawRegion(Display3.cursorImage, 0, 0, 13, 16, 2, Display3.frameX + 10 + (Settings.tickCount % 7 > 3 ? 1 : 0), Display3.frameY + 35 + i * rowStep, Alignment.topLeft);
                        painter.drawRegion(Display3.cursorImage, 0, 0, 13, 16, 0, Display3.frameX + Display3.frameWidth - 10 - (Settings.tickCount % 7 > 3 ? 1 : 0), Display3.frameY + 35 + i * rowStep, Alignment.topLeft);
                    }
                    Fonts.normal.drawString(painter, CacheFlags.fieldLabels[i], Display3.frameX + 20, Display3.frameY + 30 + i * rowStep, 0);
                }

                Fonts.normal.drawString(painter, CacheFlags.rowLabels[rowIndex], Display3.frameX + 70, Display3.frameY + 30 + rowStep * 1, 0);
                Fonts.normal.drawString(painter, CacheFlags.columnLabels[rowIndex][colIndex], Display3.frameX + 55, Display3.frameY + 30 + rowStep * 2, 0);
            } else {
                byte rowTop = 110;
                byte rowGap = 60;

                if (Settings.panelHeight > Settings.panelWidth) {
                    rowTop = 100;
                    rowGap = 45;
                }

                // Row choices
                for (int i = 0; i < 3; i++) {
                    if (i != rowIndex) {
                        painter.drawImage(Display3.slotImage, Settings.panelHeight / 2 - 78 + i * 78, rowTop, 3);
                    } else {
                        if (cursorIndex == 1) {
                            painter.drawRegion(Display3.cursorImage, 0, 0, 13, 16, 4, Settings.panelHeight / 2 - 78 + i * 78, rowTop - 20 + (Settings.tickCount % 7 > 3 ? 1 : 0), Alignment.topLeft);
                        }
                        painter.drawImage(Display3.selectorImage, Settings.panelHeight / 2 - 78 + i * 78, rowTop, 3);
                    }
                    Fonts.normal.drawString(painter, CacheFlags.rowLabels[i], Settings.panelHeight / 2 - 78 + i * 78, rowTop - 5, 2);
                }

                // Column choices of the selected row
                for (int i = 0; i < 3; i++) {
                    if (i != colIndex) {
                        painter.drawImage(Display3.slotImage, Settings.panelHeight / 2 - 78 + i * 78, rowTop + rowGap, 3);
                    } else {
                        if (cursorIndex == 2) {
                            painter.drawRegion(Display3.cursorImage, 0, 0, 13, 16, 4, Settings.panelHeight / 2 - 78 + i * 78, rowTop + rowGap - 20 + (Settings.tickCount % 7 > 3 ? 1 : 0), Alignment.topLeft);
                        }
                        painter.drawImage(Display3.selectorImage, Settings.panelHeight / 2 - 78 + i * 78, rowTop + rowGap, 3);
                    }
                    Fonts.normal.drawString(painter, CacheFlags.columnLabels[rowIndex][i], Settings.panelHeight / 2 - 78 + i * 78, rowTop + rowGap - 5, 2);
                }

                // Arrow above the name field
                if (cursorIndex == 0) {
                    painter.drawRegion(Display3.cursorImage, 0, 0, 13, 16, 4, Settings.panelHeight / 2, 20 + (Settings.tickCount % 7 > 3 ? 1 : 0), Alignment.topLeft);
                }
            }
            inputEditor.render(painter);

            painter.setClip(0, 0, Settings.panelHeight, Settings.panelWidth);

            Fonts.small.drawText(painter, CacheFlags.versionLabel + strings[9] + Display2.version, 5, 5, 0, Fonts.normal);

            super.bounce(painter);
        }
    }

    private static String xorDecode(final String input, final String key) {
        final StringBuilder result = new StringBuilder();
        int position = 0;
        final char[] keyChars = key.toCharArray();
        for (final char c : input.toCharArray()) {
            result.append((char) (c ^ keyChars[position % keyChars.length]));
            position++;
        }
        return result.toString();
    }

    // Reads the map data of each row: columns, rows, then one byte per cell
    private static void loadFrameBytes(final byte[] files) {
        for (int file = 0; file < files.length; file++) {
            final InputStream in = ResourceOpener.openResource(strings[0] + files[file]);
            final DataInputStream data = new DataInputStream(in);

            try {
                LookupTables.codeChars[file] = (char) data.read();
                LookupTables.codeSizes[file] = (char) data.read();

                LookupTables.codeData[file] = new int[data.available()];

                int cell = 0;
                while (cell < LookupTables.codeChars[file] * LookupTables.codeSizes[file]) {
                    LookupTables.codeData[file][cell] = data.read();
                    cell += 1;
                }
                data.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            LookupTables.codeLengths[file] = new int[LookupTables.codeData[file].length];
        }
    }

    // Loads the map of the selected row into TileMap and refreshes the view
    private void syncLayers() {
        TileMap.tileInfo = new int[LookupTables.codeData[rowIndex].length];
        int cell = 0;
        while (cell < LookupTables.codeData[rowIndex].length) {
            TileMap.tileInfo[cell] = LookupTables.codeData[rowIndex][cell];
            cell += 1;
        }

        TileMap.pixelFlags = LookupTables.codeLengths[rowIndex];
        TileMap.tileCode = LookupTables.ids[rowIndex];
        TileMap.mapWidth = LookupTables.widths[rowIndex];
        TileMap.mapType = LookupTables.widths[rowIndex];
        TileMap.mapWidth = LookupTables.codeChars[rowIndex];
        TileMap.mapHeight = LookupTables.codeSizes[rowIndex];

        TileMap.mapType = stepOffsets[rowIndex] + 1;
        TileMap.applyTileStates();

        Settings.configureMode(stepOffsets[rowIndex]);

        Display3.buildDisplayList(baseX, baseY);
    }

    // Moves the focus and the selections by keys and pointer
    @Override
    public final void update() {

        if (Settings.keyPressed[2]) {
            cursorIndex = cursorIndex - 1;
            if (cursorIndex < 0) {
                cursorIndex = CacheFlags.fieldLabels.length - 1;
            }
        }

        if (Settings.keyPressed[8]) {
            cursorIndex = cursorIndex + 1;
            if (cursorIndex >= CacheFlags.fieldLabels.length) {
                cursorIndex = 0;
            }
        }

        if (cursorIndex == 0) {
            if (!Settings.debugMode) {
                rightTarget = inputEditor.repeatTimer;
            }
            inputEditor.advanceState();
        }

        if (cursorIndex == 1) {
            if (Settings.keyPressed[4]) {
                rowIndex = rowIndex - 1;
                if (rowIndex < 0) {
                    rowIndex = CacheFlags.rowLabels.length - 1;
                }
                syncLayers();
            }

            if (Settings.keyPressed[6]) {
                rowIndex += 1;
                if (rowIndex > CacheFlags.rowLabels.length - 1) {
                    rowIndex = 0;
                }
                syncLayers();
            }
            rightTarget = null;
        }

        if (cursorIndex == 2) {
            if (Settings.keyPressed[4]) {
                colIndex -= 1;
                if (colIndex < 0) {
                    colIndex = CacheFlags.columnLabels[0].length - 1;
                }
            }
            if (Settings.keyPressed[6]) {
                colIndex += 1;
                if (colIndex > CacheFlags.columnLabels[0].length - 1) {
                    colIndex = 0;
                }
            }
            rightTarget = null;
        }

        if (Settings.updating) {
            int rowTop = 110;
            int rowGap = 60;
            if (Settings.panelHeight > Settings.panelWidth) {
                rowTop = 100;
                rowGap = 45;
            }
            if (Settings.isPointerWithin(Settings.panelHeight / 2 - 117, 15, 234, 80)) {
                cursorIndex = 0;
                inputEditor.active = true;
            }

            if (Settings.isPointerWithin(Settings.panelHeight / 2 - 117, rowTop - 30, 234, rowGap + 5)) {
                cursorIndex = 1;
                final int prev = rowIndex;
                rowIndex = (Settings.pointerX - (Settings.panelHeight / 2 - 117)) / 78;
                if (rowIndex < 0) {
                    rowIndex = 0;
                }
                if (rowIndex > CacheFlags.rowLabels.length - 1) {
                    rowIndex = CacheFlags.rowLabels.length - 1;
                }
                if (prev != rowIndex) {
                    syncLayers();
                }
            }

            if (Settings.isPointerWithin(Settings.panelHeight / 2 - 117, rowTop - 30 + rowGap + 5, 234, 65)) {
                cursorIndex = 2;
                final int prev = colIndex;
                colIndex = (Settings.pointerX - (Settings.panelHeight / 2 - 117)) / 78;
                if (colIndex < 0) {
                    colIndex = 0;
                }
                if (colIndex > CacheFlags.columnLabels[0].length - 1) {
                    colIndex = CacheFlags.columnLabels[0].length - 1;
                }
                if (prev != cursorIndex) {
                    syncLayers();
                }
            }
        }
        super.update();

        Settings.resetKeys();
        Settings.resetPointer();
    }

    private static void initStrings() {
        strings = new String[11];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = xorDecode("", "");
        strings[7] = xorDecode("", "");
        strings[8] = xorDecode("", "");
        strings[9] = xorDecode("", "");
        strings[10] = xorDecode("", "");
    }

    @Override
    public final void showNotify() {
        Display2.debugEnabled = false;
        Settings.popup.visible = false;
        Navigator.goBack();
        super.showNotify();
        rowIndex = Log.randomBetween(0, 3);
        colIndex = Log.randomBetween(0, 3);
        syncLayers();
        Frame.suspended = false;
        if (inputEditor != null) {
            inputEditor.label = CacheFlags.nameLabel;
        }
        Display3.offsetX = 0;
    }
}
