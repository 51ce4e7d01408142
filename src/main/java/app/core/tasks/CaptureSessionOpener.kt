/*
 * Keeps four untyped constructor values that each entry point casts to its own types, so an
 * instance works only with the method matching what it was built from. a flags which formats fit
 * within given bounds, apply starts opening a capture session and builds a second instance whose
 * arguments are in the order t expects, t takes the surfaces and stores the completer, and execute
 * edits a Vehicle in Realm and hands back a detached copy.
 */
package app.core.tasks

import app.compat.u_2
import app.util.o0_2
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import bj.jd_2
import br.com.dormerix.zonaazul.model.Vehicle
import cj.a6_2
import cm.d2_2
import cm.q0_2
import cm.u0_2
import com.google.common.util.concurrent.c0_2
import io.realm.Realm
import java.util.concurrent.CancellationException
import l0.t0_2
import n5.l_2
import n5.n_2
import o0.j_2
import x4.z0_2
import y.f1_2

@Suppress("deprecation", "UNCHECKED_CAST")
class CaptureSessionOpener(
    private val frameDimensions: Any?,
    private val cameraId: Any?,
    private val cameraOrientationSensor: Any?,
    private val supportedVideoDynamicRangeProfiles: Any?
) : Realm.Transaction,
    l_2<n_2>,
    y1.i_2<Void>,
    o0.a_2<Any?, Void> {
    /**
     * A first pass finds the smallest pixel count among entries that nearly fill the bounds; the
     * second pass flags each entry whose pixel count is at or under it.
     */
    override fun a(
        rendererIndex: Int,
        previewSize: z0_2,
        formatSupports: IntArray
    ): d2_2<n_2> {
        val cameraCharacteristics = frameDimensions as n5.h_2
        val cameraId = this.cameraId as String?
        val validPreviewSizes = cameraOrientationSensor as IntArray
        val viewportSize = supportedVideoDynamicRangeProfiles as Point?

        val sizesToEnumerate = validPreviewSizes[rendererIndex]
        val maxFrameWidth = viewportSize?.x ?: cameraCharacteristics.e
        val maxFrameHeight = viewportSize?.y ?: cameraCharacteristics.f
        val maxFrameSize = cameraCharacteristics.h

        // Pixel count of the smallest format that still nearly covers the viewport
        val isPortraitDevice =
            run {
                // An Int.MAX_VALUE bound means no limit, and the later check then flags every
                // entry.
                if (maxFrameWidth == Int.MAX_VALUE ||
                    maxFrameHeight == Int.MAX_VALUE
                ) {
                    return@run Int.MAX_VALUE
                }

                var maxPixelCount = Int.MAX_VALUE
                repeat(previewSize.a) { i ->
                    val size = previewSize.d[i]
                    val width = size.u
                    val height = size.v_2

                    // Entries with a zero or negative side, such as -1, cannot set the threshold.
                    if (width <= 0 || height <= 0) {
                        return@repeat
                    }

                    // When h is set and the entry's orientation differs from the bounds, the
                    // bounds are swapped: a 1920x1080 entry against 720x1280 bounds is compared
                    // with 1280x720.
                    val (isomorphicWidth, isomorphicHeight) =
                        if (maxFrameSize && (width > height) != (maxFrameWidth > maxFrameHeight)) {
                            // flip frame
                            maxFrameHeight to maxFrameWidth
                        } else {
                            maxFrameWidth to maxFrameHeight
                        }

                    // Cross products compare aspect ratios without division; the side with the
                    // larger product keeps its bound and the other comes from o0_2.e.
                    val widthByHeight = width * isomorphicHeight
                    val heightByWidth = height * isomorphicWidth

                    val reversedMaxBounds =
                        if (widthByHeight >= heightByWidth) {
                            Point(isomorphicWidth, o0_2.e(heightByWidth, width))
                        } else {
                            Point(o0_2.e(widthByHeight, height), isomorphicHeight)
                        }

                    val pixels = width * height

                    // Both sides must reach 98% of those bounds, truncated: an x bound of 1280
                    // needs a width of at least 1254.
                    val validMaxBounds =
                        width >= (reversedMaxBounds.x * 0.98f).toInt() &&
                            height >= (reversedMaxBounds.y * 0.98f).toInt()

                    // If no entry qualifies the threshold stays Int.MAX_VALUE, so every entry is
                    // flagged.
                    if (validMaxBounds && pixels < maxPixelCount) {
                        maxPixelCount = pixels
                    }
                }

                return@run maxPixelCount
            }

        val builder: q0_2<n_2> = u0_2.k()
        repeat(previewSize.a) { i ->
            val size = previewSize.d[i]
            // An entry with a -1 side gets -1 pixels and is flagged only when there is no limit.
            val pixels =
                if (size.u != -1 && size.v_2 != -1) {
                    size.u * size.v_2
                } else {
                    -1
                }
            val useInMultiCameraSession =
                isPortraitDevice == Int.MAX_VALUE || pixels != -1 && pixels <= isPortraitDevice
            builder.b(
                n_2(
                    rendererIndex,
                    previewSize,
                    i,
                    cameraCharacteristics,
                    formatSupports[i],
                    cameraId,
                    sizesToEnumerate,
                    useInMultiCameraSession
                )
            )
        }

        return builder.g()
    }

    /**
     * Everything after the first step runs under lock a, so a disabled opener (m set) gets a
     * failed future holding a CancellationException and starts nothing.
     */
    override fun apply(input: Any?): c0_2<Void> {
        val cameraConfigurations = frameDimensions as f1_2
        val cameraDevice = cameraId as CameraDevice?
        val physicalCameraStreamDynamicRangeProfiles = cameraOrientationSensor as u_2?
        val dynamicRangeProfiles = supportedVideoDynamicRangeProfiles as List<*>?

        if (cameraConfigurations.v.a) {
            cameraConfigurations.b.h().let { multiCamConflictedInstances ->
                for (multipleCamera in multiCamConflictedInstances) {
                    val multiCamera = multipleCamera as f1_2
                    multiCamera.i()
                }
            }
        }

        cameraConfigurations.k("start openCaptureSession")

        synchronized(cameraConfigurations.a) {
            if (cameraConfigurations.m) {
                return j_2(
                    CancellationException("Opener is disabled"),
                    1
                )
            }

            val repository = cameraConfigurations.b
            // Lock b is taken while a is held; taking them in the opposite order elsewhere could
            // deadlock. A repeated add leaves the set unchanged.
            synchronized(repository.b) {
                (repository.e as LinkedHashSet<Any?>).add(cameraConfigurations)
            }

            val cameraDeviceCompat = oz.h_2(cameraDevice, cameraConfigurations.c)

            // Arguments are passed as session, profiles list, compat device and surface configs,
            // matching the casts in t.
            val openCaptureSessionFuture =
                bj.f1_2.a(
                    CaptureSessionOpener(
                        cameraConfigurations,
                        dynamicRangeProfiles,
                        cameraDeviceCompat,
                        physicalCameraStreamDynamicRangeProfiles
                    )
                )

            cameraConfigurations.h = openCaptureSessionFuture
            val sessionCallback = qm.d_2(cameraConfigurations, 15)
            val executor = a6_2.a()
            openCaptureSessionFuture.addListener(o0.g_2(0, openCaptureSessionFuture, sessionCallback), executor)
            return o0.h_2.d(cameraConfigurations.h)
        }
    }

    /**
     * All of this runs under lock a; the nested synchronized blocks on the same monitor are
     * re-entrant and do not block. Surfaces already held in k are released and cleared before the
     * new ones are taken in order.
     */
    override fun t(completer: y1.h_2<Void>): Any? {
        val cameraConfigurations = frameDimensions as f1_2
        val surfaces = cameraId as List<l0.u0_2>
        val sessionConfig = cameraOrientationSensor as oz.h_2
        val surfaceConfigs = supportedVideoDynamicRangeProfiles as u_2?

        synchronized(cameraConfigurations.a) {
            synchronized(cameraConfigurations.a) {
                synchronized(cameraConfigurations.a) {
                    val heldSurfaces = cameraConfigurations.k
                    if (heldSurfaces != null) {
                        for (surface in heldSurfaces) {
                            (surface as l0.u0_2).b()
                        }
                        cameraConfigurations.k = null
                    }
                }

                if (!surfaces.isEmpty()) {
                    for (j in surfaces.indices) {
                        // If taking surface j fails, surfaces j-1 down to 0 are released and the
                        // error rethrown, leaving k null: a failure at j=2 releases 1 and then 0.
                        try {
                            surfaces[j].d()
                        } catch (e: t0_2) {
                            // Release the surfaces already taken before the failing one
                            for (k in j - 1 downTo 0) {
                                surfaces[k].b()
                            }
                            throw e
                        }
                    }
                }
                // k is replaced only after every surface was taken.
                cameraConfigurations.k = surfaces
            }

            jd_2.f(
                "The openCaptureSessionCompleter can only set once!",
                cameraConfigurations.i == null
            )

            cameraConfigurations.i = completer

            (sessionConfig.b as z.l_2).q(surfaceConfigs)
            return "openCaptureSession[session=$cameraConfigurations]"
        }
    }

    /**
     * Sets renavam and state on the managed Vehicle, then stores a copyFromRealm copy in slot 0,
     * so the array needs at least one element and the caller can read the result after the
     * transaction.
     */
    override fun execute(realm: Realm) {
        val vehicle = frameDimensions as Vehicle
        val renavam = cameraId as String?
        val state = cameraOrientationSensor as String?
        val vehicle2 = supportedVideoDynamicRangeProfiles as Array<Vehicle>

        vehicle.renavam = renavam
        vehicle.state = state

        vehicle2[0] = realm.copyFromRealm(vehicle)
    }
}
