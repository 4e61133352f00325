// Stand-in for the RenderScript support library's Type: here only the element of an allocation.
package android.support.v8.renderscript;

public class Type extends BaseObj {
    private final Element mElement;

    Type(Element element) {
        mElement = element;
    }

    public Element getElement() {
        return mElement;
    }
}
