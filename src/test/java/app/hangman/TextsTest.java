/*
 * Checks the resource files of each of the five languages, read by the game's own loadLines. It
 * counts the texts, high-score texts and categories. It also checks that every word in each of six
 * category lists fits in at most two lines and can be typed on that language's keypad.
 */
package app.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;
import z.playw.hangmanSports.GameMIDlet;

/** The texts and word lists of every language, as loadLines reads them. */
public class TextsTest {

    static String[] load(String name) throws Exception {
        Method loadLines = HangmanCanvas.class.getDeclaredMethod("loadLines", String.class);
        loadLines.setAccessible(true);
        // loadLines is invoked as a static method with a null receiver, so no emulator or canvas
        // is needed.
        return (String[]) loadLines.invoke(null, name);
    }

    @Test
    public void everyLanguageHasItsTextsAndSolvableWordLists() throws Exception {
        // Indexed by language: languages 0, 1 and 3 share keypadLettersIt, 2 uses the De table and
        // 4 the Es table.
        char[][][] keypads = {HangmanCanvas.keypadLettersIt, HangmanCanvas.keypadLettersIt, HangmanCanvas.keypadLettersDe,
            HangmanCanvas.keypadLettersIt, HangmanCanvas.keypadLettersEs};
        // The two strings pair up by position, so an accented letter is checked as its plain form.
        // For example, 'É' is at index 5, which maps to 'E'.
        String accents = "ÀÁÂÄÈÉÊËÌÍÎÏÒÓÔÖÙÚÛÜ";
        String plain = "AAAAEEEEIIIIOOOOUUUU";
        for (int language = 0; language < 5; language++) {
            String suffix = GameMIDlet.languageSuffixes[language];
            String[] messages = load("lang" + suffix + ".dat");
            assertEquals(66, messages.length);
            // Message 49 must contain a line break that is not its first character.
            assertTrue(messages[49].indexOf('\n') > 0);
            assertEquals(17, load("highlang" + suffix + ".dat").length);
            assertEquals(6, load("categories" + suffix + ".dat").length);
            String keys = "";
            for (char[] letters : keypads[language]) {
                keys += new String(letters);
            }
            for (int category = 1; category <= 6; category++) {
                String[] words = load("langCat" + category + suffix + ".dat");
                // Each list starts with a '#' line, and every line that starts with '#' is skipped
                // below.
                assertTrue(words[0].startsWith("#"));
                for (String word : words) {
                    if (word.startsWith("#")) {
                        continue;
                    }
                    assertTrue(word, BitmapFont.measureLines(word.toCharArray(), 238, 14, 0).length <= 2);
                    for (char c : word.toCharArray()) {
                        int accent = accents.indexOf(c);
                        char letter = accent < 0 ? c : plain.charAt(accent);
                        // Besides keypad letters, only space, apostrophe and hyphen are allowed.
                        assertTrue(word, " '-".indexOf(letter) >= 0 || keys.indexOf(letter) >= 0);
                    }
                }
            }
        }
    }
}
