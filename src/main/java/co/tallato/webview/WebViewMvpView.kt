package co.tallato.webview

import co.tallato.mvp.MvpView

/**
 * The view side of [WebViewPresenter]: a screen showing one web page.
 */
interface WebViewMvpView : MvpView
