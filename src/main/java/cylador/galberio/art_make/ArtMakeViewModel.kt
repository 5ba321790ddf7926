package cylador.galberio.art_make

import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel

/**
 * 制作页的 ViewModel：制作结果由 WorksCenter 发布，这里没有自己的数据。
 */
class ArtMakeViewModel : BaseViewModel()
