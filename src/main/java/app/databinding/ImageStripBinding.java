/*
 * Abstract base holding five image views, passed in first-to-fifth order, together with an int
 * index that subclasses set through setIndex.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageStripBinding extends ViewDataBinding {

  public int index;

  public final ImageView firstImage;

  public final ImageView fourthImage;

  public final ImageView fifthImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public ImageStripBinding(DataBindingComponent bindingComponent, View root, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      ImageView fifthImage) {
    // The zero means no local fields are observed, so field-change callbacks have nothing to
    // report.
    super((Object) bindingComponent, root, 0);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
  }

  public abstract void setIndex(int index);

}
