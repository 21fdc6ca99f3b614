/*
 * Renders a two-level choice as one list row. A parent spinner lists the field's allOptions, and
 * the selected option's items fill a child spinner; when that option has no items, a free-text
 * child input is shown instead. Selections and typed text are pushed through textChanges as
 * (Formly, value) pairs, keyed to the parent formly, the child "select" formly or the child
 * "input" formly. To restore saved answers, call setChildValue before setParentSpinnerValue, which
 * sets a one-shot restoring flag that whichever child view is shown next consumes.
 */
package co.tallato.formly.adapterdelegates

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.graphics.ColorUtils
import co.tallato.R
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.TemplateOptions
import co.tallato.formly.adapter.viewholder.InputViewHolder
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import rx.subjects.PublishSubject

class MultiSpinnerAdapterDelegate constructor(
  configHelper: ConfHelper,
  private val dropDownSelections: PublishSubject<Pair<Formly, String>>,
  private val formlyDelegatesValidator: FormlyDelegatesValidator?
) : FormlyAdapterDelegate(configHelper) {

  /**
   * Returns false when no validator was supplied, so the delegate then claims no rows.
   */
  override fun isFormlyForType(formly: Formly?, position: Int, items: List<Formly>): Boolean =
    formlyDelegatesValidator?.multiSpinner(formly) ?: false


  override fun onCreateFormlyViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
  ): MultiSpinnerViewHolder =
    MultiSpinnerViewHolder(layoutInflater.inflate(co.tallato.nywaterway.R.layout.formly_multi_spinner_item, parent, false)
      , dropDownSelections, confHelper)

  class MultiSpinnerViewHolder constructor(
    view: View, dropDownSelections: PublishSubject<Pair<Formly, String>>
    , confHelper: ConfHelper
  ) : InputViewHolder(view, dropDownSelections, confHelper) {
    // Adapter for the child spinner, refilled from the selected parent option's items each time
    // showChildSpinner runs.
    private val childAdapter = ArrayAdapter<String>(view.context
      , co.tallato.nywaterway.R.layout.formly_spinner_item)
    private var inputFormly: Formly? = null
    // Saved child answer, either an item id for the child spinner or the text for the child input;
    // it is read only while restoringChildValue is set.
    private var childValue: String = ""
    // Set by setParentSpinnerValue and cleared by the next showChildSpinner or showChildEditText
    // call, so the saved child value is applied once and later parent changes start fresh.
    private var restoringChildValue = false
    private var selectFormly: Formly? = null

    companion object {
      /**
       * Wires a spinner and its label only when the spinner, label and options are all non-null,
       * and does nothing otherwise. The label starts dimmed and turns to the accent color while
       * the spinner has focus.
       */
      private fun setUpSpinnerAndLabel(
        holder: MultiSpinnerViewHolder,
        spinner: Spinner?,
        view: TextView?,
        options: TemplateOptions?,
        adapter: ArrayAdapter<String>,
        onItemSelected: (AdapterView<*>?, View?, Int, Long) -> Unit
      ) {
        view?.let { label ->
          spinner?.let { s ->
            options?.let { o ->
              label.text = o.label
              label.setTextColor(ColorUtils.setAlphaComponent(holder.confHelper.backgroundThemePrimaryTextColor, 0x7a))
              adapter.setDropDownViewResource(co.tallato.nywaterway.R.layout.formly_simple_spinner_dropdown_item)
              s.adapter = adapter
              s.isFocusableInTouchMode = true
              // Because the spinner is focusable in touch mode, the first tap only gives it focus,
              // so performClick here is what opens the dropdown on that focus.
              s.onFocusChangeListener = android.view.View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                  label.text = holder.getFormattedLabel(o)
                  v.performClick()
                  label.setTextColor(holder.confHelper.accentThemeAccentColor)
                } else {
                  label.setTextColor(ColorUtils.setAlphaComponent(holder.confHelper.backgroundThemePrimaryTextColor, 0x7a))
                }
              }
              // Returning false leaves the touch to the spinner's own handling; this listener only
              // swaps in the formatted label.
              s.setOnTouchListener { v, event ->
                label.text = holder.getFormattedLabel(o)
                v?.performClick()
                false
              }
              s.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                  // Recolors the parent spinner's selected view even when this listener is
                  // attached to the child spinner.
                  holder.themeSelectedItem()
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                  onItemSelected.invoke(parent, view, position, id)
                }
              }
            }
          }
        }
      }
    }

    fun setChildValue(value: String) {
      childValue = value
    }

    // Chooses the child view for the parent's current position: a non-empty items list shows the
    // child spinner, while a null option, null items or an empty list shows the text input.
    private fun onParentSpinnerItemSelected() {
      val childItems = formly?.data?.allOptions?.let {
        val options = it[itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)!!.selectedItemPosition]
        if (options != null) {
          options.items
        } else {
          null
        }
      }
      if (childItems != null && childItems.isNotEmpty()) {
        showChildSpinner()
      } else {
        showChildEditText()
      }
    }

    private fun getFormattedLabel(options: TemplateOptions): String? {
      // For example, a required option labelled Name gives Name*; a null required flag counts as
      // not required.
      return if (options.required == true) {
        "${options.label}*"
      } else {
        options.label
      }
    }

    private fun hideSpinnerLayout() {
      itemView.findViewById<AppCompatSpinner>(R.id.childSpinner).hide()
      itemView.findViewById<TextView>(R.id.childLabel).invisible()
    }

    private fun showChildEditText() {
      hideSpinnerLayout()
      itemView.findViewById<TextInputLayout>(R.id.childInputLayout).show()

      if (restoringChildValue) {
        itemView.findViewById<TextInputLayout>(R.id.childInputLayout)?.editText?.setText(childValue)
        restoringChildValue = false
      }

      // Emits the input child's current text, so switching to the text input reports a value even
      // before the user types.
      textChanges.onNext(Pair(inputFormly!!,
        itemView.findViewById<TextInputLayout>(R.id.childInputLayout)?.editText?.text.toString()))
    }

    private fun getChildPositionFromResponseValue(): Int {
      // Stays -1 when there are no options, the parent option is null, it has no items, or no item
      // id equals childValue.
      var childSelectPosition = -1
      formly?.data?.allOptions?.let {
        val opts = it[itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)!!.selectedItemPosition]
        if (opts != null) {
          opts.items?.let { i -> childSelectPosition = i.indexOfFirst { temp -> temp.id == childValue } }
        }
      }
      return childSelectPosition
    }

    private fun showChildSpinner() {
      var pos = 0

      // Without a restore, the first child item (position 0) is selected and reported.
      if (restoringChildValue) {
        pos = getChildPositionFromResponseValue()
        restoringChildValue = false
      }

      val items = formly?.data?.allOptions?.let {
        val childItems = it[itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)!!.selectedItemPosition]
        if (childItems != null) {
          childItems.items
        } else {
          null
        }
      }
      // A pos of -1 (saved child id not found) leaves the child views as they were and emits
      // nothing.
      if (items != null && items.isNotEmpty() && pos > -1) {
        itemView.findViewById<AppCompatSpinner>(R.id.childSpinner).show()
        itemView.findViewById<TextView>(R.id.childLabel).show()
        itemView.findViewById<TextInputLayout>(R.id.childInputLayout).hide()
        // Clears the hidden input so that text typed under an earlier parent option does not
        // linger.
        itemView.findViewById<TextInputLayout>(R.id.childInputLayout)?.editText?.text?.clear()

        childAdapter.clear()
        childAdapter.addAll(items.map { option -> option.name })

        childAdapter.notifyDataSetChanged()
        itemView.findViewById<AppCompatSpinner>(R.id.childSpinner)?.setSelection(pos)
        // Reports the chosen child id against the select child formly.
        textChanges.onNext(Pair(selectFormly!!, items[pos].id!!))
      }
    }

    private fun themeSelectedItem() {
      val selectedView = itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner).selectedView
      if (selectedView != null && selectedView is TextView) {
        selectedView.setTextColor(confHelper.backgroundThemePrimaryTextColor)
      }
    }

    override fun onBind(formly: Formly?, forms: List<Formly>) {
      val formlyData: Formly? = formly

      // The first child of type input backs the free-text view, and the first of type select backs
      // the child spinner; either may be null.
      inputFormly = formlyData?.child?.firstOrNull { it.type == "input" }
      selectFormly = formlyData?.child?.firstOrNull { it.type == "select" }

      // The base holder is bound to the input child rather than the row's formly, which matches
      // textInputLayout and editText pointing at the child input views.
      super.onBind(inputFormly, forms)
      val multiSpinnerItemModel = formlyData?.data ?: return
      multiSpinnerItemModel.allOptions?.let { options ->
        val childSpinnerAdapter = ArrayAdapter<String>(itemView.context
          , co.tallato.nywaterway.R.layout.formly_spinner_item, options.map { it.name })
        // The child spinner gets the shared childAdapter, which stays empty until showChildSpinner
        // fills it.
        setUpSpinnerAndLabel(this, itemView.findViewById<AppCompatSpinner>(R.id.childSpinner)
          , itemView.findViewById<TextView>(R.id.childLabel)
          , selectFormly?.templateOptions, childAdapter) { _, _, position, _ ->
          val value = options[itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)!!.selectedItemPosition]
            .items!![position].id
          // The child id is looked up through the parent's current position, so parent index 1
          // with child position 2 sends allOptions[1].items[2].id.
          textChanges.onNext(Pair.create(selectFormly, value))
        }
        setUpSpinnerAndLabel(this, itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)
          , itemView.findViewById<TextView>(R.id.parentLabel)
          , formlyData.templateOptions, childSpinnerAdapter
        ) { _, _, position, _ ->
          themeSelectedItem()
          // The parent selection is reported first, and the child view is then rebuilt for the new
          // option.
          val value = options[position].id
          textChanges.onNext(Pair.create(formlyData, value))
          this.onParentSpinnerItemSelected()
        }
      }
    }

    // Restores a saved parent choice by id; an id not found in allOptions changes nothing.
    fun setParentSpinnerValue(id: String) {
      formly?.data?.let { model ->
        var storedValuePos: Int = -1
        model.allOptions?.let { options ->
          storedValuePos = options.indexOfFirst { it.id == id }
        }
        if (storedValuePos > -1) {
          restoringChildValue = true
          // Position 0 is already the spinner's selection after binding, so setSelection would not
          // fire onItemSelected; the emit and child refresh are done here directly instead.
          if (storedValuePos == 0) {
            textChanges.onNext(Pair.create(formly, id))
            this.onParentSpinnerItemSelected()
          } else {
            // For any other position, the spinner's item listener performs the emit and the child
            // refresh.
            itemView.findViewById<AppCompatSpinner>(R.id.parentSpinner)?.setSelection(storedValuePos, true)
          }
        }
      }
    }

    override fun textView(): TextView? = itemView.findViewById(R.id.textView)

    override fun textInputLayout(): TextInputLayout = itemView.findViewById<TextInputLayout>(R.id.childInputLayout)

    override fun editText(): EditText = itemView.findViewById<TextInputEditText>(R.id.childEditText)

    // This row has no cross-field equality check, so the hook does nothing.
    override fun equalityError() = Unit

    // The child input is checked only while it is shown; otherwise the holder reports valid.
    override fun isValid(): Boolean {
      if (itemView.findViewById<TextInputLayout>(R.id.childInputLayout)!!.visibility == View.VISIBLE) {
        return super.isValid()
      }
      return true
    }
  }
}
