/*
 * Hosts the Mine screen and closes it either from the title bar's close button or when a
 * BackHomeEvent is posted on the default EventBus. The activity registers right after
 * super.onCreate and unregisters in onDestroy, so backHome runs on the main thread only while the
 * activity exists.
 */
package cylador.galberio.galberio.art_mine

import android.os.Bundle
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cylador.faceapp.galberio.databinding.ArtActivityMineLayoutBinding
import cylador.galberio.art_eventmodel.BackHomeEvent

class ArtMineActivity : BaseVmVbActivity<BaseViewModel, ArtActivityMineLayoutBinding>() {


    override fun initListeners() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backHome(event: BackHomeEvent) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewBinding.titleBar.onCloseClick = { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The default bus keeps a reference to each registered subscriber until it is
        // unregistered.
        EventBus.getDefault().unregister(this)
    }
}
