package cylador.galberio.art_net.model

/** Posted when the payment screen opened from the upload screen closes. */
class ArtPaymentClose
