package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;

/**
 * Wraps the parsed document in svg. Members that read the root a_4 throw IllegalArgumentException
 * when it is null.
 */
public final class SvgImage {
    public dq2 svg;

    public SvgImage(dq2 svg) {
        this.svg = svg;
    }

    public static SvgImage fromString(String svgString) throws eq2 {
        fq2 parser = new fq2();
        parser.c_3 = true;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return new SvgImage(parser.L(new ByteArrayInputStream(svgString.getBytes())));
    }

    public final float getWidth() {
        if (this.svg.a_4 != null) {
            return this.svg.b().c;
        }
        throw new IllegalArgumentException("SVG document is empty");
    }

    public final float getHeight() {
        if (this.svg.a_4 != null) {
            return this.svg.b().d;
        }
        throw new IllegalArgumentException("SVG document is empty");
    }

    public final RectF getBounds() {
        dq2 document = this.svg;
        // Reads document.e without an empty check. After applyViewBoxSize it holds the bounds from
        // the measured render.
        return new RectF(document.e.a, document.e.b, document.e.c, document.e.d);
    }

    public final RectF getBoundingBox() {
        RectF boundingBoxForAllElements;
        dq2.e0 root = this.svg.a_4;
        if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        if (root.o == null) {
            boundingBoxForAllElements = null;
        } else {
            // root.o holds width and height in c and d, while RectF wants right and bottom. For
            // example, a=10, b=20, c=100, d=50 gives RectF(10, 20, 110, 70). The result is null
            // when root.o is absent.
            boundingBoxForAllElements = new RectF(root.o.a, root.o.b, root.o.c + root.o.a, root.o.d + root.o.b);
        }
        return boundingBoxForAllElements;
    }

    public final void setWidth(float newWidth) {
        dq2.e0 root = this.svg.a_4;
        if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        root.r = new dq2.p(newWidth);
    }

    public final void setHeight(float newHeight) {
        dq2.e0 root = this.svg.a_4;
        if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        root.s = new dq2.p(newHeight);
    }

    // Renders once at 512x512 to measure the content, then again at the measured size
    // and keeps the resulting bounds on the document.
    public final void applyViewBoxSize() {
        dq2 document = this.svg;
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(512, 512);
        pm2 options = new pm2();
        float size = 512;
        options.g = new dq2.c(0.0F, 0.0F, size, size);
        cq2 renderer = document.e(canvas);
        renderer.Q(document, options);
        picture.endRecording();
        float measuredWidth = renderer.n;
        float measuredHeight = renderer.o;
        Picture measuredPicture = new Picture();
        // The casts truncate, so a measured 300.7 by 120.9 records a 300 by 120 picture.
        Canvas measuredCanvas = measuredPicture.beginRecording((int) measuredWidth, (int) measuredHeight);
        if (options.g == null) {
            options = new pm2(options);
            options.g = new dq2.c(0.0F, 0.0F, measuredWidth, measuredHeight);
        }
        cq2 measuredRenderer = document.e(measuredCanvas);
        measuredRenderer.Q(document, options);
        // The bounds must be read from the second renderer, the one sized to the measured content.
        document.e = measuredRenderer.p_2;
        measuredPicture.endRecording();
    }

    /**
     * Always returns an ended Picture. An empty document, a missing view element, or a view
     * without a viewBox yields one with nothing drawn.
     */
    public final Picture renderToPicture(int width, int height) {
        dq2 document = this.svg;
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(width, height);
        pm2 options = new pm2();
        options.g = new dq2.c(0.0F, 0.0F, width, height);
        cq2 renderer = document.e(canvas);
        renderer.c = document;
        dq2.e0 root = document.a_4;
        if (root == null) {
            String.format("Nothing to render. Document is empty.");
        } else {
            dq2.c viewBox;
            qc2 aspectRatio;
            if (options.f != null) {
                dq2.k0 element = document.d(options.f);
                if (!(element instanceof dq2.d1)) {
                    String.format("View element with id \"%s\" not found.", options.f);
                    picture.endRecording();
                    return picture;
                }
                dq2.d1 view = (dq2.d1) element;
                viewBox = view.o;
                if (viewBox == null) {
                    String.format("View element with id \"%s\" is missing a viewBox attribute.", options.f);
                    picture.endRecording();
                    return picture;
                }
                aspectRatio = view.n;
            } else {
                viewBox = options.e != null ? options.e : root.o;
                aspectRatio = options.c != null ? options.c : root.n;
            }
            if (options.a()) {
                if (options.a != null) {
                    ml cssParser = new ml(2);
                    nl_2 scanner = new nl_2(options.a);
                    scanner.q();
                    ml.o rules = cssParser.f(scanner);
                    document.b.b(rules);
                } else if (options.b != null) {
                    document.b.b(options.b);
                }
            }
            if (options.d != null) {
                (renderer.h = new ml.n()).a = document.d(options.d);
            }
            renderer.U();
            renderer.m(root);
            renderer.Z(true);
            // The viewport starts at the requested width and height. The root's own width r and
            // height s each replace one side, resolved against the current value.
            dq2.c viewPort = new dq2.c(options.g);
            if (root.r != null) {
                viewPort.c = root.r.c(renderer, viewPort.c);
            }
            if (root.s != null) {
                viewPort.d = root.s.c(renderer, viewPort.d);
            }
            renderer.N(root, viewPort, viewBox, aspectRatio);
            renderer.Y();
            if (options.a()) {
                document.a();
            }
        }
        picture.endRecording();
        return picture;
    }

    /**
     * Size order: both root width and height set with a unit code other than 9, then width plus
     * viewBox, then height plus viewBox, else 512 by 512. The root must not be null here.
     */
    public final Picture toPicture() {
        dq2 document = this.svg;
        Picture picture;
        dq2.e0 rootElement = document.a_4;
        dq2.c viewBox = rootElement.o;
        dq2.p width = rootElement.r;
        if (width != null && width.c != 9) {
            dq2.p height = rootElement.s;
            if (height != null && height.c != 9) {
                return document.f((int) Math.ceil((double) width.a(96.0F)),
                        (int) Math.ceil((double) document.a_4.s.a(96.0F)));
            }
        }
        // Without both absolute sizes, derive the missing one from the view box ratio.
        if (width != null && viewBox != null) {
            // The missing height follows the view box ratio. For example, width 200 and viewBox
            // 100 by 50 give ceil(50 * 200 / 100) = 100.
            float widthPx = width.a(96.0F);
            picture = document.f((int) Math.ceil((double) widthPx),
                    (int) Math.ceil((double) (viewBox.d * widthPx / viewBox.c)));
        } else {
            dq2.p height = rootElement.s;
            picture = height == null || viewBox == null
                    ? document.f(512, 512)
                    : document.f((int) Math.ceil((double) (viewBox.c * height.a(96.0F) / viewBox.d)),
                    (int) Math.ceil((double) height.a(96.0F)));
        }
        return picture;
    }

}
