/*
 * Reads a video's width, height, frame rate and bit rate from a file path, returning null if any
 * value is missing or reading fails. getVideoInfo takes all four from MediaMetadataRetriever. When
 * the capture frame rate is absent or not a whole number, it falls back to getFrameRate, which
 * reads the first track's format through MediaExtractor. Each method releases its reader in
 * finally on every path.
 */
package cylador.galberio.galberio.art_upload.utils

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import java.io.IOException

object VideoMetadataReader {

    data class VideoInfo(
        val width: Int,
        val height: Int,
        val frameRate: Float,
        val bitRate: Int
    )

    fun getVideoInfo(videoPath: String): VideoInfo? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(videoPath)
            val width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
            val height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
            // toIntOrNull turns a value such as "29.97" into null, so the extractor's rate is used
            // instead. frameRate is therefore always a whole number.
            val frameRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toIntOrNull() ?: getFrameRate(videoPath)
            val bitRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull()
            // One missing or non-numeric field makes the whole result null, never a partly filled
            // VideoInfo.
            if (width == null || height == null || frameRate == null || bitRate == null) {
                return null
            }
            return VideoInfo(width, height, frameRate.toFloat(), bitRate)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /** Reads the frame rate of the first track, or null if it has no matching mime type. */
    fun getFrameRate(path: String): Int? {
        val mediaExtractor = MediaExtractor()
        try {
            mediaExtractor.setDataSource(path)
            // Only track 0 is checked, so a file whose first track is audio gives null even if a
            // later track is video.
            if (mediaExtractor.trackCount <= 0) {
                return null
            }
            val trackFormat = mediaExtractor.getTrackFormat(0)
            // A missing mime key throws NullPointerException, which this IOException catch does
            // not handle. When called from getVideoInfo, that method's Exception handler catches
            // it.
            val mime = trackFormat.getString(MediaFormat.KEY_MIME)!!
            if (!mime.startsWith("video/")) {
                return null
            }
            // getInteger throws when the format has no frame rate key, and that exception is not
            // an IOException either.
            return trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            mediaExtractor.release()
        }
    }
}
