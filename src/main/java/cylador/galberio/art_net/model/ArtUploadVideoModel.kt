/*
 * Server entries and local entries share this one mutable shape, with every field defaulting to
 * empty, null or 0. The no-argument constructor suits filling fields from a reply. The secondary
 * constructor builds an entry from a path, its index and maxIndex, duration, id, name and upload
 * status.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/**
 * A video of the user's own library: a server material (status 4 approved) or a local upload.
 * content is the uploaded video's URL; progress is a percentage.
 */
@Keep
class ArtUploadVideoModel() {
    var id: Int = 0
    var fileMd5: String = ""
    var videoPath: String? = null
    var name: String? = null
    var fileType: String? = null
    var createTime: Long = 0
    var duration: Long = 0
    var uploadId: String? = null
    var status: Int = 0
    var content: String? = null
    var progress: Long = 0
    var uploadStatus: Int = 0
    var maxIndex: Int = 0
    var index: Int = 0

    /**
     * Fields this constructor does not take, such as fileMd5, content, status and progress, keep
     * their defaults of empty text, null or 0.
     */
    constructor(videoPath: String?, index: Int, maxIndex: Int, duration: Long, id: Int, name: String?, uploadStatus: Int) : this() {
        this.videoPath = videoPath
        this.index = index
        this.maxIndex = maxIndex
        this.duration = duration
        this.id = id
        this.name = name
        this.uploadStatus = uploadStatus
    }
}
