package cylador.galberio.art_net

class ArtApiResponse<T>(val code: Int, val message: String?, val data: T) {
    val isSucces: Boolean get() = code == 200
}
