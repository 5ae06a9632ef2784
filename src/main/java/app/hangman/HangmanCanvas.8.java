package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas {
    private static final String[] categoryFiles = {"hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5", "hangman2cat6"};
    private static final String[] languageLabels = {"LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA"};
    private static String[] texts;
    private static String[][] categoryWords = new String[6][];
    public static BitmapFont textFont;
    public static BitmapFont boardFont;
    private static SpriteSheet bannersSheet;
    private boolean assetsLoaded2;
    private boolean ready;
    private int frameCounter;
    public static boolean soundEnabled;
    private long startTime;
    public long localElapsedTime;
    public static byte state;
    public long elapsedOffset;
    private boolean scrolling;
    private boolean menuShown;
    private boolean dialogShown;
    private boolean keyHeld;
    private boolean waiting;
    private static SpriteSheet backgroundSprite;
    private static SpriteSheet bodySprite;
    private static SpriteSheet girlSprite;
    private static SpriteSheet letterBoxSprite;
    private static SpriteSheet clueSprite;
    private static Image backgroundImage3;
    private static int wordX;
    private static int wordY;
    private int buttonY2;
    private int buttonX;
    private int hintX;
    private int hintY;
    private int lineSpacing;
    private int buttonHeight;
    private int[][] cellFlags;
    private static boolean initialized = false;
    private static boolean gameOver2 = false;
    private int categoryIndex = -1;
    private int wordIndex = -1;
    public byte difficulty = 0;
    private char[] guessedLetters;
    private int score;
    private int bonus = 0;
    private byte hintCount = 0;
    private long bestTime;
    private static int shakeOffset;
    private boolean redrawLetters;
    private boolean dragging;
    private boolean confirmed;
    private boolean redrawKeyboard;
    private boolean redrawHangman;
    private boolean redrawTimer;
    private boolean flashOn;
    private boolean animating;
    public boolean active;
    private boolean redrawHint;
    private boolean redrawLetterFlags;
    private boolean letterAdded;
    private boolean fadeOut;
    private boolean blinkPhase;
    private boolean animating2;
    private boolean introDrawn;
    private boolean resultPending;
    private boolean assetsLoaded;
    private int figureX;
    private int figureY;
    private int figureOffset;
    private int girlHeight;
    private int clueX;
    private int clueY;
    public int bannerWidth;
    public int topY;
    private int animIndex = -1;
    private int linesPerPage = 0;
    private int imageX;
    private int bodyX;
    private int bodyY;
    private int manWidth;
    private int manHeight;
    private int keyboardOffset = 0;
    private static boolean blinkEnabled;
    public String answerText = "";
    public short[][] letterMap;
    public boolean animPending;
    public boolean layoutFixed;
    public long animStart;
    public int boardX;
    public int boardY;
    public int scrollTarget;
    public int maxWidth = 320;
    public int boardWidth = 0;
    public int boardHeight = 0;
    public int lineWidth = 0;

    private void drawHudBox(Graphics graphics, boolean rightAlign) {
        setClipToScreen(graphics);
        int originX = rightAlign ? this.boardX + 8 + (this.boardWidth / 3) : (this.boardX + this.boardWidth) - 8 - 5;
        int originY = this.boardY + this.boardHeight;
        int width = 5;
        graphics.setColor(7434496);
        graphics.fillRoundRect(this.boardX, this.boardY - width, this.boardWidth, this.boardHeight + (width * 2), 10, 10);
        graphics.setColor(0);
        graphics.drawRoundRect(this.boardX, this.boardY - width, this.boardWidth, this.boardHeight + (width * 2), 10, 10);
        // small speech-bubble pointer below the box
        if (rightAlign) {
            for (int step = 0; step < 8; step++) {
                if (step == 0) {
                    graphics.setColor(0);
                    graphics.fillRect(originX, originY + width, 1, 8);
                } else {
                    graphics.setColor(7434496);
                    graphics.fillRect(originX + step, originY + width, 1, 8 - step);
                    graphics.setColor(0);
                    graphics.fillRect(originX + step, (originY + (8 - step)) + width, 1, 1);
                }
            }
        } else {
            for (int step = 0; step < 8; step++) {
                if (step == 7) {
                    graphics.setColor(0);
                    graphics.fillRect(originX + step, originY + width, 1, 7);
                } else {
                    graphics.setColor(7434496);
                    graphics.fillRect(originX + step, originY + width, 1, step);
                    graphics.setColor(0);
                    graphics.fillRect(originX + step, originY + width + step, 1, 1);
                }
            }
        }
        int startIndex = (this.animIndex - 1) * this.linesPerPage;
        int endIndex = (this.linesPerPage + startIndex) - 1;
        if (endIndex > this.letterMap.length && !this.layoutFixed) {
            endIndex = this.letterMap.length;
            this.scrollTarget = this.boardY + ((this.lineWidth - ((endIndex - startIndex) * (boardFont.charHeight + boardFont.lineGap))) >> 1);
            this.layoutFixed = true;
        }
        if (this.letterMap.length >= endIndex) {
            int count = Math.abs(this.letterMap.length - ((this.animIndex - 1) * this.linesPerPage));
            count = Math.min(count, this.linesPerPage);
            this.scrollTarget = this.boardY + 1 + ((this.boardHeight - ((count * (boardFont.lineGap + boardFont.charHeight)) - boardFont.lineGap)) >> 1);
        }
        graphics.setClip(0, this.boardY, 240, this.boardHeight);
        boardFont.drawLines(graphics, this.answerText.toCharArray(), this.letterMap, this.boardX, this.maxWidth, this.boardWidth, 3, startIndex, this.linesPerPage);
    }

    private void drawLetterTile(Graphics graphics, boolean leftEdge, boolean rightEdge, boolean topEdge, boolean bottomEdge, int x, int y, boolean pressed) {
        setClipToScreen(graphics);
        if (!pressed) {
            letterBoxSprite.drawFrame(graphics, 5, x, y, (byte) 0);
        } else {
            letterBoxSprite.drawFrame(graphics, 7, x, y, (byte) 0);
        }
        if (leftEdge) {
            graphics.setColor(16777113);
            graphics.drawLine(x, y, x, y + 26);
        }
        if (rightEdge) {
            graphics.setColor(16763904);
            graphics.drawLine(x + 14, y, x + 14, y + 26);
        }
        if (topEdge) {
            graphics.setColor(16777113);
            graphics.drawLine(x, y, x + 14, y);
        }
        if (bottomEdge) {
            graphics.setColor(16763904);
            graphics.drawLine(x, y + 26, x + 14, y + 26);
        }
    }

    private int drawTimedTile(Graphics graphics, boolean leftEdge, boolean rightEdge, boolean topEdge, boolean bottomEdge, int x, int y, boolean pressed) {
        setClipToScreen(graphics);
        if (leftEdge) {
            graphics.setColor(16777113);
            graphics.drawLine(x, y, x, y + 26);
        }
        if (rightEdge) {
            graphics.setColor(16763904);
            graphics.drawLine(x + 14, y, x + 14, y + 26);
        }
        if (topEdge) {
            graphics.setColor(16777113);
            graphics.drawLine(x, y, x + 14, y);
        }
        if (bottomEdge) {
            graphics.setColor(16763904);
            graphics.drawLine(x, y + 26, x + 14, y + 26);
        }
        long time = this.localElapsedTime - this.elapsedOffset;
        if (!pressed) {
            drawLetterTile(graphics, true, true, true, true, x, y, false);
            setClipToScreen(graphics);
            return letterBoxSprite.playAnimation(graphics, 0, time, x, y, (byte) 0, false);
        }
        setClipToScreen(graphics);
        return letterBoxSprite.playAnimation(graphics, 1, time, x, y, (byte) 0, false);
    }

    // Formats milliseconds as mm:ss, or "--:--" for negative values.
    private static String formatTime(long millis) {
        if (millis < 0) {
            return "--:--";
        }
        int totalSeconds = (int) millis / 1000;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        String min = minutes > 9 ? Integer.toString(minutes) : "0" + Integer.toString(minutes);
        String sec = seconds > 9 ? Integer.toString(seconds) : "0" + Integer.toString(seconds);
        return new StringBuffer().append(min).append(":").append(sec).toString();
    }

    private void drawLetterCell(Graphics graphics, int index) {
        setClipToScreen(graphics);
        textFont.drawText(graphics, String.valueOf(categoryWords[this.categoryIndex][this.wordIndex].charAt(index)), this.cellFlags[index][0] + 1, this.cellFlags[index][1] + 1, 13, 25, 3);
    }

    private void drawWordLabel(Graphics graphics, String label) {
        setClipToScreen(graphics);
        girlSprite.drawFrame(graphics, 0, this.figureX, this.figureY, (byte) 0);
        textFont.drawText(graphics, label, wordX + 1, wordY + 1, 13, 26, 3);
    }

    private void drawLetterSlot(Graphics graphics, int row) {
        int x = 5 + this.keyboardOffset;
        int y = 110 + (row * 32);
        drawLetterTile(graphics, true, true, true, true, x, y, true);
        if (this.guessedLetters != null && row < this.guessedLetters.length && this.guessedLetters[row] != 'a') {
            setClipToScreen(graphics);
            textFont.drawText(graphics, String.valueOf(this.guessedLetters[row]), x + 1, y + 1, 13, 25, 3);
        }
    }

    private void applyState() {
        this.active = true;
        this.introDrawn = false;
        this.animPending = false;
        initialized = true;
        gameOver2 = true;
        switch (state) {
            case 20:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                return;
            case 21:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                this.imageX = -shakeOffset;
                return;
            case 22:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                this.bodyX = -this.manWidth;
                return;
            case 23:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                this.animating2 = true;
                blinkEnabled = false;
                this.bodyX = 0;
                return;
            case 24:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                this.animating2 = true;
                blinkEnabled = false;
                this.animPending = true;
                this.animStart = this.localElapsedTime;
                this.bodyX = 0;
                return;
            case 25:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                this.bodyX = 0;
                return;
            case 26:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                return;
            case 27:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = true;
                blinkEnabled = true;
                this.keyboardOffset = -26;
                this.figureX = 240;
                return;
            case 28:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = true;
                this.redrawHint = true;
                this.letterAdded = false;
                this.redrawLetterFlags = false;
                this.fadeOut = true;
                return;
            case 29:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = true;
                this.redrawHint = true;
                this.letterAdded = false;
                this.redrawLetterFlags = false;
                this.fadeOut = true;
                this.figureX = 240 - this.figureOffset;
                this.keyboardOffset = 0;
                return;
            default:
                return;
            case 31:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.redrawKeyboard = true;
                this.introDrawn = false;
                gameOver2 = false;
                return;
            case 32:
            case 33:
            case 34:
            case 35:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.redrawKeyboard = true;
                switch (state) {
                    case 33:
                        this.bodyX = -this.manWidth;
                        break;
                    case 34:
                    case 35:
                        this.bodyX = 0;
                        break;
                }
                gameOver2 = false;
                return;
            case 36:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.redrawKeyboard = true;
                gameOver2 = false;
                return;
            case 37:
            case 38:
            case 39:
                this.scrolling = true;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = this.difficulty == 1;
                this.redrawHint = false;
                this.letterAdded = false;
                this.redrawLetterFlags = false;
                this.fadeOut = true;
                this.figureX = 240 - this.figureOffset;
                if (state == 37 || state == 38) {
                    initialized = false;
                }
                this.resultPending = false;
                if (state == 39) {
                    this.bodyX = -this.manWidth;
                }
                gameOver2 = false;
                return;
            case 40:
                this.bodyX = 0;
                gameOver2 = false;
                return;
            case 41:
                this.redrawLetters = true;
                this.bodyX = 0;
                gameOver2 = false;
                return;
            case 43:
                this.confirmed = true;
                gameOver2 = false;
                return;
            case 46:
                this.scrolling = false;
                this.dialogShown = false;
                this.menuShown = false;
                this.animating = true;
                this.confirmed = true;
                this.redrawLetters = true;
                this.dragging = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = true;
                blinkEnabled = true;
                this.figureX = 240;
                return;
        }
    }

    private void loadGameAssets() {
        if (!this.assetsLoaded) {
            backgroundSprite = new SpriteSheet(ResourceLoader.getInstance().loadData("gamebackground.ajo"));
            backgroundImage3 = ResourceLoader.getInstance().loadImage("gamebackground.png");
            shakeOffset = backgroundImage3.getWidth() - 240;
            flushDisplay();
            clueSprite = new SpriteSheet(ResourceLoader.getInstance().loadData("stickman.ajo"));
            this.clueX = 65;
            this.clueY = this.topY + 80;
            flushDisplay();
            bodySprite = new SpriteSheet(ResourceLoader.getInstance().loadData("mancharacter.ajo"));
            this.manWidth = bodySprite.getFrameWidth(0);
            this.manHeight = bodySprite.getFrameHeight(0);
            this.bodyX = -this.manWidth;
            this.bodyY = 320 - this.manHeight;
            flushDisplay();
            int[] timing = {0};
            if (letterBoxSprite == null) {
                letterBoxSprite = new SpriteSheet(ResourceLoader.getInstance().loadData("letterboxes.aej"), timing, false, 330);
            }
            flushDisplay();
            girlSprite = new SpriteSheet(ResourceLoader.getInstance().loadData("girlcharacter.ajo"));
            this.figureOffset = girlSprite.getFrameWidth(0);
            this.girlHeight = girlSprite.getFrameHeight(0);
            this.figureX = 240;
            this.figureY = (320 - this.girlHeight) - 0;
            wordX = (this.figureX - this.figureOffset) + 35;
            wordY = 251;
            flushDisplay();
            this.assetsLoaded = true;
        }
    }

    private void loadCategoryWords() {
        if (categoryWords[this.categoryIndex] == null) {
            categoryWords[this.categoryIndex] = loadLines(new StringBuffer().append("langCat").append(this.categoryIndex + 1).append(GameMIDlet.languageSuffixes[GameMIDlet.languageIndex]).append(".dat").toString());
            initWordFlags();
        }
    }

    private void drawTiledBackground(Graphics graphics) {
        setClipToScreen(graphics);
        int tileWidth = bannersSheet.getFrameWidth(1);
        int x = 0;
        while (x < 240) {
            bannersSheet.drawFrame(graphics, 1, x, 0, (byte) 0);
            x += tileWidth;
        }
    }

    private void drawScrollingBackground(Graphics graphics) {
        setClipToScreen(graphics);
        long time = this.localElapsedTime - this.elapsedOffset;
        int tileWidth = bannersSheet.getFrameWidth(1);
        int x = 0;
        while (x < 240) {
            bannersSheet.drawAnimation(graphics, 0, time, x, 0, (byte) 0);
            bannersSheet.drawFrame(graphics, 1, x, 0, (byte) 0);
            x += tileWidth;
        }
    }

    public final void drawTiledFloor(Graphics graphics) {
        setClipToScreen(graphics);
        int tileWidth = bannersSheet.getFrameWidth(3);
        int x = 0;
        while (x < 240) {
            bannersSheet.drawFrame(graphics, 3, x, 320 - this.bannerWidth, (byte) 0);
            x += tileWidth;
        }
    }

    private void drawGrid(Graphics graphics, int originX) {
        int adjustedX = originX + 44 + 1;
        int adjustedY = this.topY + 76 + 1;
        graphics.setClip(0, this.topY, 240, (320 - this.topY) - this.bannerWidth);
        graphics.setColor(3355443);
        graphics.drawRect(adjustedX, adjustedY, 98, 90);
        for (int step = 1; step <= 2; step++) {
            graphics.drawLine(adjustedX, adjustedY + (step * 30), adjustedX + 98, adjustedY + (step * 30));
            graphics.drawLine(adjustedX + (step * 32), adjustedY, adjustedX + (step * 32), adjustedY + 90);
        }
    }

    private void drawBoardFrame(Graphics graphics) {
        switch (state) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                graphics.setClip(0, this.topY, 240, (320 - this.topY) - this.bannerWidth);
                graphics.setColor(0);
                graphics.drawLine(0, this.topY, 240, this.topY);
                graphics.drawLine(0, this.topY + 2, 240, this.topY + 2);
                graphics.drawLine(0, (320 - this.bannerWidth) - 1, 240, (320 - this.bannerWidth) - 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 3, 240, (320 - this.bannerWidth) - 3);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.topY + 1, 240, this.topY + 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 2, 240, (320 - this.bannerWidth) - 2);
                return;
            case 27:
                if (this.redrawKeyboard) {
                    // checkerboard shading of the left strip
                    graphics.setColor(0);
                    boolean draw = false;
                    int height = 320 - this.bannerWidth;
                    if (height % 2 != 0) {
                        height++;
                    }
                    for (int col = 0; col < 24 + this.keyboardOffset; col++) {
                        draw = !draw;
                        for (int row = this.topY + 3; row < height; row++) {
                            if (draw) {
                                graphics.drawLine(this.keyboardOffset + col, row, this.keyboardOffset + col, row);
                            }
                            draw = !draw;
                        }
                    }
                }
                graphics.setClip(0, this.topY, 240, (320 - this.topY) - this.bannerWidth);
                graphics.setColor(0);
                graphics.drawLine(0, this.topY, 240, this.topY);
                graphics.drawLine(0, this.topY + 2, 240, this.topY + 2);
                graphics.drawLine(0, (320 - this.bannerWidth) - 1, 240, (320 - this.bannerWidth) - 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 3, 240, (320 - this.bannerWidth) - 3);
                graphics.drawLine(24 + this.keyboardOffset, this.topY + 2, 24 + this.keyboardOffset, (320 - this.bannerWidth) - 2);
                graphics.drawLine(26 + this.keyboardOffset, this.topY + 2, 26 + this.keyboardOffset, (320 - this.bannerWidth) - 2);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.topY + 1, 240, this.topY + 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 2, 240, (320 - this.bannerWidth) - 2);
                graphics.drawLine(25 + this.keyboardOffset, this.topY + 2, 25 + this.keyboardOffset, (320 - this.bannerWidth) - 2);
                return;
            default:
                if (this.redrawKeyboard) {
                    // checkerboard shading of the left strip
                    graphics.setColor(0);
                    boolean draw = false;
                    int height = (320 - this.bannerWidth) - this.topY - 6;
                    if (height % 2 != 0) {
                        height++;
                    }
                    for (int col = 0; col < 24; col++) {
                        draw = !draw;
                        int startRow = this.topY + 3;
                        while (startRow < this.topY + 3 + height) {
                            if (draw && height < 320 - this.bannerWidth) {
                                graphics.drawLine(this.keyboardOffset + col, startRow, this.keyboardOffset + col, startRow);
                            }
                            draw = !draw;
                            startRow++;
                        }
                    }
                }
                graphics.setClip(0, this.topY, 240, (320 - this.topY) - this.bannerWidth);
                graphics.setColor(0);
                graphics.drawLine(0, this.topY, 240, this.topY);
                graphics.drawLine(0, this.topY + 2, 240, this.topY + 2);
                graphics.drawLine(0, (320 - this.bannerWidth) - 1, 240, (320 - this.bannerWidth) - 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 3, 240, (320 - this.bannerWidth) - 3);
                graphics.drawLine(24, this.topY + 2, 24, (320 - this.bannerWidth) - 2);
                graphics.drawLine(26, this.topY + 2, 26, (320 - this.bannerWidth) - 2);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.topY + 1, 240, this.topY + 1);
                graphics.drawLine(0, (320 - this.bannerWidth) - 2, 240, (320 - this.bannerWidth) - 2);
                graphics.drawLine(25, this.topY + 2, 25, (320 - this.bannerWidth) - 2);
                return;
        }
    }

    private void drawStatsPanel(Graphics graphics) {
        setClipToScreen(graphics);
        boardFont.drawText(graphics, texts[26], this.hintY, this.hintX, this.lineSpacing, this.buttonHeight, 3);
        textFont.drawText(graphics, texts[27], this.buttonX + 4, 103, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 6);
        textFont.drawText(graphics, String.valueOf(this.bonus), this.buttonX + 4, 103, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 10);
        textFont.drawText(graphics, texts[28], this.buttonX + 4, 142, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 6);
        textFont.drawText(graphics, formatTime(this.bestTime), this.buttonX + 4, 142, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 10);
        textFont.drawText(graphics, texts[29], this.buttonX + 4, 180, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 6);
        textFont.drawText(graphics, String.valueOf(this.hintCount), this.buttonX + 4, 180, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 10);
        graphics.setColor(16766561);
        graphics.drawLine(this.buttonX + 4, 220, ((this.buttonX + this.buttonY2) - 1) - 4, 220);
        textFont.drawText(graphics, texts[30], this.buttonX + 4, 251, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 6);
        textFont.drawText(graphics, String.valueOf(this.score), this.buttonX + 4, 251, this.buttonY2 - 8, textFont.lineGap + textFont.charHeight, 10);
    }
}
