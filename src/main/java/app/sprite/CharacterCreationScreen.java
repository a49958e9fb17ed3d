/*
 * Runs the character creation screen: the player types a name, picks one of three rows and one of
 * three columns in that row, and watches an animated preview of the character drawn over the
 * chosen row's map. The constructor reads per-row item placements and map grids from numbered
 * resources into MapTables, then lays out the name field and the soft keys. showNotify picks a
 * random row and column, and loadRowMap copies that row's grid into TileMap. After that, update
 * moves focus and choices on keys or taps, tick animates the pose, draw renders one of two
 * layouts, and handleEvent either sends the creation request or leaves the screen. Focus, row,
 * column and the name field are static, so they are shared by every instance.
 */
package app.sprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * The screen is also its own event handler. The soft keys deliver actions 8000 and 8001, and the
 * exit message box delivers 10019 and 10020.
 */
public final class CharacterCreationScreen extends BaseScreen implements EventHandler {

    // Ticks counted for the pose animation of the preview
    private int frameTick;

    // Focused element: 0 name field, 1 row choice, 2 column choice
    private static int focusIndex = 0;

    // Pose of the preview (0 or 1)
    private int pose;

    // Selected row
    private static int rowIndex;

    // First part sprite for every row and column
    private static int[][] firstPartIds = {
        {64, 30, 31},
        {9, 29, 32},
        {6, 27, 28}
    };

    // Per-row mode handed to MainGameCanvas.configureMode and to the map type
    private int[] rowModes = {0, 4, 8};

    // Second part sprite for every row
    private static int[] secondPartIds = {2, 13, 8};

    /**
     * Filled by the static block before any constructor runs, so the resource prefixes, list names
     * and text checks below can index it safely.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public static CharacterCreationScreen instance;

    /**
     * The first call creates the screen, and every later call returns that same object until
     * something else replaces the public field.
     */
    public static CharacterCreationScreen getInstance() {
        if (instance == null) {
            instance = new CharacterCreationScreen();
        }
        return instance;
    }

    // Name entry field
    private static TextEditor nameField;

    // Added to baseY when the preview is drawn
    private int previewOffsetY;

    // Third part sprite for every row
    private static int[] thirdPartIds = {1, 12, 7};

    // Vertical position of the preview
    private int baseY;

    // Horizontal position of the preview
    private int baseX;
    public static boolean swapped;

    // Selected column within the current row
    private static int columnIndex;

