/*
 * Turns a file path into a LocalPhoto, and separately builds paged MediaStore query arguments.
 * getPhotoFromPath skips the app's recent_demo folder and gets a Uri from FileHelper. Paths
 * outside the app's files directory are matched to a MediaStore image row by DATA and filtered.
 * Private files are described from the file itself and from FaceBitmapUtils options.
 */
package cylador.galberio.art_gallery.mvvm.utils

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import com.galberio.module_framework.base.BaseApplication
import photos.LocalPhoto
import cylador.galberio.art_gallery.mvvm.ablum.MediaColumns
import java.io.File

/**
 * imagesUri is both the collection queried by path and the base that each row's _ID is appended
 * to, forming the photo's own Uri.
 */
object PhotoLoadHelper {
    private val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * Packs selection, paging and a newest-first DATE_ADDED sort into one Bundle; the QUERY_ARG
     * keys need API 26. For example, limitSize 50 with offset 100 asks for rows 101 to 150.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildQueryArgs(
        selection: String?,
        selectionArgs: Array<String>?,
        limitSize: Int,
        offset: Int
    ): Bundle {
        val mediaQueryBundle = Bundle()
        mediaQueryBundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limitSize)
        mediaQueryBundle.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        mediaQueryBundle.putStringArray(
            ContentResolver.QUERY_ARG_SORT_COLUMNS,
            arrayOf(MediaStore.MediaColumns.DATE_ADDED)
        )
        mediaQueryBundle.putInt(
            ContentResolver.QUERY_ARG_SORT_DIRECTION,
            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        )

        // Selection clause
        mediaQueryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        // Selection args (if selection includes ?, then this will be used to replace it)
        mediaQueryBundle.putStringArray(
            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
            selectionArgs
        )

        return mediaQueryBundle
    }

    suspend fun getPhotoFromPath(filePath: String): LocalPhoto? {
        val app = BaseApplication.app
        // Files in the app's recent_demo folder never become a LocalPhoto.
        if (filePath.startsWith(app.filesDir.absolutePath + "/recent_demo")) return null

        //根据路径获取Uri
        val uri = FileHelper.getFileUri(File(filePath)) ?: return null

        // Paths outside the private files directory must match a MediaStore row exactly by DATA;
        // private files skip MediaStore and are handled below.
        if (!filePath.startsWith(app.filesDir.absolutePath)) {
            Log.i("上传数据库", "getPhotoFromPath: $uri")
            //本机相册视图
            val photoCursor = app.contentResolver.query(
                imagesUri,
                MediaColumns.PROJECTION,
                MediaStore.MediaColumns.DATA + "=? ",
                arrayOf(filePath),
                null
            ) ?: return null

            return photoCursor.use {
                // The moveToFirst result is not checked, so with no matching row the reads below
                // throw, and the outer runCatching logs the path and returns null.
                it.moveToFirst()

                runCatching {
                    //按列取值
                    val idColumn = it.getColumnIndex(MediaStore.MediaColumns._ID)
                    val dataColumn = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val nameColumn = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val modifyTimeColumn = it.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    val mimeColumn = it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val sizeColumn = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val widthColumn = it.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    val heightColumn = it.getColumnIndex(MediaStore.MediaColumns.HEIGHT)

                    val mime = it.getString(mimeColumn)
                    // This shadows the parameter, so the checks and the LocalPhoto below use the
                    // path stored in MediaStore.
                    val filePath = it.getString(dataColumn)

                    //这两项必须要有，不然返回 null
                    if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(mime)) return@use null
                    // Any MIME containing video is rejected.
                    if (mime.contains("video")) return@use null
                    // GIFs are dropped whether they are recognised by extension or by MIME suffix.
                    if (filePath.endsWith("gif") || mime.endsWith("gif")) return@use null
                    val file = File(filePath)
                    if (!file.exists() || !file.isFile) return@use null

                    //尝试获取图片名称
                    val name = it.getString(nameColumn)
                    if (name.isNullOrEmpty()) {
                        return@use null
                    }

                    //获取图片大小（字节）
                    val fileSize = it.getLong(sizeColumn)
                    // Rows under 8 KiB are skipped: 8000 bytes returns null, while 8192 passes.
                    if (fileSize < 8 * 1024) {
                        return@use null
                    }

                    // A failure while building the Uri or reading time and size is printed here
                    // and yields null, without the outer log.
                    runCatching {
                        //创建图片自身uri
                        val photoUri = Uri.withAppendedPath(
                            imagesUri,
                            it.getString(idColumn)
                        )

                        val modifiedTime = it.getLong(modifyTimeColumn)
                        val width = it.getInt(widthColumn)
                        val height = it.getInt(heightColumn)
                        LocalPhoto(
                            name, photoUri, filePath, modifiedTime,
                            width, height, fileSize, 0,
                            mime
                        )
                    }.onFailure { error -> error.printStackTrace() }.getOrNull()
                }.onFailure { error ->
                    Log.i("错误的图片", "getPhotoFromPath: $filePath")
                    error.printStackTrace()
                }.getOrNull()
            }
        }

        // For private files, the Uri is the one from FileHelper, and the name and size come from
        // the file.
        val file = File(filePath)
        // Width and height come from these options. MIME is not read for private files, so a fixed
        // "image" is stored. The modified time is kept in seconds, as MediaStore keeps it.
        val options = FaceBitmapUtils.getImageOptions(filePath)
        return LocalPhoto(
            file.name, uri, filePath, file.lastModified() / 1000,
            options.outWidth, options.outHeight, file.length(), 0,
            "image"
        )
    }
}
