package cylador.galberio.art_eventmodel

/** Asks the main screen to show the page at [index] (0 home, 1 mine). */
class GoHomePage(val index: Int = 0)
