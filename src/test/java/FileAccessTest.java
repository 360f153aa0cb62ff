/*
 * Tests the FileAccess applet by serving a temporary folder as its code base, optionally writing
 * 4.txt there, and painting onto off-screen 120 by 100 images. Pixel probes check which blue boxes
 * and text appear, that a second paint matches the first, and that an empty or missing file makes
 * paint throw NumberFormatException without drawing anything.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAccessTest {
    /**
     * A fresh folder is created for each test, so one test's 4.txt never leaks into another.
     */
    @Rule public TemporaryFolder codeBase = new TemporaryFolder();

    /** Starts the applet as its host does, with 4.txt holding text, or with no 4.txt for null. */
    private FileAccess start(String text) throws Exception {
        // With null nothing is written, so the applet finds no 4.txt at all.
        if (text != null) Files.writeString(new File(codeBase.getRoot(), "4.txt").toPath(), text);
        URL base = codeBase.getRoot().toURI().toURL();
        FileAccess applet = new FileAccess();
        // Both bases point at the folder, so the applet resolves 4.txt against it.
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) {}
        });
        applet.init();
        return applet;
    }

    private static BufferedImage blank() {
        BufferedImage image = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
        // The fill uses the graphics' default colour, giving a uniform background to compare
        // against.
        image.getGraphics().fillRect(0, 0, 120, 100);
        return image;
    }

    private static int[] pixels(BufferedImage image) {
        // Row-major with scan width 120, so pixel (x, y) sits at index y * 120 + x.
        return image.getRGB(0, 0, 120, 100, null, 0, 120);
    }

    /** Whether any text pixel stands in rows top to bottom - 1, within the boxes' width. */
    private static boolean hasText(BufferedImage image, int top, int bottom) {
        // Columns start at 31, one past the box edge probed at x = 30.
        for (int y = top; y < bottom; y++)
            for (int x = 31; x < 80; x++)
                if (image.getRGB(x, y) == Color.black.getRGB()) return true;
        return false;
    }

    @Test
    public void drawsEachCountedLineInItsBlueBoxOnEveryPaint() throws Exception {
        // The count 3 limits drawing to Ann, Bob and Ed; Lee must not appear.
        FileAccess applet = start("3\nAnn\nBob\nEd\nLee\n");
        BufferedImage image = blank(), again = blank();
        applet.paint(image.getGraphics());
        // Probes y = 35, 45, 55, 65, one per 10-pixel row from y = 30; only rows 0 to 2 may be
        // blue.
        for (int i = 0; i < 4; i++)
            assertEquals("box of row " + i, i < 3, image.getRGB(30, 35 + 10 * i) == Color.blue.getRGB());
        assertFalse("text above the first box", hasText(image, 0, 30));
        assertTrue("text in the last box", hasText(image, 51, 60));
        // A fresh image must come out identical, so painting does not depend on earlier paints.
        applet.paint(again.getGraphics());
        assertArrayEquals(pixels(image), pixels(again));
    }

    @Test
    public void emptyOrMissingFileDrawsNothing() throws Exception {
        for (String text : new String[] {null, ""}) {
            FileAccess applet = start(text);
            BufferedImage image = blank();
            // The pixel check below shows paint draws nothing before it throws.
            assertThrows(NumberFormatException.class, () -> applet.paint(image.getGraphics()));
            assertArrayEquals(pixels(blank()), pixels(image));
        }
    }
}
