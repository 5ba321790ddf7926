package cylador.galberio.galberio.art_mine

import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel

/**
 * 我的作品页的 ViewModel：作品列表由 WorksCenter 发布，这里没有自己的数据。
 */
class ArtMineViewModel : BaseViewModel()
