package cylador.galberio.galberio.art_settings

import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel

/** The settings screen reads its data from WorksCenter and the flags, so its model holds none. */
class ArtSettingViewModel : BaseViewModel()
