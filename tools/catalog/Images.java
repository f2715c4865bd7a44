import java.awt.*; import java.awt.image.*; import java.io.*; import javax.imageio.*;
/** Writes blank placeholder pictures: java Images.java DIR name... ; the format follows the ending, .fif as GIF. */
public class Images {
  public static void main(String[] a) throws Exception {
    for (int i = 1; i < a.length; i++) {
      File f = new File(a[0], a[i]); f.getParentFile().mkdirs();
      String n = a[i].toLowerCase(); String fmt = n.endsWith(".jpg") ? "jpg" : n.endsWith(".png") ? "png" : "gif";
      int w = n.startsWith("bitmaps/rb") ? 16 : 32, h = w;
      BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics g = im.getGraphics(); g.setColor(new Color(240, 240, 240)); g.fillRect(0, 0, w, h); g.dispose();
      ImageIO.write(im, fmt, f);
    }
  }
}
