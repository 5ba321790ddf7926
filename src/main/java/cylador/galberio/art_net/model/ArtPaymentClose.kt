package cylador.galberio.art_net.model

/** Posted when the payment screen closes. */
class ArtPaymentClose
