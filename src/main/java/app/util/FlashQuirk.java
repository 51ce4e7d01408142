/*
 * A FeatureFlag whose single boolean is set at construction in one of three ways: straight from an
 * argument, from a camera quirk registry lookup chosen by an int selector, or from the leading
 * bits of a codec packet header. The flag then gates the two capture-request scans, hasFlashOn and
 * isAeAutoFlash, and chooses how getInputSource reads a readable file. In getInputSource, a path
 * that cannot be read as a file is fetched as a URL or loaded as a resource instead. The static
 * withFlashOff does not use the flag; it copies a FormState and adds an option that switches the
 * flash off.
 */
package app.util;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.camera.BarColorSpec;
import app.camera.DismissListener;
import app.camera.FormState;
import app.camera.OptionsBundle;
import app.capture.CaptureOptions;
import app.codec.CodecContext;
import app.codec.CodecPacket;
import app.codec.UnsupportedCodecException;
import app.config.FeatureFlag;
import app.device.DeviceQuirkRegistry;
import app.input.ClickHandler;
import app.quirks.QuirkRegistry;
import app.source.ArrayByteSource;
import app.source.BufferedByteSource;
import app.source.ByteSource;
import app.source.FileByteSource;
import app.source.MapFailedException;
import app.source.MappedChannelSource;
import app.source.PagedChannelSource;
import app.source.StreamUtils;
import app.support.Preconditions;
import app.tasks.AutoResizeText;
import app.text.Messages;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class FlashQuirk implements FeatureFlag {
    /**
     * Read as-is by isEnabled and isEnabledFor; it also gates hasFlashOn, isAeAutoFlash and the
     * in-memory branch of getInputSource.
     */
    public boolean enabled;

    /**
     * Sets the flag from the first argument.
     */
    public FlashQuirk(boolean z, boolean z2) {
        this.enabled = z;
    }

    /**
     * Leaves the flag at its default of false.
     */
    public FlashQuirk() {
    }

    /**
     * The selector picks the quirk to look up, and a quirk that is present turns the flag on. 4
     * and 5 check their registries, 7 forces false, and any other value checks the still-capture
     * flash quirk.
     */
    public FlashQuirk(int i) {
        switch (i) {
            case 4:
                this.enabled = QuirkRegistry.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            case 5:
                this.enabled = DeviceQuirkRegistry.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
            case 7:
                this.enabled = false;
                return;
            default:
                this.enabled = (StillCaptureFlashStopRepeatingQuirk) QuirkRegistry.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    /**
     * Only packets of type 6 or 3 are accepted. Read as bits, 1 gives false, and 0,xx,0 gives
     * true. For 0,xx,1, one more bit is read unless xx is 3 or 0, the reader is byte-aligned, and
     * UnsupportedCodecException is thrown, so no instance is built.
     */
    public FlashQuirk(CodecContext codecContext, CodecPacket codecPacket) throws UnsupportedCodecException {
        int type = codecPacket.type;
        ByteBuffer byteBuffer = codecPacket.data;
        Preconditions.checkArgument(type == 6 || type == 3);
        // At most 4 bytes are copied, through a read-only view whose position is independent, so
        // the packet buffer's position does not move. Shorter buffers yield fewer bytes.
        int min = Math.min(4, byteBuffer.remaining());
        byte[] bytes = new byte[min];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitReader bitReader = new BitReader(bytes, min);
        codecContext.getClass();
        if (bitReader.readBit()) {
            this.enabled = false;
            return;
        }
        int bits = bitReader.readBits(2);
        if (!bitReader.readBit()) {
            this.enabled = true;
            return;
        }
        if (bits != 3 && bits != 0) {
            bitReader.readBit();
        }
        bitReader.byteAlign();
        throw new UnsupportedCodecException();
    }

    /**
     * Copies the template type, surfaces and options. It then adds one more option set that puts
     * CaptureRequest.FLASH_MODE at 0, which in camera2 is FLASH_MODE_OFF.
     */
    public static FormState withFlashOff(FormState formState) {
        AutoResizeText autoResizeText = new AutoResizeText();
        autoResizeText.templateType = formState.templateType;
        // Surfaces land in a set, so equal entries collapse into one.
        Iterator it = Collections.unmodifiableList(formState.surfaces).iterator();
        while (it.hasNext()) {
            ((HashSet) autoResizeText.surfaces).add((BarColorSpec) it.next());
        }
        autoResizeText.addOptions(formState.options);
        DismissListener mutableOptions = DismissListener.create();
        mutableOptions.insertOption(CaptureOptions.keyFor(CaptureRequest.FLASH_MODE), 0);
        autoResizeText.addOptions(new CaptureOptions(OptionsBundle.from(mutableOptions), 11));
        return autoResizeText.build();
    }

    @Override // app.config.FeatureFlag
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // app.config.FeatureFlag
    public final boolean isEnabledFor(ClickHandler clickHandler) {
        return this.enabled;
    }

    /**
     * Non-positive lengths read directly through FileByteSource. Channels up to 67108864 bytes (64
     * × 1024 × 1024, i.e. 64 MiB) use MappedChannelSource, and larger ones use PagedChannelSource;
     * both are wrapped in BufferedByteSource.
     */
    public final ByteSource getFileSourceFromChannel(RandomAccessFile randomAccessFile) throws IOException {
        long length = randomAccessFile.length();
        if (length <= 0) {
            return new FileByteSource(randomAccessFile);
        }
        try {
            FileChannel channel = randomAccessFile.getChannel();
            return channel.size() <= 67108864 ? new BufferedByteSource(new MappedChannelSource(channel)) : new BufferedByteSource(new PagedChannelSource(channel));
        } catch (MapFailedException unused) {
            return new FileByteSource(randomAccessFile);
        }
    }

    /**
     * An unreadable path with a URL-like prefix is fetched as a URL. Any other unreadable path is
     * looked up as a resource, and IOException is thrown if that fails too. A readable file is
     * buffered whole when the flag is on, and otherwise goes through getFileSourceFromChannel.
     */
    public final ByteSource getInputSource(String str) throws IOException {
        File file = new File(str);
        if (!file.canRead()) {
            if (!str.startsWith("file:/") && !str.startsWith("http://") && !str.startsWith("https://") && !str.startsWith("jar:") && !str.startsWith("wsjar:") && !str.startsWith("wsjar:") && !str.startsWith("vfszip:")) {
                // A null stream from StreamUtils.openResource means the name was found neither as
                // a file nor as a resource.
                InputStream resourceStream = StreamUtils.openResource(null, str);
                if (resourceStream != null) {
                    try {
                        return new ArrayByteSource(StreamUtils.readAll(resourceStream));
                    } finally {
                        try {
                            resourceStream.close();
                        } catch (IOException unused) {
                        }
                    }
                }
                throw new IOException(Messages.compose("1.not.found.as.file.or.resource", str));
            }
            // The URL body is buffered entirely in memory through
            // FirebasePerfUrlConnection.openStream.
            InputStream openStream = FirebasePerfUrlConnection.openStream(new URL(str));
            try {
                return new ArrayByteSource(StreamUtils.readAll(openStream));
            } finally {
                try {
                    openStream.close();
                } catch (IOException unused2) {
                }
            }
        }
        if (this.enabled) {
            InputStream fileInputStream = new FileInputStream(str);
            try {
                return new ArrayByteSource(StreamUtils.readAll(fileInputStream));
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException unused3) {
                }
            }
        }
        // The file is closed here only when building the source throws. On success the returned
        // source keeps using it, so closing falls to whoever owns that source.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            return getFileSourceFromChannel(randomAccessFile);
        } catch (IOException e) {
            try {
                randomAccessFile.close();
            } catch (IOException unused4) {
            }
            throw e;
        } catch (RuntimeException e2) {
            try {
                randomAccessFile.close();
            } catch (IOException unused5) {
            }
            throw e2;
        }
    }

    /**
     * Returns true only if the flag and the second argument are both set and some request has
     * FLASH_MODE 2, camera2's FLASH_MODE_TORCH. Requests with no flash mode are skipped, and an
     * empty list gives false.
     */
    public final boolean hasFlashOn(ArrayList arrayList, boolean z) {
        if (!this.enabled || !z) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CaptureRequest captureRequest = (CaptureRequest) it.next();
            Integer num = (Integer) captureRequest.get(CaptureRequest.FLASH_MODE);
            if (num != null && num.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    public final void setEnabled(boolean z) {
        if (this.enabled == z) {
            return;
        }
        this.enabled = z;
    }

    /**
     * Same gating as hasFlashOn, but matches CONTROL_AE_MODE 2 or 3, which are camera2's
     * ON_AUTO_FLASH and ON_ALWAYS_FLASH.
     */
    public final boolean isAeAutoFlash(ArrayList arrayList, boolean z) {
        if (!this.enabled || !z) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CaptureRequest captureRequest = (CaptureRequest) it.next();
            int intValue = ((Integer) captureRequest.get(CaptureRequest.CONTROL_AE_MODE)).intValue();
            if (intValue == 2 || intValue == 3) {
                return true;
            }
        }
        return false;
    }
}
