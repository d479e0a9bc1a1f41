package unnamed;

import java.io.Serializable;

/** An icon picked for a form field: its id, its SVG markup and the size it is drawn at. */
public class SvgIcon implements Serializable {
    private int id;
    private String svg;
    private int size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSvg() {
        return svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
