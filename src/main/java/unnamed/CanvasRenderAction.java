/*
 * Action that draws the captured ViewModelHost onto the captured Canvas2 when invoked, then
 * returns hm3.a as its result.
 */
package unnamed;

public final class CanvasRenderAction extends t61 implements eq0 {
    public final ViewModelHost host;
    public final Canvas2 canvas;

    public CanvasRenderAction(ViewModelHost host, Canvas2 canvas) {
        super(0);
        this.host = host;
        this.canvas = canvas;
    }

    @Override
    public Object invoke() {
        // The drawing finishes before invoke returns, so a caller that sees the result knows the
        // canvas is painted.
        invoke_2();
        return hm3.a;
    }

    public final void invoke_2() {
        ViewModelHost owner = this.host;
        Canvas2 canvas2 = this.canvas;
        ViewModelHost.Companion companion = ViewModelHost.Companion;
        owner.draw(canvas2);
    }
}
