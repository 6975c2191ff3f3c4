// Stand-in for the support RenderScript Element (android.support.v8.renderscript): hands on to the framework's android.renderscript.Element.
package android.support.v8.renderscript;

public class Element {
    final android.renderscript.Element element;

    Element(android.renderscript.Element element) {
        this.element = element;
    }
}
