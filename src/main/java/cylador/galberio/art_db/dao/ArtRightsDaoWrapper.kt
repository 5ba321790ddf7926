/*
 * Wraps the rights DAO from ArtDatabase in suspend functions, each running its DAO call inside
 * withDefault. Statuses reach the DAO as enum ordinals and types as their toString() text. Writes
 * stamp the current epoch-millisecond time, and hidden-template rows are decoded from JSON with
 * Gson.
 */
package cylador.galberio.art_db.dao

import com.galberio.module_framework.ext.withDefault
import com.google.gson.Gson
import database.ArtDatabase
import cylador.galberio.art_db.model.ArtRightsModel
import cylador.galberio.art_db.model.RightsStatus
import cylador.galberio.art_db.model.RightsType
import cylador.galberio.art_net.model.ArtTemplateModel

object ArtRightsDaoWrapper {
    /**
     * A getter, so the DAO is fetched from ArtDatabase on every access rather than cached.
     */
    private val dao get() = ArtDatabase.mineRightsDao()

    suspend fun updateRightsStatusById(id:Int,status: RightsStatus) {
        withDefault {
            // Stores the ordinal, so reordering RightsStatus constants would change what existing
            // rows mean.
            dao.updateStatus(
                id,
                status.ordinal,
                System.currentTimeMillis()
            )
        }
    }

    suspend fun insertRights(model: ArtRightsModel) {
        withDefault {
            model.insertTimeInterval = System.currentTimeMillis()
            // Read separately from the previous line, so the two stamps can differ by a
            // millisecond.
            model.updateTimeInterval = System.currentTimeMillis()
            dao.insert(model)
        }
    }

    suspend fun getAllRights():List<ArtRightsModel> {
        return withDefault {
            // The !! throws NullPointerException if the DAO returns null.
            val list = dao.getAllRights()!!
            list
        }
    }

    suspend fun getHiddenTemplatesByStatus(status: RightsStatus): List<ArtTemplateModel> {
        return withDefault {
            // Hidden templates are stored as JSON strings
            val hiddenTemplateInfo = dao.getTemplateInfoByStatus(status.ordinal)!!
            val models = arrayListOf<ArtTemplateModel>()
            hiddenTemplateInfo.forEach {
                // A malformed JSON string makes Gson throw, failing the whole call.
                val model = Gson().fromJson(it, ArtTemplateModel::class.java)
                models.add(model)
            }
            models
        }
    }

    suspend fun updateRightsData(model: ArtRightsModel) {
        withDefault {
            model.updateTimeInterval = System.currentTimeMillis()
            dao.upsert(arrayOf(model))
        }
    }

    suspend fun getRightsByType(type: RightsType): List<ArtRightsModel> {
        return withDefault {
            val list = dao.getRightsByType(type.toString())!!
            list
        }
    }

    suspend fun getRightsByTypeAndStatus(type: RightsType, status: RightsStatus): List<ArtRightsModel> {
        return withDefault {
            val list = dao.getRightsByTypeAndStatus(type.toString(),status.ordinal)!!
            list
        }
    }

}
