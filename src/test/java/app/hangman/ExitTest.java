/*
 * Choosing text(12) from the main menu must make the emulator drop the MIDlet and leave running
 * false.
 */
package app.hangman;

import static app.hangman.Phone.*;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitFromTheMainMenuEndsTheMidlet() throws Exception {
        toMainMenu();
        choose(text(12));
        waitFor("the end of the game", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse(midlet.running);
    }
}
