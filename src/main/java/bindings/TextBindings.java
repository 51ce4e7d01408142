package bindings;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Map;

/**
 * The app's binding adapters for texts and images, called from the binding classes'
 * executeBindings. Every method accepts null values, since bindings run before their models are
 * set.
 */
public final class TextBindings {
    /** The rendering mode of server images that are drawn as a one-colour silhouette. */
    public static final String RENDERING_MODE_TEMPLATE = "TEMPLATE";

    private TextBindings() {
    }

    // ---- Texts ----

    /** Sets a plain text; the view is left alone when it already shows the same text. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void bindTitle(TextView view, CharSequence title) {
        setText(view, title);
    }

    public static void bindSubtitle(TextView view, CharSequence subtitle) {
        setText(view, subtitle);
    }

    public static void bindLabel(TextView view, CharSequence label) {
        setText(view, label);
    }

    /** A null text clears the view. */
    public static void setNullableText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void applyText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Sets the text and hides the view when there is none to show. */
    public static void setTextOrGone(TextView view, CharSequence text) {
        setText(view, text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Parses the text as HTML, so its markup (bold, underline, colours) is shown styled. */
    public static void setFormattedText(TextView view, String html) {
        view.setText(fromHtml(html));
    }

    public static void setHtmlText(TextView view, String html) {
        setFormattedText(view, html);
    }

    /** The search match inside the text is marked up in HTML; see FormatUtils.highlightMatch. */
    public static void bindHighlightedText(TextView view, String html) {
        setFormattedText(view, html);
    }

    /** An HTML text whose links open when tapped. */
    public static void setLinkText(TextView view, String html) {
        setFormattedText(view, html);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows the text struck through, as an old price next to the discounted one. */
    public static void setStrikethroughText(TextView view, CharSequence text) {
        setText(view, text);
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private static CharSequence fromHtml(String html) {
        return html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    // ---- Drawables ----

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }

    public static void setIconDrawable(ImageView view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }

    public static void bindDrawable(ImageView view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }

    // ---- Images from the network ----

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    /** Loads the image at url; the placeholder shows while it loads, and when url is null or fails. */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url == null || url.isEmpty() ? null : url);
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        request.into(view);
    }

    /**
     * Loads the image as above; a TEMPLATE image is tinted with the accent colour, any other mode
     * keeps the image's own colours.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, String renderingMode) {
        ImageViewCompat.setImageTintList(view, RENDERING_MODE_TEMPLATE.equals(renderingMode)
            ? ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.colorAccent))
            : null);
        loadImage(view, url, placeholder);
    }

    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    /** Loads the best of the image's sizes, keyed "@1x", "@2x" and "@3x". */
    public static void setImageSources(ImageView view, Map<String, String> images) {
        loadImage(view, bestUrl(images));
    }

    public static void setImageMap(ImageView view, Map<String, String> images, Drawable placeholder) {
        loadImage(view, bestUrl(images), placeholder);
    }

    public static void loadImageMap(ImageView view, Map<String, String> images, Drawable placeholder) {
        setImageMap(view, images, placeholder);
    }

    public static void bindImageMap(ImageView view, Map<String, String> images, Drawable placeholder) {
        setImageMap(view, images, placeholder);
    }

    /** Prefers the highest density, @3x, then @2x, then @1x; null when the map has none. */
    private static String bestUrl(Map<String, String> images) {
        if (images == null) {
            return null;
        }
        String url = images.get("@3x");
        if (url == null) {
            url = images.get("@2x");
        }
        if (url == null) {
            url = images.get("@1x");
        }
        return url;
    }
}
