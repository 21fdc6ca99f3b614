package co.tallato.use_tickets

import co.tallato.sdk.Pass

/**
 * Events passed through RxEventBus between the use tickets screens, their rows and dialogs.
 */
class UseTicketsEvents {

    /**
     * Asks the pass lists to load again from the server.
     */
    class ForceReload

    /**
     * Asks the pass lists to load again the next time they are shown.
     */
    class QueueReload

    /**
     * Asks the pass lists to drop their cached passes and load again, e.g. after a pass was sent
     * to another user.
     */
    class ClearCacheReload

    /**
     * Posted by a row once its INIT barcode has been drawn.
     */
    class InitQrCodeReady

    /**
     * Posted when the visual pass template of [pass] has been downloaded.
     */
    class VptDownloaded(val pass: Pass)
}
