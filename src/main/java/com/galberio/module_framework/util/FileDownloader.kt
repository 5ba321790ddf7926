/*
 * Downloads a photo or video over HTTP and copies it into the shared media collection.
 * downloadAndSaveToGallery fetches on the IO dispatcher and writes the body to a file in the app
 * cache named by createMediaFile. It then passes that file and the response's content type to
 * insertIntoGallery, which adds a MediaStore entry and copies the bytes into it. The caller learns
 * the outcome through a single callback, which gets either the cache file's path or an empty
 * string.
 */
package com.galberio.module_framework.util

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.galberio.module_framework.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileDownloader {

    fun createMediaFile(isVideo: Boolean = false): File {
        val timeStamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        val fileName = if (isVideo) "VIDEO_${timeStamp}.mp4" else "IMG_${timeStamp}.jpg"
        return File(BaseApplication.app.cacheDir, fileName)
    }

    /**
     * On success the callback runs on the main thread; any exception thrown along the way, a failed
     * status or a missing body included, leads to onComplete("").
     */
    suspend fun downloadAndSaveToGallery(mediaUrl: String, onComplete: (String) -> Unit) {
        runCatching {
            withContext(Dispatchers.IO) {
                val tempFile: File
                val client = OkHttpClient()
                val request = Request.Builder().url(mediaUrl).build()
                // use closes the response, and with it the body stream, after the copy or after
                // either IOException below.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            tempFile =
                                createMediaFile(mediaUrl.endsWith("mp4", true))
                            FileOutputStream(tempFile).use { fos ->
                                body.byteStream().copyTo(fos)
                            }
                            // The reported path is the cache file's, not the MediaStore uri. An
                            // empty result from insertIntoGallery is passed to the callback in the
                            // same way.
                            val path = insertIntoGallery(tempFile, body.contentType().toString())
                            withContext(Dispatchers.Main) {
                                onComplete(path)
                            }
                        } else throw IOException("Empty body from $mediaUrl")
                    } else throw IOException("HTTP ${response.code} from $mediaUrl")
                }
            }
        }.getOrElse {
            onComplete("")
        }

    }


    fun insertIntoGallery(file: File, mimeType: String?): String {

        val resolver = BaseApplication.app.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            // RELATIVE_PATH is set only from Android Q upward. It puts video MIME types under
            // Movies and everything else under Pictures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    if (mimeType?.contains("video") == true) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                )
            }
        }
        val uri = if (mimeType?.contains("video") == true)
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
        else
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // A null uri means the insert failed. In that case, as with a copy that throws, the method
        // returns an empty string.
        if (uri != null) {
            try {
                resolver.openOutputStream(uri)?.use { out ->
                    file.inputStream().use { it.copyTo(out) }
                }
                return file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
