/*
 * Enumerates rights statuses; UN_USED, ordinal 0, is the only value.
 */
package cylador.galberio.art_db.model

/**
 * Stored in MineRights by ordinal.
 */
enum class RightsStatus {
    UN_USED
}
