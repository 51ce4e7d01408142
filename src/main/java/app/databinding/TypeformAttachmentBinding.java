/*
 * Fills an attachment-field card from two bound values: a field-type string and a Field object.
 * setVariable or the typed setters store the value, mark bit 1 (type) or bit 2 (field), and
 * request a rebind; invalidateAll marks bit 4, which counts as both. executeBindings takes a
 * snapshot of the bits and adds higher bits that record which type test was true. It uses them to
 * pick one icon and label among video, image, pdf, text and any other type. Field data drives the
 * title, description and remote type icon; the type drives the attachment icon, the label, and
 * whether the empty-state layout or the attachment layout shows.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Attachment;
import br.com.jalravo.typeform.Field;
import br.com.jalravo.typeform.FieldProperties;
import androidx.appcompat.content.res.AppCompatResources;

public final class TypeformAttachmentBinding extends PreviewScaffoldLambda {
    /**
     * Maps the non-data view ids to their slot indices in the 15-slot array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_app_bar, 8);
        sViewsWithIds.put(R.id.component, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.dots_button, 11);
        sViewsWithIds.put(R.id.compose_submit, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
        sViewsWithIds.put(R.id.close_button, 14);
    }

    /**
     * Pending-change bits: 1 is the type, 2 the field, 4 a full refresh; executeBindings adds
     * higher bits while deciding. The all-ones starting value is replaced when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ImageView typeIcon;
    public final TextView titleText;
    public final TextView hrefText;
    public final ImageView attachmentIcon;
    public final TextView attachmentLabel;
    /** Closes the file-source sheet (ValtaNexUploadActivity). */
    public final ImageView closeButton;

    public TypeformAttachmentBinding(View root, DataBindingComponent bindingComponent) {
        // 15 slots, indices 0 to 14. Views 0 to 7 carry data and are untagged below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * Pulls typed views out of the mapped slots: the base class receives slots 9, 8, 12, 0, 13, 7
     * and 4, and this class keeps 1, 2, 3, 5, 6 and 14. Clearing each tag removes the marker that
     * mapBindings used to locate the view. invalidateAll comes last so the first bind runs with
     * every view in place.
     */
    private TypeformAttachmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[9], (ComposeView) bindings[8],
                (ComposeView) bindings[12], (LinearLayout) bindings[0], (LoadingView) bindings[13],
                (LinearLayout) bindings[7], (LinearLayout) bindings[4]);

        // Binding de componentes visuais
        this.rootLayout.setTag(null);
        this.typeIcon = (ImageView) bindings[1];
        this.typeIcon.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.hrefText = (TextView) bindings[3];
        this.hrefText.setTag(null);
        this.attachmentIcon = (ImageView) bindings[5];
        this.attachmentIcon.setTag(null);
        this.attachmentLabel = (TextView) bindings[6];
        this.attachmentLabel.setTag(null);
        this.closeButton = (ImageView) bindings[14];
        this.emptyStateLayout.setTag(null);
        this.attachmentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 246 carries the type string and id 69 the Field; any other id is refused with false.
        if (246 == variableId) {
            setFieldType((String) variable);
            return true;
        }
        if (69 == variableId) {
            setField((Field) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String fieldType = this.fieldType;
        Field field = this.field;
        // Bits 1 or 4 mean the type must be re-evaluated.
        long fieldTypeFlags = dirtyFlags & 5L;
        int typeIconVisibility = 8;
        boolean isDocument = true;
        boolean fieldTypeEquals_text = false;
        boolean fieldTypeEquals_video;
        int emptyStateVisibility;
        int attachmentVisibility;
        if (fieldTypeFlags != 0L) {
            int hasFieldType;
            if (fieldType != null) {
                hasFieldType = 1;
            } else {
                hasFieldType = 0;
            }
            if (fieldTypeFlags != 0L) {
                dirtyFlags |= hasFieldType != 0 ? 16777232L : 8388616L;
            }
            if (fieldType != null) {
                fieldTypeEquals_video = fieldType.equals("video");
            } else {
                fieldTypeEquals_video = false;
            }
            if ((dirtyFlags & 5L) != 0L) {
                // A video type marks 0x400040 and anything else marks 0x200020; only the second
                // lets the image, pdf and text tests below run.
                if (fieldTypeEquals_video) {
                    dirtyFlags |= 0x400040L;
                } else {
                    dirtyFlags |= 0x200020L;
                }
            }
            // A present type hides the empty state and shows the attachment layout; a null type
            // does the opposite.
            emptyStateVisibility = hasFieldType != 0 ? 8 : 0;
            attachmentVisibility = hasFieldType != 0 ? 0 : 8;
        } else {
            // These defaults are never applied, because the views that use them are updated only
            // when bit 1 or bit 4 is set.
            attachmentVisibility = 0;
            fieldTypeEquals_video = false;
            emptyStateVisibility = 0;
        }

        // Binding de outras propriedades
        long fieldFlags = dirtyFlags & 6L;
        String fieldAttachmentHref;
        int descriptionVisibility;
        String fieldPropertiesDescription;
        String fieldTitle;
        // Bits 2 or 4 mean the Field must be re-read; a null Field, properties or attachment
        // yields null values rather than throwing.
        if (fieldFlags != 0L) {
            FieldProperties fieldProperties;
            Attachment fieldAttachment;
            if (field != null) {
                fieldProperties = field.getProperties();
                fieldTitle = field.getTitle();
                fieldAttachment = field.getAttachment();
            } else {
                fieldAttachment = null;
                fieldProperties = null;
                fieldTitle = null;
            }
            if (fieldProperties != null) {
                fieldPropertiesDescription = fieldProperties.getDescription();
            } else {
                fieldPropertiesDescription = null;
            }
            if (fieldAttachment != null) {
                fieldAttachmentHref = fieldAttachment.getHref();
            } else {
                fieldAttachmentHref = null;
            }
            int hasDescription;
            if (fieldPropertiesDescription != null) {
                hasDescription = 1;
            } else {
                hasDescription = 0;
            }
            int hasHref;
            if (fieldAttachmentHref != null) {
                hasHref = 1;
            } else {
                hasHref = 0;
            }
            if (fieldFlags != 0L) {
                dirtyFlags |= hasDescription != 0 ? 16384L : 8192L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasHref != 0 ? 1024L : 512L;
            }
            // The description row shows only when a description exists, and the type icon only
            // when the attachment has an href; with neither, both end up GONE.
            descriptionVisibility = hasDescription != 0 ? 0 : 8;
            if (hasHref != 0) {
                typeIconVisibility = 0;
            }
        } else {
            descriptionVisibility = 0;
            typeIconVisibility = 0;
            fieldAttachmentHref = null;
            fieldPropertiesDescription = null;
            fieldTitle = null;
        }
        boolean fieldTypeEquals_image;
        // Entered only for a non-video type whose type was re-evaluated. A non-image result sets
        // 0x800 and 0x2000000, which open the pdf test; an image sets 0x1000 and 0x4000000
        // instead.
        if ((0x200020L & dirtyFlags) != 0L) {
            if (fieldType != null) {
                fieldTypeEquals_image = fieldType.equals("image");
            } else {
                fieldTypeEquals_image = false;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                if (fieldTypeEquals_image) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (fieldTypeEquals_image) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            fieldTypeEquals_image = false;
        }
        boolean fieldTypeEquals_pdf;
        // A non-pdf result sets 0x8000 and 0x80000, and 0x80000 opens the text test; a pdf sets
        // 0x10000 and 0x100000.
        if ((dirtyFlags & 0x2000800L) != 0L) {
            if (fieldType != null) {
                fieldTypeEquals_pdf = fieldType.equals("pdf");
            } else {
                fieldTypeEquals_pdf = false;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= fieldTypeEquals_pdf ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (fieldTypeEquals_pdf) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            fieldTypeEquals_pdf = false;
        }
        String typeLabel;
        // For a type that is none of video, image or pdf, the label is Texto for text and Arquivo
        // for anything else, a null type included.
        if ((dirtyFlags & 0x88000L) != 0L) {
            if (fieldType != null) {
                fieldTypeEquals_text = fieldType.equals("text");
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                dirtyFlags |= fieldTypeEquals_text ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                typeLabel = fieldTypeEquals_text ? "Texto" : "Arquivo";
            } else {
                typeLabel = null;
            }
        } else {
            typeLabel = null;
        }
        long documentFlags = dirtyFlags & 0x800L;
        Drawable typeDrawable;
        // 0x800 means neither video nor image. Pdf and text both count as documents and get the
        // document icon; any other type gets the archive icon. Example: the type audio gives the
        // archive icon and the label Arquivo.
        if (documentFlags != 0L) {
            if (!fieldTypeEquals_pdf) {
                isDocument = fieldTypeEquals_text;
            }
            if (documentFlags != 0L) {
                dirtyFlags |= isDocument ? 256L : 128L;
            }
            Context context;
            int drawableId;
            if (isDocument) {
                context = this.attachmentIcon.getContext();
                drawableId = R.drawable.ic_typeform_upload_doc;
            } else {
                context = this.attachmentIcon.getContext();
                drawableId = R.drawable.ic_typeform_upload_archive;
            }
            typeDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            typeDrawable = null;
        }
        // Without 0x2000000 the type was video or image, or was not re-evaluated, so any label
        // chosen above is dropped; with it, a pdf type gets the label PDF. Example: for pdf the
        // text step left the label null until this sets PDF.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (fieldTypeEquals_pdf) {
                typeLabel = "PDF";
            }
        } else {
            typeLabel = null;
        }
        // Without 0x20 the type was video or was not re-evaluated, so the drawable is cleared
        // here; an image type replaces it with the image icon.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (fieldTypeEquals_image) {
                typeDrawable = AppCompatResources.getDrawable(this.attachmentIcon.getContext(), R.drawable.ic_typeform_upload_image);
            }
        } else {
            typeDrawable = null;
        }
        // Without 0x200000 the label is cleared; an image, whose label the PDF step dropped, is
        // labelled Imagem here.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (fieldTypeEquals_image) {
                typeLabel = "Imagem";
            }
        } else {
            typeLabel = null;
        }
        long typeBindFlags = dirtyFlags & 5L;
        String attachmentLabelText;
        Drawable attachmentDrawable;
        if (typeBindFlags != 0L) {
            // A video type overrides whatever the chain chose, taking the video icon and the label
            // Vídeo.
            attachmentDrawable = fieldTypeEquals_video
                    ? AppCompatResources.getDrawable(this.attachmentIcon.getContext(), R.drawable.ic_typeform_upload_video)
                    : typeDrawable;
            attachmentLabelText = fieldTypeEquals_video ? "Vídeo" : typeLabel;
        } else {
            attachmentDrawable = null;
            attachmentLabelText = null;
        }

        // Binding de atributos de componentes visuais
        if ((dirtyFlags & 6L) != 0L) {
            this.typeIcon.setVisibility(typeIconVisibility);
            TextBindings.loadImage(this.typeIcon, fieldAttachmentHref);
            TextBindings.setTextOrGone(this.titleText, fieldTitle);
            this.hrefText.setVisibility(descriptionVisibility);
            TextBindings.setTextOrGone(this.hrefText, fieldPropertiesDescription);
        }
        // Type-driven views update only on bits 1 or 4, using the icon, label and layout
        // visibilities computed above.
        if (typeBindFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.attachmentIcon, attachmentDrawable);
            TextViewBindingAdapter.setText(this.attachmentLabel, attachmentLabelText);
            this.emptyStateLayout.setVisibility(emptyStateVisibility);
            this.attachmentLayout.setVisibility(attachmentVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls inside both the 5 mask and the 6 mask, so the next executeBindings
            // rebuilds every bound view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setFieldType(String fieldType) {
        // The value is stored before the bit is set, so a rebind triggered by the bit reads the
        // new type.
        this.fieldType = fieldType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    @Override
    public final void setField(Field field) {
        // Same order as setFieldType, with bit 2 and property id 69.
        this.field = field;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
