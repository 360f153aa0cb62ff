import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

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
    @Rule public TemporaryFolder codeBase = new TemporaryFolder();

    /** Starts the applet as its host does, with 4.txt holding text, or with no 4.txt for null. */
    private FileAccess start(String text) throws Exception {
        if (text != null) Files.writeString(new File(codeBase.getRoot(), "4.txt").toPath(), text);
        URL base = codeBase.getRoot().toURI().toURL();
        FileAccess applet = new FileAccess();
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
        image.getGraphics().fillRect(0, 0, 120, 100);
        return image;
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, 120, 100, null, 0, 120);
    }

    @Test
    public void drawsEachCountedLineInABlueBox() throws Exception {
        FileAccess applet = start("3\nAnn\nBob\nEd\nLee\n");
        BufferedImage image = blank();
        applet.paint(image.getGraphics());
        for (int i = 0; i < 4; i++)
            assertEquals("box of row " + i, i < 3, image.getRGB(30, 35 + 10 * i) == Color.blue.getRGB());
    }

    @Test
    public void emptyOrMissingFileDrawsNothing() throws Exception {
        for (String text : new String[] {null, ""}) {
            FileAccess applet = start(text);
            BufferedImage image = blank();
            assertThrows(NumberFormatException.class, () -> applet.paint(image.getGraphics()));
            assertArrayEquals(pixels(blank()), pixels(image));
        }
    }
}
