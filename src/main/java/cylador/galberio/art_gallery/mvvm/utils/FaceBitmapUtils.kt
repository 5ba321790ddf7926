/*
 * Decodes image files into Bitmaps sized to a pixel or memory budget and turned upright by their
 * EXIF orientation. A bounds-only decode reads the source size first. calculateInSampleSize turns
 * that size and a target size into a power-of-two subsampling factor, which the full decode then
 * uses. getImageRotation gives the angle for a Matrix rotation, and the bitmap from before the
 * rotation is recycled. The budget-based entry points call down in a chain: file size, then free
 * memory, then a byte limit, then a target size, then decodeSampledBitmap.
 */
package cylador.galberio.art_gallery.mvvm.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.galberio.module_framework.base.BaseApplication
import java.io.File
import java.util.Locale
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FaceBitmapUtils {
    /**
     * Reads only the header, on the IO dispatcher, so the returned options carry the source size
     * and MIME type without allocating any pixel memory.
     */
    suspend fun getImageOptions(filePath: String?) = withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        options
    }

    /**
     * Starts at 2 once either side exceeds its target, then doubles while both half sides, divided
     * by the factor, still exceed their targets. For a 4000x3000 source and a 1000x750 target,
     * 1500/2 = 750 is not above 750, so the result is 2. For a 500x375 target the loop goes on to
     * 4, which decodes at 1000x750. A source within both targets gives 1.
     */
    @JvmStatic
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2.0f
            val halfWidth = width / 2.0f
            inSampleSize = 2
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Decodes the whole file at full resolution and tags it with the display density. For an EXIF
     * angle of 90, 180 or 270 it returns a rotated, filtered copy and recycles the first bitmap.
     */
    @JvmStatic
    fun loadRotatedBitmap(imagePath: String): Bitmap? {
        // Get the rotation data
        val rotationDegrees: Int = getImageRotation(imagePath)
        // Decode the bitmap and rotate it; an unreadable or undecodable file gives null
        var sourceBitmap = BitmapFactory.decodeFile(imagePath) ?: return null
        sourceBitmap.density = BaseApplication.app.resources.displayMetrics.densityDpi
        if (rotationDegrees != 0 && (rotationDegrees % 180 == 0 || rotationDegrees % 90 == 0)) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            val rotatedBitmap = Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.width,
                sourceBitmap.height,
                matrix,
                true
            )
            sourceBitmap.recycle()
            sourceBitmap = rotatedBitmap
        }
        return sourceBitmap
    }

    /**
     * 根据最大字节, 解码图片
     */
    @JvmStatic
    fun decodeBitmapWithinBytes(imagePath: String, maxByteSize: Long): Bitmap? {
        val options = BitmapFactory.Options()
        options.inDensity = BaseApplication.app.resources.displayMetrics.densityDpi
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        val maxPixelSize = maxByteSize / 4 //argb_8888:4个byte
        var width = options.outWidth
        var height = options.outHeight
        // Shrinks both sides by the same square-root factor, so the area fits the budget and the
        // aspect ratio stays the same. Against 1,000,000 pixels, a 4000x3000 image gives sqrt(12)
        // ≈ 3.46 and a 1154x866 target. decodeSampledBitmap then picks sample size 2 for that
        // target and decodes at 2000x1500, because only powers of two are used.
        if (width.toLong() * height > maxPixelSize) {
            val compressRatio = sqrt(width.toDouble() * height / maxPixelSize)
            width = (width / compressRatio).toInt()
            height = (height / compressRatio).toInt()
        }
        return decodeSampledBitmap(imagePath, width, height)
    }

    /**
     * Uses the file's length in bytes as the byte budget, so a 2,000,000-byte file allows 500,000
     * decoded pixels at four bytes each.
     */
    @JvmStatic
    fun decodeBitmapByFileSize(imagePath: String): Bitmap? {
        val fileLen = File(imagePath).length()
        return decodeBitmapWithAvailableMemory(imagePath, fileLen)
    }

    /**
     * 根据剩余的内存, 解码图片
     */
    @JvmStatic
    fun decodeBitmapWithAvailableMemory(imagePath: String, maxByteSize: Long): Bitmap? {
        // Allows half of the heap's currently free bytes. When that is below the requested budget,
        // it asks for a garbage collection and measures again. The smaller of the two amounts then
        // becomes the byte limit.
        var usableMemory = Runtime.getRuntime().freeMemory() / 2
        if (usableMemory < maxByteSize) {
            Runtime.getRuntime().gc()
            usableMemory = Runtime.getRuntime().freeMemory() / 2
        }
        return if (usableMemory > maxByteSize) {
            decodeBitmapWithinBytes(imagePath, maxByteSize)
        } else {
            decodeBitmapWithinBytes(imagePath, usableMemory)
        }
    }

    /**
     * Decodes twice: first bounds only, to size the sample factor against width and height, then
     * the pixels. A null decode is returned as is. Otherwise an EXIF angle of 90, 180 or 270 swaps
     * in a rotated copy and recycles the first bitmap.
     */
    @JvmStatic
    fun decodeSampledBitmap(imagePath: String, width: Int, height: Int): Bitmap? {
        val rotationDegrees: Int = getImageRotation(imagePath)
        val options = BitmapFactory.Options()
        options.inDensity = BaseApplication.app.resources.displayMetrics.densityDpi
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        val sampleSize: Int = calculateInSampleSize(options, width, height)
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(imagePath, options)
        if (bitmap != null) {
            if (rotationDegrees != 0 && (rotationDegrees % 180 == 0 || rotationDegrees % 90 == 0)) {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                val result = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true
                )
                bitmap.recycle()
                bitmap = result
            }
        }
        return bitmap
    }

    /**
     * Uses the same sampling and rotation as decodeSampledBitmap, then rescales so the width is
     * exactly the given one, keeping the aspect ratio. Here height only steers the sample factor.
     */
    @JvmStatic
    fun decodeBitmapScaledToWidth(imagePath: String, width: Int, height: Int): Bitmap? {
        val rotationDegrees: Int = getImageRotation(imagePath)
        val options = BitmapFactory.Options()
        options.inDensity = BaseApplication.app.resources.displayMetrics.densityDpi
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)

        val sampleSize: Int = calculateInSampleSize(options, width, height)
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        // An unreadable or undecodable file gives null, as in decodeSampledBitmap.
        var bitmap = BitmapFactory.decodeFile(imagePath, options) ?: return null
        if (rotationDegrees != 0 && (rotationDegrees % 180 == 0 || rotationDegrees % 90 == 0)) {
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            val result = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
            )
            bitmap.recycle()
            bitmap = result
        }
        if (bitmap.width != width) {
            // Multiplies before dividing in integer arithmetic: a 1000x750 bitmap scaled to width
            // 800 gets 800 * 750 / 1000 = 600.
            val newHeight = width * bitmap.height / bitmap.width
            val result = Bitmap.createScaledBitmap(bitmap, width, newHeight, true)
            bitmap.recycle()
            bitmap = result
        }
        return bitmap
    }

    /**
     * A null path gives 0, and so does a file that isVideoFile matches, without EXIF being read.
     * If EXIF fails to open, null is passed on, which also maps to 0.
     */
    @JvmStatic
    fun getImageRotation(filePath: String?): Int {
        if (filePath == null) return 0
        var rotation = 0
        if (!isVideoFile(filePath)) {
            var exif: ExifInterface? = null
            try {
                exif = ExifInterface(filePath)
            } catch (e: Throwable) {
                // Unreadable EXIF data: treat the image as not rotated
            }
            rotation = getOrientationDegrees(exif)
        }
        return rotation
    }

    /**
     * Maps only the three pure rotation tags to degrees. Normal, missing and mirrored orientations
     * (the flip and transpose values) all give 0, so mirrored images come out without any
     * flipping.
     */
    fun getOrientationDegrees(exif: ExifInterface?): Int {
        if (exif != null) {
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> return 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> return 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> return 270
                }
            }
        }

        // Default to no rotation.
        return 0
    }

    /**
     * A path counts as video only if MimeTypeMap knows a MIME type for its extension and the
     * lowercased extension is one of the listed formats. A path with no dot is never video.
     */
    fun isVideoFile(filePath: String?): Boolean {
        if (filePath == null) return false
        val mimeType = getMimeType(filePath)
        if (TextUtils.isEmpty(mimeType)) return false

        val videoFormats = arrayOf(
            "mp4",
            "3gp",
            "3g2",
            "3gpp",
            "mov",
            "avi",
            "wmv",
            "rm",
            "rmvb"
        )
        // Lowercasing with Locale.US keeps the comparison independent of the device locale, for
        // example a Turkish dotted capital I.
        val extension = getFileExtension(filePath)!!.lowercase(Locale.US)
        for (format in videoFormats) {
            if (format == extension) return true
        }
        return false
    }

    /**
     * Takes the text after the last dot, so "a.b.jpg" gives "jpg" and "photo." gives an empty
     * string. A path with no dot gives null.
     */
    fun getFileExtension(filePath: String): String? {
        val index = filePath.lastIndexOf('.')
        return if (index != -1) filePath.substring(index + 1) else null
    }

    //获取文件mimetype
    fun getMimeType(filePath: String): String? {
        // Returns null when MimeTypeMap has no entry for the extension.
        val extension = getFileExtension(filePath)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
