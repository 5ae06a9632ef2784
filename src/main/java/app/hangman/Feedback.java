/*
 * Keeps running totals of play time, words and games in the record store, formats them into two
 * text buffers, and sends one POST to the score server from a background thread. The static block
 * loads the totals when the class is first used. saveResult reloads the totals, adds to them,
 * writes the four values through writeHeader and reloads again, so the texts match what was
 * stored. A caller fills output, runs the object on a thread, then reads status and input once run
 * has finished.
 */
package app.hangman;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import z.playw.hangmanSports.GameMIDlet;

/**
 * The play statistics kept in the record store, and, run on a thread, one request to the score
 * server: the kind, the player code and the body go out; status is the answer's first byte
 * (8 when the request fails) and input the rest of the answer.
 */
public final class Feedback implements Runnable
{
    public static final StringBuffer infoText = new StringBuffer();
    public static final StringBuffer detailText = new StringBuffer();
    // time played (ms), words solved, games started, and a fourth count the callers pass as 0
    private static long playTime;
    private static int words;
    private static int games;
    private static int others;

    public final ByteArrayOutputStream output;
    public int status = 8;
    public ByteArrayInputStream input;
    public HttpConnection connection;
    private final int kind;

    static {
        load();
    }

    public Feedback(int kind, ByteArrayOutputStream output) {
        this.kind = kind;
        this.output = output;
    }

    /**
     * When loadRecord gives null, the totals keep their current values, so a first run shows
     * zeros. A read error leaves any fields read before it updated.
     */
    public static void load() {
        DataInputStream in = GameMIDlet.loadRecord("hangman2stats");
        try {
            if (in != null) {
                playTime = in.readLong();
                words = in.readInt();
                games = in.readInt();
                others = in.readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        infoText.setLength(0);
        infoText.append("TIME ").append(playTime / 60000).append(" MIN\nWORDS ").append(words)
                .append("\nGAMES ").append(games);
        detailText.setLength(0);
        // Guards against dividing by zero. For example, 300000 ms over 10 words gives 300000 /
        // 1000 / 10 = 30 seconds a word.
        detailText.append("WORDS A GAME ").append(games == 0 ? 0 : words / games)
                .append("\nSECONDS A WORD ").append(words == 0 ? 0 : playTime / 1000 / words);
    }

    public static void saveResult(long time, int wordCount, int gameCount, int otherCount) {
        // Reloads first so the sums start from the stored record.
        load();
        playTime += time;
        words += wordCount;
        games += gameCount;
        others += otherCount;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            writeHeader(new DataOutputStream(buffer));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GameMIDlet.saveRecord("hangman2stats", buffer);
        load();
    }

    /**
     * The order of fields must match the reads in load: one long, then three ints, 20 bytes in
     * all.
     */
    public static void writeHeader(DataOutputStream out) throws IOException {
        out.writeLong(playTime);
        out.writeInt(words);
        out.writeInt(games);
        out.writeInt(others);
    }

    public void run() {
        try {
            connection = (HttpConnection) Connector.open(GameMIDlet.scoreUrl);
            connection.setRequestMethod(HttpConnection.POST);
            DataOutputStream out = connection.openDataOutputStream();
            // The server reads a kind byte, a one-byte code length, the player code bytes, then
            // the caller's body.
            out.writeByte(kind);
            out.writeByte(GameMIDlet.clientCode.length());
            out.write(GameMIDlet.clientCode.getBytes());
            out.write(output.toByteArray());
            out.close();
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                answer.write(b);
            }
            in.close();
            byte[] data = answer.toByteArray();
            // input starts after the status byte. An empty answer throws at data[0], and the catch
            // turns that into status 8. status is set last, after input.
            input = new ByteArrayInputStream(data, 1, data.length - 1);
            status = data[0];
        } catch (Exception e) {
            e.printStackTrace();
            status = 8;
        }
    }
}
