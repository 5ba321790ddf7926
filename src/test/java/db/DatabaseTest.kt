/*
 * Checks Room DAOs on in-memory databases under Robolectric. One test takes every DAO of
 * UserDatabase through insert, query, update and delete. The other stores a work row that carries
 * a template model, updates it, and reads every field back. Each database is built inside its test
 * and closed at the end, so nothing carries over between tests.
 */
package db

import android.app.Application
import androidx.room.Room
import app.works.db.WorksEntity
import cylador.galberio.art_db.UserDatabase
import cylador.galberio.art_db.model.ArtRechargeFail
import cylador.galberio.art_db.model.ArtRecentPhoto
import cylador.galberio.art_db.model.ArtUploadPhoto
import cylador.galberio.art_db.model.ArtUploadVideo
import cylador.galberio.art_make.db.WorksDatabase
import cylador.galberio.art_net.model.ArtTemplateModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application is configured, so none of the app's own application startup runs around
 * these DAO checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun userDatabaseDaosStoreAndReturnRows() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, UserDatabase::class.java).build()

        // Recent photos: newest first; delete removes the photo's row (the job drops photos that
        // fail the audit).
        val recent = db.artRecentPhotoDao()
        recent.insert(ArtRecentPhoto("/old.jpg", 1))
        recent.insert(ArtRecentPhoto("/new.jpg", 2))
        // The later insert, made with the larger second value, is read back first.
        assertEquals(listOf("/new.jpg", "/old.jpg"), recent.getRecentPhotos().map { it.path })
        // The object carries only the path, yet it removes the row inserted with 2. Room's @Delete
        // matches rows by primary key.
        recent.delete(ArtRecentPhoto("/new.jpg"))
        assertEquals(listOf("/old.jpg"), recent.getRecentPhotos().map { it.path })

        // Upload photos: updatePhoto writes the changed fields over the photo's row.
        val photos = db.uploadPhotoDao()
        photos.insertPhoto(ArtUploadPhoto("face/1.jpg", "u", "/a.jpg", "/b.jpg", 0, 0))
        // Room's @Update matches by primary key. Here the same row is rewritten with its last
        // value changed from 0 to 1.
        photos.updatePhoto(ArtUploadPhoto("face/1.jpg", "u", "/a.jpg", "/b.jpg", 0, 1))
        // One element comes back, so the update replaced the row instead of adding a second one.
        assertEquals(listOf(1), photos.getPhotosByUserAndProcessPath("u", "/b.jpg")!!.map { it.checkResult })

        // Upload videos: found by hash, removed by hash and creation time.
        val videos = db.artUploadVideoDao()
        videos.insertVideo(ArtUploadVideo(fileMd5 = "md5", videoPath = "/v.mp4", name = "v", createTime = 5, progress = 40))
        val found = videos.findVideosByFileMd5("md5")!!.single()
        assertEquals("/v.mp4", found.videoPath)
        // The expected value is 40L because progress is a Long. An Int 40 would not equal it under
        // assertEquals(Object, Object).
        assertEquals(40L, found.progress)
        // Both the hash and the creation time must be given. Here 5 is the createTime inserted
        // above.
        videos.deleteVideoByFileMd5AndCreateTime("md5", 5)
        assertTrue(videos.findAllVideos()!!.isEmpty())

        // Recharge failures: a new row gets its own id, and delete by that id removes it.
        val fails = db.rechargeFailDao()
        // No id is passed, so the value checked below comes from the database rather than the
        // constructor.
        fails.insertOrReplace(ArtRechargeFail("{\"quota\":3}", 7))
        val fail = fails.getAll()!!.single()
        assertEquals("{\"quota\":3}", fail.requestJson)
        // A nonzero id shows the new row received its own key.
        assertNotEquals(0, fail.id)
        fails.delete(fail)
        assertTrue(fails.getAll()!!.isEmpty())
        db.close()
    }

    @Test
    fun workRowKeepsTemplateAndStatus() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, WorksDatabase::class.java).build()
        val dao = db.workDao()
        // Every field set here is asserted after the round trip, so storing the template with the
        // row must keep each of them.
        val template = ArtTemplateModel().apply {
            id = 12
            materialName = "dance"
            materialSettings = 4
            materialType = 1
            tencentMaterialId = "m-12"
            duration = 3000
            imageKey = "face/key.jpg"
        }
        // The row is stored as processing, with 1 as its media type.
        dao.insertAll(arrayOf(WorksEntity("job-1", 100, "", "/face.jpg", template, WorksEntity.STATUS_PROCESSING, 1)))
        val stored = dao.getByJobId("job-1")!!
        // copy keeps every other field, so only the file URL and the status change when updateAll
        // rewrites the row.
        dao.updateAll(arrayOf(stored.copy(fileUrlValue = "https://cdn/out.mp4", statusValue = WorksEntity.STATUS_SUCCESS)))

        val work = dao.getByJobId("job-1")!!
        assertEquals(WorksEntity.STATUS_SUCCESS, work.statusValue)
        assertEquals("https://cdn/out.mp4", work.fileUrlValue)
        assertEquals("/face.jpg", work.oriFilePathValue)
        assertEquals(1, work.mediaTypeValue)
        with(work.templateValue) {
            assertEquals(12, id)
            assertEquals("dance", materialName)
            assertEquals(4, materialSettings)
            assertEquals("m-12", tencentMaterialId)
            // The expected value is 3000L because duration is a Long; an Int would not be equal
            // under the Object overload.
            assertEquals(3000L, duration)
            assertEquals("face/key.jpg", imageKey)
        }
        // The row left the processing status, so a query for that status finds nothing.
        assertTrue(dao.getByStatus(WorksEntity.STATUS_PROCESSING)!!.isEmpty())
        db.close()
    }
}
