package cylador.galberio.art_make

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.works.db.WorkDao
import app.works.db.WorksEntity
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.withDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cylador.galberio.art_make.db.WorksDatabase
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_upload.CosUploadManager

/**
 * A single process-wide instance, so every observer of its LiveData sees the same state, and
 * initDatabase must run before any repository call.
 */
object WorksCenter : BaseViewModel() {

    /**
     * Throws if read before initDatabase has set database. Once read, the DAO is cached, so a
     * later initDatabase call does not change it.
     */
    private val workDaoLazy: Lazy<WorkDao> = lazy { database!!.worksDao() }
    private var database: WorksDatabase? = null
    /**
     * SQLite needs a default to add a NOT NULL column, so existing rows get mediaType 0.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE works ADD COLUMN mediaType INTEGER NOT NULL DEFAULT 0")
        }
    }
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable column, so rows that existed before version 3 have a null imageKey.
            db.execSQL("ALTER TABLE works ADD COLUMN imageKey TEXT")
        }
    }


    private val processingWorks = MutableLiveData<List<WorksEntity>>()
    private val workEntity = MutableLiveData<WorksEntity?>()
    private val artMakeResult = MutableLiveData<ArtMakeResult?>()


    private fun getRepository(): WorkDao {
        return workDaoLazy.value
    }
    fun getProcessingWorksLiveData(): LiveData<List<WorksEntity>> {
        return processingWorks
    }

    fun initDatabase(application: Application) {
        // Both migrations are registered so a version 1 file is upgraded 1→2→3 in order. Room
        // refuses to open a database whose version has no migration path.
        database = Room.databaseBuilder(
            application,
            WorksDatabase::class.java, "database-works"
        ).addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
            .build()
    }
    private fun postResult(jobId: String, query: String, fileUrl: String, materialFinalSettings: Int) {
        val result = ArtMakeResult(false, "", jobId, query, fileUrl, materialFinalSettings)
        artMakeResult.postValue(result)
    }

    private fun startMaking(jobId: String, template: ArtTemplateModel, timeStamp: Long) {
        viewModelScope.launch {
            makeVideoEnhancerCoroutine(jobId, template, timeStamp)
        }
    }

    private fun startProcessing(jobId: String, fromJob: Int, timeStamp: Long) {
        viewModelScope.launch {
            pollFusionResult(fromJob, jobId, timeStamp)
        }
    }



    fun clearWorkEntity() {
        workEntity.postValue(null)
    }

    // Material type 3 uploads the material first; types 1 and 2 need a job id.
    fun dispatchMake(jobId: String?, template: ArtTemplateModel, timeStamp:Long) {
        when(template.materialType) {
            1 -> {
                if (jobId != null) {
                    startMakingType1(jobId, template, timeStamp)
                }
            }
            2 -> {
                if (jobId != null) {
                    // Material settings 5 takes its own job; every other value uses the alternate
                    // job.
                    if (template.materialSettings == 5) {
                        startMakingWithSettings(jobId, template, timeStamp)
                    } else {
                        startMakingWithSettingsAlt(jobId, template, timeStamp)
                    }
                }
            }
            3 -> {
                uploadMaterialThenMake(template, timeStamp)
            }
        }
    }

    private fun startMakingWithSettings(jobId: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            startMakingWithSettingsJob(template, jobId, timeStamp)
        }
    }

    private fun startMakingWithSettingsAlt(jobId: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            startMakingWithSettingsAltJob(template, jobId, timeStamp)
        }
    }

    private fun uploadMaterialThenMake(template: ArtTemplateModel, timeStamp:Long) {
        // A null materialName is passed on as an empty string.
        CosUploadManager.upload(BaseApplication.getInstance(),
            template.materialName?:"",
            { _: String ->
                val date = java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date())
                "aieffect/resource/$date/${System.currentTimeMillis()}.jpg"
            },
            { cosUrl: String ->
                startMaking(cosUrl, template, timeStamp)
            },
            { _: String ->
            }
        )
    }

    private fun startMakingType1(jobId: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            startMakeVideoOfKeyLambda(template, jobId, timeStamp)
        }
    }

    private fun saveWork(url: String, model: ArtTemplateModel) {
        viewModelScope.launch {
            imageUploadTask(url, model)
        }
    }

    private fun startMakingType3(jobId: String, template: ArtTemplateModel, timeStamp:Long) {
        viewModelScope.launch {
            videoUploadTask(jobId, template, timeStamp)
        }
    }

    fun checkProcessingWorksAndKeepOn() {
        viewModelScope.launch {
            val localWorks = getProcessingWorks()
            runCatching {
                // Each resumed work gets a fresh timestamp, and its materialSettings is passed as
                // fromJob. An exception while launching stops the remaining works without being
                // reported.
                localWorks.forEach {
                    val timeStamp = System.currentTimeMillis()
                    startProcessing(it.jobIdValue,it.templateValue.materialSettings, timeStamp)
                }
            }
        }
    }



    fun deleteWorkByJobId(jobId: String) {
        if (jobId.isEmpty()) return
        viewModelScope.launch {
            withDefault {
                // An unknown job id ends here, with no delete and no refresh.
                val work = getRepository().getByJobId(jobId)?: return@withDefault
                // The list is refreshed even if the delete failed.
                runCatching { getRepository().delete(work) }
                refreshWorkEntity()
            }
        }
    }


    fun getArtMakeResult(): LiveData<ArtMakeResult?> {
        return artMakeResult
    }

    private suspend fun getProcessingWorks(): List<WorksEntity> {
        // Room refuses queries on the main thread by default.
        return withContext(Dispatchers.Default) {
            getRepository().getByStatus("processing")
        }
    }


    fun getWorkEntityByJobId(jobId: String) {
        if (jobId.isEmpty()) return
        viewModelScope.launch {
            withDefault {
                val entity = getRepository().getByJobId(jobId)
                // postValue is needed off the main thread. It posts null when no work matches.
                workEntity.postValue(entity)
            }
        }
    }
    fun getWorkEntityLiveData(): LiveData<WorksEntity?> {
        return workEntity
    }

    fun refreshWorkEntity() {
        viewModelScope.launch {
            getWorkListCoroutine()
        }
    }



}
