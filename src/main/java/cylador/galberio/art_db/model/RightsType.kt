/*
 * Enumerates rights types, with ADS as the sole constant.
 */
package cylador.galberio.art_db.model

/**
 * Stored in MineRights as its name (typeId).
 */
enum class RightsType {
    ADS
}
