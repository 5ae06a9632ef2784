package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas {

    // Data / localisation
    private static final String[] categoryFiles = { "hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5",
            "hangman2cat6" };
    private static final String[] languageTitles = { "LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA" };
    // static data
    private static String[] text;
    private static String[][] words = new String[6][];
    public static BitmapFont mainFont;
    public static BitmapFont smallFont;
    private static SpriteSheet banners;
    public static Image background;
    private boolean initialized;
    private int textScroll;
    public static boolean running;
    private long elapsedTime;
    public long now;
    private GameMIDlet midlet;
    // state
    public static byte screen = 0;
    public static byte page;
    public long lastScrollTime;
    private String[] menuItems = new String[21];
    private int menuItemCount;
    private String selectedItem;
    private int selectedIndex = 0;
    private int menuTop = 1;
    private boolean menuScrollable;
    public boolean redraw;
    public boolean showDebug = false;
    public String debugText = "";
    public static boolean[] keyPressed = new boolean[20];
    public static byte[] keyHeldTime = new byte[20];
    public static final StringBuffer inputChars = new StringBuffer();
    public static boolean wordsLoaded = false;
    public int listTop;
    public int listHeight;
    private int visibleLines;
    private short[][] textLines;
    private BitmapFont textFont;
    private int listContentHeight;
    private int listScroll = 0;
    private boolean scrollable;
    private int lastRow;
    private int visibleRows;
    private int firstRow;
    private int lastVisibleRow;
    private int listY;
    public static boolean cheatsEnabled = false;
    public static int[] cheatSequence = { 8, 16, 15, 7 };
    public int cheatProgress = 0;
    private boolean easyRoundOver = false;
    private boolean normalRoundOver = false;
    private boolean resumeSaved = false;
    private int[][] letters;
    private boolean roundActive;
    private boolean[] categoryEnabled = new boolean[6];
    private String currentWord = "";
    private String lastInput = "";
    private static boolean initDone = false;
    public byte gameMode = 0;
    private int lives = 6;
    private boolean extraLifeGiven = false;
    private int mistakes = 0;
    private int score;
    private int wordsSolved = 0;
    private byte bonusCount = 0;
    private boolean paused = false;
    private int extraLives;
    private long timeLimit = 300000L;
    private long timeLeft;
    private long storedTime = 0L;
    private boolean resumed;
    public boolean fullRepaint;
    private boolean inputPending;
    private boolean pageChanged;
    private int pageIndex = -1;
    private int pageCount = 0;
    public boolean pageRedraw;
    public long pageTime;
    public static boolean soundOn;
    private static String[] messages;
    public static int entryCount;

    // Reacts to the keys of the current frame according to the active screen and page.
    private void handleInput() {
        dispatch:
        switch (screen) {

            case 2: { // MAIN MENU
                byte pressed;
                switch (page) {

                    case 0:
                    case 4: { // language list
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (!keyPressed[1] && !keyPressed[15]) {
                                if (!keyPressed[0] && !keyPressed[9]) {
                                    if (keyHeldTime[6] > 0 && page == 4) {
                                        setPage((byte) 5, now);
                                        break dispatch;
                                    }
                                    return;
                                }
                                moveUp();
                                break dispatch;
                            }
                            moveDown();
                            break dispatch;
                        }
                        // selectedItem is taken from menuItems, so the reference comparison finds its index
                        for (int i = 1; i < menuItemCount; i++) {
                            if (selectedItem == menuItems[i]) {
                                if (GameMIDlet.languageIndex != i - 1) {
                                    if (page == 4) {
                                        storeSettings();
                                    }
                                    loadLanguage(i - 1);
                                    for (int j = 0; j < words.length; j++) {
                                        words[j] = null;
                                    }
                                    wordsLoaded = false;
                                }
                                break;
                            }
                        }
                        if (page == 0) {
                            setPage((byte) 1, now);
                            break dispatch;
                        }
                        setPage((byte) 5, now);
                        break dispatch;
                    }

                    case 1:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                soundOn = false;
                                setPage((byte) 2, now);
                                break dispatch;
                            }
                            return;
                        }
                        soundOn = true;
                        applySoundSetting();
                        setPage((byte) 2, now);
                        break dispatch;

                    case 2:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            return;
                        }
                        setPage((byte) 3, now);
                        break dispatch;

                    case 3: // main menu
                        if (!cheatsEnabled) {
                            int lastKey = -1;
                            for (int i = 0; i < 20; i++) {
                                if (keyHeldTime[i] > 0) {
                                    lastKey = i;
                                }
                            }
                            if (lastKey != -1) {
                                if (cheatSequence[cheatProgress] == lastKey) {
                                    cheatProgress++;
                                    if (cheatProgress == cheatSequence.length) {
                                        fullRepaint = true;
                                        redraw = true;
                                        cheatsEnabled = true;
                                    }
                                } else {
                                    cheatProgress = 0;
                                }
                            }
                        }
                        if (cheatsEnabled) {
                            if (keyHeldTime[8] > 0) {
                                showDebug = !showDebug;
                                debugText = ScoreBoard.infoText.toString();
                                redraw = true;
                            }
                            if (keyHeldTime[14] > 0) {
                                debugText = ScoreBoard.infoText.toString();
                            }
                            if (keyHeldTime[16] > 0) {
                                debugText = ScoreBoard.detailText.toString();
                            }
                        }
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    return;
                                }
                                if (selectedItem.equals(text[6])) {
                                    setPage((byte) 7, now);
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[8])) {
                                    setPage((byte) 13, now);
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[9])) {
                                    if (Dialog.show(messages[16], "", 1, this, smallFont) == 1) {
                                        try {
                                            deleteSavedData();
                                            running = false;
                                            midlet.running = false;
                                            return;
                                        } catch (Exception ignored) {
                                            // on failure the menu is shown again
                                        }
                                    }
                                    setPage((byte) 3, now);
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[7])) {
                                    pressed = 5;
                                    break;
                                }
                                if (selectedItem.equals(text[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (selectedItem.equals(text[13])) {
                                    pressed = 4;
                                    break;
                                }
                                if (selectedItem.equals(text[12])) {
                                    running = false;
                                    midlet.running = false;
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[11])) {
                                    pressed = 14;
                                    break;
                                }
                                if (selectedItem.equals(text[10])) {
                                    pressed = 15;
                                    break;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 5:
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(text[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (selectedItem.equals(text[13])) {
                                    pressed = 4;
                                    break;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 6: // sound choice
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0 && page == 6) {
                                        setPage((byte) 5, now);
                                        break dispatch;
                                    }
                                    return;
                                }
                                soundOn = selectedItem == text[0];
                                applySoundSetting();
                                setPage((byte) 5, now);
                                break dispatch;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 7: // play menu
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                elapsedTime = 0L;
                                wordsSolved = 0;
                                if (selectedItem.equals(text[16])) {
                                    gameMode = 2;
                                    prepareGame();
                                    if (resumeSaved) {
                                        pressed = 9;
                                        break;
                                    }
                                    ScoreBoard.record(0L, 0, 1, 0);
                                    bonusCount = 0;
                                    wordsSolved = 0;
                                    elapsedTime = 0L;
                                    timeLeft = 0L;
                                    score = 0;
                                    setScreen((byte) 3, now);
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[15])) {
                                    gameMode = 1;
                                    ScoreBoard.record(0L, 0, 1, 0);
                                    timeLimit = 300000L;
                                    prepareGame();
                                    pressed = 8;
                                    break;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 8: // category selection
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 7;
                                        break;
                                    }
                                    return;
                                }
                                if (!menuItems[selectedIndex].equals(text[25])) {
                                    categoryEnabled[selectedIndex - 1] = !categoryEnabled[selectedIndex - 1];
                                    redraw = true;
                                    break dispatch;
                                }
                                boolean anySelected = false;
                                for (int i = 0; i < 6; i++) {
                                    if (categoryEnabled[i]) {
                                        anySelected = true;
                                    }
                                }
                                if (anySelected) {
                                    setScreen((byte) 3, now);
                                }
                                break dispatch;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 9: // continue or start over
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 7;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(text[64])) {
                                    for (int i = 0; i < categoryEnabled.length; i++) {
                                        categoryEnabled[i] = true;
                                    }
                                    pressed = 18;
                                    break;
                                }
                                if (selectedItem.equals(text[25])) {
                                    resumeSaved = true;
                                    setScreen((byte) 3, now);
                                    break dispatch;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 10: // offer to submit the score
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0 || gameMode != 2) {
                            return;
                        }
                        if (score > 0 && GameMIDlet.soundEnabled && confirm(messages[0]) == 1 && prepareConnection()
                                && loadHighScores((byte) 1)) {
                            pressed = 11;
                            break;
                        }
                        setPage((byte) 3, now);
                        setScreen((byte) 2, now);
                        break dispatch;

                    case 11: // high-score list
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    return;
                                }
                                pressed = 3;
                                break;
                            }
                            if (scrollable) {
                                listScroll -= 10;
                                if (listScroll < 0) {
                                    listScroll = 0;
                                }
                                if (listScroll < (firstRow - 1) * 43) {
                                    firstRow--;
                                    lastVisibleRow = firstRow + visibleRows - 1;
                                    if (firstRow <= 0) {
                                        firstRow = 1;
                                        lastVisibleRow = visibleRows;
                                    }
                                }
                                listY = listTop - listScroll % 43;
                                redraw = true;
                                break dispatch;
                            }
                            return;
                        }
                        if (scrollable) {
                            if (listScroll < listContentHeight - listHeight - 10 + 5) {
                                listScroll += 10;
                            }
                            listY = listTop - listScroll % 43;
                            if (listScroll > listContentHeight - listHeight) {
                                listScroll = listContentHeight - listHeight;
                                firstRow = (entryCount > 6 ? lastRow + 1 : lastRow) - visibleRows + 1;
                                listY = listTop - listScroll % 43;
                            }
                            if (listScroll >= firstRow * 43) {
                                firstRow++;
                                lastVisibleRow++;
                                if (lastVisibleRow > lastRow) {
                                    lastVisibleRow = lastRow;
                                }
                            }
                        }
                        redraw = true;
                        break dispatch;

                    case 13: // high-score table choice
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                score = 0;
                                wordsSolved = 0;
                                bonusCount = 0;
                                if (selectedItem.equals(text[47])) {
                                    if (prepareConnection() && loadHighScores((byte) 1)) {
                                        pressed = 11;
                                        break;
                                    }
                                    pressed = 13;
                                    break;
                                }
                                if (selectedItem.equals(text[48])) {
                                    if (prepareConnection() && loadHighScores((byte) 3)) {
                                        pressed = 11;
                                        break;
                                    }
                                    pressed = 13;
                                    break;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 14: // scrolling text
                        if (!keyPressed[0] && !keyPressed[9]) {
                            if (!keyPressed[1] && !keyPressed[15]) {
                                if (keyHeldTime[6] > 0) {
                                    pressed = 3;
                                    break;
                                }
                                return;
                            }
                            if (now - lastScrollTime >= 300L) {
                                lastScrollTime = now;
                                if (scrollable) {
                                    textScroll += 15;
                                    if (textScroll >= (textLines.length - visibleLines) * (textFont.cellWidth + textFont.cellHeight)) {
                                        textScroll = (textLines.length - visibleLines) * (textFont.cellWidth + textFont.cellHeight);
                                    }
                                    redraw = true;
                                    break dispatch;
                                }
                            }
                            return;
                        }
                        if (now - lastScrollTime >= 300L) {
                            lastScrollTime = now;
                            if (scrollable) {
                                textScroll -= 15;
                                if (textScroll < 0) {
                                    textScroll = 0;
                                }
                                redraw = true;
                                break dispatch;
                            }
                        }
                        return;

                    case 15: // help menu
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        pressed = 3;
                                        break;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(text[58])) {
                                    pressed = 16;
                                    break;
                                }
                                if (selectedItem.equals(text[57])) {
                                    pressed = 17;
                                    break;
                                }
                                return;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 16:
                    case 17: // scrolling help text
                        if (!keyPressed[0] && !keyPressed[9]) {
                            if (!keyPressed[1] && !keyPressed[15]) {
                                if (keyHeldTime[6] > 0) {
                                    pressed = 15;
                                    break;
                                }
                                return;
                            }
                            if (now - lastScrollTime >= 300L) {
                                lastScrollTime = now;
                                if (scrollable) {
                                    textScroll += 15;
                                    if (textScroll >= (textLines.length - visibleLines) * (textFont.cellWidth + textFont.cellHeight)) {
                                        textScroll = (textLines.length - visibleLines) * (textFont.cellWidth + textFont.cellHeight);
                                    }
                                    redraw = true;
                                    break dispatch;
                                }
                            }
                            return;
                        }
                        if (now - lastScrollTime >= 300L) {
                            lastScrollTime = now;
                            if (scrollable) {
                                textScroll -= 15;
                                if (textScroll < 0) {
                                    textScroll = 0;
                                }
                                redraw = true;
                                break dispatch;
                            }
                        }
                        return;

                    case 18: // start-over confirmation
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                pressed = 9;
                                break;
                            }
                            return;
                        }
                        resumeSaved = false;
                        ScoreBoard.record(storedTime, 0, 1, 0);
                        bonusCount = 0;
                        wordsSolved = 0;
                        elapsedTime = 0L;
                        timeLeft = 0L;
                        score = 0;
                        setScreen((byte) 3, now);
                        break dispatch;

                    default:
                        return;
                }
                setPage(pressed, now);
                return;
            }

            case 4: { // GAMEPLAY
                byte pressed;
                switch (page) {
                    case 20:
                    case 21:
                    case 22:
                    case 25:
                    case 26:
                    case 27:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.get().stop();
                        pressed = 29;
                        break;

                    case 23:
                        if (keyHeldTime[5] > 0) {
                            if (pageIndex != -1 && pageCount != 0 && pageIndex < pageCount) {
                                pageIndex++;
                                pageChanged = true;
                                pageTime = now;
                                pageRedraw = true;
                                return;
                            }
                            if (pageIndex + 1 >= pageCount) {
                                if (gameMode == 2 && normalRoundOver || gameMode == 1 && easyRoundOver) {
                                    pressed = 25;
                                    break;
                                }
                                pressed = 24;
                                break;
                            }
                            break dispatch;
                        }
                        if (keyHeldTime[6] > 0) {
                            setScreen((byte) 5, now);
                            pressed = 47;
                            break;
                        }
                        break dispatch;

                    case 24:
                        if (keyHeldTime[5] > 0) {
                            if (pageIndex != -1 && pageCount != 0 && pageIndex < pageCount) {
                                pageIndex++;
                                pageChanged = true;
                                pageTime = now;
                                pageRedraw = true;
                                return;
                            }
                            if (pageIndex + 1 >= pageCount) {
                                pressed = 25;
                                break;
                            }
                            break dispatch;
                        }
                        if (keyHeldTime[6] > 0) {
                            setScreen((byte) 5, now);
                            pressed = 47;
                            break;
                        }
                        break dispatch;

                    case 29: // guessing
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            if (keyHeldTime[18] > 0) {
                                if (cheatsEnabled) {
                                    nextWord();
                                    return;
                                }
                                break dispatch;
                            }
                            if (keyHeldTime[19] > 0) {
                                if (cheatsEnabled) {
                                    nextWord();
                                    for (int i = 0; i < currentWord.length(); i++) {
                                        letters[i][2] = 1;
                                    }
                                    return;
                                }
                                break dispatch;
                            }
                            if (keyHeldTime[9] <= 0 && keyHeldTime[10] <= 0 && keyHeldTime[11] <= 0 && keyHeldTime[12] <= 0
                                    && keyHeldTime[13] <= 0 && keyHeldTime[14] <= 0 && keyHeldTime[15] <= 0
                                    && keyHeldTime[16] <= 0) {
                                break dispatch;
                            }
                            lastInput = String.valueOf(inputChars);
                            inputPending = true;
                            return;
                        }
                        processInput();
                        return;

                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.get().stop();
                        if (mistakes >= lives) {
                            if (gameMode == 2) {
                                pressed = 38;
                                break;
                            }
                            pressed = 37;
                            break;
                        }
                        pressed = 29;
                        break;

                    case 36:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.get().stop();
                        pressed = 29;
                        break;

                    case 37:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        setPage((byte) 3, now);
                        setScreen((byte) 2, now);
                        return;

                    case 38:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        setPage((byte) 3, now);
                        setScreen((byte) 2, now);
                        return;

                    case 39:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                        if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                            if (keyHeldTime[6] > 0) {
                                setScreen((byte) 5, now);
                                pressed = 47;
                                break;
                            }
                            break dispatch;
                        }
                        AudioPlayer.get().stop();
                        if (gameMode == 2) {
                            // grant up to two extra lives without exceeding six remaining
                            extraLives = 2;
                            while (lives - mistakes + extraLives > 6) {
                                extraLives = extraLives - 1;
                            }
                            lives = lives - mistakes + extraLives;
                            extraLifeGiven = false;
                        }
                        pressed = 46;
                        break;

                    default:
                        break dispatch;
                }
                setPage(pressed, now);
                break;
            }

            case 5: { // PAUSE
                byte pressed;
                switch (page) {
                    case 6:
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] <= 0 || page != 6) {
                                        return;
                                    }
                                } else {
                                    soundOn = selectedItem == text[0];
                                }
                                pressed = 47;
                                break;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    case 47: // pause menu
                        if (!keyPressed[1] && !keyPressed[15]) {
                            if (!keyPressed[0] && !keyPressed[9]) {
                                if (keyHeldTime[5] <= 0 && keyHeldTime[4] <= 0 && keyHeldTime[12] <= 0) {
                                    if (keyHeldTime[6] > 0) {
                                        AudioPlayer.get().stop();
                                        lastInput = "";
                                        processInput();
                                        setPage((byte) 29, now);
                                        setScreen((byte) 4, now);
                                        break dispatch;
                                    }
                                    return;
                                }
                                if (selectedItem.equals(text[25])) {
                                    resumed = true;
                                    fullRepaint = true;
                                    if (soundOn) {
                                        AudioPlayer.get().stop();
                                    }
                                    lastInput = "";
                                    processInput();
                                    break dispatch;
                                }
                                if (selectedItem.equals(text[14])) {
                                    pressed = 6;
                                    break;
                                }
                                if (!selectedItem.equals(text[56]) && !selectedItem.equals(text[12])) {
                                    return;
                                }
                                if (gameMode == 2) {
                                    saveScore();
                                }
                                if (gameMode == 1) {
                                    ScoreBoard.record(storedTime, 0, 0, 0);
                                }
                                timeLimit = 300000L;
                                timeLeft = (int) timeLimit;
                                elapsedTime = 0L;
                                setPage((byte) 3, now);
                                setScreen((byte) 2, now);
                                break dispatch;
                            }
                            moveUp();
                            break dispatch;
                        }
                        moveDown();
                        break dispatch;

                    default:
                        return;
                }
                setPage(pressed, now);
                return;
            }

            default:
                break;
        }
    }
}
