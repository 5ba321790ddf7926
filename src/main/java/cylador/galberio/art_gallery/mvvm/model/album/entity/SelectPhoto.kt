package cylador.galberio.art_gallery.mvvm.model.album.entity

/** The face photo picked in the gallery (sticky). */
class SelectPhoto(val photoPath: String)
