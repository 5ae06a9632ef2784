/*
 * Reads the JAD settings into static fields, loads the stored language and client code, then shows
 * a HangmanCanvas and runs its loop on a new thread. The MIDlet ends when that loop returns with
 * running cleared. Each stored value lives alone in its own record store as record 1; saveRecord
 * writes it and loadRecord reads it back as a stream.
 */
package z.playw.hangmanSports;

import app.hangman.HangmanCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Starts Hangman Sports: shows the canvas, runs its loop on a thread and holds the settings
 * (from the JAD) and the stored data that the canvas reads.
 */
public final class GameMIDlet extends MIDlet implements Runnable
{
    /**
     * Indexed by languageIndex, where -1 means no language has been stored or chosen yet.
     */
    public static final String[] languageSuffixes = {"en", "fr", "de", "it", "es"};
    public static int languageIndex = -1;
    public static String gameName;
    public static String version;
    public static String clientCode = "";
    public static String pendingCode = "";
    public static String requestId;
    public static String purchaseUrl;
    public static String scoreUrl;
    public static boolean highScoresEnabled;
    public static boolean highScoresOnline;
    public static boolean buyEnabled;
    public boolean running;
    private HangmanCanvas canvas;

    protected void startApp() {
        if (canvas != null) {
            return;
        }
        // The guard above keeps a second startApp call from building another canvas and another
        // loop thread.
        gameName = getAppProperty("MIDlet-Name");
        version = getAppProperty("MIDlet-Version");
        requestId = getAppProperty("Request-Id");
        purchaseUrl = getAppProperty("Purchase-URL");
        scoreUrl = getAppProperty("Score-URL");
        // Only the exact string "true" turns a flag on; a missing property gives null and so
        // false.
        highScoresEnabled = "true".equals(getAppProperty("HighScores-Enabled"));
        highScoresOnline = "true".equals(getAppProperty("HighScores-Online"));
        buyEnabled = "true".equals(getAppProperty("Buy-Enabled"));
        // An IOException while reading the language record also skips reading the client code.
        try {
            DataInputStream in = loadRecord("hangman2lang");
            if (in != null) {
                languageIndex = in.readByte();
            }
            in = loadRecord("hangman2code");
            if (in != null) {
                clientCode = readString(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        canvas = new HangmanCanvas(this);
        Display.getDisplay(this).setCurrent(canvas);
        // running is set before the thread starts, so run sees true unless the game clears it.
        running = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void run() {
        // runLoop blocks for the whole game; notifyDestroyed follows only when running was set
        // false, as the exit and buy tests check.
        canvas.runLoop();
        if (!running) {
            notifyDestroyed();
        }
    }

    // Stores the chosen language, so that later starts skip the language page.
    public static void applyLanguage() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // write keeps the low 8 bits, and readByte in startApp reads them back signed, so -1 is
        // stored as 0xFF and read back as -1.
        buffer.write(languageIndex);
        saveRecord("hangman2lang", buffer);
    }

    public static void saveClientCode() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(buffer);
            // A length byte followed by the text's bytes, the layout readString expects.
            out.writeByte(clientCode.length());
            out.write(clientCode.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        saveRecord("hangman2code", buffer);
    }

    // A length byte followed by that many bytes of text.
    public static String readString(InputStream in) throws IOException {
        // read gives the length byte as 0 to 255, and readFully then takes exactly that many bytes
        // or throws.
        byte[] text = new byte[in.read()];
        new DataInputStream(in).readFully(text);
        return new String(text);
    }

    // The record stored under the name, or null when there is none.
    public static DataInputStream loadRecord(String name) {
        RecordStore store = null;
        try {
            // With false, a missing store throws and the method returns null instead of creating
            // an empty store; the bytes are copied out before closing, so the returned stream
            // outlives the store.
            store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return new DataInputStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            closeRecordStore(store);
            return null;
        }
    }

    // Keeps one record per name, replacing what was stored before.
    public static void saveRecord(String name, ByteArrayOutputStream data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            byte[] bytes = data.toByteArray();
            // The first save adds the record, which a new store numbers 1; later saves overwrite
            // record 1, the one loadRecord reads.
            if (store.getNumRecords() == 0) {
                store.addRecord(bytes, 0, bytes.length);
            } else {
                store.setRecord(1, bytes, 0, bytes.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            closeRecordStore(store);
        }
    }

    // Closes a store left open by a failed read or write.
    private static void closeRecordStore(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // already closed
        }
    }
}
