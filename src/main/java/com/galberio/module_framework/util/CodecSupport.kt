/*
 * Reports whether the device has an HEVC video encoder that accepts flexible YUV420 input, by
 * walking the regular codec list and stopping at the first encoder whose HEVC capabilities include
 * that color format.
 */
package com.galberio.module_framework.util

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

object CodecSupport {
    fun hasHevcEncoder(): Boolean {
        val list = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        for (codecInfo in list.codecInfos) {
            if (!codecInfo.isEncoder) continue
            for (type in codecInfo.supportedTypes) {
                // Type names are compared ignoring case.
                if (!type.equals(MediaFormat.MIMETYPE_VIDEO_HEVC, true)) continue
                val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                if (capabilities.colorFormats.any {
                        it == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                    }) {
                    return true
                }
            }
        }
        return false
    }
}
