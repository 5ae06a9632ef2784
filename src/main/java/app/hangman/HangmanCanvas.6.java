package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas {
    private static final String[] categoryFiles = {"hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5",
            "hangman2cat6"};
    private static final String[] languageLabels = {"LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA"};
    private static final String[] languageNames = {"ENGLISH", "FRAN\u00c7AIS", "DEUTSCH", "ITALIANO", "ESPA\u00d1OL"};
    private static String[] messages;
    private static String[] categoryNames;
    public static BitmapFont bodyFont;
    public static BitmapFont bigFont;
    private static SpriteSheet keyboardSprite;
    private Image backgroundImage;
    private Image rightEdge;
    private static Image arrowIcon;
    private boolean assetsLoaded2;
    private boolean modeFlag;
    private int frameCounter;
    private long startTime;
    private GameMIDlet midlet;
    public static byte subState;
    public long elapsedOffset;
    private byte prevScreenState = -1;
    private String[] menuItems = new String[21];
    private int entryCount;
    private int itemCount;
    private String selectedItem;
    private int selectedIndex = 0;
    private int scoreScale = 1;
    private boolean plainBackground;
    private boolean hasMenu;
    private boolean allowScroll;
    private boolean allowSelect;
    private boolean gameOver3;
    private boolean finished;
    private boolean itemsReady;
    private boolean panelVisible;
    private boolean dirty;
    public boolean needsRedraw;
    public static int frameRate = 8;
    public static boolean layoutDone = false;
    public static boolean charsetLoaded = false;
    public static char[][] activeGlyphs;
    private static byte layoutMode = 0;
    public int panelX;
    public int lastItemY;
    public int contentHeight;
    public int contentWidth;
    public int panelHeight;
    public int panelWidth;
    private int lineCapacity;
    private short[][] boardCells;
    private int rowY = 0;
    private BitmapFont font;
    private int listHeight;
    private boolean isSwitching;
    private int lastIndex;
    private int visibleRows;
    private int firstRow;
    private int lastRow;
    private int cursorY;
    public static int rowOffset = 5;
    public static boolean cheated = false;
    private int buttonY2;
    private int buttonHeight;
    private int buttonX;
    private int hintY;
    private int hintX;
    private int lineSpacing;
    private boolean allFlagsSet = false;
    private boolean[] categoryUnlocked = new boolean[6];
    private static boolean initialized = false;
    public byte difficulty = 0;
    private int maxWrong = 6;
    private boolean inputLocked;
    private boolean keyHeld;
    private boolean confirmed;
    public boolean active;
    private boolean assetsLoaded;
    public int iconY;
    public int iconX;
    public int iconTop;
    public int footerY;
    public int bodyWidth;
    public int cheatLabelY;
    public static boolean altOption;
    private static String[] messages2;
    public static ScoreEntry[] highScores;
    public static int overlayVisible;

    private void paintContent(Graphics g) {
        if (this.active) {
            setupScreen();
            if (this.itemsReady) {
                paintBackground(g);
            }
            if (this.panelVisible) {
                setClipToScreen(g);
                if (subState == (byte) 10) {
                    paintLevels(g);
                } else if (subState == 14 || subState == 16 || subState == 17) {
                    setClipToScreen(g);
                    if (this.isSwitching) {
                        keyboardSprite.drawFrame(g, 7, this.iconX, this.iconTop, (byte) 0);
                        keyboardSprite.drawFrame(g, 3, this.iconX, this.footerY, (byte) 0);
                    }
                    g.setClip(0, this.lastItemY, 240, this.panelHeight);
                    if (this.isSwitching) {
                        bodyFont.drawText(g, this.menuItems[1], this.panelX, this.lastItemY - this.frameCounter, this.panelWidth, boardCells.length * (this.font.leading + this.font.height), 3);
                    } else {
                        bodyFont.drawText(g, this.menuItems[1], this.panelX, this.lastItemY, this.panelWidth, this.panelHeight, 3);
                    }
                } else if (subState == (byte) 11) {
                    paintScoreList(g);
                } else if (subState != (byte) 11) {
                    if (this.isSwitching) {
                        keyboardSprite.drawFrame(g, 7, this.iconX, this.iconTop, (byte) 0);
                        keyboardSprite.drawFrame(g, 3, this.iconX, this.footerY, (byte) 0);
                    }
                    paintItems(g);
                }
            }
            if (this.finished) {
                paintOverlay(g);
            }
            if (this.dirty) {
                drawTextBox(g, 0, 0, 240, this.iconY, this.menuItems[0]);
            }
            if (this.hasMenu) {
                paintBorders(g);
            }
            if (cheated) {
                bigFont.drawString(g, "CHEATED", 3, this.cheatLabelY, 20);
            }
        }
    }

    private void paintScoreList(Graphics g) {
        this.rowY = this.lastItemY;
        setClipToScreen(g);
        if (this.isSwitching) {
            keyboardSprite.drawFrame(g, 7, this.iconX, this.iconTop, (byte) 0);
            keyboardSprite.drawFrame(g, 3, this.iconX, this.footerY, (byte) 0);
        }
        g.setClip(this.panelX, this.lastItemY, this.panelWidth, this.panelHeight);
        int currentItemY = this.cursorY;
        for (int menuIndex = this.firstRow; menuIndex <= this.lastRow; menuIndex++) {
            if (menuIndex == overlayVisible) {
                g.setColor(16763904);
                g.fillRect(this.panelX, currentItemY, this.panelWidth, 35);
                g.setColor(15040383);
            } else {
                g.setColor(15040383);
                g.fillRect(this.panelX, currentItemY, this.panelWidth, 35);
                g.setColor(16763904);
            }
            g.drawRect(this.panelX + 1, currentItemY + 1, this.panelWidth - 3, 32);
            if (overlayVisible > 6 && menuIndex == 6) {
                // The highlighted entry lies below the visible rows: show "..." and draw it one row further down
                g.setColor(26265);
                bigFont.drawText(g, "...", this.panelX, currentItemY, this.panelWidth, 35, 3);
                g.setColor(26112);
                int currentItemY2 = currentItemY + 35 + 8;
                g.setColor(16763904);
                g.fillRect(this.panelX, currentItemY2, this.panelWidth, 35);
                g.setColor(15040383);
                g.drawRect(this.panelX + 1, currentItemY2 + 1, this.panelWidth - 3, 32);
                rowOffset = 5;
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].topLeft), this.panelX + 6, currentItemY2 + rowOffset, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].topRight), (this.panelX + this.panelWidth) - 6, currentItemY2 + rowOffset, 24);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].bottomLeft), this.panelX + 6, currentItemY2 + 16 + rowOffset, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].bottomRight), (this.panelX + this.panelWidth) - 6, currentItemY2 + 16 + rowOffset, 24);
            } else if (menuIndex < 7) {
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].topLeft), this.panelX + 6, currentItemY + 6, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].topRight), (this.panelX + this.panelWidth) - 6, currentItemY + 6, 24);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].bottomLeft), this.panelX + 6, currentItemY + 22, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].bottomRight), (this.panelX + this.panelWidth) - 6, currentItemY + 22, 24);
            }
            currentItemY += 43;
        }
    }

    public final void drawTextBox(Graphics g, int x, int y, int width, int height, String text) {
        g.setClip(x, y, width, height);
        drawTiledBackground(g);
        this.font.drawText(g, text, x, y, width, height, 3);
    }

    private void paintItems(Graphics graphics) {
        setClipToScreen(graphics);
        this.rowY = this.lastItemY;
        for (int loopCounter = this.scoreScale; loopCounter < this.itemCount + this.scoreScale; loopCounter++) {
            if (subState == 8) {
                if (loopCounter != this.entryCount - 1) {
                    if (this.menuItems[loopCounter].equals(this.selectedItem)) {
                        graphics.setColor(23706);
                        graphics.fillRect(0, this.rowY, this.contentWidth, this.font.leading + this.font.height);
                    }
                    setClipToScreen(graphics);
                    this.font.drawText(graphics, this.menuItems[loopCounter], 240 - this.panelWidth >> 1, this.rowY, this.contentWidth, this.font.leading + this.font.height, 6);
                    // Status dot at the right of each category: green when unlocked, red otherwise
                    int r = (this.font.leading + this.font.height) >> 1;
                    int x2 = 240 - r - 10;
                    int y2 = this.rowY + (((this.font.leading + this.font.height) - r) >> 1);
                    if (this.categoryUnlocked[loopCounter - 1]) {
                        setClipToScreen(graphics);
                        graphics.setColor(0);
                        graphics.fillArc(x2, y2, r, r, 0, 360);
                        graphics.setColor(65280);
                    } else {
                        setClipToScreen(graphics);
                        graphics.setColor(0);
                        graphics.fillArc(x2, y2, r, r, 0, 360);
                        graphics.setColor(16711680);
                    }
                    graphics.fillArc(x2 + 1, y2 + 1, r - 2, r - 2, 0, 360);
                } else {
                    setClipToScreen(graphics);
                    if (this.menuItems[loopCounter].equals(this.selectedItem)) {
                        graphics.setColor(23706);
                        int highlightWidth = this.font.stringWidth(this.menuItems[loopCounter].toCharArray()) + 6;
                        int x = 240 - highlightWidth;
                        if (x % 2 != 0) {
                            x++;
                        }
                        graphics.fillRect(x >> 1, this.rowY, highlightWidth, this.font.leading + this.font.height);
                    }
                    this.font.drawText(graphics, this.menuItems[loopCounter], 240 - this.panelWidth >> 1, this.rowY, this.panelWidth, this.font.leading + this.font.height, 3);
                }
            } else if (this.dirty && this.entryCount == 2 || !this.dirty && this.entryCount == 1) {
                // A single entry is shown as wrapped body text
                short[][] lines = this.font.wrapLines(this.menuItems[loopCounter].toCharArray(), this.contentWidth);
                this.rowY = this.iconY + 3;
                int size = 320 - this.iconY - this.bodyWidth - 6;
                setClipToScreen(graphics);
                this.font.drawLines(graphics, this.menuItems[loopCounter].toCharArray(), 240 - this.contentWidth >> 1, this.rowY, this.contentWidth, size, 3, lines);
            } else {
                int x3 = 240 - this.contentWidth;
                if (x3 % 2 != 0) {
                    x3++;
                }
                int textX2 = x3 >> 1;
                if (this.menuItems[loopCounter].equals(this.selectedItem)) {
                    int x4 = 240 - this.contentWidth >> 1;
                    int rectHeight = this.font.leading + this.font.height;
                    graphics.setColor(23706);
                    graphics.fillRect(240 - this.contentWidth >> 1, this.rowY + 1 + 3, this.contentWidth, rectHeight - 1 - 5);
                    graphics.setColor(148335);
                    graphics.drawLine(x4, this.rowY + 3, x4 + this.contentWidth - 1, this.rowY + 3);
                    graphics.drawLine(x4, this.rowY + rectHeight - 1 - 2, x4 + this.contentWidth - 1, this.rowY + rectHeight - 1 - 2);
                    graphics.drawImage(this.backgroundImage, x4, this.rowY + 3, 24);
                    graphics.drawImage(this.rightEdge, x4 + this.contentWidth, (this.rowY - 0) + 3, 20);
                }
                setClipToScreen(graphics);
                this.font.drawText(graphics, this.menuItems[loopCounter], textX2, this.rowY, this.contentWidth, this.font.leading + this.font.height, 3);
            }
            this.rowY += this.font.leading + this.font.height;
        }
    }

    private void setupScreen() {
        if (prevScreenState == subState) {
            return;
        }
        this.needsRedraw = true;
        this.active = true;
        this.confirmed = false;
        clearItems();
        this.selectedItem = "";
        this.selectedIndex = -1;
        initialized = true;
        switch (subState) {
            case 0:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = false;
                this.finished = true;
                this.menuItems[0] = languageLabels[0];
                this.dirty = true;
                for (int ctr = 0; ctr < languageNames.length; ctr++) {
                    this.menuItems[ctr + 1] = languageNames[ctr];
                }
                break;
            case 1:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = true;
                this.finished = true;
                this.menuItems[0] = "";
                this.dirty = false;
                this.menuItems[countItems() + 1] = messages[5];
                break;
            case 2:
                this.font = bigFont;
                updateScroll();
                this.prevScreenState = subState;
                return;
            case 3:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = false;
                this.menuItems[countItems() + 1] = messages[6];
                this.menuItems[countItems() + 1] = messages[7];
                if (GameMIDlet.firstOptionalEntry) {
                    this.menuItems[countItems() + 1] = messages[8];
                }
                if (GameMIDlet.secondOptionalEntry) {
                    this.menuItems[countItems() + 1] = messages[9];
                }
                this.menuItems[countItems() + 1] = messages[10];
                this.menuItems[countItems() + 1] = messages[11];
                this.menuItems[countItems() + 1] = messages[12];
                break;
            case 4:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                for (int j = 0; j < languageNames.length; j++) {
                    this.menuItems[j + 1] = languageNames[j];
                    if (j == GameMIDlet.language) {
                        this.menuItems[0] = languageLabels[j];
                        this.dirty = true;
                    }
                }
                if (GameMIDlet.language != -1) {
                    this.selectedItem = languageNames[GameMIDlet.language];
                }
                break;
            case 5:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[7];
                this.menuItems[countItems() + 1] = messages[14];
                this.menuItems[countItems() + 1] = messages[13];
                break;
            case 6:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.menuItems[0] = messages[5];
                this.dirty = true;
                this.menuItems[countItems() + 1] = messages[0];
                this.menuItems[countItems() + 1] = messages[1];
                if (altOption) {
                    this.selectedItem = this.menuItems[1];
                    this.selectedIndex = 1;
                    break;
                }
                this.selectedItem = this.menuItems[2];
                this.selectedIndex = 2;
                break;
            case 7:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[6];
                this.menuItems[countItems() + 1] = messages[16];
                this.menuItems[countItems() + 1] = messages[15];
                break;
            case 8:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[17];
                for (int i = 0; i < 6; i++) {
                    this.menuItems[countItems() + 1] = categoryNames[i];
                }
                this.menuItems[countItems() + 1] = messages[25];
                break;
            case 9:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = true;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[16];
                this.menuItems[countItems() + 1] = messages[25];
                this.menuItems[countItems() + 1] = messages[64];
                break;
            case 10:
                this.font = bodyFont;
                this.plainBackground = false;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = false;
                break;
            case 11:
                this.font = bodyFont;
                this.plainBackground = false;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages2[4];
                break;
            case 13:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[8];
                this.menuItems[countItems() + 1] = messages[47];
                this.menuItems[countItems() + 1] = messages[48];
                break;
            case 14:
                this.font = bodyFont;
                this.plainBackground = false;
                this.hasMenu = true;
                this.allowScroll = false;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[11];
                this.menuItems[countItems() + 1] = new StringBuffer().append(messages[51]).append(" V. ").append(GameMIDlet.version).append("  ").append("\n\n").append(messages[52]).toString();
                this.frameCounter = 0;
                break;
            case 15:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[10];
                this.menuItems[countItems() + 1] = messages[57];
                this.menuItems[countItems() + 1] = messages[58];
                break;
            case 16:
                this.font = bodyFont;
                this.plainBackground = false;
                this.hasMenu = true;
                this.allowScroll = false;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[58];
                this.menuItems[countItems() + 1] = messages[50];
                this.frameCounter = 0;
                break;
            case 17:
                this.font = bodyFont;
                this.plainBackground = false;
                this.hasMenu = true;
                this.allowScroll = false;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[57];
                this.menuItems[countItems() + 1] = messages[49];
                this.frameCounter = 0;
                break;
            case 18:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = false;
                this.gameOver3 = true;
                this.finished = true;
                this.dirty = false;
                this.menuItems[countItems() + 1] = messages[21];
                break;
            case 47:
                this.font = bodyFont;
                this.plainBackground = true;
                this.hasMenu = true;
                this.allowScroll = true;
                this.allowSelect = true;
                this.gameOver3 = false;
                this.finished = true;
                this.dirty = true;
                this.menuItems[0] = messages[24];
                this.menuItems[countItems() + 1] = messages[25];
                this.menuItems[countItems() + 1] = messages[14];
                if (this.difficulty == 1) {
                    this.menuItems[countItems() + 1] = messages[12];
                    break;
                }
                this.menuItems[countItems() + 1] = messages[56];
                break;
            default:
                break;
        }
        this.finished = (this.allowScroll || this.allowSelect) || this.gameOver3;
        if (!this.menuItems[1].equals("")) {
            this.panelVisible = true;
        }
        this.itemsReady = true;
        if (this.selectedItem.equals("")) {
            this.selectedItem = this.menuItems[1];
            this.selectedIndex = 1;
        } else {
            for (int i2 = 0; i2 < this.menuItems.length && this.selectedIndex == -1; i2++) {
                if (this.selectedItem.equals(this.menuItems[i2])) {
                    this.selectedIndex = i2;
                }
            }
        }
        this.itemCount = countItems();
        this.entryCount = this.dirty ? this.itemCount + 1 : this.itemCount;
        this.panelWidth = 220;
        if (subState == 11) {
            this.panelX = 240 - this.panelWidth >> 1;
            if (highScores.length < 5) {
                this.lastIndex = highScores.length;
            } else {
                this.lastIndex = overlayVisible <= 5 ? 5 : 6;
            }
            this.listHeight = this.lastIndex * 35 + (this.lastIndex - 1) * 8;
            if (overlayVisible > 6) {
                this.listHeight += 43;
            }
            this.contentHeight = this.listHeight;
            this.panelHeight = 320 - this.bodyWidth - this.iconY - (keyboardSprite.frameHeight(7) + 4 << 1) - 6;
            this.iconTop = this.iconY + 2 + 3;
            this.footerY = 320 - this.bodyWidth - 2 - keyboardSprite.frameHeight(3) - 3;
            if (this.contentHeight > this.panelHeight + (keyboardSprite.frameHeight(7) + 4 << 1)) {
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight--;
                    this.isSwitching = true;
                }
                this.lastItemY = this.iconY + keyboardSprite.frameHeight(7) + 4 + 3;
            } else {
                this.panelHeight += keyboardSprite.frameHeight(7) + 4 << 1;
                this.lastItemY = this.iconY + 3;
            }
            if (this.isSwitching) {
                this.visibleRows = this.contentHeight / 43 + 2;
                if (this.visibleRows > this.lastIndex) {
                    this.visibleRows--;
                }
                this.firstRow = 1;
                this.lastRow = this.firstRow + this.visibleRows - 1;
            } else {
                this.firstRow = 1;
                this.visibleRows = this.lastIndex;
                this.lastRow = this.lastIndex;
            }
            this.cursorY = this.lastItemY;
            if (this.firstRow < 1) {
                this.firstRow = 1;
            }
            if (this.contentHeight < this.panelHeight) {
                this.cursorY += this.panelHeight - this.contentHeight >> 1;
            }
            while (highScores.length < this.lastRow - this.firstRow + 1) {
                while (this.lastIndex < this.lastRow - this.firstRow + 1) {
                    this.lastRow--;
                }
            }
        } else {
            this.panelX = 240 - this.panelWidth >> 1;
            this.panelHeight = 320 - this.bodyWidth - this.iconY - (keyboardSprite.frameHeight(7) + 4 << 1) - 6;
            this.iconTop = this.iconY + 2 + 3;
            this.footerY = 320 - this.bodyWidth - 2 - keyboardSprite.frameHeight(3) - 3;
            if (subState != 14 && subState != 17 && subState != 16) {
                if (subState != 8) {
                    int currentItemWidth = 0;
                    for (int j2 = 1; j2 <= this.entryCount; j2++) {
                        int textWidth = this.font.stringWidth(this.menuItems[j2].toCharArray());
                        if (textWidth > currentItemWidth - 8) {
                            currentItemWidth = textWidth + 8;
                        }
                    }
                    this.contentWidth = currentItemWidth;
                    if ((this.contentWidth - (this.contentWidth - 8)) % 2 != 0) {
                        this.contentWidth++;
                    }
                    if (this.contentWidth > 240) {
                        this.contentWidth = 240;
                    }
                } else {
                    this.contentWidth = 240;
                }
                this.contentHeight = this.itemCount * (this.font.leading + this.font.height);
                this.isSwitching = false;
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight -= this.font.leading + this.font.height;
                    this.itemCount--;
                    this.isSwitching = true;
                }
            } else {
                this.boardCells = this.font.wrapLines(this.menuItems[1].toCharArray(), this.panelWidth);
                this.contentHeight = this.boardCells.length * (this.font.height + this.font.leading);
                this.isSwitching = false;
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight--;
                    this.isSwitching = true;
                }
                this.lineCapacity = this.panelHeight / (this.font.height + this.font.leading);
            }
            if (this.isSwitching) {
                this.lastItemY = this.iconY + keyboardSprite.frameHeight(7) + 4 + 3;
            } else {
                this.lastItemY = this.iconY + 3 + (320 - this.iconY - this.bodyWidth - this.contentHeight - 6 >> 1);
            }
        }
        updateScroll();
        this.prevScreenState = subState;
    }

    // Chooses the first visible entry so that the selected one is on screen
    private void updateScroll() {
        if (this.selectedIndex == 1) {
            this.scoreScale = 1;
            return;
        }
        if (this.menuItems[this.selectedIndex + 1].equals("")) {
            this.scoreScale = this.selectedIndex - this.itemCount + 1;
            return;
        }
        this.scoreScale = 1;
        while (this.selectedIndex >= this.itemCount + this.scoreScale - 1) {
            this.scoreScale++;
        }
    }

    private void clearItems() {
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = "";
        }
    }

    private void initialize() {
        if (!this.assetsLoaded) {
            layoutMode = 5;
            loadGameAssets();
        }
        if (!this.assetsLoaded2) {
            layoutMode += 3;
            initResources();
        }
        applyState();
        this.buttonY2 = 212;
        this.buttonHeight = 14;
        this.buttonX = this.iconY + 3 + 5 + 3;
        this.hintY = 17;
        this.hintX = 206;
        this.lineSpacing = bigFont.leading + bigFont.height;
        frameRate = 1;
        layoutDone = true;
        if (!charsetLoaded) {
            switch (GameMIDlet.language) {
                case 0:
                case 1:
                case 3:
                    activeGlyphs = charSetC;
                    charsetLoaded = true;
                    break;
                case 2:
                    activeGlyphs = charSetB;
                    charsetLoaded = true;
                    break;
                case 4:
                    activeGlyphs = charSetA;
                    charsetLoaded = true;
                    break;
                default:
                    break;
            }
        }
        if (!this.allFlagsSet) {
            this.maxWrong = 6;
            startRound();
        }
        this.active = true;
        if (!this.allFlagsSet && this.difficulty == 2) {
            for (int loopCounter = 0; loopCounter < this.categoryUnlocked.length; loopCounter++) {
                this.categoryUnlocked[loopCounter] = true;
            }
        }
    }
}
