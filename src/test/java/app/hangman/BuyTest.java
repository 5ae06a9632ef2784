/*
 * Runs the game from buy.jad, picks the menu item text(9), confirms the dialog and catches the
 * text of the message the emulator reports. It then turns the dat parameter of the purchase URL in
 * that text back into plain bytes with the canvas's private xteaBlock. Last, it checks those bytes
 * and checks that the MIDlet ends.
 */
package app.hangman;

import static app.hangman.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import z.playw.hangmanSports.GameMIDlet;

public class BuyTest {
    /**
     * Null until the listener stores a message text, which waitFor polls for.
     */
    static String request;

    @Test
    public void buyWithTheHighScoresOffOpensThePurchaseUrlWithTheEncryptedRequestAndCloses() throws Exception {
        Message.addListener((level, title, text, error) -> request = text);
        jad = "src/test/resources/buy.jad";
        toMainMenu();
        assertEquals(text(9), ((String[]) get("menuItems"))[3]);
        choose(text(9));
        // The dialog shown is highScoreTexts[16], and pressing 5 answers it.
        assertEquals(((String[]) get("highScoreTexts"))[16], dialogText());
        press('5');
        waitFor("the purchase URL", () -> request != null);
        String prefix = GameMIDlet.purchaseUrl + "?dat=";
        // dat is everything after "?dat=", trimmed: 32 hex digits, so two 8-byte blocks.
        String dat = request.substring(request.indexOf(prefix) + prefix.length()).trim();
        assertEquals(32, dat.length());
        byte[] plain = new byte[16];
        Method block = HangmanCanvas.class.getDeclaredMethod("xteaBlock", byte[].class, int.class, boolean.class);
        block.setAccessible(true);
        for (int i = 0; i < 16; i += 8) {
            byte[] cipher = new byte[8];
            for (int j = 0; j < 8; j++) {
                // Digit pair (i + j) * 2: for i = 8 and j = 0 that is characters 16 and 17, the
                // first byte of the second block.
                cipher[j] = (byte) Integer.parseInt(dat.substring((i + j) * 2, (i + j) * 2 + 2), 16);
            }
            System.arraycopy((byte[]) block.invoke(null, cipher, 0, true), 0, plain, i, 8);
        }
        // The 16 plain bytes must equal this fixed array.
        assertArrayEquals(new byte[] {0, 1, 0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F, 0x6A, 0x7B, 'e', 1, 0, 0, 3, (byte) 0xE9}, plain);
        waitFor("the end of the game", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        // Both the MIDlet's running flag and the canvas's loop flag must be cleared.
        assertTrue(!midlet.running && !HangmanCanvas.loopRunning);
    }
}
