package cylador.galberio.art_net.model

import androidx.annotation.Keep

@Keep
class CodeByUserRequest(val userId: String, val code: String)
