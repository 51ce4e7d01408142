package br.com.dormerix.zonaazul.model;

/**
 * Size and zoom of the static map image a receipt asks for: the zoom level, the image width and
 * height in pixels and the pixel scale (1 or 2).
 */
public final class StaticMapRequest {
    private final int zoom;
    private final int width;
    private final int height;
    private final int scale;

    public StaticMapRequest(int zoom, int width, int height, int scale) {
        this.zoom = zoom;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int getZoom() {
        return zoom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getScale() {
        return scale;
    }
}
