/*
 * Part of the stand-in for the site's REST server (see StubServer), for the tests and the start only.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Makes the small pictures the stub serves for seeded avatars, covers and post photos. */
final class Images {

    private Images() {
    }

    /** A 64x64 JPEG in a colour taken from the name, with a lighter diagonal band. */
    static byte[] jpeg(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.setColor(color.brighter());
        g.fillPolygon(new int[]{0, 24, 64, 64, 40, 0}, new int[]{0, 0, 40, 64, 64, 24}, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
