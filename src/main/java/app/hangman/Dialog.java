/*
 * Builds one modal box per call and blocks in run until it gets an answer. run hands the box to
 * the canvas as its overlay, flushes the display every 60 ms and reads HangmanCanvas.keyHeld. draw
 * lays the box out again from the fields on each call. Text input works through state shared with
 * the canvas (inputBuffer, typingEnabled, maxInputLength), which showInput sets up before the box
 * and restores after it.
 */
package app.hangman;

import javax.microedition.lcdui.Graphics;

/**
 * Modal boxes drawn over the canvas: a message (type 0, OK), a yes/no question (type 1),
 * a progress box shown while a thread runs, and a text input typed by multi-tap.
 * They run on the game's thread: each keeps the screen painted and reads the keys itself.
 */
public final class Dialog
{
    private final String text;
    private final String title;
    private final int type;
    private final HangmanCanvas canvas;
    private final BitmapFont font;
    private final Thread thread;
    /**
     * Number of prompt lines draw shows in input mode; the other kinds of box do not use it.
     */
    private final int lines;
    private final boolean typing;

    private Dialog(String text, String title, int type, HangmanCanvas canvas, BitmapFont font, Thread thread, int lines, boolean typing) {
        this.text = text;
        this.title = title;
        this.type = type;
        this.canvas = canvas;
        this.font = font;
        this.thread = thread;
        this.lines = lines;
        this.typing = typing;
    }

    // Returns 1 for yes (select, left soft key, or key 5 in a question) and 2 for no (right soft key).
    public static int show(String text, String title, int type, HangmanCanvas canvas, BitmapFont font) {
        return new Dialog(text, title, type, canvas, font, null, 0, false).run();
    }

    /**
     * Blocks until the given thread is no longer alive and reads no keys, so a thread that has not
     * been started ends the box at the first check.
     */
    public static void showProgress(String title, String text, HangmanCanvas canvas, Thread thread, BitmapFont font) throws Exception {
        new Dialog(text, title, 0, canvas, font, thread, 0, false).run();
    }

    // The typed text, or "" when cancelled; prompt shows in at most lines lines.
    public static String showInput(String prompt, String title, HangmanCanvas canvas, int lines, int maxLength, BitmapFont font) {
        // The canvas's typing flag and length limit are saved here and restored after the box
        // closes, and the shared buffer is emptied on both sides, so the game's own input state
        // comes back as it was.
        boolean wasTyping = HangmanCanvas.typingEnabled;
        int length = HangmanCanvas.maxInputLength;
        HangmanCanvas.inputBuffer.setLength(0);
        HangmanCanvas.typingEnabled = true;
        HangmanCanvas.maxInputLength = maxLength;
        String typed = new Dialog(prompt, title, 0, canvas, font, null, lines, true).run() == 1
                ? HangmanCanvas.inputBuffer.toString() : "";
        HangmanCanvas.inputBuffer.setLength(0);
        HangmanCanvas.typingEnabled = wasTyping;
        HangmanCanvas.maxInputLength = length;
        return typed;
    }

    private int run() {
        canvas.overlay = this;
        HangmanCanvas.updateKeyCounts();
        // The loop runs until a branch below sets answer, so run never returns 0.
        int answer = 0;
        while (answer == 0) {
            canvas.flushDisplay();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            HangmanCanvas.updateKeyCounts();
            byte[] keys = HangmanCanvas.keyHeld;
            // A progress box ends with 1 as soon as the thread is no longer alive.
            if (thread != null) {
                answer = thread.isAlive() ? 0 : 1;
            } else if (keys[5] > 0 || keys[4] > 0 || type == 1 && keys[12] > 0) {
                answer = 1;
            } else if (keys[6] > 0 && typing && HangmanCanvas.inputBuffer.length() > 0) {
                HangmanCanvas.inputBuffer.deleteCharAt(HangmanCanvas.inputBuffer.length() - 1);
            } else if (keys[6] > 0) {
                answer = 2;
            }
        }
        // Clearing overlay and asking for a full redraw lets the canvas repaint the area the box
        // covered; active is set true whatever it was before.
        canvas.overlay = null;
        canvas.needsRedraw = true;
        canvas.active = true;
        return answer;
    }

    public void draw(Graphics g) {
        HangmanCanvas.setClipToScreen(g);
        int pitch = font.height + font.leading;
        // Text wraps to the 200-pixel inner width; in input mode only the first lines lines of the
        // prompt are counted and drawn.
        short[][] wrapped = font.wrapLines(text.toCharArray(), 200);
        int textLines = typing ? Math.min(lines, wrapped.length) : wrapped.length;
        // Example with a pitch of 14, a title, three prompt lines and input: 14 + 42 + (14 + 6) +
        // 16 = 92, and y = (320 - 92) >> 1 = 114, which centres the box on a 320-pixel-high
        // screen.
        int height = (title.length() > 0 ? pitch : 0) + textLines * pitch + (typing ? pitch + 6 : 0) + 16;
        int y = (320 - height) >> 1;
        g.setColor(0x005C9A);
        g.fillRect(10, y, 220, height);
        g.setColor(0xFFCC00);
        // Width 219 and height - 1 make the outline cover the same pixels as the fill.
        g.drawRect(10, y, 219, height - 1);
        y += 8;
        if (title.length() > 0) {
            font.drawString(g, title, 120, y, Graphics.TOP | Graphics.HCENTER);
            y += pitch;
        }
        font.drawLines(g, text.toCharArray(), wrapped, 20, y, 200, Graphics.HCENTER, 0, textLines);
        y += textLines * pitch;
        if (typing) {
            g.setColor(0);
            g.fillRect(20, y, 200, pitch + 4);
            font.drawString(g, HangmanCanvas.inputBuffer.toString(), 120, y + 2, Graphics.TOP | Graphics.HCENTER);
        }
        canvas.drawTiledFloor(g);
        // The yes label shows unless a thread runs; the clear label takes the no label's place
        // while typed text exists, matching how run treats keys[6].
        if (thread == null) {
            canvas.paintYesLabel(g);
        }
        if (typing && HangmanCanvas.inputBuffer.length() > 0) {
            canvas.paintClearLabel(g);
        } else if (type == 1 || typing) {
            canvas.paintNoLabel(g);
        }
    }
}
