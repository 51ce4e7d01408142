/*
 * Shows a VehicleTaxesStatusInformation as a status card. setInformation, or setVariable with id
 * 215, stores the model, sets dirty bit 1 and requests a rebind. executeBindings later turns the
 * model into colours, texts, an icon URL and visibilities for eight mapped views. Dirty flags are
 * shared by all methods under synchronized(this), and invalidateAll sets bit 2. Either bit makes
 * executeBindings recompute and apply everything, and with neither set it changes no view. A null
 * model hides the card.
 */
package app.databinding;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Link;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.LinkClickListener;

import either.ColorSpec;

import bindings.TextBindings;

public final class TaxStatusBinding extends ComponentStatusInformationBinding {
    public final LinearLayout infoContainer;
    public final TextView linkText;
    public final LinearLayout linksContainer;
    public long mDirtyFlags;
    public final View divider;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView statusIcon;

    public TaxStatusBinding(View view, DataBindingComponent bc) {
        // mDirtyFlags is set to -1 first, and invalidateAll at the end replaces it with 2 so that
        // the first pass binds everything.
        super(bc, view, 0);
        this.mDirtyFlags = -1;
        // mapBindings returns the eight tagged views by index, with index 0 as the card container
        // and index 7 as the link text.
        Object[] objs = mapBindings(bc, view, 8, null, null);
        this.infoContainer = (LinearLayout) objs[0];
        this.infoContainer.setTag(null);
        this.linkText = (TextView) objs[7];
        this.linkText.setTag(null);
        this.linksContainer = (LinearLayout) objs[1];
        this.linksContainer.setTag(null);
        this.titleText = (TextView) objs[2];
        this.titleText.setTag(null);
        this.statusIcon = (ImageView) objs[3];
        this.statusIcon.setTag(null);
        this.iconImage = (ImageView) objs[4];
        this.iconImage.setTag(null);
        this.divider = (View) objs[5];
        this.divider.setTag(null);
        this.descriptionText = (TextView) objs[6];
        this.descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setInformation(VehicleTaxesStatusInformation Information) {
        this.mInformation = Information;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 215 is the same id that setVariable accepts.
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            // Reading and clearing under the lock means a change flagged during this pass triggers
            // another pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        VehicleTaxesStatusInformation information = this.mInformation;
        long informationDirty = dirty & 3;
        int dividerVisibility = 0;
        String title;
        int infoContainerVisibility;
        int textColorInt;
        boolean hasText;
        int backgroundColorInt;
        boolean hasTitle;
        int linkVisibility;
        int infoIconVisibility;
        String text;
        String iconUrl;
        int linksContainerVisibility;
        if (informationDirty != 0) {
            boolean hasInformation = information != null;
            if (informationDirty != 0) {
                if (hasInformation) {
                    // The higher bits OR-ed into dirty here and below record which branch each
                    // test took. Later steps of this method read only bit 128 (text not null) and
                    // bit 524288 (title and text both not null).
                    dirty |= 32;
                } else {
                    dirty |= 16;
                }
            }
            ColorSpec textColor;
            Link link;
            Boolean infoIcon;
            ColorSpec backgroundColor;
            if (information != null) {
                textColor = information.getTextColor();
                iconUrl = information.getIconUrl();
                text = information.getText();
                link = information.getLink();
                backgroundColor = information.getBackgroundColor();
                title = information.getTitle();
                infoIcon = information.getInfoIcon();
            } else {
                backgroundColor = null;
                title = null;
                textColor = null;
                iconUrl = null;
                text = null;
                link = null;
                infoIcon = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a null model hides the whole info
            // container.
            infoContainerVisibility = hasInformation ? 0 : 8;
            // Text colour and background colour each go through AppUtils.resolveThemeColor with
            // their own fallback string. The ColorSpec passed in is null when there is no model.
            textColorInt = AppUtils.resolveThemeColor(getRoot().getContext(), textColor, "#000000");
            hasText = text != null;
            boolean hasLink = link != null;
            backgroundColorInt = AppUtils.resolveThemeColor(getRoot().getContext(), backgroundColor, "#09B6F3");
            hasTitle = title != null;
            // safeUnbox turns a null infoIcon into false, so the status icon is hidden unless the
            // model says true.
            boolean infoIconBoolean = safeUnbox(infoIcon);
            if ((dirty & 3) != 0) {
                if (hasText) {
                    dirty |= 128;
                } else {
                    dirty |= 64;
                }
            }
            if ((dirty & 3) != 0) {
                dirty |= hasLink ? 8192 : 4096;
            }
            if ((dirty & 3) != 0) {
                dirty |= hasTitle ? 131584 : 65792;
            }
            linkVisibility = hasLink ? 0 : 8;
            // The links container follows the title, not the link: it is visible whenever title is
            // not null. Only linkText follows the link.
            linksContainerVisibility = hasTitle ? 0 : 8;
            if ((dirty & 3) != 0) {
                dirty |= infoIconBoolean ? 32768 : 16384;
            }
            infoIconVisibility = infoIconBoolean ? 0 : 8;
        } else {
            // These defaults never reach a view, because every view update below is gated by the
            // same dirty & 3 test that failed here.
            backgroundColorInt = 0;
            textColorInt = 0;
            hasText = false;
            linkVisibility = 0;
            hasTitle = false;
            infoIconVisibility = 0;
            linksContainerVisibility = 0;
            infoContainerVisibility = 0;
            title = null;
            iconUrl = null;
            text = null;
        }
        boolean descriptionEmpty;
        boolean textNotEmpty;
        // textNotEmpty is true only for a non-null, non-empty text. For example, text "" gives
        // descriptionEmpty true and textNotEmpty false.
        if ((dirty & 128) != 0) {
            if (text != null) {
                descriptionEmpty = text.isEmpty();
            } else {
                descriptionEmpty = false;
            }
            textNotEmpty = !descriptionEmpty;
        } else {
            descriptionEmpty = false;
            textNotEmpty = false;
        }
        long titleAndTextDirty = dirty & 3;
        boolean hasTitleAndText;
        if (titleAndTextDirty != 0) {
            hasTitleAndText = hasTitle ? hasText : false;
            if (titleAndTextDirty != 0) {
                if (hasTitleAndText) {
                    dirty |= 524288;
                } else {
                    dirty |= 262144;
                }
            }
        } else {
            hasTitleAndText = false;
        }
        long descriptionDirty = dirty & 3;
        int descriptionVisibility;
        if (descriptionDirty != 0) {
            // The description is shown only for non-empty text. Text "abc" gives visibility 0,
            // while text "" or null gives 8.
            boolean showDescription = hasText ? textNotEmpty : false;
            if (descriptionDirty != 0) {
                dirty |= showDescription ? 8 : 4;
            }
            descriptionVisibility = showDescription ? 0 : 8;
        } else {
            descriptionVisibility = 0;
        }
        if ((dirty & 524288) != 0) {
            // When title and text are both present, textNotEmpty is recomputed from text for the
            // divider decision below.
            textNotEmpty = !(text != null ? text.isEmpty() : descriptionEmpty);
        }
        long dividerDirty = dirty & 3;
        if (dividerDirty != 0) {
            // The divider is shown only when both a title and a non-empty text are present
            if (!hasTitleAndText) {
                textNotEmpty = false;
            }
            if (dividerDirty != 0) {
                if (textNotEmpty) {
                    dirty |= 2048;
                } else {
                    dirty |= 1024;
                }
            }
            // Example: title "Tax" with text "" gives hasTitleAndText true but textNotEmpty false,
            // so the divider is GONE. Title null with text "abc" forces textNotEmpty false too, so
            // the divider is GONE while the description is visible.
            dividerVisibility = textNotEmpty ? 0 : 8;
        }
        if ((dirty & 3) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep the container's
            // own background.
            if (getBuildSdkInt() >= 21) {
                this.infoContainer.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColorInt));
            }
            this.infoContainer.setVisibility(infoContainerVisibility);
            this.linksContainer.setVisibility(linksContainerVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(textColorInt);
            this.statusIcon.setVisibility(infoIconVisibility);
            TextBindings.loadImage(this.iconImage, iconUrl);
            this.divider.setVisibility(dividerVisibility);
            this.descriptionText.setTextColor(textColorInt);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextBindings.bindText(this.descriptionText, text);
            this.linkText.setTextColor(textColorInt);
            this.linkText.setVisibility(linkVisibility);
            TextView linkText = this.linkText;
            if (information != null) {
                Link link = information.getLink();
                String linkHtml;
                if (link != null) {
                    // The label is wrapped in <u> and parsed with Html.fromHtml, so it renders
                    // underlined. A new LinkClickListener is attached on every pass that has a
                    // link.
                    linkHtml = "<u>" + link.getLabel() + "</u>";
                    linkText.setOnClickListener(new LinkClickListener(7, link, linkText));
                } else {
                    // Without a link, any text and listener from an earlier pass stay on linkText,
                    // which linkVisibility has already set to GONE.
                    linkHtml = null;
                }
                if (linkHtml != null) {
                    linkText.setText(Html.fromHtml(linkHtml));
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 215 returns false and leaves the model unchanged. A value of another
        // type fails the cast.
        int i = 215;
        if (i != variableId) {
            return false;
        }
        setInformation((VehicleTaxesStatusInformation) variable);
        return true;
    }
}
