package app.hangman;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font drawn from a strip of glyph images (.nfont): a height byte, a leading byte, a glyph
 * count, then per glyph its character, x in the strip and width, then the strip as a PNG image.
 * Lines are short[] {first index, last index, pixel width}.
 */
public final class BitmapFont
{
    public int height;
    public int leading;
    private char[] glyphs;
    private short[] glyphX;
    private byte[] glyphWidth;
    private Image strip;

    public static BitmapFont create(byte[] data) {
        BitmapFont font = new BitmapFont();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            font.height = in.readByte();
            font.leading = in.readByte();
            int count = in.readShort();
            font.glyphs = new char[count];
            font.glyphX = new short[count];
            font.glyphWidth = new byte[count];
            for (int i = 0; i < count; i++) {
                font.glyphs[i] = in.readChar();
                font.glyphX[i] = in.readShort();
                font.glyphWidth[i] = in.readByte();
            }
            int offset = 4 + count * 5;
            font.strip = Image.createImage(data, offset, data.length - offset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return font;
    }

    // The glyph of a character; lower case falls back to the capital, anything else unknown to '?'.
    private int glyph(char c) {
        for (int pass = 0; pass < 3; pass++) {
            for (int i = 0; i < glyphs.length; i++) {
                if (glyphs[i] == c) {
                    return i;
                }
            }
            c = pass == 0 ? Character.toUpperCase(c) : '?';
        }
        return 0;
    }

    public int charWidth(char c) {
        return glyphWidth[glyph(c)];
    }

    public int stringWidth(char[] text) {
        int width = 0;
        for (int i = 0; i < text.length; i++) {
            width += charWidth(text[i]);
        }
        return width;
    }

    public short[][] wrapLines(char[] text, int width) {
        return split(text, width, this, 0);
    }

    // Lines of a text whose characters all take charWidth + gap pixels.
    public static short[][] measureLines(char[] text, int maxWidth, int charWidth, int gap) {
        return split(text, maxWidth, null, charWidth + gap);
    }

    // Breaks at '\n', and before a character that would pass maxWidth: at the last space, or inside a long word.
    private static short[][] split(char[] text, int maxWidth, BitmapFont font, int advance) {
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        int width = 0;
        for (int i = 0; i <= text.length; i++) {
            if (i == text.length || text[i] == '\n') {
                lines.addElement(new short[] {(short) start, (short) (i - 1), (short) width});
                start = i + 1;
                space = -1;
                width = 0;
                continue;
            }
            int w = font != null ? font.charWidth(text[i]) : advance;
            if (width + w > maxWidth && i > start) {
                int end = space > start ? space - 1 : i - 1;
                int lineWidth = 0;
                for (int j = start; j <= end; j++) {
                    lineWidth += font != null ? font.charWidth(text[j]) : advance;
                }
                lines.addElement(new short[] {(short) start, (short) end, (short) lineWidth});
                start = space > start ? space + 1 : i;
                width = 0;
                for (int j = start; j < i; j++) {
                    width += font != null ? font.charWidth(text[j]) : advance;
                }
                space = -1;
            }
            if (text[i] == ' ') {
                space = i;
            }
            width += w;
        }
        short[][] result = new short[lines.size()][];
        lines.copyInto(result);
        return result;
    }

    // A whole text wrapped in the box and placed there by the Graphics anchor bits.
    public void drawText(Graphics g, String text, int x, int y, int w, int h, int anchor) {
        char[] chars = text.toCharArray();
        drawLines(g, chars, x, y, w, h, anchor, wrapLines(chars, w));
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        int width = stringWidth(text.toCharArray());
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height >> 1;
        } else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
            y -= height;
        }
        drawChars(g, text.toCharArray(), 0, text.length() - 1, x, y);
    }

    public void drawLines(Graphics g, char[] text, int x, int y, int w, int h, int anchor, short[][] lines) {
        int blockHeight = lines.length * (height + leading) - leading;
        if ((anchor & Graphics.VCENTER) != 0) {
            y += (h - blockHeight) >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y += h - blockHeight;
        }
        drawLines(g, text, lines, x, y, w, anchor, 0, lines.length);
    }

    // count lines from firstLine on, one under the other from y, each placed in the width by the anchor.
    public void drawLines(Graphics g, char[] text, short[][] lines, int x, int y, int w, int anchor, int firstLine, int count) {
        for (int i = firstLine; i < firstLine + count && i < lines.length; i++) {
            int lineX = x;
            if ((anchor & Graphics.HCENTER) != 0) {
                lineX += (w - lines[i][2]) >> 1;
            } else if ((anchor & Graphics.RIGHT) != 0) {
                lineX += w - lines[i][2];
            }
            drawChars(g, text, lines[i][0], lines[i][1], lineX, y);
            y += height + leading;
        }
    }

    private void drawChars(Graphics g, char[] text, int first, int last, int x, int y) {
        for (int i = first; i <= last; i++) {
            int k = glyph(text[i]);
            g.drawRegion(strip, glyphX[k], 0, glyphWidth[k], height, 0, x, y, Graphics.TOP | Graphics.LEFT);
            x += glyphWidth[k];
        }
    }
}
