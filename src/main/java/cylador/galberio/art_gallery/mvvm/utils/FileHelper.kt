/*
 * Copies bundled assets into the app's internal files directory so they can be read as ordinary
 * files or handed out as content URIs. copyAssetToFilesDir returns a path, or an empty string on
 * an I/O failure. getAssetsFile runs on the IO dispatcher and returns a FileProvider URI or null.
 * Both reuse a file already present under the target name without copying again, whatever it
 * holds.
 */
package cylador.galberio.art_gallery.mvvm.utils

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.galberio.module_framework.base.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileHelper {
    fun copyAssetToFilesDir(assetFilePath: String): String {
        val assetManager = BaseApplication.app.assets
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var created: File? = null
        try {
            // The asset is opened before anything is created, so a missing asset throws with
            // nothing left on disk.
            inputStream = assetManager.open(assetFilePath)

            val folderFile = File(BaseApplication.app.filesDir.path + "/demo")
            if (!folderFile.exists()) {
                folderFile.mkdirs()
            }

            // The destination mirrors the asset path under filesDir. Only the demo subfolder is
            // made beforehand, so any other parent folder in the path must already exist.
            val copyFilePath = BaseApplication.app.filesDir.path + '/' + assetFilePath
            val copyFile = File(copyFilePath)
            if (!copyFile.exists()) {
                // created is set only when this call made the file, so cleanup after an
                // IOException never deletes a copy left by an earlier call.
                if (copyFile.createNewFile()) created = copyFile

                fileOutputStream = FileOutputStream(copyFile)

                var byteCount: Int
                val buffer = ByteArray(1024)
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while (inputStream.read(buffer).also { byteCount = it } != -1) {
                    fileOutputStream.write(buffer, 0, byteCount)
                }
                fileOutputStream.flush()
            }
            return copyFilePath
        } catch (e: IOException) {
            e.printStackTrace()
            // A copy cut short is removed, so the next call copies again instead of reusing it.
            created?.delete()
        } finally {
            try {
                inputStream?.close()
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    suspend fun getAssetsFile(name: String) : Uri? = withContext(Dispatchers.IO){
        val targetDir = BaseApplication.app.filesDir
        val file = File(targetDir, name)
        if (file.exists()) {
            Log.d("Test", "=========file exist=========")
            getFileUri(file)
        } else {
            return@withContext try {
                // The empty file exists before the asset is opened, so a missing asset also ends
                // in the catch below.
                file.createNewFile()
                val outStream = FileOutputStream(file)
                outStream.use {
                    val inputStream = BaseApplication.app.assets.open(name)
                    inputStream.use {
                        var readCount: Int
                        val buffer = ByteArray(1024)
                        while (inputStream.read(buffer).also { readCount = it } != -1) {
                            outStream.write(buffer, 0, readCount)
                        }
                        outStream.flush()
                        Log.d("Test", "=========copyFile success=========")
                        // The URI is built while both streams are still open; use closes them as
                        // the blocks return.
                        getFileUri(file)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The empty or partial file goes, so a later call does not take it for a copy.
                file.delete()
                null
            }
        }
    }

    /**
     * Needs a FileProvider declared with the authority packageName + ".provider" whose paths cover
     * the file. Otherwise getUriForFile throws and this returns null.
     */
    fun getFileUri(file: File?): Uri? {
        if (file == null) return null
        try {
            return FileProvider.getUriForFile(
                BaseApplication.app,
                BaseApplication.app.packageName + ".provider",
                file
            )
        } catch (e: Throwable) {
            // No URI available for this file
        }
        return null
    }
}
