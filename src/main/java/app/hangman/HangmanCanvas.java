package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas
{

    private final static String[] categoryFiles = {
        "hangman2cat1",
        "hangman2cat2",
        "hangman2cat3",
        "hangman2cat4",
        "hangman2cat5",
        "hangman2cat6"};
    private final static String[] languageLabels = {
        "LANGUAGE",
        "LANGUE",
        "SPRACHE",
        "LINGUA",
        "IDIOMA"};
    private final static String[] languageNames = {
        "ENGLISH",
        "FRANÇAIS",
        "DEUTSCH",
        "ITALIANO",
        "ESPAÑOL"};
    private static String[] messages;
    private static String[] categoryNames;
    private static String[][] categoryWords = new String[6][];
    public static BitmapFont bodyFont;
    public static BitmapFont bigFont;
    private static SpriteSheet keyboardSprite;
    private static SpriteSheet bannersSheet;
    public static Image titleLogo;
    private Image leftSelector;
    private Image rightSelector;
    private static Image menuBackground;
    private static Image optionsTile;
    private boolean resourcesLoaded;
    private boolean selectorsLoaded;
    private boolean soundsLoaded;
    private int frameCounter;
    public static boolean loopRunning;
    private long tickAccumulator;
    private long startTime;
    private long lastTimeMillis;
    private long actionTimer;
    private long lastFrameTime;
    public long currentTime;
    private GameMIDlet midlet;
    public static byte screenState = 0;
    public static byte subState;
    public long lastMoveTime;
    public long elapsedOffset;
    private byte prevScreenState = -1;
    private String[] menuItems = new String[21];
    private int entryCount;
    private int itemCount;
    private String selectedItem;
    private int selectedIndex = 0;
    private int menuTop = 1;
    private boolean plainBackground;
    private boolean showBorders;
    private boolean showYesLabel;
    private boolean showBackLabel;
    private boolean showNoLabel;
    private boolean showSoftKeys;
    private boolean itemsReady;
    private boolean panelVisible;
    private boolean hasTitle;
    public boolean needsRedraw;
    private byte progress = 0;
    private int barWidth;
    public boolean showingText = false;
    public String message = "";
    public static boolean[] keyDown = new boolean[20];
    public static byte[] keyHeld = new byte[20];
    public static byte[] keyPressTotals = new byte[20];
    public static final StringBuffer inputBuffer = new StringBuffer();
    public static int maxInputLength = 8;
    public static boolean typingEnabled = false;
    public static boolean charsetLoaded = false;
    public static char[][] activeGlyphs;
    public static char[][] keypadLetters = {
        {'0'},
        {'1'},
        {
            'A',
            'B',
            'C',
            '2'},
        {
            'D',
            'E',
            'F',
            '3'},
        {
            'G',
            'H',
            'I',
            '4'},
        {
            'J',
            'K',
            'L',
            '5'},
        {
            'M',
            'N',
            'O',
            '6'},
        {
            'P',
            'Q',
            'R',
            'S',
            '7'},
        {
            'T',
            'U',
            'V',
            '8'},
        {
            'W',
            'X',
            'Y',
            'Z',
            '9'},
        {
        },
        {
        }};
    public static char[][] keypadLettersEs = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'Ñ',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static char[][] keypadLettersDe = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S',
            'ß'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static char[][] keypadLettersIt = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static long lastKeyTime;
    public static int letterIndex;
    public static int lastKeyCode;
    public static int logoX;
    public static int logoY;
    public static int logoWidth;
    public static int logoHeight;
    public static int animStep;
    public static long stepStartTime;
    public static int animPhase = 0;
    public static int splashX;
    public static int splashY;
    public static int splashHeight;
    public static Image logoImage;
    public static Image splashImage;
    private static byte loadingSteps = 0;
    public int panelX;
    public int bottomY;
    public int contentHeight;
    public int contentWidth;
    public int panelHeight;
    public int panelWidth;
    private int lineCapacity;
    private short[][] boardCells;
    private int pendingAction = 0;
    private BitmapFont font;
    private int listHeight;
    private int scrollPos = 0;
    private boolean scrollable;
    private int lastIndex;
    private int visibleRows;
    private int firstRow;
    private int lastRow;
    private int cursorY;
    public static int rowGap = 5;
    private static SpriteSheet backgroundSprite;
    private static SpriteSheet bodySprite;
    private static SpriteSheet figureSprite;
    private static SpriteSheet letterSprite;
    private static SpriteSheet clueSprite;
    private static Image gameBackground;
    private static int wordX;
    private static int wordY;
    public static boolean cheated = false;
    public static int[] unlockSequence = {
        8,
        16,
        15,
        7};
    public int sequenceStep = 0;
    private int statsWidth;
    private int statsX;
    private int buttonX;
    private int hintY;
    private int hintX;
    private int lineSpacing;
    private boolean timedRecordFound = false;
    private boolean normalSaveFound = false;
    private boolean gameInProgress = false;
    private boolean canResume;
    private int[][] cellFlags;
    private boolean wordSolved;
    private int[] letterFlags;
    private short[][] wordRanges;
    private boolean[][] categoryDone = new boolean[6][];
    private boolean[] categoryUnlocked = new boolean[6];
    private boolean[] categoryFinished = new boolean[6];
    private String categoryKey;
    private String currentWord = "";
    private int letterCount;
    private String guessText = "";
    private static boolean keysEnabled = false;
    private static boolean guessInputOpen = false;
    private int categoryIndex = -1;
    private int wordIndex = -1;
    public byte difficulty = 0;
    private char[] missedLetters;
    private int maxWrong = 6;
    private boolean movesLocked = false;
    private int missCount = 0;
    private int score;
    private int roundScore;
    private int missPenalty;
    private int bonusPercent;
    private int hintPenalty;
    private int wordsSolved = 0;
    private byte perfectWords = 0;
    private boolean answerShown = false;
    private int currentLetter;
    private int inputLimit;
    private int extraLives;
    private long letterStartTime;
    private boolean hintShown = false;
    private long timeLimit = 300000L;
    private long shownTime;
    private long elapsedSnapshot = 0;
    private static int shakeOffset;
    private boolean redrawLetters;
    private boolean redrawSoftKeys;
    private boolean redrawBackground;
    private boolean redrawKeyboard;
    private boolean redrawHangman;
    private boolean redrawTimer;
    private boolean flashOn;
    private boolean showPauseLabel;
    public boolean active;
    private boolean redrawHint;
    private boolean redrawLetterFlags;
    private boolean letterAdded;
    private boolean fadeOut;
    private boolean blinkPhase;
    private boolean redrawAnimation;
    private boolean introDrawn;
    private boolean resultPending;
    private long hintTime;
    private boolean assetsLoaded;
    private int lettersY;
    private int creditsX;
    private int lettersBaseY;
    private int bannerX;
    private int bannerXStart;
    private int bannerXTarget;
    private int bannerXEnd;
    private int figureX;
    private int figureY;
    private int figureOffset;
    private int girlHeight;
    private int clueX;
    private int clueY;
    private int timerX;
    private int buttonY;
    private int textX;
    public int titleLogoHeight;
    public int areaY;
    public int areaWidth;
    public int areaHeight;
    public int areaCenterX;
    public int areaCenterY;
    public int areaMargin;
    private int animIndex = -1;
    private int animCount = 0;
    private int linesPerPage = 0;
    private int imageX;
    private int bodyX;
    private int bodyY;
    private int manWidth;
    private int manHeight;
    private int keyboardOffset = 0;
    private static int blinkCounter = 0;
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
    public int textLimit = 0;
    public int lineWidth = 0;
    public Dialog overlay;
    private static int menuSoundId;
    private static int errorSoundId;
    private static int guessedSoundId;
    private static int guessedLetterSoundId;
    private static int introSoundId;
    private static int monitorSoundId;
    private static int gameOverSoundId;
    private static int hurrySoundId;
    private static int repeatedSoundId;
    public static boolean soundOn;
    private static int currentTrack = -1;
    private static long trackTimer;
    private static String[] highScoreTexts;
    public static Entry[] highScores;
    public static int highlightRow;
    public static int[] xteaKey = {
        0,
        0,
        0,
        0
    };

    public HangmanCanvas(GameMIDlet midlet) {
        applyFullScreen(true);

                this.midlet = midlet;
    }

    private void applyFullScreen(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
    }


    // Reacts to the keys of the current frame according to the active screen and page.
    private void handleInput() {
        dispatch:
        switch (screenState) {

            case 2: { // MAIN MENU
                byte pressed;
                switch (subState) {

                    case 0:
                    case 4: { // language list
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (!keyDown[1] && !keyDown[15]) {
                                if (!keyDown[0] && !keyDown[9]) {
                                    if (keyHeld[6] > 0 && subState == 4) {
                                        handleEvent((byte) 5, currentTime);
                                        break dispatch;
                                    }
                                    return;
                                }
                                selectPrevious();
                                break dispatch;
                            }
                            selectNext();
                            break dispatch;
                        }
                        // selectedItem is taken from menuItems, so the reference comparison finds its index
                        for (int i = 1; i < entryCount; i++) {
                            if (selectedItem == menuItems[i]) {
                                if (GameMIDlet.languageIndex != i - 1) {
                                    if (subState == 4) {
                                        clearSave();
                                    }
                                    loadLanguage(i - 1);
                                    for (int j = 0; j < categoryWords.length; j++) {
                                        categoryWords[j] = null;
                                        categoryDone[j] = null;
                                    }
                                    charsetLoaded = false;
                                }
                                break;
                            }
                        }
                        if (subState == 0) {
                            handleEvent((byte) 1, currentTime);
                            break dispatch;
                        }
                        handleEvent((byte) 5, currentTime);
                        break dispatch;
                    }

                    case 1:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                soundOn = false;
                                handleEvent((byte) 2, currentTime);
                                break dispatch;
                            }
                            return;
                        }
                        soundOn = true;
                        updateMusic();
                        handleEvent((byte) 2, currentTime);
                        break dispatch;

                    case 2:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            return;
                        }
                        handleEvent((byte) 3, currentTime);
                        break dispatch;

                    case 3: // main menu
                        if (!cheated) {
                            int lastKey = -1;
                            for (int i = 0; i < 20; i++) {
                                if (keyHeld[i] > 0) {
                                    lastKey = i;
                                }
                            }
                            if (lastKey != -1) {
                                if (unlockSequence[sequenceStep] == lastKey) {
                                    sequenceStep++;
                                    if (sequenceStep == unlockSequence.length) {
                                        active = true;
                                        needsRedraw = true;
                                        cheated = true;
                                    }
                                } else {
                                    sequenceStep = 0;
                                }
                            }
                        }
                        if (cheated) {
                            if (keyHeld[8] > 0) {
                                showingText = !showingText;
                                message = Feedback.infoText.toString();
                                needsRedraw = true;
                            }
                            if (keyHeld[14] > 0) {
                                message = Feedback.infoText.toString();
                            }
                            if (keyHeld[16] > 0) {
                                message = Feedback.detailText.toString();
                            }
                        }
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    return;
                                }
                                if (selectedItem.equals(messages[6])) {
                                    handleEvent((byte) 7, currentTime);
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[8])) {
                                    handleEvent((byte) 13, currentTime);
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[9])) {
                                    if (Dialog.show(highScoreTexts[16], "", 1, this, bigFont) == 1) {
                                        try {
                                            openPurchaseUrl();
                                            loopRunning = false;
                                            midlet.running = false;
                                            return;
                                        } catch (Exception ignored) {
                                            // on failure the menu is shown again
                                        }
                                    }
                                    handleEvent((byte) 3, currentTime);
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[7])) {
                                    pressed = 5;
                                    break;
                                }
                                if (selectedItem.equals(messages[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (selectedItem.equals(messages[13])) {
                                    pressed = 4;
                                    break;
                                }
                                if (selectedItem.equals(messages[12])) {
                                    loopRunning = false;
                                    midlet.running = false;
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[11])) {
                                    pressed = 14;
                                    break;
                                }
                                if (selectedItem.equals(messages[10])) {
                                    pressed = 15;
                                    break;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 5:
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(messages[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (selectedItem.equals(messages[13])) {
                                    pressed = 4;
                                    break;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 6: // sound choice
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0 && subState == 6) {
                                        handleEvent((byte) 5, currentTime);
                                        break dispatch;
                                    }
                                    return;
                                }
                                soundOn = selectedItem == messages[0];
                                updateMusic();
                                handleEvent((byte) 5, currentTime);
                                break dispatch;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 7: // play menu
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                actionTimer = 0L;
                                wordsSolved = 0;
                                if (selectedItem.equals(messages[16])) {
                                    difficulty = 2;
                                    restoreState();
                                    if (gameInProgress) {
                                        pressed = 9;
                                        break;
                                    }
                                    Feedback.saveResult(0L, 0, 1, 0);
                                    perfectWords = 0;
                                    wordsSolved = 0;
                                    actionTimer = 0L;
                                    shownTime = 0L;
                                    score = 0;
                                    setScreenState((byte) 3, currentTime);
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[15])) {
                                    difficulty = 1;
                                    Feedback.saveResult(0L, 0, 1, 0);
                                    timeLimit = 300000L;
                                    restoreState();
                                    pressed = 8;
                                    break;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 8: // category selection
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 7;
                                        break;
                                    }
                                    return;
                                }
                                if (!menuItems[selectedIndex].equals(messages[25])) {
                                    categoryUnlocked[selectedIndex - 1] = !categoryUnlocked[selectedIndex - 1];
                                    needsRedraw = true;
                                    break dispatch;
                                }
                                boolean anySelected = false;
                                for (int i = 0; i < 6; i++) {
                                    if (categoryUnlocked[i]) {
                                        anySelected = true;
                                    }
                                }
                                if (anySelected) {
                                    setScreenState((byte) 3, currentTime);
                                }
                                break dispatch;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 9: // continue or start over
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 7;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(messages[64])) {
                                    for (int i = 0; i < categoryUnlocked.length; i++) {
                                        categoryUnlocked[i] = true;
                                    }
                                    pressed = 18;
                                    break;
                                }
                                if (selectedItem.equals(messages[25])) {
                                    gameInProgress = true;
                                    setScreenState((byte) 3, currentTime);
                                    break dispatch;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 10: // offer to submit the score
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0 || difficulty != 2) {
                            return;
                        }
                        if (score > 0 && GameMIDlet.highScoresOnline && askChoice(highScoreTexts[0]) == 1 && tryServerConnect()
                                && syncWithServer((byte) 1)) {
                            pressed = 11;
                            break;
                        }
                        handleEvent((byte) 3, currentTime);
                        setScreenState((byte) 2, currentTime);
                        break dispatch;

                    case 11: // high-score list
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    return;
                                }
                                pressed = 3;
                                break;
                            }
                            if (scrollable) {
                                scrollPos -= 10;
                                if (scrollPos < 0) {
                                    scrollPos = 0;
                                }
                                if (scrollPos < (firstRow - 1) * 43) {
                                    firstRow--;
                                    lastRow = firstRow + visibleRows - 1;
                                    if (firstRow <= 0) {
                                        firstRow = 1;
                                        lastRow = visibleRows;
                                    }
                                }
                                cursorY = bottomY - scrollPos % 43;
                                needsRedraw = true;
                                break dispatch;
                            }
                            return;
                        }
                        if (scrollable) {
                            if (scrollPos < listHeight - contentHeight - 10 + 5) {
                                scrollPos += 10;
                            }
                            cursorY = bottomY - scrollPos % 43;
                            if (scrollPos > listHeight - contentHeight) {
                                scrollPos = listHeight - contentHeight;
                                firstRow = (highlightRow > 6 ? lastIndex + 1 : lastIndex) - visibleRows + 1;
                                cursorY = bottomY - scrollPos % 43;
                            }
                            if (scrollPos >= firstRow * 43) {
                                firstRow++;
                                lastRow++;
                                if (lastRow > lastIndex) {
                                    lastRow = lastIndex;
                                }
                            }
                        }
                        needsRedraw = true;
                        break dispatch;

                    case 13: // high-score table choice
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                score = 0;
                                wordsSolved = 0;
                                perfectWords = 0;
                                if (selectedItem.equals(messages[47])) {
                                    if (tryServerConnect() && syncWithServer((byte) 1)) {
                                        pressed = 11;
                                        break;
                                    }
                                    pressed = 13;
                                    break;
                                }
                                if (selectedItem.equals(messages[48])) {
                                    if (tryServerConnect() && syncWithServer((byte) 3)) {
                                        pressed = 11;
                                        break;
                                    }
                                    pressed = 13;
                                    break;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 14: // scrolling text
                        if (!keyDown[0] && !keyDown[9]) {
                            if (!keyDown[1] && !keyDown[15]) {
                                if (keyHeld[6] > 0) {
                                    pressed = 3;
                                    break;
                                }
                                return;
                            }
                            if (currentTime - lastMoveTime >= 300L) {
                                lastMoveTime = currentTime;
                                if (scrollable) {
                                    frameCounter += 15;
                                    if (frameCounter >= (boardCells.length - lineCapacity) * (font.leading + font.height)) {
                                        frameCounter = (boardCells.length - lineCapacity) * (font.leading + font.height);
                                    }
                                    needsRedraw = true;
                                    break dispatch;
                                }
                            }
                            return;
                        }
                        if (currentTime - lastMoveTime >= 300L) {
                            lastMoveTime = currentTime;
                            if (scrollable) {
                                frameCounter -= 15;
                                if (frameCounter < 0) {
                                    frameCounter = 0;
                                }
                                needsRedraw = true;
                                break dispatch;
                            }
                        }
                        return;

                    case 15: // help menu
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(messages[58])) {
                                    pressed = 16;
                                    break;
                                }
                                if (selectedItem.equals(messages[57])) {
                                    pressed = 17;
                                    break;
                                }
                                return;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 16:
                    case 17: // scrolling help text
                        if (!keyDown[0] && !keyDown[9]) {
                            if (!keyDown[1] && !keyDown[15]) {
                                if (keyHeld[6] > 0) {
                                    pressed = 15;
                                    break;
                                }
                                return;
                            }
                            if (currentTime - lastMoveTime >= 300L) {
                                lastMoveTime = currentTime;
                                if (scrollable) {
                                    frameCounter += 15;
                                    if (frameCounter >= (boardCells.length - lineCapacity) * (font.leading + font.height)) {
                                        frameCounter = (boardCells.length - lineCapacity) * (font.leading + font.height);
                                    }
                                    needsRedraw = true;
                                    break dispatch;
                                }
                            }
                            return;
                        }
                        if (currentTime - lastMoveTime >= 300L) {
                            lastMoveTime = currentTime;
                            if (scrollable) {
                                frameCounter -= 15;
                                if (frameCounter < 0) {
                                    frameCounter = 0;
                                }
                                needsRedraw = true;
                                break dispatch;
                            }
                        }
                        return;

                    case 18: // start-over confirmation
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                pressed = 9;
                                break;
                            }
                            return;
                        }
                        gameInProgress = false;
                        Feedback.saveResult(elapsedSnapshot, 0, 1, 0);
                        perfectWords = 0;
                        wordsSolved = 0;
                        actionTimer = 0L;
                        shownTime = 0L;
                        score = 0;
                        setScreenState((byte) 3, currentTime);
                        break dispatch;

                    default:
                        return;
                }
                handleEvent(pressed, currentTime);
                return;
            }

            case 4: { // GAMEPLAY
                byte pressed;
                switch (subState) {
                    case 20:
                    case 21:
                    case 22:
                    case 25:
                    case 26:
                    case 27:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.getInstance().stop();
                        pressed = 29;
                        break;

                    case 23:
                        if (keyHeld[5] > 0) {
                            if (animIndex != -1 && animCount != 0 && animIndex < animCount) {
                                animIndex++;
                                redrawAnimation = true;
                                animStart = currentTime;
                                animPending = true;
                                return;
                            }
                            if (animIndex + 1 >= animCount) {
                                if (difficulty == 2 && normalSaveFound || difficulty == 1 && timedRecordFound) {
                                    pressed = 25;
                                    break;
                                }
                                pressed = 24;
                                break;
                            }
                            break dispatch;
                        }
                        if (keyHeld[6] > 0) {
                            setScreenState((byte) 5, currentTime);
                            pressed = 47;
                            break;
                        }
                        break dispatch;

                    case 24:
                        if (keyHeld[5] > 0) {
                            if (animIndex != -1 && animCount != 0 && animIndex < animCount) {
                                animIndex++;
                                redrawAnimation = true;
                                animStart = currentTime;
                                animPending = true;
                                return;
                            }
                            if (animIndex + 1 >= animCount) {
                                pressed = 25;
                                break;
                            }
                            break dispatch;
                        }
                        if (keyHeld[6] > 0) {
                            setScreenState((byte) 5, currentTime);
                            pressed = 47;
                            break;
                        }
                        break dispatch;

                    case 29: // guessing
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            if (keyHeld[18] > 0) {
                                if (cheated) {
                                    startRound();
                                    return;
                                }
                                break dispatch;
                            }
                            if (keyHeld[19] > 0) {
                                if (cheated) {
                                    startRound();
                                    for (int i = 0; i < currentWord.length(); i++) {
                                        cellFlags[i][2] = 1;
                                    }
                                    return;
                                }
                                break dispatch;
                            }
                            if (keyHeld[9] <= 0 && keyHeld[10] <= 0 && keyHeld[11] <= 0 && keyHeld[12] <= 0
                                    && keyHeld[13] <= 0 && keyHeld[14] <= 0 && keyHeld[15] <= 0
                                    && keyHeld[16] <= 0) {
                                break dispatch;
                            }
                            guessText = String.valueOf(inputBuffer);
                            redrawHint = true;
                            return;
                        }
                        handleGuess();
                        return;

                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.getInstance().stop();
                        if (missCount >= maxWrong) {
                            if (difficulty == 2) {
                                pressed = 38;
                                break;
                            }
                            pressed = 37;
                            break;
                        }
                        pressed = 29;
                        break;

                    case 36:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.getInstance().stop();
                        pressed = 29;
                        break;

                    case 37:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        handleEvent((byte) 3, currentTime);
                        setScreenState((byte) 2, currentTime);
                        return;

                    case 38:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        handleEvent((byte) 3, currentTime);
                        setScreenState((byte) 2, currentTime);
                        return;

                    case 39:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                        if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                            if (keyHeld[6] > 0) {
                                setScreenState((byte) 5, currentTime);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.getInstance().stop();
                        if (difficulty == 2) {
                            // grant up to two extra lives without exceeding six remaining
                            extraLives = 2;
                            while (maxWrong - missCount + extraLives > 6) {
                                extraLives = extraLives - 1;
                            }
                            maxWrong = maxWrong - missCount + extraLives;
                            movesLocked = false;
                        }
                        pressed = 46;
                        break;

                    default:
                        break dispatch;
                }
                handleEvent(pressed, currentTime);
                break;
            }

            case 5: { // PAUSE
                byte pressed;
                switch (subState) {
                    case 6:
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] <= 0 || subState != 6) {
                                        return;
                                    }
                                } else {
                                    soundOn = selectedItem == messages[0];
                                }
                                pressed = 47;
                                break;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    case 47: // pause menu
                        if (!keyDown[1] && !keyDown[15]) {
                            if (!keyDown[0] && !keyDown[9]) {
                                if (keyHeld[5] <= 0 && keyHeld[4] <= 0 && keyHeld[12] <= 0) {
                                    if (keyHeld[6] > 0) {
                                        AudioPlayer.getInstance().stop();
                                        guessText = "";
                                        handleGuess();
                                        handleEvent((byte) 29, currentTime);
                                        setScreenState((byte) 4, currentTime);
                                        break dispatch;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(messages[25])) {
                                    redrawBackground = true;
                                    active = true;
                                    if (soundOn) {
                                        AudioPlayer.getInstance().stop();
                                    }
                                    guessText = "";
                                    handleGuess();
                                    break dispatch;
                                }
                                if (selectedItem.equals(messages[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (!selectedItem.equals(messages[56]) && !selectedItem.equals(messages[12])) {
                                    return;
                                }
                                if (difficulty == 2) {
                                    saveGame();
                                }
                                if (difficulty == 1) {
                                    Feedback.saveResult(elapsedSnapshot, 0, 0, 0);
                                }
                                timeLimit = 300000L;
                                shownTime = (int) timeLimit;
                                actionTimer = 0L;
                                handleEvent((byte) 3, currentTime);
                                setScreenState((byte) 2, currentTime);
                                break dispatch;
                            }
                            selectPrevious();
                            break dispatch;
                        }
                        selectNext();
                        break dispatch;

                    default:
                        return;
                }
                handleEvent(pressed, currentTime);
                return;
            }

            default:
                break;
        }
    }
 //highlang**.dat

   private void selectPrevious() {
      if (this.currentTime - this.lastMoveTime >= 300L) {
         this.lastMoveTime = this.currentTime;
         --this.selectedIndex;
         if (this.selectedIndex <= 0) {
            this.selectedIndex = 1;
         }

         if (this.selectedIndex <= this.menuTop) {
            --this.menuTop;
         }

         if (this.menuTop < 1) {
            this.menuTop = 1;
         }

         this.selectedItem = this.menuItems[this.selectedIndex];
         if (this.prevScreenState == 0) {
            this.fillLanguageMenu();
         }

         this.needsRedraw = true;
         this.active = true;
      }
   }


   private void selectNext() {
      if (this.currentTime - this.lastMoveTime >= 300L) {
         this.lastMoveTime = this.currentTime;
         ++this.selectedIndex;
         if (this.selectedIndex > this.countItems()) {
            this.selectedIndex = this.countItems();
         }

         if (this.selectedIndex >= this.menuTop + this.itemCount - 1) {
            ++this.menuTop;
         }

         if (this.menuTop + this.itemCount >= this.menuItems.length || this.menuItems[this.menuTop + this.itemCount].equals("")) {
            this.menuTop = this.countItems() - this.itemCount + 1;
         }

         this.selectedItem = this.menuItems[this.selectedIndex];
         if (this.prevScreenState == 0) {
            this.fillLanguageMenu();
         }

         this.needsRedraw = true;
         this.active = true;
      }
   }


   private int countItems() {
      int count = 0;

      for (int i = 0; i < this.menuItems.length; ++i) {
         if (!this.menuItems[i].equals("")) {
            ++count;
         }
      }

      if (this.hasTitle) {
         --count;
      }

      return count;
   }


   // Title row shows "LANGUAGE" in the currently highlighted language.
   private void fillLanguageMenu() {
      for (int i = 0; i < languageNames.length; ++i) {
         if (this.selectedItem == languageNames[i]) {
            this.menuItems[0] = languageLabels[i];
         }

         this.menuItems[i + 1] = languageNames[i];
      }
   }


   private static void loadLanguage(int languageIndex) {
      GameMIDlet.languageIndex = languageIndex;
      GameMIDlet.applyLanguage();
      messages = loadLines("lang" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      categoryNames = loadLines("categories" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      if (GameMIDlet.highScoresEnabled || GameMIDlet.highScoresOnline || GameMIDlet.buyEnabled) {
         highScoreTexts = loadLines("highlang" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      }

   }


   private void initResources() {
      if (this.resourcesLoaded) {
         return;
      }

      bigFont = BitmapFont.create(ResourceLoader.getInstance().readBytes("smallfont.nfont"));
      bodyFont = BitmapFont.create(ResourceLoader.getInstance().readBytes("standardfont.nfont"));
      this.flushDisplay();
      bannersSheet = new SpriteSheet(ResourceLoader.getInstance().readBytes("banners.ajo"));
      this.areaMargin = bannersSheet.getFrameHeight(1);
      this.areaCenterY = bannersSheet.getFrameHeight(3);
      this.flushDisplay();
      keyboardSprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("ticks.ajo"));
      this.lettersY = 232;
      this.lettersBaseY = this.lettersY;
      this.bannerX = 320 - this.areaCenterY + (this.areaCenterY >> 1);
      this.bannerXStart = this.bannerX;
      this.bannerXEnd = this.bannerX;
      this.bannerXTarget = this.bannerX;
      this.areaY = 232 - bigFont.charWidth('C');
      this.areaWidth = 240 - keyboardSprite.getFrameWidth(7) >> 1;
      this.timerX = 34 + keyboardSprite.getFrameWidth(8) + 6;
      this.buttonY = this.areaMargin + 15;
      this.textX = this.buttonY + (keyboardSprite.getFrameHeight(8) - bodyFont.height >> 1);
      this.flushDisplay();
      this.resourcesLoaded = true;
   }


   private long frameDelta() {
      long now;
      long delta = (now = System.currentTimeMillis()) - this.lastFrameTime;
      this.lastFrameTime = now;
      return delta < 180L ? delta : 180L;
   }


   public final void handleEvent(byte newState, long offset) {
      if (subState == newState) {
         this.needsRedraw = true;
      }

      subState = newState;
      this.elapsedOffset = offset;
      if (subState > 2) {
         menuBackground = null;
      } else if (subState == 2 && menuBackground == null) {
         loadMenuBackground();
      }

      if (screenState == 4) {
         this.applyState();
      } else if (screenState == 2 || screenState == 5) {
         this.setupScreen();
      }

      int soundId;
      switch(subState) {
      case 20:
         if (soundOn) {
            soundId = introSoundId;
         } else {
            return;
         }
         break;
      case 28:
         if (soundOn) {
            soundId = monitorSoundId;
         } else {
            return;
         }
         break;
      case 29:
         this.guessText = "";
         return;
      case 31:
         if (soundOn) {
            soundId = guessedLetterSoundId;
         } else {
            return;
         }
         break;
      case 32:
      case 33:
         if (soundOn) {
            soundId = errorSoundId;
         } else {
            return;
         }
         break;
      case 36:
         if (soundOn) {
            soundId = repeatedSoundId;
         } else {
            return;
         }
         break;
      case 37:
      case 38:
         this.movesLocked = false;
         if (soundOn) {
            soundId = gameOverSoundId;
         } else {
            return;
         }
         break;
      case 39:
         this.answerShown = false;
         if (soundOn) {
            soundId = guessedSoundId;
         } else {
            return;
         }
         break;
      case 42:
         this.currentLetter = 0;
         this.inputLimit = this.maxWrong - 1;
         this.hintShown = false;
         return;
      case 43:
         if (soundOn) {
            playTrack(monitorSoundId);
         }

         this.missedLetters = null;
         this.missedLetters = new char[6];

         for(int i = 0; i < this.missedLetters.length; ++i) {
            this.missedLetters[i] = 'a';
         }

         this.currentLetter = 0;
         this.hintShown = false;
         this.startRound();
         return;
      default:
         return;
      case 45:
         this.extraLives = 0;
         this.inputLimit = this.maxWrong;
         this.missedLetters = null;
         this.missedLetters = new char[this.inputLimit];

         for(int i = 0; i < this.missedLetters.length; ++i) {
            this.missedLetters[i] = 'a';
         }

         return;
      case 46:
         if (this.difficulty == 2 && this.movesLocked) {
            // start from 2 bonus tries, reduced until the total stays at most 6
            for(this.extraLives = 2; this.maxWrong + this.extraLives - this.missCount > 6; --this.extraLives) {
            }

            this.maxWrong = this.maxWrong + this.extraLives - this.missCount;
            this.movesLocked = false;
         }

         if (this.wordSolved) {
            this.startRound();
            return;
         }

         return;
      }

      playTrack(soundId);
   }


   public final void setScreenState(byte newScreenState, long moveTime) {
      screenState = newScreenState;
      this.lastMoveTime = moveTime;
      if (screenState == 4) {
         this.guessText = "";
         inputBuffer.setLength(0);
         maxInputLength = 1;
         this.loadGameAssets();
         this.applyState();
         if (this.difficulty == 1) {
            this.shownTime = (int) this.timeLimit;
         }
      } else if (screenState == 2) {
         this.loadSelectors();
         this.setupScreen();
         maxInputLength = 8;
      } else if (screenState == 5) {
         this.loadSelectors();
         this.setupScreen();
      }

   }


	public final void paint(Graphics graphics) {
		if(!loopRunning) {
			return;
		}
		if(overlay != null) {
			overlay.draw(graphics);
			return;
		}
		screens: switch(screenState) {
			case 0:
			if(active) {
				paintIntro(graphics);
			}
			break;
			case 1:
			if(active) {
				// loading progress bar
				setClipToScreen(graphics);
				graphics.setColor(65535);
				graphics.drawRect(60, 305, 120, 6);
				if(loadingSteps > 0) {
					graphics.setColor(16763904);
					barWidth = ((progress * 116) / loadingSteps) + 1;
					graphics.fillRect(62, 307, barWidth, 3);
					progress++;
					if(progress > loadingSteps) {
						progress = loadingSteps;
					}
				} else {
					progress = 0;
				}
				if(progress == loadingSteps && progress != 0) {
					progress = 0;
				}
			}
			break;
			case 3:
			setClipToScreen(graphics);
			if(progress <= 0) {
				graphics.setColor(0);
				graphics.fillRect(0, 0, 240, 320);
			}
			graphics.setColor(65535);
			graphics.drawRect(60, 305, 120, 6);
			if(loadingSteps > 0) {
				graphics.setColor(16763904);
				barWidth = ((progress * 116) / loadingSteps) + 1;
				graphics.fillRect(62, 307, barWidth, 3);
				progress++;
				if(progress > loadingSteps) {
					progress = loadingSteps;
				}
			} else {
				progress = 0;
			}
			if(progress == loadingSteps && progress != 0) {
				progress = 0;
			}
			break;
			case 2:
			case 5:
			if(showingText && cheated) {
				setClipToScreen(graphics);
				graphics.setColor(0);
				graphics.fillRect(0, 10, 240, 320);
				bigFont.drawText(graphics, message, 0, 10, 240, 310, 20);
			}
			switch(subState) {
				case 2:
				if(active) {
					paintBackground(graphics);
					drawTiledFloor(graphics);
					setClipToScreen(graphics);
					bigFont.drawText(graphics, messages[65], 0, 320 - areaCenterY, 240, areaCenterY, 3);
					active = false;
					return;
				}
				break;
				default:
				if(needsRedraw) {
					paintContent(graphics);
					needsRedraw = false;
				}
				if(!hasTitle) {
					paintLogo(graphics);
					return;
				}
				break;
			}
			break;
			case 4:
			switch(subState) {
				case 29:
				active = true;
				if(active || fadeOut) {
					drawTiledBackground(graphics);
					for(int i = 0; i < wordRanges.length; i++) {
						for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
							if(currentWord.charAt(j) != ' ' 
								&& currentWord.charAt(j) != 39 
								&& currentWord.charAt(j) != '-') {
								setClipToScreen(graphics);
								drawLetterTile(graphics, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
							}
							if(cellFlags[j][2] == 1) {
								drawLetterCell(graphics, j);
							}
						}
					}
					setClipToScreen(graphics);
					bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
							240, bigFont.height, 3);
					fadeOut = false;
				}
				if(redrawBackground) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					drawBoardFrame(graphics);
					redrawBackground = false;
				} else {
					graphics.setClip(27, 3 + areaMargin, 240, 320);
					setClipToScreen(graphics);
					clueSprite.drawFrame(graphics, 0, clueX, clueY, (byte) 0);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					drawBoardFrame(graphics);
				}
				if(redrawHangman) {
					drawBoardFrame(graphics);
					redrawHangman = false;
				}
				if(redrawSoftKeys) {
					paintOverlay(graphics);
					redrawSoftKeys = false;
				}
				if(redrawHint) {
					drawWordLabel(graphics, guessText);
					paintPauseLabel(graphics);
				}
				if(redrawKeyboard) {
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					redrawKeyboard = false;
				}
				if(redrawLetterFlags) {
					for(int i = 0; i < letterFlags.length; i++) {
						if(letterFlags[i] == 1) {
							drawLetterCell(graphics, i);
						}
					}
					redrawLetterFlags = false;
				}
				if(letterAdded) {
					drawLetterSlot(graphics, missCount - 1);
					letterAdded = false;
				}
				if(redrawTimer) {
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
				}
				active = false;
				return;
				case 20:
				if(active) {
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, -shakeOffset, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, -shakeOffset);
						redrawBackground = false;
					}
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
						redrawKeyboard = false;
					}
					active = false;
					return;
				}
				break screens;
				case 21:
				if(active) {
					graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawGrid(graphics, imageX);
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
						return;
					}
				}
				break screens;
				case 22:
				if(active) {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
						redrawKeyboard = false;
					}
					setClipToScreen(graphics);
					bodySprite.drawFrame(graphics, 0, bodyX, bodyY, (byte) 0);
					if(showYesLabel) {
						paintYesLabel(graphics);
						return;
					}
				}
				break screens;
				case 23:
				if(active) {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
						redrawBackground = false;
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
						redrawHangman = false;
					}
					setClipToScreen(graphics);
					bodySprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, bodyX, bodyY,
							(byte) 0, true);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText(messages[18], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					if(active || redrawAnimation) {
						drawHudBox(graphics, true);
						if(scrollTarget == boardY + (bigFont.leading >> 1)) {
							redrawAnimation = false;
							return;
						}
					}
				}
				break screens;
				case 24:
				if(active) {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
						redrawBackground = false;
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
						redrawHangman = false;
					}
					setClipToScreen(graphics);
					bodySprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, bodyX, bodyY, (byte) 0, true);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					if(!introDrawn) {
						if(difficulty == 2) {
							int mx = (manWidth >> 1) >> 1;
							int my = (320 - manHeight - 2);
							showText(messages[20], mx, my + 3, (240 - (mx << 1)), my + 3);
						} else if(difficulty == 1) {
							int mx = (manWidth >> 1) >> 1;
							int my = (320 - manHeight - 2);
							showText(messages[19], mx, my + 3, (240 - (mx << 1)), my + 3);
						}
						introDrawn = true;
					}
					if(active || redrawAnimation) {
						drawHudBox(graphics, true);
						redrawAnimation = false;
						return;
					}
				}
				break screens;
				case 25:
				if(active) {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						redrawLetters = false;
					}
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
					}
					if(redrawHangman) {
						drawBoardFrame(graphics);
					}
					setClipToScreen(graphics);
					bodySprite.drawFrame(graphics, 0, bodyX, bodyY, (byte) 0);
					if(showYesLabel) {
						paintYesLabel(graphics);
						return;
					}
				}
				break screens;
				case 26:
				if(active) {
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
					}
					active = false;
					return;
				}
				break screens;
				case 27:
				if(active) {
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						drawGrid(graphics, 0);
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
					}
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics, i);
						}
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						keyboardSprite.drawFrame(graphics, 0, 4 + keyboardOffset, 83, (byte) 0);
					}
					if(active || redrawTimer) {
						String timerStr = formatTime(shownTime);
						int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics.setColor(16367375);
						graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics.setColor(6309041);
						graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
						graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
						graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
						redrawTimer = false;
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
					}
					setClipToScreen(graphics);
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte) 0);
					if(active || redrawLetters) {
						drawScrollingBackground(graphics);
						if(active) {
							if(blinkPhase) {
								setClipToScreen(graphics);
								bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
										240, bigFont.height, 3);
							}
							if(fadeOut) {
								for(int i = 0; i < wordRanges.length; i++) {
									for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
										if(currentWord.charAt(j) != ' ') {
											setClipToScreen(graphics);
											if(drawTimedTile(graphics, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
												drawLetterTile(graphics, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
											}
											if(letterSprite.drawAnimation(graphics, 0, hintTime, cellFlags[j][0], cellFlags[j][1], (byte) 0, false) == -1) {
												letterSprite.drawFrame(graphics, 5, cellFlags[j][0], cellFlags[j][1], (byte) 0);
											}
										}
									}
								}
								return;
							}
						}
					}
				}
				break screens;
				case 31: {
					if(active) {
						drawTiledBackground(graphics);
						setClipToScreen(graphics);
						bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics);
										drawLetterTile(graphics, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics, k);
									}
								}
							}
						}
						if(redrawBackground) {
							graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
							graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
							clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
							drawGrid(graphics, 0);
							drawBoardFrame(graphics);
							redrawBackground = false;
						} else {
							graphics.setClip(27, 3 + areaMargin, 240, 320);
							setClipToScreen(graphics);
							clueSprite.drawFrame(graphics, 0, clueX, clueY, (byte) 0);
							clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
							drawGrid(graphics, 0);
							drawBoardFrame(graphics);
						}
						drawBoardFrame(graphics);
						paintOverlay(graphics);
						drawWordLabel(graphics, guessText);
						paintPauseLabel(graphics);
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics, i);
						}
						keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
						for(int i = 0; i < letterFlags.length; i++) {
							if(letterFlags[i] == 1) {
								drawLetterCell(graphics, i);
							}
						}
						String timerStr = formatTime(shownTime);
						int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics.setColor(16367375);
						graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics.setColor(6309041);
						graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
						active = false;
						break;
					}
					for(int j = 0; j < letterFlags.length; j++) {
						if(letterFlags[j] == 1) {
							setClipToScreen(graphics);
							graphics.setColor(0);
							graphics.fillRect(cellFlags[j][0] + 1,
									cellFlags[j][1] + 1, 13, 25);
							if(drawTimedTile(graphics, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
								drawLetterCell(graphics, j);
							}
						}
					}
					return;
				}
				case 32:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					long elapsed = currentTime - elapsedOffset;
					int slotY = 110 + (missCount - 1) * 32;
					int keyboardState = keyboardSprite.drawAnimation(graphics, 0, elapsed, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					if(keyboardState == -1 && drawTimedTile(graphics, false, false, false, false, 5, slotY, true) == -1
							&& missedLetters[missCount - 1] != 'a') {
						setClipToScreen(graphics);
						bodyFont.drawText(graphics, String.valueOf(missedLetters[missCount - 1]), 6, slotY + 1, 13, 25, 3);
					}
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					figureSprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, figureX, figureY, (byte) 0, true);
					if(!introDrawn) {
						int mx = ((manWidth >> 1) >> 1) + 10;
						int my = 320 - manHeight - 2 + 0;
						showText(messages[33 + (6 - maxWrong) + missCount - 1], mx, my, 240 - mx - figureOffset, my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics, false);
					return;
				}
				break screens;
				case 33:
				case 35: {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						setClipToScreen(graphics);
						bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics);
										drawLetterTile(graphics, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics, k);
									}
								}
							}
						}
						redrawLetters = false;
					}
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					bodySprite.drawFrame(graphics, 0, bodyX, bodyY, (byte) 0);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte) 0);
					active = false;
					return;
				}
				case 34:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					int slotY = 110 + (missCount - 1) * 32;
					long elapsed = currentTime - elapsedOffset;
					int keyboardState = keyboardSprite.drawAnimation(graphics, 0, elapsed, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					if(keyboardState == -1 && drawTimedTile(graphics, false, false, false, false, 5, slotY, true) == -1
							&& missedLetters[missCount - 1] != 'a') {
						setClipToScreen(graphics);
						bodyFont.drawText(graphics, String.valueOf(missedLetters[missCount - 1]), 6, slotY + 1, 13, 26, 3);
					}
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					bodySprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, bodyX, bodyY, (byte) 0, true);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText(messages[33 + (6 - maxWrong) + missCount - 1], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics, true);
					return;
				}
				break screens;
				case 37:
				case 38:
					String bubbleText = messages[22];
					if(active || fadeOut) {
						drawTiledBackground(graphics);
						for(int i = 0; i < wordRanges.length; i++) {
							for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
								if(currentWord.charAt(j) != ' ' 
										&& currentWord.charAt(j) != 39 
										&& currentWord.charAt(j) != '-') {
									setClipToScreen(graphics);
									drawLetterTile(graphics, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
								}
								drawLetterCell(graphics, j);
								fadeOut = false;
							}
							setClipToScreen(graphics);
							bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						}
						active = false;
					}
					if(active || redrawBackground) {
						graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
						graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						setClipToScreen(graphics);
						int animState = backgroundSprite.drawAnimation(graphics, 1, currentTime - elapsedOffset, 45, 78 + areaMargin + 0, (byte) 0, false);
						drawGrid(graphics, 0);
						drawBoardFrame(graphics);
						if(animState == -1) {
							redrawBackground = false;
							resultPending = true;
						}
					}
					if(active || resultPending) {
						drawGrid(graphics, 0);
						setClipToScreen(graphics);
						bigFont.drawText(graphics, bubbleText, 46, 3 + areaMargin + 76, 97, 89, 3);
						resultPending = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
					}
					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics, i);
						}
						keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					}
					if(active || redrawTimer) {
						String timerStr = formatTime(shownTime);
						int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics.setColor(16367375);
						graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics.setColor(6309041);
						graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
						graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
						graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
						keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					}
					return;
				case 28:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, imageX, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					setClipToScreen(graphics);
					backgroundSprite.drawAnimation(graphics, 0, currentTime - 
							elapsedOffset, 45, 78 + areaMargin, (byte) 0, false);
					drawGrid(graphics, 0);
					if(active || redrawHangman) {
						drawBoardFrame(graphics);
					}

					if(active || redrawSoftKeys) {
						paintOverlay(graphics);
						redrawSoftKeys = false;
					}
					
					if(active || redrawHint) {
						drawWordLabel(graphics, guessText);
						paintPauseLabel(graphics);
						redrawHint = false;
					}
					
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics, i);
						}
						keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					}
					
					if(active || redrawTimer) {
						String timerStr = formatTime(shownTime);
						int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics.setColor(16367375);
						graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics.setColor(6309041);
						graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
						break;
					}
				}
				break screens;
				case 39:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					bodySprite.drawFrame(graphics, 0, bodyX, bodyY, (byte) 0);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte) 0);
					return;
				}
				break screens;
				case 40:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83,
							(byte) 0);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					bodySprite.drawAnimation(graphics, 0,
							currentTime - elapsedOffset,
							bodyX, bodyY, (byte) 0, true);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText((difficulty == 2 && missCount == 0) ? messages[62] : messages[45], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics, true);
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte)0);
					paintPauseLabel(graphics);
					return;
				}
				break screens;
				case 36:
				if(active) {
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					if(active || redrawHint) {
						paintOverlay(graphics);
						drawWordLabel(graphics, guessText);
						redrawHint = false;
					}
					if(!introDrawn) {
						// pick one of two messages for the bubble
						int randomMessageIndex = randomInRange(0, 1);
						int mx = ((manWidth >> 1) >> 1) + 10;
						int my = 320 - manHeight - 2 + 0;
						showText(messages[31 + randomMessageIndex], mx, my + 3, 240 - mx - figureOffset, 320);
						introDrawn = true;
					}
					drawHudBox(graphics, false);
					return;
				}
				break screens;
				case 41: {
					if(active || redrawLetters) {
						drawTiledBackground(graphics);
						setClipToScreen(graphics);
						bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics);
										drawLetterTile(graphics, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics, k);
									}
								}
							}
						}
						redrawLetters = false;
					}
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, 
							keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - 
							elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					bodySprite.drawFrame(graphics, 0, bodyX, bodyY, (byte) 0);
					if(showYesLabel) {
						paintYesLabel(graphics);
					}
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte) 0);
					active = false;
					return;
				}
				case 42:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i <= inputLimit; i++) {
						drawLetterSlot(graphics, i);
					}
					if(currentLetter == missCount) {
						currentLetter++;
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					setClipToScreen(graphics);
					int animState = backgroundSprite.drawAnimation(graphics, 1, 
							currentTime - elapsedOffset, 45, 78 + areaMargin, (byte) 0, false);
					drawGrid(graphics, 0);
					if(animState == -1) {
						if(!hintShown) {
							letterStartTime = currentTime;
							hintShown = true;
						}
						// animate the extra letters one after another
						for(int i = 0; i < missCount && animState == -1; i++) {
							if(currentLetter == i) {
								if(currentLetter < missCount) {
									setClipToScreen(graphics);
									animState = letterSprite.drawAnimation(graphics, 2,
											currentTime - letterStartTime, 5, 110 + (maxWrong - 1) * 32 - i * 32, (byte) 0, false);
								}
								if(animState != -1) {
									drawGrid(graphics, 0);
									setClipToScreen(graphics);
									bigFont.drawText(graphics, new StringBuffer().append(messages[46]).append(" X ").append(String.valueOf(missCount - i)).toString(), 46, 3 + areaMargin + 76, 97, 89, 3);
								} else {
									currentLetter++;
									inputLimit--;
									if(inputLimit < maxWrong - missCount - 1) {
										inputLimit = maxWrong - missCount - 1;
									}
									letterStartTime = currentTime;
								}
							}
						}
						
						if(animState == -1 && currentLetter == missCount + 1) {
							for(extraLives = 2; inputLimit + extraLives >= 6;) {
								--extraLives;
							}
							handleEvent((byte) 43, currentTime);
							return;
						}
					}
					return;
				}
				break screens;
				case 43:
				if(active) {
					setClipToScreen(graphics);
					int animState = backgroundSprite.drawAnimation(graphics, 0, 
							currentTime - elapsedOffset, 45, 78 + areaMargin, (byte) 0, false);
					drawBoardFrame(graphics);
					for(int i = 0; i <= inputLimit; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
					drawGrid(graphics, 0);
					if(animState == -1) {
						if(redrawBackground) {
							graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
							drawBoardFrame(graphics);
							drawGrid(graphics, 0);
						}
						if(!hintShown) {
							letterStartTime = currentTime;
							hintShown = true;
						}
						for(int i = 0; i <= inputLimit + currentLetter; i++) {
							drawLetterSlot(graphics, i);
						}
						keyboardSprite.drawFrame(graphics, 0, 4, 83, (byte) 0);
						for(int i = 0; i < extraLives && animState == -1; i++) {
							if(currentLetter == i) {
								setClipToScreen(graphics);
								animState = letterSprite.drawAnimation(graphics, 3, currentTime - letterStartTime, 5,
										110 + (inputLimit + 1 + i) * 32, (byte) 0, false);
								clueSprite.drawFrame(graphics, extraLives, clueX, clueY, (byte) 0);
								drawGrid(graphics, 0);
								if(animState == -1 && currentLetter < extraLives) {
									currentLetter++;
									letterStartTime = currentTime;
								}
							}
						}
						
						if(animState == -1 && currentLetter == extraLives) {
							handleEvent((byte) ((wordsSolved % 5 == 0) ? 44 : (letterCount < 10 ? 45 : 46)), currentTime);
						}
					}
					return;
				}
				break screens;
				case 44:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i <= inputLimit + extraLives; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					drawGrid(graphics, 0);
					setClipToScreen(graphics);
					bigFont.drawText(graphics, messages[59], 46, 3 + areaMargin + 76, 97, 89, 3);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
							keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					figureSprite.drawFrame(graphics, 0, figureX, figureY, (byte) 0);
					return;
				}
				break screens;
				case 45:
				if(active) {
					setClipToScreen(graphics);
					drawTiledBackground(graphics);
					String msgHint = "";
					if(letterCount < 5) {
						msgHint = messages[61];
					} else if(letterCount < 10) {
						msgHint = messages[60];
					}
					setClipToScreen(graphics);
					bigFont.drawText(graphics, msgHint, 0, 0, 240, areaMargin, 3);
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i <= inputLimit + extraLives; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2,
							timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					break;
				}
				break screens;
				case 46:
				if(active) {
					graphics.setClip(0, areaMargin, 240, 320 - areaMargin - areaCenterY);
					graphics.drawImage(gameBackground,
							0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					drawBoardFrame(graphics);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics, i);
					}
					keyboardSprite.drawAnimation(graphics, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics, missCount + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics, 0);
					paintOverlay(graphics);
					drawWordLabel(graphics, guessText);
					String timerStr = formatTime(shownTime);
					int timerFontWidth = bodyFont.stringWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics.setColor(16367375);
					graphics.fillRect(timerX + 1, textX - 2,
							timerFontWidth + 9, timerFontHeight + 3);
					graphics.setColor(6309041);
					graphics.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics, timerStr, timerX + 4, textX, bodyFont.stringWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9), keyboardSprite.getFrameHeight(8) + 10);
					graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
					keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics);
					figureSprite.drawFrame(graphics, 0,
							figureX, figureY, (byte) 0);
					if(active || redrawLetters) {
						drawScrollingBackground(graphics);
						if(blinkPhase) {
							setClipToScreen(graphics);
							bigFont.drawText(graphics, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
									240, bigFont.height, 3);
						}
						if(active && fadeOut) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
									if(currentWord.charAt(j) != ' ') {
										setClipToScreen(graphics);
										if(drawTimedTile(graphics, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
											drawLetterTile(graphics, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
										}
										if(letterSprite.drawAnimation(graphics, 0, 
												hintTime, cellFlags[j][0], 
												cellFlags[j][1], (byte) 0, false) == -1) {
											letterSprite.drawFrame(graphics, 5, cellFlags[j][0], cellFlags[j][1], (byte) 0);
										}
									}
								}
							}
						}
					}
					return;
				}
				break screens;
				default:
				break screens;
			}
			graphics.setClip(30, buttonY, keyboardSprite.getFrameWidth(9),
						keyboardSprite.getFrameHeight(8) + 10);
			graphics.drawImage(gameBackground, 0, 3 + areaMargin, Graphics.TOP | Graphics.LEFT);
			keyboardSprite.drawAnimation(graphics, 3, currentTime - elapsedOffset, 30, buttonY, true);
			break;
			default:
			break;
		}
	}


    // Métodos de dibujo

    /**
     * Dibuja el título: con sprite, o con texto cuando {@code subState} es 1.
     */
    public final void paintYesLabel(Graphics g)
    {
        setClipToScreen(g);

        if (subState != 1)
        {
            keyboardSprite.drawFrame(g, 4, 8, bannerXStart, (byte)0, 6);
            return;
        }
        bigFont.drawString(g, messages[0], 8, bannerXStart,  6 );
    }


    private void paintBackLabel(Graphics g)
    {
        setClipToScreen(g);
        keyboardSprite.drawFrame(g, 5, lettersY, bannerX, (byte)0, 10);
    }


    /**
     * Dibuja el segundo rótulo: con sprite, o con texto alineado a la derecha
     * cuando {@code subState} es 1.
     */
    public final void paintNoLabel(Graphics g)
    {

        setClipToScreen(g);

        if (subState != 1)
        {

            keyboardSprite.drawFrame(g, 6, lettersY, bannerX, (byte)0, 10);
            return;
        }

        if (creditsX == 0 && messages != null)
        {

            creditsX = (240 - bigFont.stringWidth(messages[1].toCharArray()) - 8);
        }
        bigFont.drawString(g, messages[1], creditsX, bannerXTarget,  6 );
    }


    public final void paintClearLabel(Graphics g)
    {
        setClipToScreen(g);
        bigFont.drawString(g, "C", areaY, bannerXTarget, 10);
    }


    private void paintPauseLabel(Graphics g)
    {
        setClipToScreen(g);
        keyboardSprite.drawFrame(g, 3, lettersBaseY, bannerXEnd, (byte)0, 3);
        return;
    }


    /**
     * Dibuja la pantalla principal y, encima, los rótulos que estén activos.
     */
    private void paintOverlay(Graphics g)
    {
        setClipToScreen(g);
        drawTiledFloor(g);
        if (showYesLabel || showNoLabel || showBackLabel || showPauseLabel)
        {
            if (showYesLabel) paintYesLabel(g);
            if (showBackLabel) paintBackLabel(g);
            else if (showNoLabel) paintNoLabel(g);
            else if (showPauseLabel) paintPauseLabel(g);
            return;
        }
    }


    /**
     * Ajusta el recorte a toda la pantalla (240x320).
     */
    public static void setClipToScreen(Graphics g)
    {
        g.setClip(0, 0, 240, 320);
    }


    /**
     * Repinta la pantalla y espera a que termine.
     */
    public final void flushDisplay()
    {
        repaint();
        serviceRepaints();
        return;
    }


    /**
     * Dibuja el logotipo centrado en la parte superior.
     */
    public final void paintLogo(Graphics g)
    {
        setClipToScreen(g);
        g.drawImage(titleLogo, 120, titleLogoHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
    }


    /**
     * Dibuja el fondo: la imagen completa del menú cuando {@code subState} es 2,
     * si no, una fila de mosaicos bajo el logotipo.
     */
    public final void paintBackground(Graphics g)
    {
        setClipToScreen(g);

        if (subState == 2)
        {
            g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (!plainBackground)
        {
            int arrowW = optionsTile.getWidth();
            for (int x = 0; x < 240; x += arrowW)
                g.drawImage(optionsTile, x, titleLogoHeight + 3, Graphics.TOP | Graphics.LEFT);
            return;
        }
        setClipToScreen(g);
        int arrowW = optionsTile.getWidth();
        for (int x = 0; x < 240; x += arrowW)
            g.drawImage(optionsTile, x, titleLogoHeight + 3, Graphics.TOP | Graphics.LEFT);
    }


    /**
     * Dibuja las líneas de borde bajo el logotipo y sobre la franja inferior.
     */
    public final void paintBorders(Graphics g)
    {
        setClipToScreen(g);
        int height = titleLogoHeight;
        int top = 320 - areaCenterY;
        g.setColor(0);
        g.fillRect(0, height - 1, 240, 4);
        g.setColor(0xFFCC00);
        g.drawLine(0, height, 240 , height);
        g.drawLine(0, top - 1, 240 , top - 1);
        g.setColor(0x00FFFF);
        g.drawLine(0, height + 2, 240 , height + 2);
        g.drawLine(0, top - 3, 240 , top - 3);
    }


    /**
     * Al pasar a segundo plano en el estado 4/29 cambia de estado.
     * Pone needsRedraw=true y active=true.
     */
    public final void hideNotify()
    {
        if (screenState == 4 && subState == 29)
        {
            setScreenState((byte)5, currentTime);
            handleEvent((byte)47, currentTime);
        }
        needsRedraw = true;
        active = true;
    }


    /**
     * Al volver a primer plano en el estado 4/29 cambia de estado.
     * Pone needsRedraw=true y active=true.
     */
    public final void showNotify()
    {
        if (screenState == 4 && subState == 29)
        {
            setScreenState((byte)5, currentTime);
            handleEvent((byte)47, currentTime);
        }
        needsRedraw = true;
        active = true;
    }


    /**
     * Avanza la lógica del juego un paso fijo de tiempo (60 ms desde runLoop).
     */
    private void advanceFrame(long advanceTime)
    {
        if (!loopRunning)
        {
            return;
        }

        currentTime += advanceTime;

        updateMusic();
        handleInput();

        switch (screenState)
        {
            case 0:
                // Animación de inicio.
                updateIntro();
                return;
            case 1:
                // Carga del menú.
                keysEnabled = false;

                byte event;
                if (GameMIDlet.languageIndex == -1)
                {
                    loadingSteps += 5;
                    loadingSteps += 5;
                    loadMenuBackground();
                    initResources();
                    loadSelectors();
                    loadSounds();
                    event = 0;
                }
                else
                {
                    loadLanguage(GameMIDlet.languageIndex);
                    loadingSteps += 5;
                    loadingSteps += 5;
                    loadMenuBackground();
                    initResources();
                    loadSelectors();
                    loadSounds();
                    event = 1;
                }

                handleEvent(event, currentTime);
                setScreenState((byte) 2, currentTime);
                updateLayout();

                return;
            case 2:
                checkTimeout();
                progress = 0;
                return;

            case 3:
                repaint();
                serviceRepaints();
                initialize();
                if (canContinue())
                {
                    handleEvent((byte) 20, currentTime);
                    setScreenState((byte) 4, currentTime);
                }
                keysEnabled = false;
                return;

            case 4:
                updateGame();
                return;
        }
    }


    /**
     * Corre el bucle mientras {@code loopRunning} sea {@code true}: acumula el tiempo
     * transcurrido, avanza la lógica en pasos de 60 ms, suma el tiempo de los
     * sub-estados 29, 31, 32 y 36 en {@code actionTimer}, repinta solo cuando
     * se avanzó al menos un paso y duerme 10 ms.
     */
    public final void runLoop()
    {
        loopRunning = true;
        while (loopRunning)
        {
            long currentTimeMillis = frameDelta();
            tickAccumulator += currentTimeMillis;
            boolean tickAdvanced = false;

            while (tickAccumulator > 60)
            {
                startTime += 60;
                updateKeyCounts();
                advanceFrame(60);
                tickAccumulator -= 60;
                tickAdvanced = true;
            }

            long now = System.currentTimeMillis();
            if (subState == 29 || subState == 32 || subState == 31 || subState == 36)

            {
                actionTimer += (now - lastTimeMillis);
            }
            lastTimeMillis = now;

            if (tickAdvanced)
            {
                repaint();
                serviceRepaints();
            }
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sustituye todas las ocurrencias de {@code search} en {@code src} por {@code replacement}
     * y devuelve el resultado. Itera sobre {@code indexOf} hasta que no quedan más coincidencias.
     */
    private static final String replaceAll(String src, String search, String replacement)
    {
        if (src.length() == 0)
        {
            return src;
        }
        int searchlength = search.length();

        if (searchlength == 0)
        {
            return src;
        }

        StringBuffer sb = new StringBuffer();
        int idx;

        while ((idx = src.indexOf(search)) != -1)
        {
            if (idx != 0)
            {
                sb.append(new StringBuffer().append(
                    src.substring(0, (idx - searchlength + search.length()))).append(
                    replacement).toString());
            }
            else
            {
                sb.append(replacement);
            }
            src = src.substring(idx + searchlength);
        }

        sb.append(src);

        return sb.toString();
    }


    /**
     * Lee un recurso de texto, lo separa en líneas (en las que terminan en '\r'
     * el carácter ¬ pasa a ser un salto de línea) y las pasa a mayúsculas.
     * Devuelve null si la lectura falla.
     */
    private static String[] loadLines(String resourceName)
    {
        String[] outputlist = null;

        try
        {
            byte[] filedata = ResourceLoader.getInstance().readBytes(resourceName);
            Vector lines = new Vector();
            ByteArrayInputStream in = new ByteArrayInputStream(filedata);
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            int data;

            while ((data = in.read()) != -1)
            {
                if (data == '\n')
                {
                    // Fin de línea: se guarda la línea acumulada.
                    lines.addElement(new String(temp.toByteArray(), "ISO-8859-1"));
                    temp.reset();
                    continue;
                }

                temp.write(data);
            }

            outputlist = new String[lines.size()];
            for (int i = 0; i < lines.size(); i++)
            {
                outputlist[i] = (String)lines.elementAt(i);
                if (outputlist[i].endsWith("\r"))
                {
                    outputlist[i] = outputlist[i].substring(0, outputlist[i].length() - 1);
                    outputlist[i] = replaceAll(outputlist[i], "\u00AC", "\n");
                }
                outputlist[i] = outputlist[i].toUpperCase();
            }
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }

        return outputlist;
    }


    /**
     * Calcula el paso intermedio entre dos valores según el avance temporal.
     * Devuelve {@code original} si time <= 0 y {@code n} si ya terminó;
     * en cualquier otro caso aplica interpolación lineal con precisión fija de 16 bits.
     */
    private static int interpolate(int original, int n, long time, long timeE)
    {
        if (time <= 0)
        {
            return original;
        }
        if (time >= timeE)
        {
            return n;
        }
        long lOrig = original;
        long output = timeE; // el divisor es la duración total de la transición
        return (int)
                (lOrig + (((time << 16) / output) * (n - original) >> 16));
    }


    /**
     * Genera un número entero al azar dentro del rango dado
     * usando {@code Math} y el operador módulo.
     */
    private static int randomInRange(int min, int max)
    {
        Random r = new Random();
        int val = Math.abs(r.nextInt());

        return (val % (max - min + 1)) + min;
    }


    public final void keyPressed(int keyCode)
    {
        handleKey(keyCode, true);
    }


    public final void keyReleased(int keyCode)
    {
        handleKey(keyCode, false);
    }


    /**
     * Convierte el código de una tecla numérica en su dígito
     * {@code 0..9}, para usarlo con {@code activeGlyphs}; -1 si no es un dígito.
     */
    private static int digitValue(int keyCode)
    {
        switch (keyCode)
        {
            case Canvas.KEY_NUM0:
                return 0;
            case Canvas.KEY_NUM1:
                return 1;
            case Canvas.KEY_NUM2:
                return 2;
            case Canvas.KEY_NUM3:
                return 3;
            case Canvas.KEY_NUM4:
                return 4;
            case Canvas.KEY_NUM5:
                return 5;
            case Canvas.KEY_NUM6:
                return 6;
            case Canvas.KEY_NUM7:
                return 7;
            case Canvas.KEY_NUM8:
                return 8;
            case Canvas.KEY_NUM9:
                return 9;
            default:
                return -1;
        }
    }


    /* Pasa una tecla a su ranura lógica, actualiza el estado de las teclas y,
     * si la escritura está activa, añade o borra letras en inputBuffer. */
    private static void handleKey(int keyCode, boolean pressed)
    {
        if (!keysEnabled) return;

        int idx = -1;
        switch (KeyMapper.getButton(keyCode))
        {
            case '\0':

                idx = 5;
                break;

            case '\u0001':

                idx = 6;
                break;

            case '\u0002':

                idx = 4;
                break;

            case '\u0003':

                idx = 3;
                break;

            case '\u0004':

                idx = 2;
                break;

            case '\u0005':

                idx = 0;
                break;

            case '\u0006':

                idx = 1;
                break;

            case '\t':

                idx = 17;
                break;

        }

        if (idx == -1)
        {// ── Digits 0-9 (platform keyCode → logical slot) ─
            // Logical slots 7..16 are digits 0..9 in platform order.
            switch (keyCode)
            {

                case Canvas.KEY_NUM0:
                    idx = 7;
                    break;

                case Canvas.KEY_NUM1:
                    idx = 8;
                    break;

                case Canvas.KEY_NUM2:
                    idx = 9;
                    break;

                case Canvas.KEY_NUM3:
                    idx = 10;
                    break;

                case Canvas.KEY_NUM4:
                    idx = 11;
                    break;

                case Canvas.KEY_NUM5:
                    idx = 12;
                    break;

                case Canvas.KEY_NUM6:
                    idx = 13;
                    break;

                case Canvas.KEY_NUM7:
                    idx = 14;
                    break;

                case Canvas.KEY_NUM8:
                    idx = 15;
                    break;

                case Canvas.KEY_NUM9:
                    idx = 16;
                    break;

                case Canvas.KEY_POUND:
                    idx = 18;
                    break;

                case Canvas.KEY_STAR:
                    idx = 19;
                    break;

            }

        }

        if (idx != -1)
            keyDown[idx] = pressed;

        if (!pressed)
            return;

        // Cuenta la pulsación hasta el siguiente paso.
        if (idx != -1)
            keyPressTotals[idx]++;

        if (typingEnabled)
        {
            // Solo se escribe texto en el estado 2, o en el 4 si guessInputOpen lo permite.
            if (screenState != 4 || !guessInputOpen)
            {
                if (screenState != 2)
                {
                    return;
                }
            }

            if (idx == 17 && inputBuffer.length() > 0)
            {
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            }
            int tv = digitValue(keyCode);
            if (tv != -1)
            {
                {
                    long now = System.currentTimeMillis();
                    char[] glyphs = activeGlyphs[tv];
                    if (glyphs.length == 0)
                    {
                        return;
                    }
                    if (now - lastKeyTime < 1000 && lastKeyCode == keyCode && inputBuffer.length() > 0)
                    {
                        letterIndex = (letterIndex + 1) % glyphs.length;
                        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    }
                    else
                    {
                        // Fresh key: reset to the first letter under it.
                        letterIndex = 0;
                    }
                    // Con límite de una letra, la nueva sustituye a la anterior.
                    if (maxInputLength == 1 && inputBuffer.length() == 1)
                    {
                        inputBuffer.deleteCharAt(0);
                    }
                    if (inputBuffer.length() < maxInputLength)
                    {
                        inputBuffer.append(glyphs[letterIndex]);
                    }
                    lastKeyTime = now;
                    lastKeyCode = keyCode;
                }
                return;
            }
        }
    }


    /**
     * Pasa las pulsaciones pendientes de {@code keyPressTotals} a {@code keyHeld}.
     */
    public static void updateKeyCounts()
    {
        for (int idx = 0; idx < 20; idx++)
        {
            keyHeld[idx] = 0;
        }
        for (int idx = 0; idx < 20; idx++)
        {
            while (keyPressTotals[idx] > 0)
            {
                keyHeld[idx] += keyPressTotals[idx];
                keyPressTotals[idx]--;
            }
        }
    }


    /**
     * Carga los logotipos de la animación de inicio y calcula sus posiciones:
     * playw.png centrado y zed.png centrado en vertical con x = 57.
     */
    private static void loadImages()
    {
        logoImage = ResourceLoader.getInstance().loadImage("playw.png");
        logoWidth = logoImage.getWidth();
        logoHeight = logoImage.getHeight();
        logoX = 120 - (logoWidth >> 1);
        logoY = 160 - (logoHeight >> 1);

        splashImage = ResourceLoader.getInstance().loadImage("zed.png");

        splashHeight = splashImage.getHeight();
        splashX = 57;
        splashY = (160 - ((splashHeight) >> 1));
    }


    /**
     * Libera los logotipos de la animación de inicio, fuerza la recolección
     * de memoria y espera 200 ms.
     */
    private static void releaseImages()
    {

        logoImage = null;
        splashImage = null;

        System.gc();

        try
        {
            Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Pasa a la siguiente fase de la animación de inicio y anota cuándo empezó.
     */
    private void advanceStep()
    {
        stepStartTime = lastFrameTime;
        animPhase++;
    }


    /**
     * Dibuja un triángulo escalonado de lado {@code size} con su esquina
     * inferior izquierda en (x, y).
     */
    private static void fillTriangle(Graphics g, int x, int y, int size)
    {

        for (int i = 0; i < size; i++)
        {
            g.drawLine(x + i, y - i, x + size, y - i);
        }
    }


    /**
     * Dibuja una rejilla de líneas cada 2 píxeles sobre el rectángulo dado.
     */
    private static void drawGrid(Graphics g, int x, int y, int w, int h)
    {
        int g2 = h >> 1;
        for (int i = 0; i < g2; i++)
        {
            g.drawLine(x, y + (i << 1), x + w, y + (i << 1));
        }
        int g1 = w >> 1;
        for (int i = 0; i < g1; i++)
        {
            g.drawLine(x + (i << 1), y, x + (i << 1), y + h);
        }
    }


    /**
     * Dibuja la fase actual de la animación de inicio.
     */
    private void paintIntro(Graphics g)
    {
        switch (animPhase)
        {
            case 0:
                // No dibuja nada en este paso: solo cargar imágenes
                break;
            case 1:
                g.setColor(0x99CC00);
                g.fillRect(0, 0, 240, 320);
                g.drawImage(splashImage, splashX, splashY, Graphics.TOP | Graphics.LEFT);
                break;

            case 2:
                g.setColor(0);
                fillTriangle(g, splashX + 127 - 24, (splashY + splashHeight), 24);
                g.drawLine(splashX - animStep, splashY, (splashX + 127) + animStep, splashY);
                g.drawLine(splashX - animStep, splashY + splashHeight, (splashX + 127) + animStep, splashY + splashHeight);
                g.drawLine(splashX, splashY - animStep, splashX, splashY + splashHeight + animStep);
                g.drawLine((splashX + 127), splashY - animStep, (splashX + 127), splashY + splashHeight + animStep);

                break;

            case 3:
                g.setClip(0, 0, 240, 320);
                g.setColor(0);

                switch (animStep)
                {
                    case 0:
                        g.fillRect(0, splashY + splashHeight, splashX, 320 - (splashY + splashHeight));
                        break;

                    case 1:
                        g.fillRect(splashX, 0, 127, splashY);
                        break;

                    case 2:
                        g.fillRect(splashX + 127, splashY + splashHeight, 240 - (splashX + 127), 320 - (splashY + splashHeight));
                        break;
                    case 3:
                        g.fillRect(splashX + 127, 0, 240 - (splashX + 127), splashY);
                        break;

                    case 4:
                        g.fillRect(0, splashY, splashX, splashHeight);
                        break;

                    case 5:
                        g.fillRect(splashX, splashY + splashHeight, 127, 320 - (splashY + splashHeight));
                        break;
                    case 6:
                        g.fillRect(0, 0, 127, splashY);
                        break;
                    case 7:
                        g.fillRect(splashX + 127, splashY, 240 - (splashX + 127), splashHeight);
                        break;
                }
                break;

            case 4:
                g.setColor(0);
                drawGrid(g, splashX, splashY, splashImage.getWidth(), splashHeight);
                break;

            case 5:
                g.setColor(0);
                g.drawImage(logoImage, logoX, logoY,Graphics.TOP | Graphics.LEFT);
                drawGrid(g, logoX, logoY, logoWidth, logoHeight);
                break;
            case 6:
                g.setColor(0);

                g.drawImage(logoImage, logoX, logoY,Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    private void updateIntro()
    {
        switch (animPhase)
        {
            case 0: // Inicio: cargar imágenes.
                loadImages();
                advanceStep();
                break;
            case 1: // Esperar ~1s antes de continuar.
                if (lastFrameTime - stepStartTime > 1000)
                {
                    advanceStep();
                }
                break;

            case 2: // Las líneas del marco crecen 5 píxeles por paso.
                animStep += 5;
                if (animStep > splashX && animStep > splashY)
                {
                    advanceStep();
                    animStep = 0;
                }
                break;

            case 3: // Ocho rectángulos negros, uno cada 100 ms.
                if (lastFrameTime - stepStartTime > 100 && animStep < 8)
                {
                    ++animStep;
                    stepStartTime = lastFrameTime;
                }

                if (animStep >= 8
                           && lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 4:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 5:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 6:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 7:
                // Animación terminada: pasar al estado 1 y liberar las imágenes.
                setScreenState((byte)1, System.currentTimeMillis());

                releaseImages();
                break;
        }
    }


    /**
     * Prepara la disposición del menú: libera el fondo completo si ya no se usa,
     * carga los recursos que falten y desbloquea las categorías si no hay datos.
     */
    private void updateLayout()
    {
        // El fondo completo solo se usa en los sub-estados 1 y 2.
        if (menuBackground != null && subState != 2 && subState != 1)
        {
            menuBackground = null;
        }

        loadingSteps = 0;
        if (!(selectorsLoaded) && !resourcesLoaded && !soundsLoaded)
        {
            loadingSteps += 10;
            initResources();
            loadSelectors();
            loadSounds();
        }
        else

        if (!resourcesLoaded)
        {
            loadingSteps += 3;
            initResources();
        }
        else

        if (!(selectorsLoaded))
        {
            loadingSteps += 2;
            loadSelectors();
        }
        else

        if (!soundsLoaded)
        {
            loadingSteps += 5;
            loadSounds();
        }

        updateSelectorX();
        restoreState();

        // Si no se fijaron los desbloqueos, todas las categorías quedan disponibles.
        if (!(gameInProgress))
        {
            for (int i = 0; i < categoryUnlocked.length; ++i)
            {
                categoryUnlocked[i] = true;
            }
        }
    }


    /**
     * Calcula la anchura disponible en píxeles: ancho de pantalla menos el doble
     * del ancho del cuadro 4 del sprite más el relleno.
     */
    private void updateSelectorX()
    {
        // Se protege porque keyboardSprite puede ser null en el primer frame
        if (keyboardSprite != null)
        {
            // Ancho útil de pantalla tras quitar márgenes a ambos lados.
            panelWidth = (240 - ((keyboardSprite.getFrameWidth(0x04) + 0x04) << 1));
        }
    }


    /**
     * Carga el fondo completo del menú.
     */
    private static void loadMenuBackground()
    {
        menuBackground = ResourceLoader.getInstance().loadImage("menubackground.png");
    }


    /**
     * Carga los selectores, el mosaico de fondo y el logotipo, una sola vez.
     * En el sub-estado 2 repinta entre cargas.
     */
    private void loadSelectors()
    {
        if (selectorsLoaded) return;

        leftSelector = ResourceLoader.getInstance().loadImage("selectorizquierda.png");
        rightSelector = ResourceLoader.getInstance().loadImage("selectorderecha.png");

        optionsTile = ResourceLoader.getInstance().loadImage("optionsbackground.png");

        if (subState == 2)
            flushDisplay();
        titleLogo = ResourceLoader.getInstance().loadImage("newlogo.png");

        titleLogoHeight = titleLogo.getHeight();

        if (subState == 2)
            flushDisplay();

        this.selectorsLoaded = true;
    }


    /**
     * En el sub-estado 2, pasados 5 segundos desde {@code elapsedOffset},
     * lanza el evento 3.
     */
    private void checkTimeout()
    {
        switch (subState)
        {
            case 2:
                if (currentTime - elapsedOffset > 5000)
                {
                    handleEvent((byte)3, currentTime);
                }
                break;
        }
    }


    private void paintContent(Graphics g) {
        if (this.active) {
            setupScreen();
            if (this.itemsReady) {
                paintBackground(g);
            }
            if (this.panelVisible) {
                setClipToScreen(g);
                if (subState == (byte) 10) {
                    drawStatsPanel(g);
                } else if (subState == 14 || subState == 16 || subState == 17) {
                    setClipToScreen(g);
                    if (this.scrollable) {
                        keyboardSprite.drawFrame(g, 7, this.areaWidth, this.areaHeight, (byte) 0);
                        keyboardSprite.drawFrame(g, 3, this.areaWidth, this.areaCenterX, (byte) 0);
                    }
                    g.setClip(0, this.bottomY, 240, this.panelHeight);
                    if (this.scrollable) {
                        bodyFont.drawText(g, this.menuItems[1], this.panelX, this.bottomY - this.frameCounter, this.panelWidth, boardCells.length * (this.font.leading + this.font.height), 3);
                    } else {
                        bodyFont.drawText(g, this.menuItems[1], this.panelX, this.bottomY, this.panelWidth, this.panelHeight, 3);
                    }
                } else if (subState == (byte) 11) {
                    paintScoreList(g);
                } else if (subState != (byte) 11) {
                    if (this.scrollable) {
                        keyboardSprite.drawFrame(g, 7, this.areaWidth, this.areaHeight, (byte) 0);
                        keyboardSprite.drawFrame(g, 3, this.areaWidth, this.areaCenterX, (byte) 0);
                    }
                    paintItems(g);
                }
            }
            if (this.showSoftKeys) {
                paintOverlay(g);
            }
            if (this.hasTitle) {
                drawTextBox(g, 0, 0, 240, this.titleLogoHeight, this.menuItems[0]);
            }
            if (this.showBorders) {
                paintBorders(g);
            }
            if (cheated) {
                bigFont.drawString(g, "CHEATED", 3, this.areaMargin, 20);
            }
        }
    }


    private void paintScoreList(Graphics g) {
        this.pendingAction = this.bottomY;
        setClipToScreen(g);
        if (this.scrollable) {
            keyboardSprite.drawFrame(g, 7, this.areaWidth, this.areaHeight, (byte) 0);
            keyboardSprite.drawFrame(g, 3, this.areaWidth, this.areaCenterX, (byte) 0);
        }
        g.setClip(this.panelX, this.bottomY, this.panelWidth, this.panelHeight);
        int currentItemY = this.cursorY;
        for (int menuIndex = this.firstRow; menuIndex <= this.lastRow; menuIndex++) {
            if (menuIndex == highlightRow) {
                g.setColor(16763904);
                g.fillRect(this.panelX, currentItemY, this.panelWidth, 35);
                g.setColor(15040383);
            } else {
                g.setColor(15040383);
                g.fillRect(this.panelX, currentItemY, this.panelWidth, 35);
                g.setColor(16763904);
            }
            g.drawRect(this.panelX + 1, currentItemY + 1, this.panelWidth - 3, 32);
            if (highlightRow > 6 && menuIndex == 6) {
                // The highlighted entry lies below the visible rows: show "..." and draw it one row further down
                g.setColor(26265);
                bigFont.drawText(g, "...", this.panelX, currentItemY, this.panelWidth, 35, 3);
                g.setColor(26112);
                int currentItemY2 = currentItemY + 35 + 8;
                g.setColor(16763904);
                g.fillRect(this.panelX, currentItemY2, this.panelWidth, 35);
                g.setColor(15040383);
                g.drawRect(this.panelX + 1, currentItemY2 + 1, this.panelWidth - 3, 32);
                rowGap = 5;
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].name), this.panelX + 6, currentItemY2 + rowGap, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].score), (this.panelX + this.panelWidth) - 6, currentItemY2 + rowGap, 24);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].code), this.panelX + 6, currentItemY2 + 16 + rowGap, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].level), (this.panelX + this.panelWidth) - 6, currentItemY2 + 16 + rowGap, 24);
            } else if (menuIndex < 7) {
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].name), this.panelX + 6, currentItemY + 6, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].score), (this.panelX + this.panelWidth) - 6, currentItemY + 6, 24);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].code), this.panelX + 6, currentItemY + 22, 20);
                bigFont.drawString(g, String.valueOf(highScores[menuIndex - 1].level), (this.panelX + this.panelWidth) - 6, currentItemY + 22, 24);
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
        this.pendingAction = this.bottomY;
        for (int loopCounter = this.menuTop; loopCounter < this.itemCount + this.menuTop; loopCounter++) {
            if (subState == 8) {
                if (loopCounter != this.entryCount - 1) {
                    if (this.menuItems[loopCounter].equals(this.selectedItem)) {
                        graphics.setColor(23706);
                        graphics.fillRect(0, this.pendingAction, this.contentWidth, this.font.leading + this.font.height);
                    }
                    setClipToScreen(graphics);
                    this.font.drawText(graphics, this.menuItems[loopCounter], 240 - this.panelWidth >> 1, this.pendingAction, this.contentWidth, this.font.leading + this.font.height, 6);
                    // Status dot at the right of each category: green when unlocked, red otherwise
                    int r = (this.font.leading + this.font.height) >> 1;
                    int x2 = 240 - r - 10;
                    int y2 = this.pendingAction + (((this.font.leading + this.font.height) - r) >> 1);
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
                        graphics.fillRect(x >> 1, this.pendingAction, highlightWidth, this.font.leading + this.font.height);
                    }
                    this.font.drawText(graphics, this.menuItems[loopCounter], 240 - this.panelWidth >> 1, this.pendingAction, this.panelWidth, this.font.leading + this.font.height, 3);
                }
            } else if (this.hasTitle && this.entryCount == 2 || !this.hasTitle && this.entryCount == 1) {
                // A single entry is shown as wrapped body text
                short[][] lines = this.font.wrapLines(this.menuItems[loopCounter].toCharArray(), this.contentWidth);
                this.pendingAction = this.titleLogoHeight + 3;
                int size = 320 - this.titleLogoHeight - this.areaCenterY - 6;
                setClipToScreen(graphics);
                this.font.drawLines(graphics, this.menuItems[loopCounter].toCharArray(), 240 - this.contentWidth >> 1, this.pendingAction, this.contentWidth, size, 3, lines);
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
                    graphics.fillRect(240 - this.contentWidth >> 1, this.pendingAction + 1 + 3, this.contentWidth, rectHeight - 1 - 5);
                    graphics.setColor(148335);
                    graphics.drawLine(x4, this.pendingAction + 3, x4 + this.contentWidth - 1, this.pendingAction + 3);
                    graphics.drawLine(x4, this.pendingAction + rectHeight - 1 - 2, x4 + this.contentWidth - 1, this.pendingAction + rectHeight - 1 - 2);
                    graphics.drawImage(this.leftSelector, x4, this.pendingAction + 3, Graphics.TOP | Graphics.RIGHT);
                    graphics.drawImage(this.rightSelector, x4 + this.contentWidth, this.pendingAction + 3, Graphics.TOP | Graphics.LEFT);
                }
                setClipToScreen(graphics);
                this.font.drawText(graphics, this.menuItems[loopCounter], textX2, this.pendingAction, this.contentWidth, this.font.leading + this.font.height, 3);
            }
            this.pendingAction += this.font.leading + this.font.height;
        }
    }


    private void setupScreen() {
        if (prevScreenState == subState) {
            return;
        }
        this.needsRedraw = true;
        this.active = true;
        this.redrawBackground = false;
        clearItems();
        this.selectedItem = "";
        this.selectedIndex = -1;
        keysEnabled = true;
        switch (subState) {
            case 0:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.menuItems[0] = languageLabels[0];
                this.hasTitle = true;
                for (int ctr = 0; ctr < languageNames.length; ctr++) {
                    this.menuItems[ctr + 1] = languageNames[ctr];
                }
                break;
            case 1:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = true;
                this.showSoftKeys = true;
                this.menuItems[0] = "";
                this.hasTitle = false;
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
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = false;
                this.menuItems[countItems() + 1] = messages[6];
                this.menuItems[countItems() + 1] = messages[7];
                if (GameMIDlet.highScoresEnabled) {
                    this.menuItems[countItems() + 1] = messages[8];
                }
                if (GameMIDlet.buyEnabled) {
                    this.menuItems[countItems() + 1] = messages[9];
                }
                this.menuItems[countItems() + 1] = messages[10];
                this.menuItems[countItems() + 1] = messages[11];
                this.menuItems[countItems() + 1] = messages[12];
                break;
            case 4:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                for (int j = 0; j < languageNames.length; j++) {
                    this.menuItems[j + 1] = languageNames[j];
                    if (j == GameMIDlet.languageIndex) {
                        this.menuItems[0] = languageLabels[j];
                        this.hasTitle = true;
                    }
                }
                if (GameMIDlet.languageIndex != -1) {
                    this.selectedItem = languageNames[GameMIDlet.languageIndex];
                }
                break;
            case 5:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[7];
                this.menuItems[countItems() + 1] = messages[14];
                this.menuItems[countItems() + 1] = messages[13];
                break;
            case 6:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.menuItems[0] = messages[5];
                this.hasTitle = true;
                this.menuItems[countItems() + 1] = messages[0];
                this.menuItems[countItems() + 1] = messages[1];
                if (soundOn) {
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
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[6];
                this.menuItems[countItems() + 1] = messages[16];
                this.menuItems[countItems() + 1] = messages[15];
                break;
            case 8:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[17];
                for (int i = 0; i < 6; i++) {
                    this.menuItems[countItems() + 1] = categoryNames[i];
                }
                this.menuItems[countItems() + 1] = messages[25];
                break;
            case 9:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = true;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[16];
                this.menuItems[countItems() + 1] = messages[25];
                this.menuItems[countItems() + 1] = messages[64];
                break;
            case 10:
                this.font = bodyFont;
                this.plainBackground = false;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = false;
                break;
            case 11:
                this.font = bodyFont;
                this.plainBackground = false;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = highScoreTexts[4];
                break;
            case 13:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[8];
                this.menuItems[countItems() + 1] = messages[47];
                this.menuItems[countItems() + 1] = messages[48];
                break;
            case 14:
                this.font = bodyFont;
                this.plainBackground = false;
                this.showBorders = true;
                this.showYesLabel = false;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[11];
                this.menuItems[countItems() + 1] = new StringBuffer().append(messages[51]).append(" V. ").append(GameMIDlet.version).append("  ").append("\n\n").append(messages[52]).toString();
                this.frameCounter = 0;
                break;
            case 15:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[10];
                this.menuItems[countItems() + 1] = messages[57];
                this.menuItems[countItems() + 1] = messages[58];
                break;
            case 16:
                this.font = bodyFont;
                this.plainBackground = false;
                this.showBorders = true;
                this.showYesLabel = false;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[58];
                this.menuItems[countItems() + 1] = messages[50];
                this.frameCounter = 0;
                break;
            case 17:
                this.font = bodyFont;
                this.plainBackground = false;
                this.showBorders = true;
                this.showYesLabel = false;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
                this.menuItems[0] = messages[57];
                this.menuItems[countItems() + 1] = messages[49];
                this.frameCounter = 0;
                break;
            case 18:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = false;
                this.showNoLabel = true;
                this.showSoftKeys = true;
                this.hasTitle = false;
                this.menuItems[countItems() + 1] = messages[21];
                break;
            case 47:
                this.font = bodyFont;
                this.plainBackground = true;
                this.showBorders = true;
                this.showYesLabel = true;
                this.showBackLabel = true;
                this.showNoLabel = false;
                this.showSoftKeys = true;
                this.hasTitle = true;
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
        this.showSoftKeys = (this.showYesLabel || this.showBackLabel) || this.showNoLabel;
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
        this.entryCount = this.hasTitle ? this.itemCount + 1 : this.itemCount;
        this.panelWidth = 220;
        if (subState == 11) {
            this.panelX = 240 - this.panelWidth >> 1;
            if (highScores.length < 5) {
                this.lastIndex = highScores.length;
            } else {
                this.lastIndex = highlightRow <= 5 ? 5 : 6;
            }
            this.listHeight = this.lastIndex * 35 + (this.lastIndex - 1) * 8;
            if (highlightRow > 6) {
                this.listHeight += 43;
            }
            this.contentHeight = this.listHeight;
            this.panelHeight = 320 - this.areaCenterY - this.titleLogoHeight - (keyboardSprite.getFrameHeight(7) + 4 << 1) - 6;
            this.areaHeight = this.titleLogoHeight + 2 + 3;
            this.areaCenterX = 320 - this.areaCenterY - 2 - keyboardSprite.getFrameHeight(3) - 3;
            if (this.contentHeight > this.panelHeight + (keyboardSprite.getFrameHeight(7) + 4 << 1)) {
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight--;
                    this.scrollable = true;
                }
                this.bottomY = this.titleLogoHeight + keyboardSprite.getFrameHeight(7) + 4 + 3;
            } else {
                this.panelHeight += keyboardSprite.getFrameHeight(7) + 4 << 1;
                this.bottomY = this.titleLogoHeight + 3;
            }
            if (this.scrollable) {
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
            this.cursorY = this.bottomY;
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
            this.panelHeight = 320 - this.areaCenterY - this.titleLogoHeight - (keyboardSprite.getFrameHeight(7) + 4 << 1) - 6;
            this.areaHeight = this.titleLogoHeight + 2 + 3;
            this.areaCenterX = 320 - this.areaCenterY - 2 - keyboardSprite.getFrameHeight(3) - 3;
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
                this.scrollable = false;
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight -= this.font.leading + this.font.height;
                    this.itemCount--;
                    this.scrollable = true;
                }
            } else {
                this.boardCells = this.font.wrapLines(this.menuItems[1].toCharArray(), this.panelWidth);
                this.contentHeight = this.boardCells.length * (this.font.height + this.font.leading);
                this.scrollable = false;
                while (this.contentHeight > this.panelHeight) {
                    this.contentHeight--;
                    this.scrollable = true;
                }
                this.lineCapacity = this.panelHeight / (this.font.height + this.font.leading);
            }
            if (this.scrollable) {
                this.bottomY = this.titleLogoHeight + keyboardSprite.getFrameHeight(7) + 4 + 3;
            } else {
                this.bottomY = this.titleLogoHeight + 3 + (320 - this.titleLogoHeight - this.areaCenterY - this.contentHeight - 6 >> 1);
            }
        }
        updateScroll();
        this.prevScreenState = subState;
    }


    // Chooses the first visible entry so that the selected one is on screen
    private void updateScroll() {
        if (this.selectedIndex == 1) {
            this.menuTop = 1;
            return;
        }
        if (this.menuItems[this.selectedIndex + 1].equals("")) {
            this.menuTop = this.selectedIndex - this.itemCount + 1;
            return;
        }
        this.menuTop = 1;
        while (this.selectedIndex >= this.itemCount + this.menuTop - 1) {
            this.menuTop++;
        }
    }


    private void clearItems() {
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = "";
        }
    }


    private void initialize() {
        if (!this.assetsLoaded) {
            loadingSteps = 5;
            loadGameAssets();
        }
        if (!this.resourcesLoaded) {
            loadingSteps += 3;
            initResources();
        }
        applyState();
        this.statsWidth = 212;
        this.statsX = 14;
        this.buttonX = this.titleLogoHeight + 3 + 5 + 3;
        this.hintY = 17;
        this.hintX = 206;
        this.lineSpacing = bigFont.leading + bigFont.height;
        maxInputLength = 1;
        typingEnabled = true;
        if (!charsetLoaded) {
            switch (GameMIDlet.languageIndex) {
                case 0:
                case 1:
                case 3:
                    activeGlyphs = keypadLettersIt;
                    charsetLoaded = true;
                    break;
                case 2:
                    activeGlyphs = keypadLettersDe;
                    charsetLoaded = true;
                    break;
                case 4:
                    activeGlyphs = keypadLettersEs;
                    charsetLoaded = true;
                    break;
                default:
                    break;
            }
        }
        if (!this.gameInProgress) {
            this.maxWrong = 6;
            startRound();
        }
        this.active = true;
        if (!this.gameInProgress && this.difficulty == 2) {
            for (int loopCounter = 0; loopCounter < this.categoryUnlocked.length; loopCounter++) {
                this.categoryUnlocked[loopCounter] = true;
            }
        }
    }


    private void startRound() {
        if (difficulty == 2
                && movesLocked) {
            extraLives = 2;
            while (maxWrong - missCount + extraLives > 6) {
                extraLives--;
            }
            maxWrong = maxWrong - missCount + extraLives;
            movesLocked = false;
        }
        pickCategory();
        loadCategoryWords();
        if (gameInProgress && categoryFinished[categoryIndex]) {
            loadCategory(categoryIndex);
        }
        wordSolved = false;
        missCount = 0;
        missedLetters = null;
        missedLetters = new char[maxWrong];
        for (int i = 0; i < missedLetters.length; i++) {
            missedLetters[i] = 'a';
        }
        pickNextWord();
        findWordHint();
        active = true;
        if (difficulty == 2) {
            saveGame();
        }
    }


    private void initWordFlags() {
        if (categoryDone[categoryIndex] == null) {
            categoryDone[categoryIndex] = new boolean[categoryWords[categoryIndex].length + 1];
        }
        for (int j = 0; j < categoryWords[categoryIndex].length; j++) {
            if (!categoryWords[categoryIndex][j].startsWith("#")) {
                wordRanges = BitmapFont.measureLines(categoryWords[categoryIndex][j].toCharArray(), 238, 14, 0);
                if (wordRanges.length <= 2) {
                    continue;
                }
            }
            categoryDone[categoryIndex][j + 1] = true;
        }
    }


    private void findWordHint() {
        int k = wordIndex - 1;
        while (!categoryWords[categoryIndex][k].startsWith("#")) {
            k--;
        }
        categoryKey = categoryWords[categoryIndex][k];
    }


    private void pickNextWord() {
        int k = randomInRange(0, categoryDone[categoryIndex].length - 1 - 1);
        if (categoryDone[categoryIndex][k + 1]
                || currentWord.equals(categoryWords[categoryIndex][k])) {
            int direction = randomInRange(0, 1);
            if (k == 0) {
                direction = 1;
            } else if (k == categoryDone[categoryIndex].length - 1 - 1) {
                direction = 0;
            }
            k = direction == 0
                    ? k - randomInRange(1, k)
                    : k + randomInRange(1, categoryDone[categoryIndex].length - 1 - 1 - k);
            if (categoryDone[categoryIndex][k + 1]
                    || currentWord.equals(categoryWords[categoryIndex][k])) {
                // step one word at a time until an unused one is found
                boolean found = false;
                do {
                    if (found) {
                        break;
                    }
                    if (k == 0) {
                        direction = 1;
                    } else if (k == categoryDone[categoryIndex].length - 1 - 1) {
                        direction = 0;
                    }
                    if (direction == 0) {
                        k--;
                    } else {
                        k++;
                    }
                    if (!categoryDone[categoryIndex][k + 1]
                            && !currentWord
                            .equals(categoryWords[categoryIndex][k])) {
                        found = true;
                    }
                } while (true);
            }
        }
        currentWord = categoryWords[categoryIndex][k];
        System.out.println(currentWord);
        stripAccents();
        wordIndex = k;
        wordRanges = BitmapFont.measureLines(categoryWords[categoryIndex][k].toCharArray(), 238, 14, 0);
        categoryDone[categoryIndex][wordIndex + 1] = true;
        categoryDone[categoryIndex][0] = true;
        for (int i = 1; i <= categoryDone[categoryIndex].length - 1; i++) {
            if (!categoryDone[categoryIndex][i]) {
                categoryDone[categoryIndex][0] = false;
            }
        }
        if (categoryDone[categoryIndex][0]) {
            boolean allCategoriesDone = true;
            for (int c = 0; c < categoryDone.length; c++) {
                if (categoryUnlocked[c] && (categoryDone[c] == null || !categoryDone[c][0])) {
                    allCategoriesDone = false;
                }
            }
            if (allCategoriesDone) {
                int current = categoryIndex;
                for (int c = 0; c < categoryDone.length; c++) {
                    if (categoryUnlocked[c]) {
                        for (int w = 0; w < categoryDone[c].length; w++) {
                            categoryDone[c][w] = false;
                        }
                        categoryIndex = c;
                        initWordFlags();
                    }
                }
                categoryIndex = current;
            }
        }
        letterCount = 0;
        cellFlags = null;
        cellFlags = new int[currentWord.length()][3];
        letterFlags = null;
        letterFlags = new int[currentWord.length()];
        wordRanges = BitmapFont.measureLines(categoryWords[categoryIndex][k].toCharArray(), 238, 14, 0);
        // cell layout: [0] x, [1] y, [2] 1 when the cell is shown
        for (int line = 0; line < wordRanges.length; line++) {
            for (int pos = wordRanges[line][0]; pos <= wordRanges[line][1]; pos++) {
                if (wordRanges.length == 1) {
                    if (pos == wordRanges[line][0]) {
                        cellFlags[pos][0] = 1 + (238 - wordRanges[line][2] >> 1);
                    } else {
                        cellFlags[pos][0] = cellFlags[pos - 1][0] + 14;
                    }
                    cellFlags[pos][1] = 32;
                } else if (pos == wordRanges[line][0]) {
                    cellFlags[pos][0] = 1 + (238 - wordRanges[line][2] >> 1);
                    cellFlags[pos][1] = 16 + line * 32;
                } else {
                    cellFlags[pos][0] = cellFlags[pos - 1][0] + 14;
                    cellFlags[pos][1] = cellFlags[pos - 1][1];
                }
                if (currentWord.charAt(pos) == 32 || currentWord.charAt(pos) == 39 || currentWord.charAt(pos) == 45) {
                    cellFlags[pos][2] = 1;
                } else {
                    letterCount++;
                    cellFlags[pos][2] = 0;
                }
            }

            for (int gap = wordRanges[line][1] + 1;
                    line <= wordRanges.length - 2 && gap < wordRanges[line + 1][0]; gap++) {
                cellFlags[gap][2] = 1;
            }
        }
    }


    private void stripAccents() {
        for (int k = 0; k < currentWord.length(); k++) {
            if (currentWord.charAt(k) == 193 || currentWord.charAt(k) == 192
                    || currentWord.charAt(k) == 196 || currentWord.charAt(k) == 194) {
                currentWord = currentWord.replace(currentWord.charAt(k), 'A');
            } else if (currentWord.charAt(k) == 201 || currentWord.charAt(k) == 200
                    || currentWord.charAt(k) == 203 || currentWord.charAt(k) == 202) {
                currentWord = currentWord.replace(currentWord.charAt(k), 'E');
            } else if (currentWord.charAt(k) == 205 || currentWord.charAt(k) == 204
                    || currentWord.charAt(k) == 207 || currentWord.charAt(k) == 206) {
                currentWord = currentWord.replace(currentWord.charAt(k), 'I');
            } else if (currentWord.charAt(k) == 211 || currentWord.charAt(k) == 210
                    || currentWord.charAt(k) == 214 || currentWord.charAt(k) == 212) {
                currentWord = currentWord.replace(currentWord.charAt(k), 'O');
            } else if (currentWord.charAt(k) == 218 || currentWord.charAt(k) == 217
                    || currentWord.charAt(k) == 220 || currentWord.charAt(k) == 219) {
                currentWord = currentWord.replace(currentWord.charAt(k), 'U');
            }
        }

    }


    private void pickCategory() {
        categoryIndex = randomInRange(0, 5);
        if (!categoryUnlocked[categoryIndex]
                || categoryDone[categoryIndex] != null
                && categoryDone[categoryIndex][0]) {
            int direction = randomInRange(0, 1);
            if (categoryIndex == 0) {
                direction = 1;
            } else if (categoryIndex == 5) {
                direction = 0;
            }
            categoryIndex = direction == 0
                    ? categoryIndex - randomInRange(1, categoryIndex)
                    : categoryIndex
                    + randomInRange(1, 5 - categoryIndex);
            if (!categoryUnlocked[categoryIndex]
                    || categoryDone[categoryIndex] != null
                    && categoryDone[categoryIndex][0]) {
                // step one category at a time until an unlocked, unfinished one is found
                boolean found = false;
                do {
                    if (found) {
                        break;
                    }
                    if (categoryIndex == 0) {
                        direction = 1;
                    } else if (categoryIndex == 5) {
                        direction = 0;
                    }
                    if (direction == 0) {
                        categoryIndex--;
                    } else {
                        categoryIndex++;
                    }
                    if (categoryUnlocked[categoryIndex]
                            && (categoryDone[categoryIndex] == null || !categoryDone[categoryIndex][0])) {
                        found = true;
                    }
                } while (true);
            }
        }
    }


    private boolean canContinue() {
        if (missedLetters[maxWrong - 1] != 'a') {
            setScreenState((byte) 4, currentTime);
            handleEvent((byte) 38, currentTime);
            return false;
        }
        wordSolved = true;
        for (int i = 0; i < cellFlags.length; i++) {
            if (cellFlags[i][2] == 0) {
                wordSolved = false;
            }
        }

        if (wordSolved) {
            setScreenState((byte) 4, currentTime);
            handleEvent((byte) 31, currentTime);
            return false;
        }
        return true;
    }


    private void handleGuess() {
        if (guessText.length() == 0) {
            active = true;
            if (missedLetters[maxWrong - 1] != 'a') {
                missCount = maxWrong;
                setScreenState((byte) 4, currentTime);
                handleEvent((byte) 32, currentTime);
            } else {
                wordSolved = true;
                for (int i = 0; i < cellFlags.length; i++) {
                    if (cellFlags[i][2] == 0) {
                        wordSolved = false;
                    }
                }

                if (wordSolved) {
                    Feedback.saveResult(0L, 1, 0, 0);
                    setScreenState((byte) 4, currentTime);
                    handleEvent((byte) 31, currentTime);
                } else {
                    setScreenState((byte) 4, currentTime);
                    handleEvent((byte) 29, currentTime);
                }
            }
        } else {
            keysEnabled = false;
            boolean alreadyGuessed = false;
            boolean missed = true;
            for (int i = 0; i < letterFlags.length; i++) {
                letterFlags[i] = 0;
            }

            for (int j = 0; j < missCount; j++) {
                if (missedLetters[j] == guessText.charAt(0)) {
                    alreadyGuessed = true;
                    missed = false;
                }
            }

            int k = 0;
            do {
                if (k >= cellFlags.length) {
                    break;
                }
                if (currentWord.charAt(k) == guessText.charAt(0) && cellFlags[k][2] == 1) {
                    alreadyGuessed = true;
                    missed = false;
                } else if (currentWord.charAt(k) == guessText.charAt(0)) {
                    missed = false;
                    cellFlags[k][2] = 1;
                    redrawLetterFlags = true;
                    letterFlags[k] = 1;
                }
                k++;
            } while (true);
            if (missed) {
                letterAdded = true;
                missedLetters[missCount] = guessText.charAt(0);
                missCount++;
                timeLimit += -10000L;
                if (missCount == maxWrong - 1) {
                    handleEvent((byte) 33, currentTime);
                } else {
                    handleEvent((byte) 32, currentTime);
                }
            } else if (alreadyGuessed) {
                handleEvent((byte) 36, currentTime);
            } else {
                wordSolved = true;
                for (int i = 0; i < cellFlags.length; i++) {
                    if (cellFlags[i][2] == 0) {
                        wordSolved = false;
                    }
                }

                timeLimit += 2000L;
                if (wordSolved) {
                    if (missCount == 0) {
                        perfectWords++;
                    }
                    Feedback.saveResult(0L, 1, 0, 0);
                    timeLimit += 20000L;
                    wordsSolved++;
                    computeScore();
                    updateBestScore();
                }
                handleEvent((byte) 31, currentTime);
            }
            setScreenState((byte) 4, currentTime);
        }
        guessText = "";
    }


    private void updateBestScore() {
        switch (difficulty) {
            case 2:
                break;

            case 1:
                DataInputStream stream = GameMIDlet.loadRecord("hangman2contra");
                try {
                    byte savedBonus = stream.readByte();
                    if (wordsSolved > savedBonus) {
                        saveGame();
                    }
                } catch (Exception exception1) {
                    saveGame();
                }
                return;
        }

    }


    private void restoreState() {
        guessText = "";
        switch (difficulty) {
            case 2:
                try {
                    DataInputStream stream = GameMIDlet.loadRecord("hangman2comp");
                    if (stream != null) {
                        normalSaveFound = true;
                        gameInProgress = stream.readBoolean();
                        if (gameInProgress) {
                            shownTime = stream.readLong();
                            actionTimer = shownTime;
                            elapsedSnapshot = shownTime;
                            wordsSolved = stream.readByte();
                            perfectWords = stream.readByte();
                            score = stream.readInt();
                            maxWrong = stream.readByte();
                            missCount = stream.readByte();
                            categoryIndex = stream.readByte();
                            wordIndex = stream.readInt();
                            letterCount = stream.readByte();
                            if (categoryWords[categoryIndex] == null) {
                                loadCategoryWords();
                            }
                            currentWord = categoryWords[categoryIndex][wordIndex];
                            stripAccents();
                            findWordHint();
                            wordRanges = BitmapFont.measureLines(categoryWords[categoryIndex][wordIndex].toCharArray(), 238, 14,
                                    0);
                            cellFlags = null;
                            cellFlags = new int[currentWord.length()][3];
                            letterFlags = null;
                            letterFlags = new int[currentWord.length()];
                            missedLetters = null;
                            missedLetters = new char[maxWrong];
                            for (int i = 0; i < missedLetters.length; i++) {
                                missedLetters[i] = 'a';
                            }
                            for (int cell = 0; cell < currentWord.length(); cell++) {
                                for (int j = 0; j < 3; j++) {
                                    cellFlags[cell][j] = stream.readInt();
                                }

                            }
                            for (int c = 0; c < 6; c++) {
                                categoryUnlocked[c] = stream.readBoolean();
                            }
                            for (int i = 0; i < missCount; i++) {
                                missedLetters[i] = stream.readChar();
                            }
                            for (int c = 0; c < 6; c++) {
                                categoryFinished[c] = stream.readBoolean();
                            }
                            if (categoryFinished[categoryIndex]) {
                                loadCategory(categoryIndex);
                            }
                        }
                    } else {
                        gameInProgress = false;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case 1:
                try {
                    gameInProgress = false;
                    DataInputStream stream = GameMIDlet.loadRecord("hangman2contra");
                    if (stream != null) {
                        timedRecordFound = true;
                        stream.readByte();
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;
        }
    }


    private void loadCategory(int category) {
        try {
            DataInputStream stream = GameMIDlet.loadRecord(categoryFiles[category]);
            if (stream != null) {
                if (categoryDone[category] == null) {
                    categoryDone[category] = new boolean[categoryWords[category].length + 1];
                }
                for (int j = 0; j < categoryDone[category].length; j++) {
                    categoryDone[category][j] = stream.readBoolean();
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private static void clearSave() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeBoolean(false);
            GameMIDlet.saveRecord("hangman2comp", buffer);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }


    private void saveGame() {
        switch (difficulty) {
            case 2:
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(buffer);
                    canResume = subState != 38 && missCount < maxWrong && !wordSolved;
                    out.writeBoolean(canResume);
                    out.writeLong(shownTime);
                    out.writeByte(wordsSolved);
                    out.writeByte(perfectWords);
                    out.writeInt(score);
                    out.writeByte(maxWrong);
                    out.writeByte(missCount);
                    out.writeByte(categoryIndex);
                    out.writeInt(wordIndex);
                    out.writeByte(letterCount);
                    for (int cell = 0; cell < currentWord.length(); cell++) {
                        for (int k = 0; k < 3; k++) {
                            out.writeInt(cellFlags[cell][k]);
                        }

                    }

                    for (int c = 0; c < categoryUnlocked.length; c++) {
                        out.writeBoolean(categoryUnlocked[c]);
                    }

                    for (int i = 0; i < missCount; i++) {
                        out.writeChar(missedLetters[i]);
                    }

                    for (int c = 0; c < 6; c++) {
                        out.writeBoolean(categoryDone[c] != null);
                    }

                    GameMIDlet.saveRecord("hangman2comp", buffer);
                    // each category's used-word flags are stored under its own record
                    for (int c = 0; c < categoryDone.length; c++) {
                        buffer.reset();
                        out.flush();
                        if (categoryDone[c] != null) {
                            for (int w = 0; w < categoryDone[c].length; w++) {
                                out.writeBoolean(categoryDone[c][w]);
                            }

                        }
                        GameMIDlet.saveRecord(categoryFiles[c], buffer);
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case 1:
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(buffer);
                    out.writeByte(wordsSolved);
                    GameMIDlet.saveRecord("hangman2contra", buffer);
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                break;
        }
    }


    private void computeScore() {
        roundScore = 100;
        missPenalty = missCount != 0
                ? (-10) * missCount
                : 150;
        roundScore += missPenalty;
        hintPenalty = letterCount <= 5
                ? 50
                : letterCount <= 10
                ? 20
                : 0;
        roundScore += roundScore * hintPenalty / 100;
        score += roundScore;
    }


    private void applyBonus() {
        bonusPercent = wordsSolved / 5 * 10;
        score += score * bonusPercent / 100;
        saveGame();
    }


    private void showText(String text, int x, int y, int width, int height) {
        boardX = x;
        boardY = y;
        answerText = text;
        textLimit = width;
        lineWidth = subState == 23
                || subState == 24
                || subState == 40
                ? height : 320;
        letterMap = bigFont.wrapLines(text.toCharArray(), textLimit - 6);
        boardHeight = (bigFont.height + bigFont.leading) * letterMap.length;
        boardWidth = textLimit;
        linesPerPage = lineWidth
                / (bigFont.height + bigFont.leading);
        if (linesPerPage > letterMap.length) {
            linesPerPage = letterMap.length;
        }
        animCount = letterMap.length / linesPerPage;
        if (animCount != 0 && animCount * linesPerPage < letterMap.length) {
            animCount++;
        }
        if (animCount == 0) {
            animCount++;
        }
        boardHeight = (bigFont.height + bigFont.leading) * linesPerPage;
        boardY -= boardHeight;
        if (boardY < 0) {
            boardY = 5;
        }
        animIndex = 1;
        scrollTarget = boardY + 1 + (bigFont.leading >> 1);
        maxWidth = scrollTarget;
        layoutFixed = false;
        int prevPageOffset = (animIndex - 1) * (linesPerPage - 1);
        int bottomOffset = prevPageOffset + linesPerPage;
        if (bottomOffset > letterMap.length) {
            maxWidth = scrollTarget;
        }
        if (animPending) {
            maxWidth = 320;
        }
    }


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
            this.scrollTarget = this.boardY + ((this.lineWidth - ((endIndex - startIndex) * (bigFont.height + bigFont.leading))) >> 1);
            this.layoutFixed = true;
        }
        if (this.letterMap.length >= endIndex) {
            int count = Math.abs(this.letterMap.length - ((this.animIndex - 1) * this.linesPerPage));
            count = Math.min(count, this.linesPerPage);
            this.scrollTarget = this.boardY + 1 + ((this.boardHeight - ((count * (bigFont.leading + bigFont.height)) - bigFont.leading)) >> 1);
        }
        graphics.setClip(0, this.boardY, 240, this.boardHeight);
        bigFont.drawLines(graphics, this.answerText.toCharArray(), this.letterMap, this.boardX, this.maxWidth, this.boardWidth, 3, startIndex, this.linesPerPage);
    }


    private void drawLetterTile(Graphics graphics, boolean leftEdge, boolean rightEdge, boolean topEdge, boolean bottomEdge, int x, int y, boolean pressed) {
        setClipToScreen(graphics);
        if (!pressed) {
            letterSprite.drawFrame(graphics, 5, x, y, (byte) 0);
        } else {
            letterSprite.drawFrame(graphics, 7, x, y, (byte) 0);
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
        long time = this.currentTime - this.elapsedOffset;
        if (!pressed) {
            drawLetterTile(graphics, true, true, true, true, x, y, false);
            setClipToScreen(graphics);
            return letterSprite.drawAnimation(graphics, 0, time, x, y, (byte) 0, false);
        }
        setClipToScreen(graphics);
        return letterSprite.drawAnimation(graphics, 1, time, x, y, (byte) 0, false);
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
        bodyFont.drawText(graphics, String.valueOf(categoryWords[this.categoryIndex][this.wordIndex].charAt(index)), this.cellFlags[index][0] + 1, this.cellFlags[index][1] + 1, 13, 25, 3);
    }


    private void drawWordLabel(Graphics graphics, String label) {
        setClipToScreen(graphics);
        figureSprite.drawFrame(graphics, 0, this.figureX, this.figureY, (byte) 0);
        bodyFont.drawText(graphics, label, wordX + 1, wordY + 1, 13, 26, 3);
    }


    private void drawLetterSlot(Graphics graphics, int row) {
        int x = 5 + this.keyboardOffset;
        int y = 110 + (row * 32);
        drawLetterTile(graphics, true, true, true, true, x, y, true);
        if (this.missedLetters != null && row < this.missedLetters.length && this.missedLetters[row] != 'a') {
            setClipToScreen(graphics);
            bodyFont.drawText(graphics, String.valueOf(this.missedLetters[row]), x + 1, y + 1, 13, 25, 3);
        }
    }


    private void applyState() {
        this.active = true;
        this.introDrawn = false;
        this.animPending = false;
        keysEnabled = true;
        guessInputOpen = true;
        switch (subState) {
            case 20:
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                return;
            case 21:
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                this.redrawAnimation = true;
                blinkEnabled = false;
                this.bodyX = 0;
                return;
            case 24:
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                this.redrawAnimation = true;
                blinkEnabled = false;
                this.animPending = true;
                this.animStart = this.currentTime;
                this.bodyX = 0;
                return;
            case 25:
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = false;
                this.redrawTimer = false;
                this.flashOn = false;
                this.fadeOut = false;
                this.blinkPhase = false;
                blinkEnabled = false;
                return;
            case 27:
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = true;
                this.redrawHint = true;
                this.letterAdded = false;
                this.redrawLetterFlags = false;
                this.fadeOut = true;
                return;
            case 29:
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawKeyboard = true;
                this.introDrawn = false;
                guessInputOpen = false;
                return;
            case 32:
            case 33:
            case 34:
            case 35:
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawKeyboard = true;
                switch (subState) {
                    case 33:
                        this.bodyX = -this.manWidth;
                        break;
                    case 34:
                    case 35:
                        this.bodyX = 0;
                        break;
                }
                guessInputOpen = false;
                return;
            case 36:
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawKeyboard = true;
                guessInputOpen = false;
                return;
            case 37:
            case 38:
            case 39:
                this.showYesLabel = true;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
                this.redrawHangman = true;
                this.redrawKeyboard = true;
                this.redrawTimer = this.difficulty == 1;
                this.redrawHint = false;
                this.letterAdded = false;
                this.redrawLetterFlags = false;
                this.fadeOut = true;
                this.figureX = 240 - this.figureOffset;
                if (subState == 37 || subState == 38) {
                    keysEnabled = false;
                }
                this.resultPending = false;
                if (subState == 39) {
                    this.bodyX = -this.manWidth;
                }
                guessInputOpen = false;
                return;
            case 40:
                this.bodyX = 0;
                guessInputOpen = false;
                return;
            case 41:
                this.redrawLetters = true;
                this.bodyX = 0;
                guessInputOpen = false;
                return;
            case 43:
                this.redrawBackground = true;
                guessInputOpen = false;
                return;
            case 46:
                this.showYesLabel = false;
                this.showNoLabel = false;
                this.showBackLabel = false;
                this.showPauseLabel = true;
                this.redrawBackground = true;
                this.redrawLetters = true;
                this.redrawSoftKeys = true;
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
            backgroundSprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("gamebackground.ajo"));
            gameBackground = ResourceLoader.getInstance().loadImage("gamebackground.png");
            shakeOffset = gameBackground.getWidth() - 240;
            flushDisplay();
            clueSprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("stickman.ajo"));
            this.clueX = 65;
            this.clueY = this.areaMargin + 80;
            flushDisplay();
            bodySprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("mancharacter.ajo"));
            this.manWidth = bodySprite.getFrameWidth(0);
            this.manHeight = bodySprite.getFrameHeight(0);
            this.bodyX = -this.manWidth;
            this.bodyY = 320 - this.manHeight;
            flushDisplay();
            int[] timing = {0};
            if (letterSprite == null) {
                letterSprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("letterboxes.aej"), timing, false, 330);
            }
            flushDisplay();
            figureSprite = new SpriteSheet(ResourceLoader.getInstance().readBytes("girlcharacter.ajo"));
            this.figureOffset = figureSprite.getFrameWidth(0);
            this.girlHeight = figureSprite.getFrameHeight(0);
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
        long time = this.currentTime - this.elapsedOffset;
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
            bannersSheet.drawFrame(graphics, 3, x, 320 - this.areaCenterY, (byte) 0);
            x += tileWidth;
        }
    }


    private void drawGrid(Graphics graphics, int originX) {
        int adjustedX = originX + 44 + 1;
        int adjustedY = this.areaMargin + 76 + 1;
        graphics.setClip(0, this.areaMargin, 240, (320 - this.areaMargin) - this.areaCenterY);
        graphics.setColor(3355443);
        graphics.drawRect(adjustedX, adjustedY, 98, 90);
        for (int step = 1; step <= 2; step++) {
            graphics.drawLine(adjustedX, adjustedY + (step * 30), adjustedX + 98, adjustedY + (step * 30));
            graphics.drawLine(adjustedX + (step * 32), adjustedY, adjustedX + (step * 32), adjustedY + 90);
        }
    }


    private void drawBoardFrame(Graphics graphics) {
        switch (subState) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                graphics.setClip(0, this.areaMargin, 240, (320 - this.areaMargin) - this.areaCenterY);
                graphics.setColor(0);
                graphics.drawLine(0, this.areaMargin, 240, this.areaMargin);
                graphics.drawLine(0, this.areaMargin + 2, 240, this.areaMargin + 2);
                graphics.drawLine(0, (320 - this.areaCenterY) - 1, 240, (320 - this.areaCenterY) - 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 3, 240, (320 - this.areaCenterY) - 3);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.areaMargin + 1, 240, this.areaMargin + 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 2, 240, (320 - this.areaCenterY) - 2);
                return;
            case 27:
                if (this.redrawKeyboard) {
                    // checkerboard shading of the left strip
                    graphics.setColor(0);
                    boolean draw = false;
                    int height = 320 - this.areaCenterY;
                    if (height % 2 != 0) {
                        height++;
                    }
                    for (int col = 0; col < 24 + this.keyboardOffset; col++) {
                        draw = !draw;
                        for (int row = this.areaMargin + 3; row < height; row++) {
                            if (draw) {
                                graphics.drawLine(this.keyboardOffset + col, row, this.keyboardOffset + col, row);
                            }
                            draw = !draw;
                        }
                    }
                }
                graphics.setClip(0, this.areaMargin, 240, (320 - this.areaMargin) - this.areaCenterY);
                graphics.setColor(0);
                graphics.drawLine(0, this.areaMargin, 240, this.areaMargin);
                graphics.drawLine(0, this.areaMargin + 2, 240, this.areaMargin + 2);
                graphics.drawLine(0, (320 - this.areaCenterY) - 1, 240, (320 - this.areaCenterY) - 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 3, 240, (320 - this.areaCenterY) - 3);
                graphics.drawLine(24 + this.keyboardOffset, this.areaMargin + 2, 24 + this.keyboardOffset, (320 - this.areaCenterY) - 2);
                graphics.drawLine(26 + this.keyboardOffset, this.areaMargin + 2, 26 + this.keyboardOffset, (320 - this.areaCenterY) - 2);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.areaMargin + 1, 240, this.areaMargin + 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 2, 240, (320 - this.areaCenterY) - 2);
                graphics.drawLine(25 + this.keyboardOffset, this.areaMargin + 2, 25 + this.keyboardOffset, (320 - this.areaCenterY) - 2);
                return;
            default:
                if (this.redrawKeyboard) {
                    // checkerboard shading of the left strip
                    graphics.setColor(0);
                    boolean draw = false;
                    int height = (320 - this.areaCenterY) - this.areaMargin - 6;
                    if (height % 2 != 0) {
                        height++;
                    }
                    for (int col = 0; col < 24; col++) {
                        draw = !draw;
                        int startRow = this.areaMargin + 3;
                        while (startRow < this.areaMargin + 3 + height) {
                            if (draw && height < 320 - this.areaCenterY) {
                                graphics.drawLine(this.keyboardOffset + col, startRow, this.keyboardOffset + col, startRow);
                            }
                            draw = !draw;
                            startRow++;
                        }
                    }
                }
                graphics.setClip(0, this.areaMargin, 240, (320 - this.areaMargin) - this.areaCenterY);
                graphics.setColor(0);
                graphics.drawLine(0, this.areaMargin, 240, this.areaMargin);
                graphics.drawLine(0, this.areaMargin + 2, 240, this.areaMargin + 2);
                graphics.drawLine(0, (320 - this.areaCenterY) - 1, 240, (320 - this.areaCenterY) - 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 3, 240, (320 - this.areaCenterY) - 3);
                graphics.drawLine(24, this.areaMargin + 2, 24, (320 - this.areaCenterY) - 2);
                graphics.drawLine(26, this.areaMargin + 2, 26, (320 - this.areaCenterY) - 2);
                graphics.setColor(16776960);
                graphics.drawLine(0, this.areaMargin + 1, 240, this.areaMargin + 1);
                graphics.drawLine(0, (320 - this.areaCenterY) - 2, 240, (320 - this.areaCenterY) - 2);
                graphics.drawLine(25, this.areaMargin + 2, 25, (320 - this.areaCenterY) - 2);
                return;
        }
    }


    private void drawStatsPanel(Graphics graphics) {
        setClipToScreen(graphics);
        bigFont.drawText(graphics, messages[26], this.hintY, this.buttonX, this.hintX, this.lineSpacing, 3);
        bodyFont.drawText(graphics, messages[27], this.statsX + 4, 103, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 6);
        bodyFont.drawText(graphics, String.valueOf(this.wordsSolved), this.statsX + 4, 103, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 10);
        bodyFont.drawText(graphics, messages[28], this.statsX + 4, 142, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 6);
        bodyFont.drawText(graphics, formatTime(this.shownTime), this.statsX + 4, 142, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 10);
        bodyFont.drawText(graphics, messages[29], this.statsX + 4, 180, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 6);
        bodyFont.drawText(graphics, String.valueOf(this.perfectWords), this.statsX + 4, 180, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 10);
        graphics.setColor(16766561);
        graphics.drawLine(this.statsX + 4, 220, ((this.statsX + this.statsWidth) - 1) - 4, 220);
        bodyFont.drawText(graphics, messages[30], this.statsX + 4, 251, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 6);
        bodyFont.drawText(graphics, String.valueOf(this.score), this.statsX + 4, 251, this.statsWidth - 8, bodyFont.leading + bodyFont.height, 10);
    }


	/**
	 * Update the border and content animation
	 */
	private void updateGame()
	{
		// Load in the preferred character set
		if (!charsetLoaded) {
			switch (GameMIDlet.languageIndex) {
			case 0:
			case 1:
			case 3:
				activeGlyphs = keypadLettersIt;
				charsetLoaded = true;
				break;

			case 2:
				activeGlyphs = keypadLettersDe;
				charsetLoaded = true;
				break;

			case 4:
				activeGlyphs = keypadLettersEs;
				charsetLoaded = true;
				break;

			default:
				break;
			}
		}

		shownTime = difficulty == 1 ? timeLimit - actionTimer : actionTimer;
		elapsedSnapshot = actionTimer;

		switch (subState) {

		case 20:
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 21, currentTime);
			break;

		case 21:
			imageX = interpolate(-shakeOffset, 0, currentTime - elapsedOffset, 1500);
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 22, currentTime);
			break;

		case 22:
			bodyX = interpolate(-manWidth, 0, currentTime - elapsedOffset, 500);
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 23, currentTime);
			break;

		case 23:
		case 24:
			if (animPending) {
				maxWidth = interpolate(lineWidth, scrollTarget,
						currentTime - animStart, 2000);
				redrawAnimation = true;
				if (maxWidth <= scrollTarget)
					animPending = false;
			}
			break;

		case 25:
			bodyX = interpolate(0, -manWidth, currentTime - elapsedOffset, 500);
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 26, currentTime);
			break;

		case 26:
			if (currentTime - elapsedOffset >= 0)
				handleEvent((byte) 27, currentTime);
			break;

		case 27: {
			long elapsed = currentTime - elapsedOffset;
			keyboardOffset = interpolate(-26, 0, elapsed, 2000);
			figureX = interpolate(240, 240 - figureOffset, elapsed, 2000);
			if (blinkEnabled) {
				blinkCounter++;
				if (blinkCounter % 2 == 0)
					blinkPhase = !blinkPhase;
			}
			if (elapsed >= 2000/3 && elapsed < 2000/3*2) {
				hintTime = elapsed - 2000/3;
				blinkEnabled = false;
				blinkPhase = true;
				flashOn = true;
			} else if (elapsed >= 2000/3*2 && elapsed <= 2000) {
				hintTime = elapsed - 2000/3*2;
				fadeOut = true;
			} else if (elapsed >= 2000)
				handleEvent((byte) 28, currentTime);
			break;
		}

		case 28:
			if (currentTime - elapsedOffset >= 1000)
				handleEvent((byte) 29, currentTime);
			break;

		case 29:
			if (currentTime - elapsedOffset >= 1500 && difficulty == 1 && shownTime < 0)
				handleEvent((byte) 37, currentTime);
			break;

		case 31:
			if (currentTime - elapsedOffset >= 250)
				if (wordSolved)
				{
					movesLocked = true;
					handleEvent((byte) 39, currentTime);
				}
				else
					handleEvent((byte) 29, currentTime);
			break;

		case 32:
			if (currentTime - elapsedOffset >= 1500)
				if (difficulty == 1 && (missCount >= maxWrong || shownTime < 0)) {
					updateBestScore();
					handleEvent((byte) 37, currentTime);
				}
				else if (difficulty == 2 && missCount >= maxWrong) {
					handleEvent((byte) 38, currentTime);
					clearSave();
				}
				else
					handleEvent((byte) 29, currentTime);
			break;

		case 33:
			if (currentTime - elapsedOffset >= 500) {
				if (difficulty == 1 && (missCount >= maxWrong || shownTime < 0)) {
					updateBestScore();
					handleEvent((byte) 37, currentTime);
				}
				else if (difficulty == 2 && missCount >= maxWrong) {
					handleEvent((byte) 38, currentTime);
					clearSave();
				}
				else
					handleEvent((byte) 34, currentTime);
			} else {
				bodyX = interpolate(-manWidth, 0, currentTime - elapsedOffset, 500);
				figureX = interpolate(240 - figureOffset, 240, currentTime - elapsedOffset, 500);
			}
			break;

		case 34:
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 35, currentTime);
			break;

		case 35:
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 29, currentTime);
			else {
				bodyX = interpolate(0, -manWidth, currentTime - elapsedOffset, 500);
				figureX = interpolate(240, 240 - figureOffset, currentTime - elapsedOffset, 500);
			}
			break;

		case 36:
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 29, currentTime);
			break;

		case 37:
		case 38:
			if (currentTime - elapsedOffset >= 3000) {
				Feedback.saveResult(elapsedSnapshot, 0, 0, 0);
				handleEvent(difficulty == 2 ? (byte) 10 : (byte) 3, currentTime);
				setScreenState((byte) 2, currentTime);
			}

			if (!answerShown) {
				applyBonus();
				answerShown = true;
			}
			break;

		case 39: {
			long elapsed = currentTime - elapsedOffset;
			bodyX = interpolate(-manWidth, 0, elapsed, 1000);
			figureX = interpolate(240 - figureOffset, 240, elapsed, 750);
			if (elapsed >= 1000)
				handleEvent((byte) 40, currentTime);
			break;
		}

		case 40:
			if (currentTime - elapsedOffset >= 2000)
				handleEvent((byte) 41, currentTime);
			break;

		case 41: {
			long elapsed = currentTime - elapsedOffset;
			bodyX = interpolate(0, -manWidth, elapsed, 940);
			if (elapsed >= 1000) {
				if (difficulty == 2 && missCount != 0)
					handleEvent((byte) 42, currentTime);
				else if (letterCount < 10)
					handleEvent((byte) 45, currentTime);
				else
					handleEvent((byte) 46, currentTime);
			}
			break;
		}

		case 44:
			if (currentTime - elapsedOffset >= 2000)
				if (letterCount < 10)
					handleEvent((byte) 45, currentTime);
				else
					handleEvent((byte) 46, currentTime);
			break;

		case 45:
			if (currentTime - elapsedOffset >= 1000)
				handleEvent((byte) 46, currentTime);
			break;

		case 46: {
			long elapsed = currentTime - elapsedOffset;
			figureX = interpolate(240, 240 - figureOffset, elapsed, 500);
			if (blinkEnabled) {
				blinkCounter++;
				if (blinkCounter % 2 == 0)
					blinkPhase = !blinkPhase;
			}
			if (elapsed >= 2000/3 && elapsed < 2000/3*2) {
				hintTime = elapsed - 2000/3;
				blinkEnabled = false;
				blinkPhase = true;
				flashOn = true;
			} else if (elapsed >= 2000/3*2 && elapsed <= 2000) {
				hintTime = elapsed - 2000/3*2;
				fadeOut = true;
			} else if (elapsed >= 2000)
				handleEvent((byte) 29, currentTime);
			break;
		}

		default:
			break;
		}
	}


	/**
	 * Loads the sound tracks, updating the loading screen in between
	 */
	private final void loadSounds()
	{
		guessedSoundId = AudioPlayer.load("gameguessed.mid");
		errorSoundId = AudioPlayer.load("gameerrorletter.mid");
		flushDisplay();
		guessedLetterSoundId = AudioPlayer.load("gameguessedletter.mid");
		introSoundId = AudioPlayer.load("gameintro.mid");
		flushDisplay();
		monitorSoundId = AudioPlayer.load("gamemonitorload.mid");
		gameOverSoundId = AudioPlayer.load("gameover.mid");
		flushDisplay();
		hurrySoundId = AudioPlayer.load("hurry.mid");
		menuSoundId = AudioPlayer.load("menu.mid");
		flushDisplay();
		repeatedSoundId = AudioPlayer.load("repeated.mid");
		flushDisplay();
		soundsLoaded = true;
	}


	private static void playTrack(int track)
	{
		currentTrack = track;
		AudioPlayer.getInstance().stop();
		AudioPlayer.getInstance().active = true;
		AudioPlayer.getInstance().play(track, false, false);
	}


	private void updateMusic() {

		if (!soundOn) {
			AudioPlayer.getInstance().stop();
			currentTrack = -1;
			trackTimer = 0;
			return;
		}

		if (soundOn) {

			// Restart the current track after a while
			if ((trackTimer > 43000 && screenState == 2)
					|| (screenState == 4 && difficulty == 1 && trackTimer > 7000))
				currentTrack = -1;

			if (screenState == 2 && currentTrack != menuSoundId) {
				currentTrack = menuSoundId;
				AudioPlayer.getInstance().stop();
				AudioPlayer.getInstance().active = true;
				AudioPlayer.getInstance().play(menuSoundId, false, false);
				trackTimer = 0;
			}

			else if (screenState != 2 && currentTrack == menuSoundId) {
				currentTrack = menuSoundId;
				AudioPlayer.getInstance().stop();
			}

			// Little time left in a timed game
			else if (screenState == 4 && subState == 29
					&& difficulty == 1 && currentTrack != hurrySoundId
					&& shownTime <= 30000) {
				currentTrack = hurrySoundId;
				AudioPlayer.getInstance().stop();
				AudioPlayer.getInstance().active = true;
				AudioPlayer.getInstance().play(hurrySoundId, false, false);
				trackTimer = 0;
			}
			trackTimer += 60;
		}
	}


	private void writeState(byte livesRemaining, DataOutputStream output) throws IOException {

		output.writeByte(livesRemaining);

		Feedback.load();
		Feedback.writeHeader(output);

		output.writeByte(5);
		output.writeByte(GameMIDlet.gameName.length());
		output.write(GameMIDlet.gameName.getBytes());

		// Protocol version 1
		output.writeByte(1);
		output.writeInt(score);
		output.writeByte(wordsSolved);
		output.writeByte(perfectWords);
	}


	/**
	 * Set from input stream the high score data to an array
	 * @param b	Stream of high scores
	 * @return true Load complete
	 */
	private boolean readHighScores(ByteArrayInputStream b) 
					throws IOException
	{
		final DataInputStream input = new DataInputStream(b);
		final byte totalPlayers = input.readByte();

		if (totalPlayers == 0)
			highScores = new Entry[0];

		if (totalPlayers != 0) {
			highlightRow = input.readInt();
			highScores = new Entry[totalPlayers];

			for (int i=0; i < highScores.length; i++) {
				highScores[i] = new Entry();
				highScores[i].score = input.readInt();
				highScores[i].name = GameMIDlet.readString(b);
				byte b2[] = new byte[3];
				input.read(b2);
				highScores[i].code = new String(b2);
				highScores[i].level = input.readInt();

				// Not used
				input.readInt();
				input.readInt();
			}
		}

		return true;
	}
	

	/**
	 * @param key Message to display
	 * @return Choice made by the user
	 */
	private int askChoice(String key) {
		return Dialog.show(key, "", 1, this, bigFont);
	}


	private void runWithProgress(String title, Thread thread) throws Exception
	{
		Dialog.showProgress(title, "", this, thread, bigFont);
	}


	private void showMessage(String m) {
		Dialog.show(m, "", 0, this, bigFont);
	}


	private String formatText(String def, int numLines, int wrap) {
		activeGlyphs = keypadLetters;
		charsetLoaded = false;
		return Dialog.showInput(def, "", this, numLines, wrap, bigFont);
	}


	/**
	 * Closes the stream and connection of a finished request
	 * @param feedback Feedback object storing server data
	 */
	private static void closeConnection(Feedback feedback) {

		if (feedback != null && feedback.input != null) {
			try {
				feedback.input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (feedback != null && feedback.connection != null) {
			try {
				feedback.connection.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.gc();
	}


	/**
	 * Attempts to connect to the remote server when no client code is stored
	 * @return True if a client code is available afterwards
	 */
	private boolean tryServerConnect()
	{
		if (!GameMIDlet.clientCode.equals(""))
			return true;

		// Server connect request
		if (askChoice(highScoreTexts[2]) == 2)
			return false;

		Feedback feedback = null;

		// Retry until a client code is known or the user gives up
		try {
			boolean done = false;
			do {
				if (done) {
					closeConnection(feedback);
					return false;
				}

				feedback = new Feedback(3, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				thread.start();
				runWithProgress(highScoreTexts[8], thread);

				if (feedback.status == 0) {
					closeConnection(feedback);
					return requestCodeFromServer();
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			} while (GameMIDlet.clientCode.equals(""));
			return true;
		}

		catch (Exception e) {
			showMessage("-7: " + highScoreTexts[7]);
			closeConnection(feedback);
			return false;
		}
	}


	/**
	 * Trigger code request dialog
	 * @return true if successful
	 */
	private boolean requestCodeFromServer()
	{
		GameMIDlet.pendingCode = formatText(highScoreTexts[5], 3, 8);

		if (!GameMIDlet.pendingCode.equals(""))
			return submitCode();

		return false;
	}



	/**
	 * Send requested client code
	 * @return true if successful
	 */
	private boolean submitCode()
	{
		Feedback feedback = null;

		try {
			boolean done = false;
			while (!done) {

				feedback = new Feedback(2, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				feedback.output.write(GameMIDlet.pendingCode.getBytes());

				thread.start();
				runWithProgress(highScoreTexts[6], thread);

				if (feedback.status == 0) {
					GameMIDlet.clientCode = GameMIDlet.pendingCode;
					GameMIDlet.saveClientCode();
					closeConnection(feedback);
					return true;
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			}
		}

		catch (Exception e) {
			showMessage("-7: " + highScoreTexts[7]);
			closeConnection(feedback);
			return false;
		}
		closeConnection(feedback);
		return false;
	}


	/**
	 * Sends the game state and reads the high scores
	 * @param progress First byte of the request
	 * @return true if the high scores were read
	 */
	private boolean syncWithServer(byte progress)
	{
		Feedback feedback = null;

		try {
			boolean done = false;
			while (!done) {

				feedback = new Feedback(0, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				DataOutputStream dos = new DataOutputStream(feedback.output);
				writeState(progress, dos);

				thread.start();
				runWithProgress(highScoreTexts[6], thread);
				dos.close();

				// High-scores ready
				if (feedback.status == 0) {
					boolean rtn = readHighScores(feedback.input);	
					closeConnection(feedback);
					return rtn;
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			}
		}

		catch (Exception e) {
			showMessage("-7: " + highScoreTexts[7]);
			closeConnection(feedback);
			return false;
		}
		closeConnection(feedback);
		return false;
	}



	/**
	 * Take appropriate action based on server status
	 * @param feedback Completed connection object
	 * @return true if the request should not be repeated
	 */
	private boolean handleServerResponse(Feedback feedback)
	throws Exception {

		switch (feedback.status) {

		case 1:
			showMessage(highScoreTexts[9]);
			return true;

		case 2:
			showMessage(highScoreTexts[10]);
			requestCodeFromServer();
			return true;

		case 3:
			GameMIDlet.pendingCode = GameMIDlet.readString(feedback.input).toUpperCase();
			if (askChoice(highScoreTexts[11] + " "
					+ GameMIDlet.pendingCode) == 2) {
				requestCodeFromServer();
				return true;
			}
			break;

		case 4:
			GameMIDlet.clientCode = GameMIDlet.readString(feedback.input).toUpperCase();
			GameMIDlet.saveClientCode();
			showMessage(highScoreTexts[13] + " " + GameMIDlet.clientCode);
			return true;

		case 5:
			showMessage(highScoreTexts[12]);
			GameMIDlet.pendingCode = "";
			return true;

		case 6:
			if (askChoice(
					String.valueOf((byte) feedback.input.read()) + ": "
					+ highScoreTexts[7] 
					+ ". " 
					+ highScoreTexts[14]) == 2)
				return true;
			break;

		case 7:
			GameMIDlet.clientCode = "";
			GameMIDlet.saveClientCode();

			if (askChoice(highScoreTexts[1]) == 1)
				requestCodeFromServer();

			return true;

		default:
			if (askChoice(highScoreTexts[7] + ". " + highScoreTexts[14]) == 2)
				return true;
			break;
		}

		return false;
	}



	/**
	 * Launch a web browser for the user to buy the level
	 */
	private void openPurchaseUrl() throws Exception
	{
		String id;

		try {

			// Request ID and convert string data
			id = GameMIDlet.requestId;
			final int packetId = Integer.parseInt(id.substring(0, 3));
			final byte encryptedCode[] = hexToBytes(id.substring(3));

			// Create byte buffer for data, insert into stream
			final ByteArrayOutputStream b1 = new ByteArrayOutputStream();
			final DataOutputStream dataOut = new DataOutputStream(b1);

			// Write block of data to send
			dataOut.writeShort(packetId);
			dataOut.write(encryptedCode);
			dataOut.write('e');
			dataOut.write(1);
			dataOut.writeInt(1001);

			// Add XTEA byte padding, convert to string
			final byte dataArray[] = encryptData(b1.toByteArray());
			final String dataString = bytesToHex(dataArray, false);

			midlet.platformRequest(GameMIDlet.purchaseUrl + "?dat=" + dataString);
			loopRunning = false;

			midlet.running = false;
		}
		catch (IOException e) {e.printStackTrace(); }
	}


	/** 
	 * Converts a hex string into bytes
	 * @param hexString Hex digits, two per byte
	 * @return Decoded bytes
	 */
	private static byte[] hexToBytes(String hexString) {
		byte[] result = new byte[hexString.length() / 2];
		for (int i = 0; i < result.length; i++)
			result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i
					* 2 + 2), 16);
		return result;
	}


	/**
	 * Pads the data to whole 8-byte blocks and encrypts each block with XTEA
	 */
	private static byte[] encryptData(byte[] b) {
		int blocks = b.length / 8;
		if (b.length % 8 > 0)
			blocks++;
		byte[] buf = new byte[blocks * 8];
		byte[] result = new byte[buf.length];
		System.arraycopy(b, 0, buf, 0, b.length);
		for (int i = 0; i < blocks; i++) {
			byte[] decrypted = xteaBlock(buf, i * 8, false);
			System.arraycopy(decrypted, 0, result, i * 8, 8);
		}
		return result;
	}


	/**
	 * Encrypts or decrypts one 8-byte block with XTEA
	 */
	private static byte[] xteaBlock(byte[] v, int pos, boolean decrypt) {
		int 
			y = (v[pos++]&0xFF)	| ((v[pos++]&0xFF)<<8) 
				| ((v[pos++]&0xFF)<<16)| (v[pos++]<<24),
			z = (v[pos++]&0xFF) | ((v[pos++]&0xFF)<<8) 
				| ((v[pos++]&0xFF)<<16)| (v[pos]<<24);

		int n = 32, sum = 0, delta = 0x9e3779b9;

		if (!decrypt)
			while (n-- > 0) {
				y += (z << 4 ^ z >> 5) + z ^ sum + xteaKey[sum & 3];
				sum += delta;
				z += (y << 4 ^ y >> 5) + y ^ sum + xteaKey[sum >> 11 & 3];
			}

		else {
			sum = 0xc6ef3720;
			while (n-- > 0) {
				z -= (y << 4 ^ y >> 5) + y ^ sum + xteaKey[sum >> 11 & 3];
				sum -= delta;
				y -= (z << 4 ^ z >> 5) + z ^ sum + xteaKey[sum & 3];
			}
		}

		byte[] result = new byte[8];
		result[0] = (byte) y;
		result[1] = (byte) (y >>> 8);
		result[2] = (byte) (y >>> 16);
		result[3] = (byte) (y >>> 24);
		result[4] = (byte) z;
		result[5] = (byte) (z >>> 8);
		result[6] = (byte) (z >>> 16);
		result[7] = (byte) (z >>> 24);
		return result;
	}


	/**
	 * Converts Byte array into String
	 */
	private static String bytesToHex(byte[] bytes, boolean addSpace) {
		StringBuffer hexString = new StringBuffer(bytes.length * 2);
		for (int x = 0; x < bytes.length; x++) {
			int i;
			if ((i = (bytes[x] & 0xFF)) < 16)
				hexString.append('0');
			hexString.append(Integer.toHexString(i));
			if (addSpace)
				hexString.append(' ');
		}
		return hexString.toString().toUpperCase();
	}


	/**
	 * Embedded class for high scores
	 */
	public final static class Entry
	{
		public int score;
		public String name;
		public String code;
		public int level;
	}
}
