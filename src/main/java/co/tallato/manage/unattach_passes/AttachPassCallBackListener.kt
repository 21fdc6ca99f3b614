package co.tallato.manage.unattach_passes

import co.tallato.sdk.Pass
import co.tallato.sdk.RiderType

/**
 * Told by the unattached pass list when passes have been chosen to attach, with the rider types
 * all of them allow.
 */
interface AttachPassCallBackListener {
    fun onPassesSelected(passList: List<Pass>, riderType: List<RiderType>)
}
