/*
 * Builds a small Windows metafile in memory, writes it to the folder a picture loads from, and
 * checks that a JPicture draws it. The red pen line must colour the centre pixel, and the blue
 * text must colour some pixel of its box. Words are written little-endian, as WmfRecordStore reads
 * them.
 */
package Asd.Jmf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.ADefaultViewer;
import Asd.Viewer.JPicture;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MetafileTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void word(int w) {
        out.write(w & 0xFF);
        out.write((w >> 8) & 0xFF);
    }

    private void record(int function, int... params) {
        // The size counts words: two for the size double word and one for the function, so 3 plus
        // the parameters, with a high size word of 0.
        word(3 + params.length);
        word(0);
        word(function);
        for (int p : params) word(p);
    }

    @Test
    public void metafileWithPenLineFontAndTextIsReadAndDrawn() throws Exception {
        catalogs.coolcat.CatalogAccess.start();
        // A header without the placeable key: type 1, 9 header words, version 0x300, size 0, two
        // object slots for the pen and the font, largest record 0 and an unused word.
        word(1); word(9); word(0x300); word(0); word(0); word(2); word(0); word(0); word(0);
        record(524, 100, 100);                              // window extent 100 x 100
        // makeRecord takes the colour from parameters 3 and 4, so 0xFF gives red 255 with green
        // and blue 0.
        record(762, 0, 1, 0, 0xFF, 0);                      // red pen, handle 0
        record(301, 0);
        record(532, 50, 10);                                // move to (10, 50)
        record(531, 50, 90);                                // line to (90, 50)
        int[] font = new int[9 + 16];                       // height 30, weight 700, face "Dialog"
        font[0] = 30; font[4] = 700;
        byte[] face = "Dialog".getBytes("ISO-8859-1");
        // The face packs two bytes a word, low byte first, from word 9, which is byte 18 where
        // makeRecord reads the face.
        for (int i = 0; i < face.length; i++) font[9 + i / 2] |= (face[i] & 0xFF) << (8 * (i % 2));
        record(763, font);                                  // font, handle 1
        record(301, 1);
        record(521, 0, 0xFF);                               // blue text
        // With a count of 2, at = 1 + 3/2 = 2, so p[2] = 90 is read as y and p[3] = 10 as x.
        record(1313, 2, 'H' | ('I' << 8), 90, 10);          // "HI" at (10, 90)
        // A record with function 0 ends reading.
        record(0);
        // The program reads a form's metafile from bitmaps/ under the root path.
        File wmf = new File(ADefaultViewer.getViewerContext().getRootPath(), "bitmaps/test-line.wmf");
        Files.write(wmf.toPath(), out.toByteArray());
        JPicture picture = new JPicture(ADefaultViewer.getViewerContext(), 9, 0, 0, 100, 100, -1, -1, 0, -1, -1, 1);
        try {
            picture.addPicture(0, "test-line.wmf");
        } finally {
            wmf.delete();
        }
        picture.init();
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        picture.paint(g);
        g.dispose();

        assertEquals(Color.red.getRGB(), image.getRGB(50, 50));
        boolean blue = false;
        for (int x = 10; x < 40; x++)
            for (int y = 60; y < 92; y++)
                blue |= image.getRGB(x, y) == Color.blue.getRGB();
        assertTrue("text drawn", blue);
    }
}
