/*
 * Drives one running game through the emulator helpers in Phone, one test after another in name
 * order, so each test starts from the main menu the previous one returned to. The helpers wait on
 * the canvas's screenState and subState codes (screen 4 play, state 29 awaiting a guess, 47 pause
 * menu, 3 main menu). get, set and call take member names such as currentWord. Some tests build
 * state directly, then check what the game's own methods make of it.
 */
package app.hangman;

import static app.hangman.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import z.playw.hangmanSports.GameMIDlet;

/** The jobs played from the main menu, one after the other in one run of the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    @BeforeClass
    public static void startTheGame() throws Exception {
        toMainMenu();
    }

    /**
     * Once screen 4 is up, SELECT is pressed while subState is 20 to 24, until state 29 asks for a
     * guess.
     */
    static void toGuessing() throws Exception {
        waitFor("the game", () -> HangmanCanvas.screenState == 4);
        waitFor("a guess", () -> {
            if (HangmanCanvas.subState >= 20 && HangmanCanvas.subState <= 24) {
                press(SELECT);
            }
            return HangmanCanvas.subState == 29;
        });
    }

    /**
     * text(6) then text(16) starts a normal game; when the continue page, state 9, comes up
     * instead, text(64) and the confirmed question at state 18 start over.
     */
    static void startNormalGame() throws Exception {
        choose(text(6));
        choose(text(16));
        if (HangmanCanvas.subState == 9) {
            choose(text(64));
            waitFor("the start-over question", () -> HangmanCanvas.subState == 18);
            press(SELECT);
        }
        toGuessing();
    }

    static String word() throws Exception {
        return (String) get("currentWord");
    }

    /**
     * Waits for state 29 first, so a letter is only typed once the previous guess has been
     * handled.
     */
    static void guess(char letter) throws Exception {
        waitFor("a guess", () -> HangmanCanvas.subState == 29);
        type(letter);
        press(SELECT);
    }

    /**
     * The first letter from A to Z that is in neither the word nor the missed letters, so the
     * guess is a fresh miss; throws when no such letter is left.
     */
    static char missingLetter() throws Exception {
        for (char c = 'A'; c <= 'Z'; c++) {
            if (word().indexOf(c) < 0 && new String((char[]) get("missedLetters")).indexOf(c) < 0) {
                return c;
            }
        }
        throw new AssertionError();
    }

    /**
     * cellFlags[i][2] is 1 once cell i shows its letter; a letter repeated later in the word is
     * revealed by its first guess, so its later cells are skipped.
     */
    static void solve() throws Exception {
        String word = word();
        for (int i = 0; i < word.length(); i++) {
            if (((int[][]) get("cellFlags"))[i][2] == 0) {
                guess(word.charAt(i));
                int cell = i;
                waitFor("the letter shown", () -> ((int[][]) get("cellFlags"))[cell][2] == 1);
            }
        }
    }

    /**
     * The pause menu's quit item is text(56) at difficulty 2 and text(12) otherwise.
     */
    static void quitToMenu() throws Exception {
        waitFor("a guess", () -> HangmanCanvas.subState == 29);
        press(RIGHT_SOFT);
        waitFor("the pause menu", () -> HangmanCanvas.subState == 47);
        choose((byte) get("difficulty") == 2 ? text(56) : text(12));
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    @Test
    public void a_mainMenuMovesAndListsItsItems() throws Exception {
        // items[0] is not one of these entries, so the seven expected texts sit at 1 to 7.
        String[] items = (String[]) get("menuItems");
        String[] expected = {text(6), text(7), text(8), text(9), text(10), text(11), text(12)};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], items[i + 1]);
        }
        press(DOWN);
        assertEquals(text(7), get("selectedItem"));
        press(UP);
        assertEquals(text(6), get("selectedItem"));
    }

    @Test
    public void b_normalGameHitsMissesRepeatsSolvesAndIsLost() throws Exception {
        startNormalGame();
        String word = word();
        // Guessing the first letter twice gives a hit and then the repeated-letter state 36.
        char hit = word.charAt(0);
        guess(hit);
        waitFor("the hit", () -> ((int[][]) get("cellFlags"))[0][2] == 1);
        guess(hit);
        waitFor("the repeated letter", () -> HangmanCanvas.subState == 36);
        char miss = missingLetter();
        guess(miss);
        waitFor("the miss", () -> (int) get("missCount") == 1);
        assertEquals(miss, ((char[]) get("missedLetters"))[0]);
        int letters = (int) get("letterCount");
        solve();
        waitFor("the solved word", () -> (int) get("wordsSolved") == 1);
        // Expected score for the word with its one miss: with 7 letters, (100 - 10) * (100 + 20) /
        // 100 = 108.
        int expected = (100 - 10) * (100 + (letters <= 5 ? 50 : letters <= 10 ? 20 : 0)) / 100;
        assertEquals(expected, get("score"));
        toGuessing();
        assertNotEquals(word, word());
        // After the solved word a new word starts, and the hangman2comp record's first boolean is
        // true.
        DataInputStream saved = GameMIDlet.loadRecord("hangman2comp");
        assertTrue(saved.readBoolean());
        int tries = Math.min(6, 6 - 1 + 2); // six tries, less the solved word's miss, plus the two it gave back
        // Each miss but the last returns to state 29; the last gives 38, then the end-of-game page
        // at screen 2, state 10, and the stored flag turns false.
        for (int count = 1; count <= tries; count++) {
            guess(missingLetter());
            waitFor("the miss", () -> HangmanCanvas.subState == 29 || HangmanCanvas.subState == 38);
            assertEquals(count == tries, HangmanCanvas.subState == 38);
        }
        waitFor("the end-of-game page", () -> HangmanCanvas.screenState == 2 && HangmanCanvas.subState == 10);
        assertFalse(GameMIDlet.loadRecord("hangman2comp").readBoolean());
        press(SELECT);
        // Selecting on that page opens an overlay, which the right soft key declines before the
        // main menu returns.
        waitFor("the offer to send the score", () -> canvas.overlay != null);
        press(RIGHT_SOFT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
        press('8'); // moves the menu, and types in it
        press(UP);
        startNormalGame();
        String oneTap = "ADGJMPTW"; // the first letter on each key
        char letter = oneTap.charAt(0);
        // Takes the first one-tap letter that is not in the new word; the miss recorded must be
        // exactly that letter.
        for (int i = 1; word().indexOf(letter) >= 0; i++) {
            letter = oneTap.charAt(i);
        }
        guess(letter);
        waitFor("the miss", () -> (int) get("missCount") == 1);
        assertEquals(letter, ((char[]) get("missedLetters"))[0]);
        quitToMenu();
    }

    @Test
    public void c_savedNormalGameContinuesWhereItWasLeft() throws Exception {
        startNormalGame();
        guess(word().charAt(0));
        guess(missingLetter());
        waitFor("the miss", () -> (int) get("missCount") == 1);
        String word = word();
        int[][] cells = (int[][]) get("cellFlags");
        char[] missed = ((char[]) get("missedLetters")).clone();
        int category = (int) get("categoryIndex");
        // The used flags of the word's category, and which categories have a used list, are kept
        // to compare after continuing.
        boolean[] used = ((boolean[][]) get("categoryDone"))[category].clone();
        boolean[] listsInUse = new boolean[6];
        for (int c = 0; c < 6; c++) {
            listsInUse[c] = ((boolean[][]) get("categoryDone"))[c] != null;
        }
        quitToMenu();
        set("categoryDone", new boolean[6][]);
        set("categoryWords", new String[6][]);
        // Both lists were emptied after quitting, so the values checked below must be restored by
        // continuing with text(25).
        choose(text(6));
        choose(text(16));
        waitFor("the continue page", () -> HangmanCanvas.subState == 9);
        choose(text(25));
        toGuessing();
        assertEquals(word, word());
        assertEquals(1, get("missCount"));
        assertArrayEquals(missed, (char[]) get("missedLetters"));
        for (int i = 0; i < cells.length; i++) {
            assertArrayEquals(cells[i], ((int[][]) get("cellFlags"))[i]);
        }
        // categoryFinished after continuing must match which categories had a used list before.
        assertArrayEquals(listsInUse, (boolean[]) get("categoryFinished"));
        assertArrayEquals(used, ((boolean[][]) get("categoryDone"))[category]);
        quitToMenu();
        choose(text(6));
        choose(text(16));
        // Starting over instead, through text(64) and the question at state 18, begins with no
        // misses.
        choose(text(64));
        waitFor("the start-over question", () -> HangmanCanvas.subState == 18);
        press(SELECT);
        toGuessing();
        assertEquals(0, get("missCount"));
        quitToMenu();
    }

    @Test
    public void d_timedGameClockRunsOutAndKeepsTheBest() throws Exception {
        // text(15) picks the timed game, whose category page is state 8; text(25) starts it.
        choose(text(6));
        choose(text(15));
        waitFor("the categories", () -> HangmanCanvas.subState == 8);
        choose(text(25));
        toGuessing();
        // timeLimit is in ms: a miss takes 10000 off, and a hit then puts 2000 back, giving limit
        // - 8000.
        long limit = (long) get("timeLimit");
        guess(missingLetter());
        waitFor("the miss", () -> (long) get("timeLimit") == limit - 10000);
        guess(word().charAt(0));
        waitFor("the hit", () -> (long) get("timeLimit") == limit - 8000);
        solve();
        waitFor("the solved word", () -> (int) get("wordsSolved") == 1);
        long hits = word().chars().filter(Character::isLetter).distinct().count();
        // Each distinct letter of the word gave 2000 and solving gave 20000: with four distinct
        // letters, limit - 10000 + 8000 + 20000 = limit + 18000.
        assertEquals(limit - 10000 + 2000 * hits + 20000, get("timeLimit"));
        toGuessing();
        set("timeLimit", (long) get("actionTimer"));
        // Setting timeLimit to actionTimer runs the clock out at once: state 37, then the main
        // menu, and hangman2contra keeps 1, the one word solved.
        waitFor("the end of the clock", () -> HangmanCanvas.subState == 37);
        waitFor("the main menu", () -> HangmanCanvas.screenState == 2 && HangmanCanvas.subState == 3);
        assertEquals(1, GameMIDlet.loadRecord("hangman2contra").readByte());
    }

    @Test
    public void e_pauseByBackKeyOrHiddenCanvasAndResume() throws Exception {
        startNormalGame();
        // The right soft key during play and hideNotify both lead to the pause menu, screen 5,
        // state 47, and text(25) resumes play.
        press(RIGHT_SOFT);
        waitFor("the pause menu", () -> HangmanCanvas.screenState == 5 && HangmanCanvas.subState == 47);
        choose(text(25));
        waitFor("the game again", () -> HangmanCanvas.screenState == 4 && HangmanCanvas.subState == 29);
        canvas.hideNotify();
        waitFor("the pause menu", () -> HangmanCanvas.screenState == 5 && HangmanCanvas.subState == 47);
        choose(text(25));
        quitToMenu();
    }

    @Test
    public void f_multiTapCyclesTheLettersAndClearDeletes() throws Exception {
        startNormalGame();
        // Four taps of 2, 100 ms apart, give A, B, C and then A again, so the key cycles through
        // three letters.
        for (int tap = 0; tap < 4; tap++) {
            display.keyPressed('2');
            display.keyReleased('2');
            Thread.sleep(100);
        }
        assertEquals("A", HangmanCanvas.inputBuffer.toString());
        // After 1100 ms with no tap, a press of 3 starts a new letter, and the buffer holds just
        // D.
        Thread.sleep(1100);
        display.keyPressed('3');
        display.keyReleased('3');
        Thread.sleep(100);
        assertEquals("D", HangmanCanvas.inputBuffer.toString());
        // CLEAR empties the buffer, and the next tap types again.
        press(CLEAR);
        assertEquals("", HangmanCanvas.inputBuffer.toString());
        display.keyPressed('3');
        display.keyReleased('3');
        Thread.sleep(100);
        assertEquals("D", HangmanCanvas.inputBuffer.toString());
        quitToMenu();
    }

    @Test
    public void g_optionsChangeLanguageAndSound() throws Exception {
        choose(text(7));
        set("categoryIndex", 0);
        // Category 0's list is loaded in English first, then again after the switch to French.
        call("loadCategoryWords");
        choose(text(13));
        waitFor("the language list", () -> HangmanCanvas.subState == 4);
        choose("FRANÇAIS");
        waitFor("the options", () -> HangmanCanvas.subState == 5);
        call("loadCategoryWords"); // the French list is shorter than the English one
        boolean[] used = ((boolean[][]) get("categoryDone"))[0];
        // Every word is marked used except the one under the last flag; flag i + 1 belongs to word
        // i, so pickNextWord must pick word used.length - 2.
        java.util.Arrays.fill(used, true);
        used[used.length - 1] = false;
        call("pickNextWord");
        assertEquals(used.length - 2, get("wordIndex"));
        assertEquals(1, GameMIDlet.languageIndex);
        assertEquals("JOUER", text(6));
        assertEquals("JEUX DE BALLE", ((String[]) get("categoryNames"))[0]);
        // After the language change, hangman2comp's first boolean is false.
        assertFalse(GameMIDlet.loadRecord("hangman2comp").readBoolean());
        choose(text(14));
        // text(14), then text(0) or text(1), turns sound on or off, and the AudioPlayer's active
        // flag follows soundOn.
        choose(text(0));
        assertTrue(HangmanCanvas.soundOn);
        assertTrue(AudioPlayer.getInstance().active);
        choose(text(14));
        choose(text(1));
        assertFalse(HangmanCanvas.soundOn);
        assertFalse(AudioPlayer.getInstance().active);
        choose(text(13));
        choose("ENGLISH");
        waitFor("the options", () -> HangmanCanvas.subState == 5);
        press(RIGHT_SOFT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
        assertEquals("PLAY", text(6));
    }

    @Test
    public void h_helpAndAboutPagesScroll() throws Exception {
        language("DEUTSCH");
        choose(text(10));
        // Help, text(10), then text(57) opens state 17; its multi-line page starts at frameCounter
        // 0, and one DOWN moves it to 15.
        choose(text(57));
        waitFor("how to play", () -> HangmanCanvas.subState == 17);
        assertEquals(text(49), ((String[]) get("menuItems"))[1]);
        assertTrue(text(49).indexOf('\n') > 0);
        assertEquals(0, get("frameCounter"));
        press(DOWN);
        assertEquals(15, get("frameCounter"));
        press(RIGHT_SOFT);
        choose(text(58));
        waitFor("scoring", () -> HangmanCanvas.subState == 16);
        assertEquals(text(50), ((String[]) get("menuItems"))[1]);
        press(RIGHT_SOFT);
        waitFor("the help menu", () -> HangmanCanvas.subState == 15);
        press(RIGHT_SOFT);
        language("ENGLISH");
        choose(text(11));
        waitFor("about", () -> HangmanCanvas.subState == 14);
        // The about page shows the name, the version and the thanks text as one string.
        assertEquals("HANGMAN SPORTS V. 1.0.0  \n\nTHANKS FOR PLAYING!", ((String[]) get("menuItems"))[1]);
        press(RIGHT_SOFT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    static void language(String name) throws Exception {
        choose(text(7));
        choose(text(13));
        waitFor("the language list", () -> HangmanCanvas.subState == 4);
        choose(name);
        waitFor("the options", () -> HangmanCanvas.subState == 5);
        press(RIGHT_SOFT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    @Test
    public void i_cheatCodeShowsStatisticsSkipsAndRevealsWords() throws Exception {
        // Pressing 1, 9, 8, 0 on the main menu sets cheated; the next 1 opens a text equal to
        // Feedback.infoText, and another 1 is pressed before a game starts.
        press('1');
        press('9');
        press('8');
        press('0');
        assertTrue(HangmanCanvas.cheated);
        press('1');
        assertTrue((boolean) get("showingText"));
        assertEquals(Feedback.infoText.toString(), get("message"));
        press('1');
        startNormalGame();
        String word = word();
        // # skips to another word, and * reveals every cell.
        press('#');
        assertNotEquals(word, word());
        press('*');
        for (int[] cell : (int[][]) get("cellFlags")) {
            assertEquals(1, cell[2]);
        }
        quitToMenu();
    }

    @Test
    public void j_everyWordOfACategoryIsPlayedOnceBeforeTheWordsAreReused() throws Exception {
        choose(text(6));
        choose(text(15));
        waitFor("the categories", () -> HangmanCanvas.subState == 8);
        // Categories 1 to 5 are chosen in turn, and play must then stay in category 0.
        for (int i = 1; i < 6; i++) {
            choose(((String[]) get("categoryNames"))[i]);
        }
        choose(text(25));
        toGuessing();
        String[] list = ((String[][]) get("categoryWords"))[0];
        java.util.Set<String> played = new java.util.HashSet<>();
        // unused counts the list's words that do not start with #, less those already used when
        // play began.
        int unused = -usedWords(list);
        for (String line : list) {
            unused += line.startsWith("#") ? 0 : 1;
        }
        boolean reset = false;
        // Each # skips to a new word, and every word must be playable and new until the used count
        // falls back to 0; their number must equal unused.
        while (!reset) {
            press('#');
            reset = usedWords(list) == 0;
            String word = ((String[][]) get("categoryWords"))[0][(int) get("wordIndex")];
            assertEquals(0, get("categoryIndex"));
            assertFalse(word.startsWith("#"));
            assertTrue(word, played.add(word));
        }
        assertEquals(unused, played.size());
        quitToMenu();
        // two selected categories: the first used up while the second was never played, then the second
        boolean[][] done = new boolean[6][];
        set("categoryDone", done);
        set("categoryWords", new String[6][]);
        set("categoryUnlocked", new boolean[] {true, true, false, false, false, false});
        // For each category every word but one is marked used: left is the last word not already
        // used and not the current word, so pickNextWord must pick it.
        for (int category = 0; category < 2; category++) {
            set("categoryIndex", category);
            call("loadCategoryWords");
            String[] words = ((String[][]) get("categoryWords"))[category];
            // Flag i + 1 belongs to word i, so left + 1 is the flag of the word at left.
            int left = words.length - 1;
            while (done[category][left + 1] || words[left].equals(word())) {
                left--;
            }
            for (int i = 0; i < words.length; i++) {
                done[category][i + 1] = i != left;
            }
            call("pickNextWord");
            assertEquals(words[left], word());
        }
        // Afterwards each category's flags must be true only for lines starting with #.
        for (int category = 0; category < 2; category++) {
            String[] words = ((String[][]) get("categoryWords"))[category];
            for (int i = 0; i < words.length; i++) {
                assertEquals(words[i], words[i].startsWith("#"), done[category][i + 1]);
            }
        }
    }

    /**
     * Counts the used flags of words that do not start with #, with the same i + 1 offset.
     */
    static int usedWords(String[] list) throws Exception {
        boolean[] used = ((boolean[][]) get("categoryDone"))[0];
        int count = 0;
        for (int i = 0; i < list.length; i++) {
            count += used[i + 1] && !list[i].startsWith("#") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void k_scoreDependsOnMissesAndWordLengthAndTheBonusOnWordsSolved() throws Exception {
        // Each case is letterCount, missCount and the score computeScore makes from zero.
        int[][] cases = {{5, 0, 375}, {6, 0, 300}, {10, 2, 96}, {11, 1, 90}};
        for (int[] c : cases) {
            set("score", 0);
            set("letterCount", c[0]);
            set("missCount", c[1]);
            call("computeScore");
            assertEquals(c[2], get("score"));
        }
        set("score", 1000);
        set("wordsSolved", 12);
        // applyBonus with 12 words solved turns 1000 into 1200.
        call("applyBonus");
        assertEquals(1200, get("score"));
    }
}
