// Stand-in for the maker's icon picker (com.app.obiconpicker, not served here): one icon of the
// picker, an SVG fragment drawn in a square of `size` units, with its id.
package com.app.obiconpicker;

public class Pictogram {
    private final int id;
    private final String name;
    private final String svg;
    private final int size;

    public Pictogram(int id, String name, String svg, int size) {
        this.id = id;
        this.name = name;
        this.svg = svg;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSvg() {
        return svg;
    }

    public int getSize() {
        return size;
    }
}
