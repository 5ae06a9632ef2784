/*
 * Reads resources by name from the root of the JAR, either as raw bytes or as an image, through
 * one shared instance that is created on first use.
 */
package app.hangman;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Reads the game's files from the root of the JAR.
 */
public final class ResourceLoader
{
    private static ResourceLoader instance;

    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * Copies the stream in 1 KB chunks. If an IOException occurs part-way, it returns the bytes
     * read so far.
     */
    public byte[] readBytes(String name) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            InputStream in = getClass().getResourceAsStream("/" + name);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                data.write(buffer, 0, read);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.toByteArray();
    }

    /**
     * Returns null when the image cannot be read, so callers have to check the result.
     */
    public Image loadImage(String name) {
        try {
            return Image.createImage("/" + name);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
