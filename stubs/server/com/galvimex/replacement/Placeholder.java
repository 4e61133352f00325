/*
 * The replacement server's answer to an image path: a small plain PNG, one solid colour derived
 * from the path so that different images can be told apart.
 */
package com.galvimex.replacement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class Placeholder {

    private Placeholder() {
    }

    static byte[] png(String seed) {
        try {
            final BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            final int rgb = (seed.hashCode() & 0x7f7f7f) | 0x404040;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
