package cylador.galberio.art_gallery.mvvm.model.album.entity

/** A picture picked as the scene of a custom template, already uploaded under [cosPath]. */
class SelfUploadImage(val cosPath: String, val photoPath: String)
