package cylador.galberio.art_eventmodel

/** Posted when a flow ends and the screens above main should close. */
class BackHomeEvent
