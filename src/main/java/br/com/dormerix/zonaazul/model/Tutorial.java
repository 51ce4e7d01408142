/*
 * Mutable holder for one tutorial entry: a Drawable image plus a title and text kept as ints
 * rather than strings, each readable and replaceable through its getter and setter.
 */
package br.com.dormerix.zonaazul.model;

import android.graphics.drawable.Drawable;

public class Tutorial {
    private Drawable image;
    private int title;
    private int text;

    /**
     * Sets all three fields at once; the image can later be swapped without touching title or
     * text.
     */
    public Tutorial(final Drawable image, final int title, final int text) {
        this.image = image;
        this.title = title;
        this.text = text;
    }

    public Drawable getImage() {
        return this.image;
    }

    public int getText() {
        return this.text;
    }

    public int getTitle() {
        return this.title;
    }

    public void setImage(final Drawable image) {
        this.image = image;
    }

    public void setText(final int text) {
        this.text = text;
    }

    public void setTitle(final int title) {
        this.title = title;
    }
}
