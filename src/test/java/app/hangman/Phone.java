/*
 * Starts the game in MicroEmulator inside the test JVM and drives it like a phone. Keys are sent
 * through the emulator's DisplayAccess, and the game's private state is read and written by
 * reflection on the single HangmanCanvas. Anything that depends on the screen is polled with
 * waitFor. start, or toMainMenu, must run before every other helper, because start fills in
 * midlet, canvas and display.
 */
package app.hangman;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Display;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import z.playw.hangmanSports.GameMIDlet;

/** Starts the game in MicroEmulator (headless, in this JVM) and presses the phone's keys. */
final class Phone {
    /**
     * These codes are passed straight to keyPressed. Digit keys are sent as character codes
     * instead, as type shows.
     */
    static final int SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, CLEAR = -8;

    static GameMIDlet midlet;
    static HangmanCanvas canvas;
    static DisplayAccess display;
    static String jad = "HangmanSports.jad";

    static void start() throws Exception {
        // The system class loader lets the tests see the same GameMIDlet and HangmanCanvas classes
        // and static fields as the running game. The casts below rely on that.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", jad,
                "--resizableDevice", "240", "320", "z.playw.hangmanSports.GameMIDlet"});
        // The MIDlet and its canvas are not ready when Headless.main returns, so both are polled
        // for.
        waitFor("the game's canvas", () -> MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof HangmanCanvas);
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        canvas = (HangmanCanvas) Display.getDisplay(midlet).getCurrent();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** From a fresh start to the main menu in English, with the sound off. */
    static void toMainMenu() throws Exception {
        start();
        waitFor("the language page", () -> HangmanCanvas.screenState == 2 && HangmanCanvas.subState == 0);
        // SELECT keeps the language the page starts on. StartTest expects this to be index 0.
        press(SELECT);
        waitFor("the sound prompt", () -> HangmanCanvas.subState == 1);
        press(RIGHT_SOFT);
        waitFor("the title page", () -> HangmanCanvas.subState == 2);
        press(SELECT);
        waitFor("the main menu", () -> HangmanCanvas.subState == 3);
    }

    /** A key pressed long enough for a frame of the game to see it, then released. */
    static void press(int keyCode) throws InterruptedException {
        display.keyPressed(keyCode);
        // The key is held so that a game frame sees it down. The longer pause after release lets
        // the game react before the next key.
        Thread.sleep(130);
        display.keyReleased(keyCode);
        Thread.sleep(350);
    }

    /** Types a letter by multi-tap on the number keys of the English keypad. */
    static void type(char letter) throws InterruptedException {
        // Searches keys 2 to 9 of keypadLettersIt and taps the key once more than the letter's
        // position. For example, a letter at index 2 of key 5's array means three taps of '5'.
        for (int key = 2; key <= 9; key++) {
            char[] letters = HangmanCanvas.keypadLettersIt[key];
            for (int i = 0; i < letters.length; i++) {
                if (letters[i] == letter) {
                    for (int tap = 0; tap <= i; tap++) {
                        // '0' + key is the character code of the digit, for example 50 for key 2.
                        display.keyPressed('0' + key);
                        display.keyReleased('0' + key);
                        Thread.sleep(150);
                    }
                    // The long pause lets multi-tap commit the letter, so a following letter on
                    // the same key starts a new character.
                    Thread.sleep(1100);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no key for " + letter);
    }

    /** Goes down the current menu to the item with this text and selects it. */
    static void choose(String item) throws Exception {
        // Presses DOWN up to 10 times, then UP up to 10 times, and stops as soon as selectedItem
        // matches. If the item is never reached, it fails without pressing SELECT.
        for (int i = 0; i < 20 && !item.equals(get("selectedItem")); i++) {
            press(i < 10 ? DOWN : UP);
        }
        if (!item.equals(get("selectedItem"))) {
            throw new AssertionError(item + " is not in the menu");
        }
        press(SELECT);
    }

    static String text(int index) throws Exception {
        return ((String[]) get("messages"))[index];
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 20 ms for up to 15 s. An exception thrown by the condition ends the wait at
     * once. A timeout reports the current screen and page.
     */
    static void waitFor(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (screen " + HangmanCanvas.screenState
                        + ", page " + HangmanCanvas.subState + ")");
            }
            Thread.sleep(20);
        }
    }

    /** The text of the dialog on the screen, once one is shown. */
    static String dialogText() throws Exception {
        waitFor("a dialog", () -> canvas.overlay != null);
        // Dialog's text is private, so it is read by reflection from the overlay currently shown.
        Field field = Dialog.class.getDeclaredField("text");
        field.setAccessible(true);
        return (String) field.get(canvas.overlay);
    }

    static Object get(String name) throws Exception {
        // getDeclaredField finds only fields declared in HangmanCanvas itself. For static fields
        // the canvas argument is ignored.
        Field field = HangmanCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(canvas);
    }

    static void set(String name, Object value) throws Exception {
        Field field = HangmanCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(canvas, value);
    }

    static Object call(String name) throws Exception {
        // Only methods with no parameters can be called this way.
        Method method = HangmanCanvas.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(canvas);
    }
}
