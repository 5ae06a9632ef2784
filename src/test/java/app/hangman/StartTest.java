package app.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import z.playw.hangmanSports.GameMIDlet;

/**
 * Checks that toMainMenu ends in the main menu with language index 0, PLAY selected, and the
 * choice saved as byte 0 in the hangman2lang record.
 */
public class StartTest {

    @Test
    public void startGoesThroughIntroLanguageSoundAndTitleToTheMainMenu() throws Exception {
        Phone.toMainMenu();
        assertEquals(0, GameMIDlet.languageIndex);
        assertEquals("PLAY", Phone.get("selectedItem"));
        assertNotNull(GameMIDlet.loadRecord("hangman2lang"));
        assertEquals(0, GameMIDlet.loadRecord("hangman2lang").readByte());
    }
}
