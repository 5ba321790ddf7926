package cylador.galberio.art_messaging

/** A push's tab: 1 shows home, 2 shows mine. */
class ArtGoTabEvent(val tabNumber: Int)
