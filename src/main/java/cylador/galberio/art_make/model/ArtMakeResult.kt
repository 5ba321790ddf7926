package cylador.galberio.art_make.model

/** The outcome of one make, posted by WorksCenter and read by the make screen. */
class ArtMakeResult(
    val success: Boolean,
    val jobId: String,
    val oriFilePath: String,
    val tencentMaterialId: String,
    val message: String?,
    val materialType: Int,
    val makeStartTime: Long = 0
)
