/*
 * Presenter for WebViewMvpView that adds nothing to MvpBasePresenter's behaviour.
 */
package co.tallato.webview

import co.tallato.mvp.MvpBasePresenter

class WebViewPresenter : MvpBasePresenter<WebViewMvpView>()
