// Stand-in for the RenderScript support library's Allocation: one made from a bitmap keeps that
// bitmap, and copyTo copies its pixels back, so a picture passes through unchanged.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation extends BaseObj {
    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Bitmap mBitmap;
    private final Type mType;

    private Allocation(Bitmap bitmap, Type type) {
        mBitmap = bitmap;
        mType = type;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b, MipmapControl mips, int usage) {
        final Element element = b.getConfig() == Bitmap.Config.ARGB_8888 ? Element.U8_4(rs)
                : new Element(String.valueOf(b.getConfig()));
        return new Allocation(b, new Type(element));
    }

    public Type getType() {
        return mType;
    }

    public void copyTo(Bitmap b) {
        if (b != mBitmap) {
            final int w = b.getWidth();
            final int h = b.getHeight();
            final int[] pixels = new int[w * h];
            mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            b.setPixels(pixels, 0, w, 0, 0, w, h);
        }
    }
}
