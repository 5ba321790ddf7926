package cylador.galberio.art_upload.service

/**
 * Posted on the bus when a chunked upload throws. chunkIndex is the index the upload was started
 * from, so it can be started again with the same arguments.
 */
class ArtFailsUpload(val path: String, val chunkIndex: Int, val duration: Long, val templateId: Int)
