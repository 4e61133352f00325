// Stand-in for the RenderScript support library's Element: the kind of one cell of an allocation.
package android.support.v8.renderscript;

public class Element extends BaseObj {
    private static final Element U8_4 = new Element("U8_4");

    private final String mKind;

    Element(String kind) {
        mKind = kind;
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }

    public boolean isCompatible(Element e) {
        return mKind.equals(e.mKind);
    }
}
