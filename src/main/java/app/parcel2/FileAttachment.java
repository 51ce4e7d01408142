/*
 * Holds a file attached to a parcelable payload and writes it into an Android Parcel as five
 * numbered fields between beginObject and endObject. Equality and hashing cover all five fields,
 * and the byte array is compared and hashed by content.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class FileAttachment extends AbstractParcelable
{
    public static final Parcelable.Creator<FileAttachment> CREATOR = new TypedParcelCreator(2);

    public String mimeType;

    public String fileName;

    public byte[] content;

    public boolean compressed;

    public int size;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof FileAttachment)
        {
            final FileAttachment that = (FileAttachment) object;

            // Arrays.equals compares the bytes one by one, so attachments whose content sits in
            // different but equal arrays are equal; two null arrays also match.
            return ObjectUtils.equal(this.mimeType, that.mimeType)
                    && ObjectUtils.equal(this.fileName, that.fileName)
                    && ObjectUtils.equal(this.compressed, that.compressed)
                    && Arrays.equals(this.content, that.content)
                    && ObjectUtils.equal(this.size, that.size);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{mimeType, fileName, compressed, Arrays.hashCode(content), size}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        // The value beginObject returns must be handed to endObject once every field of this
        // object has been written.
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeString(into, 1, this.mimeType);

        ParcelWriter.writeString(into, 2, this.fileName);

        // Field numbers follow write order, not declaration order, so the flag is field 3 and the
        // bytes are field 4. The boolean goes out as a header followed by a raw int, 1 for true
        // and 0 for false.
        ParcelWriter.writeHeader(into, 3, 4);

        into.writeInt(this.compressed ? 1 : 0);

        ParcelWriter.writeByteArray(into, 4, this.content);

        ParcelWriter.writeHeader(into, 5, 4);

        into.writeInt(this.size);

        ParcelWriter.endObject(into, parent);
    }
}
