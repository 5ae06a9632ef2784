package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

import hangman.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas {

    private static final String[] categoryFiles = {"hangman2cat1", "hangman2cat2",
        "hangman2cat3", "hangman2cat4", "hangman2cat5", "hangman2cat6"};
    private static final String[] languageLabels = {"LANGUAGE", "LANGUE", "SPRACHE",
        "LINGUA", "IDIOMA",};
    private static String[][] categoryWords = new String[categoryFiles.length][];
    public static BitmapFont bigFont;
    public static Image background;
    private boolean assetsLoaded;
    private int frameCounter;
    private long actionTimer;
    public long currentTime;
    public static byte subState;
    private boolean dirty;
    private boolean isSwitching;
    private boolean contraLoaded = false, compLoaded = false, allFlagsSet = false;
    private boolean canResume;
    private int[][] cellFlags;
    private boolean gameOver;
    private int[] letterFlags;
    private short[][] wordRanges;
    private boolean[][] categoryDone = new boolean[categoryFiles.length][];
    private boolean[] categoryUnlocked = new boolean[6];
    private boolean[] categoryFinished = new boolean[6];
    private String categoryKey;
    private String currentWord = "";
    private int letterCount;
    private String hangmanText = "";
    private static boolean initialized = false, gameOver2 = false;
    private int categoryIndex = -1, wordIndex = -1;
    public byte difficulty = 0;
    private char[] guessedLetters;
    private int maxWrong = 6;
    private boolean movesLocked = false;
    private int extraLetters = 0;
    private int score, roundScore, missPenalty, bonusPercent, hintPenalty;
    private int bonus = 0;
    private byte hintCount = 0;
    private boolean answerShown = false;
    private int extraLetters2;
    private boolean hintShown = false;
    private long timeLimit = 300000L, bestTime, elapsedSnapshot = 0;
    private boolean redrawLetters;
    public boolean active;
    private boolean redrawLetterFlags;
    private boolean letterAdded;
    private int animIndex = -1, animCount = 0, linesPerPage = 0;
    public String answerText = "";
    public short[][] letterMap;
    public boolean animPending, layoutFixed;
    public int boardX, boardY, scrollTarget;
    public int maxWidth = 320;
    public int boardWidth = 0, boardHeight = 0, textLimit = 0, lineWidth = 0;

    private void startRound() {
        if (difficulty == 2
                && movesLocked) {
            extraLetters2 = 2;
            while (maxWrong - extraLetters + extraLetters2 > 6) {
                extraLetters2--;
            }
            maxWrong = maxWrong - extraLetters + extraLetters2;
            movesLocked = false;
        }
        pickCategory();
        loadCategoryWords();
        if (allFlagsSet && categoryFinished[categoryIndex]) {
            loadCategory(categoryIndex);
        }
        gameOver = false;
        extraLetters = 0;
        guessedLetters = null;
        guessedLetters = new char[maxWrong];
        for (int i = 0; i < guessedLetters.length; i++) {
            guessedLetters[i] = 97;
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
                if (categoryUnlocked[c] && !categoryDone[c][0]) {
                    allCategoriesDone = false;
                }
            }
            if (allCategoriesDone) {
                for (int c = 0; c < categoryDone.length; c++) {
                    if (categoryUnlocked[c]) {
                        for (int w = 0; w < categoryDone[categoryIndex].length - 1; w++) {
                            categoryDone[c][w] = false;
                        }
                        initWordFlags();
                    }
                }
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
                        cellFlags[pos][0] = 0 + 1 + (0 + 238 - wordRanges[line][2] >> 1);
                    } else {
                        cellFlags[pos][0] = cellFlags[pos - 1][0] + 0 + 14;
                    }
                    cellFlags[pos][1] = 0 + 32;
                } else if (pos == wordRanges[line][0]) {
                    cellFlags[pos][0] = 0 + 1 + (0 + 238 - wordRanges[line][2] >> 1);
                    cellFlags[pos][1] = 0 + 16 + line * 32;
                } else {
                    cellFlags[pos][0] = cellFlags[pos - 1][0] + 0 + 14;
                    cellFlags[pos][1] = cellFlags[pos - 1][1] + 0;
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
        if (guessedLetters[maxWrong - 1] != 97) {
            setScreenState((byte) 4, currentTime);
            handleEvent((byte) 38, currentTime);
            return false;
        }
        gameOver = true;
        for (int i = 0; i < cellFlags.length; i++) {
            if (cellFlags[i][2] == 0) {
                gameOver = false;
            }
        }

        if (gameOver) {
            setScreenState((byte) 4, currentTime);
            handleEvent((byte) 31, currentTime);
            return false;
        }
        return true;
    }

    private void handleGuess() {
        if (hangmanText.length() == 0) {
            active = true;
            if (guessedLetters[maxWrong - 1] != 97) {
                extraLetters = maxWrong;
                setScreenState((byte) 4, currentTime);
                handleEvent((byte) 32, currentTime);
            } else {
                gameOver = true;
                for (int i = 0; i < cellFlags.length; i++) {
                    if (cellFlags[i][2] == 0) {
                        gameOver = false;
                    }
                }

                if (gameOver) {
                    Feedback.trigger(0L, 1, 0, 0);
                    setScreenState((byte) 4, currentTime);
                    handleEvent((byte) 31, currentTime);
                } else {
                    setScreenState((byte) 4, currentTime);
                    handleEvent((byte) 29, currentTime);
                }
            }
        } else {
            initialized = false;
            boolean alreadyGuessed = false;
            boolean missed = true;
            for (int i = 0; i < letterFlags.length; i++) {
                letterFlags[i] = 0;
            }

            for (int j = 0; j < extraLetters; j++) {
                if (guessedLetters[j] == hangmanText.charAt(0)) {
                    alreadyGuessed = true;
                    missed = false;
                }
            }

            int k = 0;
            do {
                if (k >= cellFlags.length) {
                    break;
                }
                if (currentWord.charAt(k) == hangmanText.charAt(0) && cellFlags[k][2] == 1) {
                    alreadyGuessed = true;
                    missed = false;
                } else if (currentWord.charAt(k) == hangmanText.charAt(0)) {
                    missed = false;
                    cellFlags[k][2] = 1;
                    redrawLetterFlags = true;
                    letterFlags[k] = 1;
                }
                k++;
            } while (true);
            if (missed) {
                letterAdded = true;
                guessedLetters[extraLetters] = hangmanText.charAt(0);
                extraLetters++;
                timeLimit += -10000L;
                if (extraLetters == maxWrong - 1) {
                    handleEvent((byte) 33, currentTime);
                } else {
                    handleEvent((byte) 32, currentTime);
                }
            } else if (alreadyGuessed) {
                handleEvent((byte) 36, currentTime);
            } else {
                gameOver = true;
                for (int i = 0; i < cellFlags.length; i++) {
                    if (cellFlags[i][2] == 0) {
                        gameOver = false;
                    }
                }

                timeLimit += 2000L;
                if (gameOver) {
                    if (extraLetters == 0) {
                        hintCount++;
                    }
                    Feedback.trigger(0L, 1, 0, 0);
                    timeLimit += 20000L;
                    bonus++;
                    computeScore();
                    updateBestScore();
                }
                handleEvent((byte) 31, currentTime);
            }
            setScreenState((byte) 4, currentTime);
        }
        hangmanText = "";
    }

    private void updateBestScore() {
        switch (difficulty) {
            case 2:
                break;

            case 1:
                DataInputStream stream = GameMIDlet.loadRecord("hangman2contra");
                try {
                    byte savedBonus = stream.readByte();
                    if (bonus > savedBonus) {
                        saveGame();
                    }
                } catch (Exception exception1) {
                    saveGame();
                }
                return;
        }

    }

    private void restoreState() {
        hangmanText = "";
        switch (difficulty) {
            case 2:
                try {
                    DataInputStream stream = GameMIDlet.loadRecord("hangman2comp");
                    if (stream != null) {
                        compLoaded = true;
                        allFlagsSet = stream.readBoolean();
                        if (allFlagsSet) {
                            bestTime = stream.readLong();
                            actionTimer = bestTime;
                            elapsedSnapshot = bestTime;
                            bonus = stream.readByte();
                            hintCount = stream.readByte();
                            score = stream.readInt();
                            maxWrong = stream.readByte();
                            extraLetters = stream.readByte();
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
                            guessedLetters = null;
                            guessedLetters = new char[maxWrong];
                            for (int i = 0; i < guessedLetters.length; i++) {
                                guessedLetters[i] = 97;
                            }
                            for (int cell = 0; cell < currentWord.length(); cell++) {
                                for (int j = 0; j < 3; j++) {
                                    cellFlags[cell][j] = stream.readInt();
                                }

                            }
                            for (int c = 0; c < 6; c++) {
                                categoryUnlocked[c] = stream.readBoolean();
                            }
                            for (int i = 0; i < extraLetters; i++) {
                                guessedLetters[i] = stream.readChar();
                            }
                            for (int c = 0; c < 6; c++) {
                                categoryFinished[c] = stream.readBoolean();
                            }
                            if (categoryFinished[categoryIndex]) {
                                loadCategory(categoryIndex);
                            }
                        }
                    } else {
                        allFlagsSet = false;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case 1:
                try {
                    allFlagsSet = false;
                    DataInputStream stream = GameMIDlet.loadRecord("hangman2contra");
                    if (stream != null) {
                        contraLoaded = true;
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
                    canResume = subState != 38 && extraLetters < maxWrong && !gameOver;
                    out.writeBoolean(canResume);
                    out.writeLong(bestTime);
                    out.writeByte(bonus);
                    out.writeByte(hintCount);
                    out.writeInt(score);
                    out.writeByte(maxWrong);
                    out.writeByte(extraLetters);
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

                    for (int i = 0; i < guessedLetters.length; i++) {
                        out.writeChar(guessedLetters[i]);
                    }

                    for (int c = 0; c < 6; c++) {
                        out.writeBoolean(categoryDone[c] != null);
                    }

                    GameMIDlet.saveRecord("hangman2comp", buffer);
                    // each category's used-word flags are stored under its own record
                    for (int c = 0; c < categoryDone.length; c++) {
                        buffer.flush();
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
                    out.writeByte(bonus);
                    GameMIDlet.saveRecord("hangman2contra", buffer);
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                break;
        }
    }

    private void computeScore() {
        roundScore = 100;
        missPenalty = extraLetters != 0
                ? (-10) * extraLetters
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
        bonusPercent = bonus / 5 * 10;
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
        boardHeight = (bigFont.height + bigFont.spacing) * letterMap.length;
        boardWidth = textLimit;
        linesPerPage = lineWidth
                / (bigFont.height + bigFont.spacing);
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
        boardHeight = (bigFont.height + bigFont.spacing) * linesPerPage;
        boardY -= boardHeight;
        if (boardY < 0) {
            boardY = 5;
        }
        animIndex = 1;
        scrollTarget = boardY + 1 + (bigFont.spacing >> 1);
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
}
