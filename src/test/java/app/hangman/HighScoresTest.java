/*
 * Plays the game's online high-score flows end to end against the score server script in stubs/,
 * run as a separate java process on port 18765. The tests run in name order and depend on one
 * another: the server keeps registered codes and scores for as long as it runs, and the static
 * score passes a value from test b to test d. The tests also set GameMIDlet.clientCode directly to
 * choose whether the game treats the player as registered. Test e stops the server, so it has to
 * run last.
 */
package app.hangman;

import static app.hangman.Phone.*;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import z.playw.hangmanSports.GameMIDlet;

/** The online high scores, against the score server stand-in of stubs/. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HighScoresTest {
    /**
     * Stopped in test e and again after the class, whichever tests have failed.
     */
    static Process server;
    /**
     * Written by test b and read by test d, so test d only makes sense after test b.
     */
    static int score;

    @BeforeClass
    public static void startServerAndGame() throws Exception {
        // redirectErrorStream merges the server's error output into its standard output, so the
        // readLine below also returns if the script fails with a message.
        server = new ProcessBuilder("java", "stubs/ScoreServer.java", "18765").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, so that no request is sent before it is
        // listening.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        toMainMenu();
        // The port here has to match the one passed to the server above.
        GameMIDlet.scoreUrl = "http://localhost:18765/score";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Reads from the game's own highScoreTexts, so the asserts follow the loaded language rather
     * than literal strings.
     */
    static String message(int index) throws Exception {
        return ((String[]) get("highScoreTexts"))[index];
    }

    /**
     * Leaves the code prompt after the final SELECT and does not wait for the server's answer.
     * Callers wait for the table or the refusal themselves.
     */
    static void register(char... code) throws Exception {
        choose(text(8));
        choose(text(47));
        assertEquals(message(2), dialogText());
        press(SELECT);
        // The prompt does not appear as soon as the dialog closes, so it is polled for.
        waitFor("the code prompt", () -> message(5).equals(dialogText()));
        for (char c : code) {
            type(c);
        }
        press(SELECT);
    }

    @Test
    public void a_newPlayerRegistersACodeAndSeesTheTable() throws Exception {
        // On a fresh server the first code is accepted and no scores exist yet, so the table is
        // empty.
        register('A', 'K');
        waitFor("the table", () -> HangmanCanvas.subState == 11);
        assertEquals("AK", GameMIDlet.clientCode);
        assertEquals(0, HangmanCanvas.highScores.length);
        press(SELECT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    @Test
    public void b_scoreOfANormalGameIsSubmittedAndShownInTheTable() throws Exception {
        // One word is solved so that the score is above 0, because the server keeps only scores
        // above 0.
        GameTest.startNormalGame();
        GameTest.solve();
        waitFor("the solved word", () -> (int) get("wordsSolved") == 1);
        // Taken before the losing guesses. The row the server sends back is expected to carry this
        // same value.
        score = (int) get("score");
        GameTest.toGuessing();
        // Each guess waits for page 29 or page 38, so the next letter is not sent before the
        // previous one has been handled.
        while (HangmanCanvas.subState != 38) {
            GameTest.guess(GameTest.missingLetter());
            waitFor("the miss", () -> HangmanCanvas.subState == 29 || HangmanCanvas.subState == 38);
        }
        waitFor("the end-of-game page", () -> HangmanCanvas.screenState == 2 && HangmanCanvas.subState == 10);
        press(SELECT);
        assertEquals(message(0), dialogText());
        press(SELECT);
        waitFor("the table", () -> HangmanCanvas.subState == 11);
        // There is one row because the server has kept only this game. The level is the 1 word
        // solved, and the rank it returns for AK is 1.
        assertEquals(1, HangmanCanvas.highScores.length);
        assertEquals("AK", HangmanCanvas.highScores[0].name);
        assertEquals(score, HangmanCanvas.highScores[0].score);
        assertEquals(1, HangmanCanvas.highScores[0].level);
        assertEquals(1, HangmanCanvas.highlightRow);
        press(SELECT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    @Test
    public void c_aCodeAlreadyTakenIsRefused() throws Exception {
        // With the code cleared, the game registers again. The server still holds AK from test a,
        // so it answers that the code is taken.
        GameMIDlet.clientCode = "";
        register('A', 'K');
        waitFor("the refusal", () -> message(10).equals(dialogText()));
        press(SELECT);
        waitFor("the code prompt", () -> message(5).equals(dialogText()));
        // Cancels the prompt, which leaves the code empty.
        press(RIGHT_SOFT);
        waitFor("the table choice", () -> HangmanCanvas.subState == 13 && canvas.overlay == null);
        assertEquals("", GameMIDlet.clientCode);
    }

    @Test
    public void d_theLatestScoresShowTheSubmittedRowAndAnUnknownCodeIsDropped() throws Exception {
        GameMIDlet.clientCode = "AK";
        choose(text(48));
        waitFor("the latest scores", () -> HangmanCanvas.subState == 11);
        assertEquals(1, HangmanCanvas.highScores.length);
        assertEquals("AK", HangmanCanvas.highScores[0].name);
        assertEquals(score, HangmanCanvas.highScores[0].score);
        press(SELECT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
        choose(text(8));
        // ZZ was never registered, so the server answers with status 7. The game then shows
        // message 1 and clears the code.
        GameMIDlet.clientCode = "ZZ";
        choose(text(48));
        assertEquals(message(1), dialogText());
        assertEquals("", GameMIDlet.clientCode);
        press(RIGHT_SOFT);
        waitFor("the table choice", () -> HangmanCanvas.subState == 13 && canvas.overlay == null);
    }

    @Test
    public void e_withTheServerStoppedTheGameSaysTheConnectionFailedAndGoesOn() throws Exception {
        // Waiting for the process to end closes the port before the request is made.
        server.destroy();
        server.waitFor();
        GameMIDlet.clientCode = "AK";
        choose(text(47));
        assertEquals(message(7) + ". " + message(14), dialogText());
        press(RIGHT_SOFT);
        waitFor("the table choice", () -> HangmanCanvas.subState == 13 && canvas.overlay == null);
    }
}