    /**
     * Loading comes first and is wrapped so that resource failures are printed but do not stop the
     * layout of the name field and soft keys.
     */
    public CharacterCreationScreen() {
        baseX = 168;
        baseY = 350;
        previewOffsetY = 45;

        try {
            if (!MainGameCanvas.suppressed) {
                // One resource number per row; the position in this array is the row index used
                // for MapTables.
                byte[] rowFiles = {39, 40, 41};

                if (!MainGameCanvas.suppressed) {
                    // Load the items placed on each row's map
                    try {
                        for (int row = 0; row < rowFiles.length; row++) {
                            // The resource name is strings[1] followed by the decimal number, so
                            // row 1 uses the number 40.
                            InputStream in = ResourceOpener.openResource(strings[1] + rowFiles[row]);
                            DataInputStream data = new DataInputStream(in);

                            // Layout is a big-endian short count, followed by that many triples of
                            // shorts: tile id, column and line.
                            short count = data.readShort();
                            int index = 0;

                            // Each row gets a fresh list, so building the screen again replaces
                            // earlier items instead of adding to them.
                            MapTables.mapItems[row] = new EntryList(strings[2]);

                            while (index < count) {
                                short tileId = data.readShort();
                                short column = data.readShort();
                                short line = data.readShort();

                                // An unknown tile id is skipped, but its three shorts were already
                                // read, so the stream stays aligned for the next record.
                                if (TileMap.findTileById(tileId) != null) {
                                    // Copy the template and place it on the map
                                    final MapObject template = TileMap.findTileById(tileId);
                                    final MapObject item = new MapObject();

                                    item.tileId = tileId;
                                    item.imageId = template.imageId;
                                    item.offsetY = template.offsetY;
                                    item.offsetX = template.offsetX;
                                    // Cells are turned into pixels by multiplying by tileSize;
                                    // with a tileSize of 16, column 3 gives posX 48.
                                    item.posX = column * TileMap.tileSize;
                                    item.posY = line * TileMap.tileSize;
                                    item.layer = template.layer;

                                    MapTables.mapItems[row].addElement(item);

                                    // The cache is keyed by the decimal image id, so an image
                                    // shared by several items or rows is loaded only once.
                                    if (!MapObject.imageCache.containsKey(String.valueOf(item.imageId))) {
                                        try {
                                            Image image = ImageLoader.loadImage(strings[3] + item.imageId + strings[4]);
                                            MapObject.imageCache.put(String.valueOf(item.imageId), image);
                                        } catch (Exception e) {
                                            // If the normal load throws, a second lookup is tried.
                                            // Only when that also returns null is a placeholder
                                            // used and the image requested through PacketSender.
                                            Image image = ImageLoader.findImage(strings[5] + item.imageId + strings[6]);
                                            if (image == null) {
                                                // Placeholder pixel until the image arrives
                                                int[] pixels = new int[1];
                                                // ARGB value: black with alpha 0x88, about half
                                                // opaque, since the image is created with alpha
                                                // processing on.
                                                pixels[0] = 0x88000000;
                                                image = Image.createRGBImage(pixels, 1, 1, true);
                                                PacketSender.getInstance().requestImage(item.imageId);
                                            }
                                            MapObject.imageCache.put(String.valueOf(item.imageId), image);
                                        }
                                        // Only ids cached for the first time are queued here.
                                        MapObject.pendingList.addElement(String.valueOf(item.imageId));
                                    }

                                    // The contains check keeps each id in activeList at most once.
                                    if (!MapObject.contains(String.valueOf(item.imageId))) {
                                        MapObject.activeList.addElement(String.valueOf(item.imageId));
                                    }
                                }
                                index++;
                            }
                            // An exception in any row skips this close and jumps to the catch, so
                            // the rows after it get no item list.
                            data.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The same numbers are used with the strings[0] prefix to load the cell grids for rows
            // 0, 1 and 2.
            byte[] frameFiles = {39, 40, 41};
            loadMapData(frameFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Small screens use a compact layout
        if (MainGameCanvas.screenWidth <= 200) {
            // The compact viewport is centred; a width of 176 gives frameX 24. The next two lines
            // keep baseY plus previewOffsetY unchanged at 395 (350+45 or 365+30).
            WorldView.setViewport(128, 100);
            WorldView.frameX = (MainGameCanvas.screenWidth - 128) / 2;
            WorldView.frameY = 10;
            baseY += 15;
            previewOffsetY -= 15;
        }

        rowIndex = 1;

        nameField = new TextEditor();
        // Needs MainGameCanvas.account to be set already, because the width is taken from its name
        // field.
        nameField.width = MainGameCanvas.account.nameField.width;

        // This test uses < 200 while the viewport test uses <= 200, so a screen exactly 200 wide
        // gets the compact viewport but the centred field at y 35.
        if (MainGameCanvas.screenWidth < 200) {
            nameField.width = 60;
        }
        // Input may be up to 26 characters, but confirming accepts only 5 to 15.
        nameField.maxLength = 26;

        if (MainGameCanvas.screenWidth < 200) {
            nameField.x = WorldView.frameX + 45;
            nameField.y = WorldView.frameY + 12;
        } else {
            // Centred: a screen width of 240 and a field width of 100 give x 70.
            nameField.x = MainGameCanvas.screenWidth / 2 - nameField.width / 2;
            nameField.y = 35;
        }
        // The field is as high as the chat field, so a tap on it opens the text box.
        nameField.height = BaseScreen.buttonHeight + 2;

        // On keypad devices the field starts active so typing goes to it at once; touch devices
        // activate it with a tap in update.
        if (!MainGameCanvas.touchScreen) {
            nameField.active = true;
        }

        nameField.setInputMode(0);
        nameField.label = Labels.nameLabel;

        // The name is filled in only while the field's text equals strings[7] and the account name
        // contains strings[8]; it is cut just before the first occurrence of strings[8].
        if (nameField.getText().equals(strings[7]) && MainGameCanvas.account.nameField.getText().indexOf(strings[8]) >= 0) {
            // Suggest the account name up to the separator
            nameField.setText(MainGameCanvas.account.nameField.getText().substring(0, MainGameCanvas.account.nameField.getText().indexOf(strings[8])));
        }

        // Defaults to row 1 and column 0; showNotify later replaces both with random values.
        rowIndex = 1;
        columnIndex = 0;

        // 8000 confirms and 8001 goes back, both through handleEvent below.
        leftSoftKey = new MenuItem(Labels.confirmLabel, this, 8000, null);
        rightSoftKey = new MenuItem(Labels.backLabel, this, 8001, null);

        // On keypad devices the middle key erases characters; update clears it while a choice line
        // has focus and sets it again on the name line.
        if (!MainGameCanvas.touchScreen) {
            middleSoftKey = nameField.backspaceItem;
        }
    }

    /**
     * Dispatches the soft-key and message-box actions; any other action code is ignored.
     */
    @Override
    public final void handleEvent(final int action, final Object source) {
        switch (action) {
            case 8000: {
                // Checks run in order and the first failure shows its alert; a 4-character name is
                // too short, 16 is too long, and 5 through 15 go through.
                if (nameField.getText().equals(strings[10])) {
                    MainGameCanvas.showAlert(Labels.invalidNameMessage);
                } else if (nameField.getText().length() < 5) {
                    MainGameCanvas.showAlert(Labels.shortNameMessage);
                } else if (nameField.getText().length() > 15) {
                    MainGameCanvas.showAlert(Labels.longNameMessage);
                } else {
                    // The part id sent comes from firstPartIds, so row 1 with column 2 sends 32.
                    Notice.showWaiting();
                    PacketSender.getInstance().createCharacter(nameField.getText(), rowIndex, firstPartIds[rowIndex][columnIndex]);
                    // Once the server takes the character, its next login answer opens the world.
                    Hud.mainScreen = WorldView.getInstance();
                }
                break;
            }
            case 8001: {
                // Only when the account is enabled does a yes/no box appear. Yes (10019) cancels
                // and leaves; no (10020) only calls Navigator.goBack.
                if (MainGameCanvas.account.enabled) {
                    MainGameCanvas.showMessageBox(Labels.exitConfirmMessage
                    , new MenuItem(Labels.yesLabel, this, 10019, null)
                    , new MenuItem(Labels.noLabel, this, 10020, null));
                } else {
                    // Without the confirmation, the cancel is sent and the menu screen is notified
                    // at once.
                    Client.getInstance().sendCancel();
                    MainGameCanvas.menuScreen.showNotify();
                }
                break;
            }
            case 10020: {
                Navigator.goBack();
                break;
            }
            case 10019: {
                // Cancel is sent before navigating back, and the menu is notified last.
                Client.getInstance().sendCancel();
                Navigator.goBack();
                MainGameCanvas.menuScreen.showNotify();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void keyPressed(final int keyCode) {
        // Every key code goes to the name field regardless of focus; focus and choice changes are
        // read from pressedKeys in update.
        nameField.handleKey(keyCode);
    }

    @Override
    public final void tick() {
        // frameTick cycles through 0..30, which is 31 values. Ticks 0-4, 15-19 and 30 give pose 0,
        // so 30 followed by 0 makes six pose-0 ticks in a row.
        frameTick += 1;

        if (frameTick > 30) {
            frameTick = 0;
        }

        // Pose 0 for the first 5 of every 15 ticks, pose 1 otherwise
        if (frameTick % 15 < 5) {
            pose = 0;
        } else {
            pose = 1;
        }

        // Also called from update while the name line has focus, so the field can get two onTick
        // calls per frame.
        nameField.onTick();

        // Leaving the name line deactivates the field every tick. Only the constructor on keypad
        // devices, or a tap on the field, sets it active again.
        if (focusIndex != 0) {
            nameField.active = false;
        }
    }

    // Draws the map preview, the character, the choices and the name field
    @Override
    public final void draw(final ScaledGraphics painter) {
        // Nothing at all is drawn while the world is suspended; showNotify clears the flag.
        if (!WorldState.suspended) {
            MainGameCanvas.paintBackground(painter);

            // Shifts to map coordinates so items, tiles and the preview line up with the loaded
            // row map.
            painter.translate(-WorldView.originX, -WorldView.originY);

            if (!MainGameCanvas.suppressed) {
                // Layer 1 items are drawn before the tiles and the character. Layer 3 items are
                // drawn after the preview, so they appear on top of it.
                for (int i = 0; i < MapTables.mapItems[rowIndex].size(); i++) {
                    final MapObject item = (MapObject) MapTables.mapItems[rowIndex].elementAt(i);
                    if (item.imageId != -1 && item.layer == 1) {
                        item.draw(painter);
                    }
                }
            }

            // Platform 5 paints a tileless world instead of the tile map.
            if (ImageLoader.platform == 5) {
                MainGameCanvas.paintTilelessWorld(painter);
            } else {
                TileMap.paintTiles(painter);
            }

            // Vertical gap between the compact layout lines; 128-pixel-wide screens use 20.
            int rowStep = 30;

            if (MainGameCanvas.screenWidth == 128) {
                rowStep = 20;
            }

            final int firstPart = firstPartIds[rowIndex][columnIndex];
            final int secondPart = secondPartIds[rowIndex];
            final int thirdPart = thirdPartIds[rowIndex];

            // Shadow drawn at the preview's feet, before the body parts, so it sits under them.
            painter.drawImage(TileMap.shadowImage, baseX, baseY + previewOffsetY, 3);

            // The three part ids chosen above index WorldView.partSprites; a row or column outside
            // 0..2 would fail here.
            final Storage firstSprite = WorldView.partSprites[firstPart];
            final Storage secondSprite = WorldView.partSprites[secondPart];
            final Storage thirdSprite = WorldView.partSprites[thirdPart];

            // Character preview in its current pose
            SpriteCache.drawSprite(painter, firstSprite.images[WorldState.layerTable[pose][0][0]].imageId, baseX + WorldState.layerTable[pose][0][1] + firstSprite.images[WorldState.layerTable[pose][0][0]].offsetX, baseY - WorldState.layerTable[pose][0][2] + firstSprite.images[WorldState.layerTable[pose][0][0]].offsetY + previewOffsetY, 0, 0);
            // For each of the three layers, layerTable[pose][layer] gives the image index, an x
            // shift and a y shift. x = baseX + shift + image offsetX, and y = baseY - shift +
            // image offsetY + previewOffsetY.
            SpriteCache.drawSprite(painter, secondSprite.images[WorldState.layerTable[pose][1][0]].imageId, baseX + WorldState.layerTable[pose][1][1] + secondSprite.images[WorldState.layerTable[pose][1][0]].offsetX, baseY - WorldState.layerTable[pose][1][2] + secondSprite.images[WorldState.layerTable[pose][1][0]].offsetY + previewOffsetY, 0, 0);
            SpriteCache.drawSprite(painter, thirdSprite.images[WorldState.layerTable[pose][2][0]].imageId, baseX + WorldState.layerTable[pose][2][1] + thirdSprite.images[WorldState.layerTable[pose][2][0]].offsetX, baseY - WorldState.layerTable[pose][2][2] + thirdSprite.images[WorldState.layerTable[pose][2][0]].offsetY + previewOffsetY, 0, 0);

            if (!MainGameCanvas.suppressed) {
                for (int i = 0; i < MapTables.mapItems[rowIndex].size(); i++) {
                    final MapObject item = (MapObject) MapTables.mapItems[rowIndex].elementAt(i);
                    if (item.imageId != -1 && item.layer == 3) {
                        item.draw(painter);
                    }
                }
            }

            // Translating by minus the current origin returns to screen coordinates for the
            // interface.
            painter.translate(-painter.getOriginX(), -painter.getOriginY());

            // The compact layout draws a framed panel with a still pose-0 copy of the character
            // below the three text lines.
            if (MainGameCanvas.screenWidth < 200) {
                FrameRenderer.drawBox(WorldView.frameX, WorldView.frameY, WorldView.frameWidth, WorldView.frameHeight, painter);
                // With rowStep 30 and frameY 10, the base y is 10 + 30 + 90 = 130 before the layer
                // and image offsets.
                SpriteCache.drawSprite(painter, firstSprite.images[WorldState.layerTable[0][0][0]].imageId, MainGameCanvas.screenWidth / 2 + WorldState.layerTable[0][0][1] + firstSprite.images[WorldState.layerTable[0][0][0]].offsetX, WorldView.frameY + 30 + rowStep * 3 - WorldState.layerTable[0][0][2] + firstSprite.images[WorldState.layerTable[0][0][0]].offsetY + previewOffsetY, 0, 0);
                SpriteCache.drawSprite(painter, secondSprite.images[WorldState.layerTable[0][1][0]].imageId, MainGameCanvas.screenWidth / 2 + WorldState.layerTable[0][1][1] + secondSprite.images[WorldState.layerTable[0][1][0]].offsetX, WorldView.frameY + 30 + rowStep * 3 - WorldState.layerTable[0][1][2] + secondSprite.images[WorldState.layerTable[0][1][0]].offsetY + previewOffsetY, 0, 0);
                SpriteCache.drawSprite(painter, thirdSprite.images[WorldState.layerTable[0][2][0]].imageId, MainGameCanvas.screenWidth / 2 + WorldState.layerTable[0][2][1] + thirdSprite.images[WorldState.layerTable[0][2][0]].offsetX, WorldView.frameY + 30 + rowStep * 3 - WorldState.layerTable[0][2][2] + thirdSprite.images[WorldState.layerTable[0][2][0]].offsetY + previewOffsetY, 0, 0);

                for (int i = 0; i < Labels.fieldLabels.length; i++) {
                    // The arrows shift 1 pixel when tickCount % 7 is 4, 5 or 6, which is 3 ticks
                    // out of 7.
                    if (focusIndex == i) {
                        // Arrows on both sides of the focused line
                        painter.drawImageRegion(WorldView.cursorImage, 0, 0, 13, 16, 2, WorldView.frameX + 10 + (MainGameCanvas.tickCount % 7 > 3 ? 1 : 0), WorldView.frameY + 35 + i * rowStep, BitmapFont.topLeft);
                        painter.drawImageRegion(WorldView.cursorImage, 0, 0, 13, 16, 0, WorldView.frameX + WorldView.frameWidth - 10 - (MainGameCanvas.tickCount % 7 > 3 ? 1 : 0), WorldView.frameY + 35 + i * rowStep, BitmapFont.topLeft);
                    }
                    BitmapFont.regular.drawAligned(painter, Labels.fieldLabels[i], WorldView.frameX + 20, WorldView.frameY + 30 + i * rowStep, 0);
                }

                BitmapFont.regular.drawAligned(painter, Labels.rowLabels[rowIndex], WorldView.frameX + 70, WorldView.frameY + 30 + rowStep * 1, 0);
                BitmapFont.regular.drawAligned(painter, Labels.columnLabels[rowIndex][columnIndex], WorldView.frameX + 55, WorldView.frameY + 30 + rowStep * 2, 0);
            } else {
                // Portrait uses rows at 110 with a 60 gap, landscape uses 100 and 45; update uses
                // the same numbers for tap areas, so the two must change together.
                byte rowTop = 110;
                byte rowGap = 60;

                if (MainGameCanvas.screenWidth > MainGameCanvas.screenHeight) {
                    rowTop = 100;
                    rowGap = 45;
                }

                // Row choices
                for (int i = 0; i < 3; i++) {
                    if (i != rowIndex) {
                        // Slots are centred 78 apart; a width of 240 puts them at x 42, 120 and
                        // 198.
                        painter.drawImage(WorldView.slotImage, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop, 3);
                    } else {
                        // The bobbing arrow appears above the selected row only while the row line
                        // has focus.
                        if (focusIndex == 1) {
                            painter.drawImageRegion(WorldView.cursorImage, 0, 0, 13, 16, 4, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop - 20 + (MainGameCanvas.tickCount % 7 > 3 ? 1 : 0), BitmapFont.topLeft);
                        }
                        painter.drawImage(WorldView.selectorImage, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop, 3);
                    }
                    BitmapFont.regular.drawAligned(painter, Labels.rowLabels[i], MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop - 5, 2);
                }

                // Column choices of the selected row
                for (int i = 0; i < 3; i++) {
                    if (i != columnIndex) {
                        painter.drawImage(WorldView.slotImage, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop + rowGap, 3);
                    } else {
                        if (focusIndex == 2) {
                            painter.drawImageRegion(WorldView.cursorImage, 0, 0, 13, 16, 4, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop + rowGap - 20 + (MainGameCanvas.tickCount % 7 > 3 ? 1 : 0), BitmapFont.topLeft);
                        }
                        painter.drawImage(WorldView.selectorImage, MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop + rowGap, 3);
                    }
                    // Column names come from the selected row, so changing the row relabels the
                    // columns.
                    BitmapFont.regular.drawAligned(painter, Labels.columnLabels[rowIndex][i], MainGameCanvas.screenWidth / 2 - 78 + i * 78, rowTop + rowGap - 5, 2);
                }

                // Arrow above the name field
                if (focusIndex == 0) {
                    painter.drawImageRegion(WorldView.cursorImage, 0, 0, 13, 16, 4, MainGameCanvas.screenWidth / 2, 20 + (MainGameCanvas.tickCount % 7 > 3 ? 1 : 0), BitmapFont.topLeft);
                }
            }
            // The name field is drawn after either layout, on top of it.
            nameField.render(painter);

            // Clip reset to the full screen before the version text and the base-class drawing,
            // which comes last.
            painter.setClip(0, 0, MainGameCanvas.screenWidth, MainGameCanvas.screenHeight);

            BitmapFont.small.drawAligned(painter, Labels.versionLabel + strings[9] + AnimationStrip.version, 5, 5, 0, BitmapFont.regular);

            super.draw(painter);
        }
    }

    /**
     * The key repeats over the input; with a 3-character key, position 5 uses key character 2.
     */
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
    private static void loadMapData(final byte[] files) {
        // The file index is the row index used by MapTables and loadRowMap.
        for (int file = 0; file < files.length; file++) {
            final InputStream in = ResourceOpener.openResource(strings[0] + files[file]);
            final DataInputStream data = new DataInputStream(in);

            try {
                // The first two bytes are the column and row counts, each read as an unsigned
                // byte.
                MapTables.mapColumns[file] = (char) data.read();
                MapTables.mapRows[file] = (char) data.read();

                // The array is sized by the bytes still available, and the loop fills columns
                // times rows cells.
                MapTables.mapCells[file] = new int[data.available()];

                int cell = 0;
                while (cell < MapTables.mapColumns[file] * MapTables.mapRows[file]) {
                    MapTables.mapCells[file][cell] = data.read();
                    cell += 1;
                }
                data.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Every row gets a zeroed flag array as long as its cell grid.
            MapTables.cellFlags[file] = new int[MapTables.mapCells[file].length];
        }
    }

    // Loads the map of the selected row into TileMap and refreshes the view
    private void loadRowMap() {
        // Cells are copied into a new array, so later changes to TileMap.tileInfo do not alter the
        // stored row grid.
        TileMap.tileInfo = new int[MapTables.mapCells[rowIndex].length];
        int cell = 0;
        while (cell < MapTables.mapCells[rowIndex].length) {
            TileMap.tileInfo[cell] = MapTables.mapCells[rowIndex][cell];
            cell += 1;
        }

        // The flags are shared by reference, so flag changes made through TileMap stay with this
        // row in MapTables.
        TileMap.tileFlags = MapTables.cellFlags[rowIndex];
        TileMap.tileCode = MapTables.tileCodes[rowIndex];
        TileMap.mapWidth = MapTables.widths[rowIndex];
        TileMap.mapType = MapTables.widths[rowIndex];
        // After these lines mapWidth holds the column count, and mapType is set next from the row
        // mode.
        TileMap.mapWidth = MapTables.mapColumns[rowIndex];
        TileMap.mapHeight = MapTables.mapRows[rowIndex];

        // Row 2 has mode 8, which gives map type 9.
        TileMap.mapType = rowModes[rowIndex] + 1;
        // Runs only after every TileMap field for the row is set, because it works from them.
        TileMap.applyTileStates();

        MainGameCanvas.configureMode(rowModes[rowIndex]);

        // The display list is rebuilt around the preview position for the new map.
        WorldView.buildDisplayList(baseX, baseY);
    }

    // Moves the focus and the selections by keys and pointer
    @Override
    public final void update() {

        // Index 2 moves focus back and index 8 forward, both wrapping; with three labels, going
        // back from 0 lands on 2.
        if (MainGameCanvas.pressedKeys[2]) {
            focusIndex = focusIndex - 1;
            if (focusIndex < 0) {
                focusIndex = Labels.fieldLabels.length - 1;
            }
        }

        if (MainGameCanvas.pressedKeys[8]) {
            focusIndex = focusIndex + 1;
            if (focusIndex >= Labels.fieldLabels.length) {
                focusIndex = 0;
            }
        }

        // The backspace key is offered only on the name line; the two choice lines clear the
        // middle key.
        if (focusIndex == 0) {
            if (!MainGameCanvas.touchScreen) {
                middleSoftKey = nameField.backspaceItem;
            }
            nameField.onTick();
        }

        if (focusIndex == 1) {
            if (MainGameCanvas.pressedKeys[4]) {
                // Row changes wrap at both ends, and each change reloads the map so the preview
                // matches.
                rowIndex = rowIndex - 1;
                if (rowIndex < 0) {
                    rowIndex = Labels.rowLabels.length - 1;
                }
                loadRowMap();
            }

            if (MainGameCanvas.pressedKeys[6]) {
                rowIndex += 1;
                if (rowIndex > Labels.rowLabels.length - 1) {
                    rowIndex = 0;
                }
                loadRowMap();
            }
            middleSoftKey = null;
        }

        if (focusIndex == 2) {
            if (MainGameCanvas.pressedKeys[4]) {
                columnIndex -= 1;
                // Wrapping uses the column count of row 0 for every row.
                if (columnIndex < 0) {
                    columnIndex = Labels.columnLabels[0].length - 1;
                }
            }
            if (MainGameCanvas.pressedKeys[6]) {
                columnIndex += 1;
                if (columnIndex > Labels.columnLabels[0].length - 1) {
                    columnIndex = 0;
                }
            }
            middleSoftKey = null;
        }

        // Tap areas mirror the wide layout: a 234-pixel strip starting at the centre minus 117,
        // split into 78-pixel cells.
        if (MainGameCanvas.tapped) {
            int rowTop = 110;
            int rowGap = 60;
            if (MainGameCanvas.screenWidth > MainGameCanvas.screenHeight) {
                rowTop = 100;
                rowGap = 45;
            }
            // The name area covers y 15 to 95. In portrait the row area starts at 80, and the
            // later check wins, so a tap at y 85 focuses the row line.
            if (MainGameCanvas.isPointerWithin(MainGameCanvas.screenWidth / 2 - 117, 15, 234, 80)) {
                focusIndex = 0;
                nameField.active = true;
            }

            if (MainGameCanvas.isPointerWithin(MainGameCanvas.screenWidth / 2 - 117, rowTop - 30, 234, rowGap + 5)) {
                focusIndex = 1;
                final int prev = rowIndex;
                // Width 240 and a tap at x 130 give (130 - 3) / 78 = 1, so row 1; the clamps keep
                // edge taps within the label range.
                rowIndex = (MainGameCanvas.pointerX - (MainGameCanvas.screenWidth / 2 - 117)) / 78;
                if (rowIndex < 0) {
                    rowIndex = 0;
                }
                if (rowIndex > Labels.rowLabels.length - 1) {
                    rowIndex = Labels.rowLabels.length - 1;
                }
                // The map is reloaded only when the tapped row differs from the current one.
                if (prev != rowIndex) {
                    loadRowMap();
                }
            }

            if (MainGameCanvas.isPointerWithin(MainGameCanvas.screenWidth / 2 - 117, rowTop - 30 + rowGap + 5, 234, 65)) {
                focusIndex = 2;
                final int prev = columnIndex;
                columnIndex = (MainGameCanvas.pointerX - (MainGameCanvas.screenWidth / 2 - 117)) / 78;
                if (columnIndex < 0) {
                    columnIndex = 0;
                }
                if (columnIndex > Labels.columnLabels[0].length - 1) {
                    columnIndex = Labels.columnLabels[0].length - 1;
                }
                if (prev != focusIndex) {
                    loadRowMap();
                }
            }
        }
        // Keys and pointer are cleared after the base update, so each press or tap is handled in
        // one update only.
        super.update();

        MainGameCanvas.resetKeys();
        MainGameCanvas.resetPointer();
    }

    /**
     * Called from the static block, so all eleven entries exist before any instance is built.
     */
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
        // Each showing closes the debug mode and the popup and navigates back before the base
        // class is notified.
        AnimationStrip.debugEnabled = false;
        MainGameCanvas.popup.visible = false;
        Navigator.goBack();
        super.showNotify();
        // A random row and column are chosen each time; loadRowMap must follow so TileMap matches
        // rowIndex.
        rowIndex = Log.randomBetween(0, 3);
        columnIndex = Log.randomBetween(0, 3);
        loadRowMap();
        // Clearing the flag lets draw render again.
        WorldState.suspended = false;
        // The field is static and created by the constructor, hence the null check.
        if (nameField != null) {
            nameField.label = Labels.nameLabel;
        }
        // Resets the horizontal view offset for the preview.
        WorldView.offsetX = 0;
    }
}
