package app.hangman;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames cut from one image, and animations made of frames (.ajo/.aej): a frame count, then
 * per frame x, y, width, height; an animation count, then per animation its step count and
 * per step a frame and its time in ms; then the image as a PNG.
 */
public final class SpriteSheet
{
    private short[][] frames;
    private short[][] animations;
    private Image image;

    public SpriteSheet(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            frames = new short[in.readShort()][4];
            for (int i = 0; i < frames.length; i++) {
                for (int j = 0; j < 4; j++) {
                    frames[i][j] = in.readShort();
                }
            }
            animations = new short[in.readShort()][];
            for (int i = 0; i < animations.length; i++) {
                animations[i] = new short[in.readShort() * 2];
                for (int j = 0; j < animations[i].length; j++) {
                    animations[i][j] = in.readShort();
                }
            }
            int offset = data.length - in.available();
            image = Image.createImage(data, offset, data.length - offset);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same, with the step times set here: animation i takes times[i] ms a step, or frameTime
     * where times has no time for it; keepTimes keeps the times of the file instead.
     */
    public SpriteSheet(byte[] data, int[] times, boolean keepTimes, int frameTime) {
        this(data);
        for (int i = 0; i < animations.length && !keepTimes; i++) {
            for (int j = 1; j < animations[i].length; j += 2) {
                animations[i][j] = (short) (i < times.length && times[i] > 0 ? times[i] : frameTime);
            }
        }
    }

    public int getFrameWidth(int frame) {
        return frames[frame][2];
    }

    public int getFrameHeight(int frame) {
        return frames[frame][3];
    }

    public void drawFrame(Graphics g, int frame, int x, int y, byte transform) {
        drawFrame(g, frame, x, y, transform, Graphics.TOP | Graphics.LEFT);
    }

    public void drawFrame(Graphics g, int frame, int x, int y, byte transform, int anchor) {
        short[] f = frames[frame];
        g.drawRegion(image, f[0], f[1], f[2], f[3], transform, x, y, anchor);
    }

    /**
     * Draws the frame of the animation at time ms; returns it, or -1 once the animation has run
     * through. A looping animation then starts again, one that does not loop is no longer drawn.
     */
    public int drawAnimation(Graphics g, int animation, long time, int x, int y, byte transform, boolean loop) {
        short[] steps = animations[animation];
        long length = 0;
        for (int j = 1; j < steps.length; j += 2) {
            length += steps[j];
        }
        if (time >= length && !loop) {
            return -1;
        }
        long at = time < 0 ? 0 : time % length;
        int step = 0;
        while (at >= steps[step + 1]) {
            at -= steps[step + 1];
            step += 2;
        }
        drawFrame(g, steps[step], x, y, transform);
        return time >= length ? -1 : steps[step];
    }

    public int drawAnimation(Graphics g, int animation, long time, int x, int y, byte transform) {
        return drawAnimation(g, animation, time, x, y, transform, true);
    }

    public int drawAnimation(Graphics g, int animation, long time, int x, int y, boolean loop) {
        return drawAnimation(g, animation, time, x, y, (byte) 0, loop);
    }
}
