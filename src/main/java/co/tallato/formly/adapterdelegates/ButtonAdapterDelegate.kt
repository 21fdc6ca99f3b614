/*
 * Adapter delegate for form entries that FormlyDelegatesValidator marks as buttons. It inflates a
 * button layout for them and forwards each click as the bound Formly on buttonClicks. Its view
 * holder styles the button with ConfHelper colors according to the template's mType: flat gives a
 * borderless button with primary-colored text and no background, and stadium tints the existing
 * background with the accent color. It also swaps the button for a progress view while loading.
 */
package co.tallato.formly.adapterdelegates

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.TemplateOptions
import co.tallato.formly.FormlyUtil
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.formly.adapter.viewholder.LoadingViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.widgets.ProgressViewLayout
import co.tallato.sdk.hide
import co.tallato.sdk.show
import javax.inject.Inject
import rx.subjects.PublishSubject

class ButtonAdapterDelegate(confHelper: ConfHelper,
                            private val buttonClicks: PublishSubject<Formly>,
                            private val delegatesValidator: FormlyDelegatesValidator) : FormlyAdapterDelegate(confHelper) {

    /**
     * The decision rests entirely on the validator; itemCount and forms are ignored.
     */
    override fun isFormlyForType(formly: Formly?, itemCount: Int, forms: List<Formly>): Boolean {
        return delegatesValidator.buttonAdapterDelegate(formly)
    }

    override fun onCreateFormlyViewHolder(inflater: LayoutInflater, parent: ViewGroup): FormlyViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val view = inflater.inflate(co.tallato.nywaterway.R.layout.formly_button_item, parent, false)
        return ButtonViewHolder(view, confHelper)
    }

    inner class ButtonViewHolder(private val view: View, private val confHelper: ConfHelper) : LoadingViewHolder(view) {

        @JvmField
        @Inject
        var analyticsPlatformAdapter: AnalyticsPlatformAdapter? = null

        init {
            CustomerMobileApp.component.inject(this)
        }

        private fun getmType(formly: Formly): String? = formly.templateOptions.mType

        override fun onBind(formly: Formly?, forms: List<Formly>) {
            val progressView = view.findViewById<ProgressViewLayout>(R.id.formlyButtonProgressView)
            progressView.setProgressColor(confHelper.backgroundThemeAccentColor, confHelper.backgroundThemeBackgroundColor)

            val button = view.findViewById<TextView>(R.id.formlyButton)
            val label = formly?.templateOptions?.label
            button.text = label
            button.transitionName = formly?.key
            button.setOnClickListener {
                // Emits the Formly captured at bind time, which can be null.
                buttonClicks.onNext(formly)
            }
            // The mType match ignores case. Any mType other than flat or stadium leaves the button
            // as the layout inflated it.
            if (formly != null && getmType(formly).equals(TemplateOptions.TEMPLATE_TYPE_FLAT, ignoreCase = true)) {
                button.setTextAppearance(co.tallato.sdk.R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored)
                button.isAllCaps = false
                button.setTextColor(ColorStateList.valueOf(confHelper.backgroundThemePrimaryTextColor))
                button.background = null
            } else if (formly != null &&
                    getmType(formly).equals(TemplateOptions.TEMPLATE_TYPE_STADIUM,
                            ignoreCase = true)) {
                val background = button.background
                FormlyUtil.themeButtonBackground(background, confHelper.backgroundThemeAccentColor)
            }
        }

        /**
         * Views are looked up on each call; showLoading and hideLoading always toggle the button
         * and the progress view in opposite directions.
         */
        override fun showLoading() {
            view.findViewById<TextView>(R.id.formlyButton).hide()
            view.findViewById<ProgressViewLayout>(R.id.formlyButtonProgressView).show()
        }

        override fun hideLoading() {
            view.findViewById<TextView>(R.id.formlyButton).show()
            view.findViewById<ProgressViewLayout>(R.id.formlyButtonProgressView).hide()
        }
    }
}
