/*
 * Renders a list of Formly form fields in a RecyclerView, handing each row to whichever registered
 * adapter delegate claims it, and republishes field events as Rx observables. Text edits, dropdown
 * choices and button clicks flow from the delegates into shared PublishSubjects that callers reach
 * through textChanges, dropdownSelects and buttonClicks. Because item ids are the hash of each
 * field's key, the adapter finds a field's bound view holder by key to set values, toggle loading,
 * restrict emoji and validate. Validity combines each bound holder's own check with cross-field
 * equality rules held in manualValidations.
 */
package co.tallato.formly.adapter

import android.text.InputFilter
import android.util.Pair
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.domain.model.authentication.Formly
import co.tallato.formly.adapter.viewholder.FormlyViewHolder
import co.tallato.formly.adapter.viewholder.InputViewHolder
import co.tallato.formly.adapter.viewholder.LoadingViewHolder
import co.tallato.formly.adapter.viewholder.Validatable
import co.tallato.formly.adapter.viewholder.ValidatableViewHolder
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate
import co.tallato.formly.adapterdelegates.CheckBoxAdapterDelegate
import co.tallato.formly.adapterdelegates.DatePickerAdapterDelegate
import co.tallato.formly.adapterdelegates.EditTextAdapterDelegate
import co.tallato.formly.adapterdelegates.EmailAdapterDelegate
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator
import co.tallato.formly.adapterdelegates.MultiLineTextInputAdapterDelegate
import co.tallato.formly.adapterdelegates.MultiSpinnerAdapterDelegate
import co.tallato.formly.adapterdelegates.NumericInputAdapterDelegate
import co.tallato.formly.adapterdelegates.PasswordAdapterDelegate
import co.tallato.formly.adapterdelegates.PhoneAdapterDelegate
import co.tallato.formly.adapterdelegates.SpinnerAdapterDelegate
import co.tallato.formly.adapterdelegates.SwitchAdapterDelegate
import co.tallato.formly.adapterdelegates.TextAdapterDelegate
import co.tallato.formly.validation.ManualValidation
import co.tallato.helpers.ConfHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The recyclerView is used to look up bound holders by item id; manager is declared nullable but
 * must be non-null, because the date picker registration dereferences it with !!.
 */
class FormlyAdapter(
        val recyclerView: RecyclerView,
        manager: FragmentManager?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Validatable {

    /**
     * Both injected fields are passed to every delegate constructor in init, so injection has to
     * run before the delegates are created.
     */
    @Inject lateinit var confHelper: ConfHelper
    @Inject lateinit var formlyDelegatesValidator: FormlyDelegatesValidator

    /**
     * The adapter's own copy of the fields; list order defines adapter positions, and
     * setFormlyList replaces it wholesale.
     */
    private val formlyList = mutableListOf<Formly>()
    /**
     * Shared by most input delegates, each emitting (field, text) pairs; android.util.Pair, not
     * Kotlin's Pair.
     */
    private val textChangesSubject = PublishSubject.create<Pair<Formly, String>>()
    private val buttonClicksSubject = PublishSubject.create<Formly>()
    private val dropdownSelectionsSubject = PublishSubject.create<Pair<Formly, String>>()
    /**
     * An inner class, so it can use the adapter's key-based holder lookup.
     */
    private val manualValidationResolver = ManualValidationResolver()
    /**
     * Each entry names keys whose values must match.
     */
    private val manualValidations = mutableListOf<ManualValidation>()

    /**
     * Holds only the internal button-click subscription; cleanUp clears it.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Each delegate receives the whole list plus a position.
     */
    private val delegatesManager = AdapterDelegatesManager<List<Formly>>()

    init {
        // Without this call, the lateinit reads on the next lines would throw
        // UninitializedPropertyAccessException.
        CustomerMobileApp.component.inject(this)
        // View types are assigned in order of addition and lookup returns the first delegate that
        // claims an item, so reordering these lines changes which delegate wins for a field both
        // could handle.
        delegatesManager.addDelegate(EmailAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(NumericInputAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(PasswordAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(SpinnerAdapterDelegate(confHelper, dropdownSelectionsSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(EditTextAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(PhoneAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(CheckBoxAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        // Passing a null FragmentManager throws a NullPointerException here.
        delegatesManager.addDelegate(DatePickerAdapterDelegate(confHelper, textChangesSubject, manager!!, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        // Text and Switch receive no subject, so they publish no events through this adapter.
        delegatesManager.addDelegate(TextAdapterDelegate(confHelper, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(SwitchAdapterDelegate(confHelper, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(ButtonAdapterDelegate(confHelper, buttonClicksSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        delegatesManager.addDelegate(MultiLineTextInputAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)
        // Multi-spinner selections arrive on textChanges, not dropdownSelects.
        delegatesManager.addDelegate(MultiSpinnerAdapterDelegate(confHelper, textChangesSubject, formlyDelegatesValidator) as AdapterDelegate<List<Formly>>)

        // findViewHolderForItemId returns null unless the adapter reports stable ids, so every
        // key-based lookup depends on this.
        setHasStableIds(true)

        // A rule runs only when all its keys have bound holders; new_password appears twice, so it
        // is checked against both verify_password and confirm_new_password.
        addManualValidationList(
                // Validate that the values of `password` and `confirm_password` match
                ManualValidation(
                        whichKeys = mutableListOf("password", "confirm_password")
                ),
                ManualValidation(
                        whichKeys = mutableListOf("new_password", "verify_password")
                ),
                // Validate that the values of `email` and `confirm_email` match
                ManualValidation(
                        whichKeys = mutableListOf("email", "confirm_email")
                ),
                // Validate that the values of `new_password` and `confirm_new_password` match
                ManualValidation(
                        whichKeys = mutableListOf("new_password", "confirm_new_password")
                )
        )

        // Each button click triggers a layout pass until cleanUp clears this subscription.
        subscriptions.add(buttonClicksSubject.subscribe { recyclerView.requestLayout() })
    }

    private fun addManualValidationList(vararg manualValidation: ManualValidation) {
        manualValidations.addAll(manualValidation)
    }

    private fun getViewHolderWithFormly(formly: Formly): FormlyViewHolder? {
        return getViewHolderWithFormlyKey(formly.key)
    }

    private fun getViewHolderWithFormlyKey(key: String?): FormlyViewHolder? {
        // Uses the same formula as getItemId; a null key maps to 0, matching Kotlin's nullable
        // hashCode. Returns null when the row is not bound or its holder is not a
        // FormlyViewHolder.
        return recyclerView.findViewHolderForItemId((key?.hashCode() ?: 0).toLong()) as? FormlyViewHolder
    }

    /**
     * Case-insensitive match on child keys; a null child list yields false.
     */
    private fun isKeyPresentInChildFormly(formly: Formly, childKey: String?): Boolean {
        formly.child?.forEach {
            if (it.key.equals(childKey, true)) return true
        }
        return false
    }

    /**
     * Null emissions are dropped before reaching subscribers.
     */
    fun buttonClicks(): Observable<Formly> = buttonClicksSubject.asObservable().filter { it != null }

    /**
     * The subjects stay open, and subscriptions callers made to the exposed observables are
     * untouched.
     */
    fun cleanUp() {
        subscriptions.clear()
    }

    fun disableEmojiInput() {
        // Rejects input that starts with a surrogate, math symbol or other symbol character
        val filter = InputFilter { cs, _, _, _, _, _ ->
            if (cs.isEmpty())
                // Empty source, as when deleting, is replaced by empty text, so deletion still
                // works.
                return@InputFilter ""

            // Only the first character is checked: a lone emoji starts with a surrogate and is
            // rejected, as are "+" (math symbol) and "©" (other symbol), but a paste starting with
            // a letter passes whole. Returning null keeps the input as typed.
            val type = Character.getType(cs[0])
            return@InputFilter if (
                    type == Character.SURROGATE.toInt() ||
                    type == Character.MATH_SYMBOL.toInt() ||
                    type == Character.OTHER_SYMBOL.toInt())
                ""
            else
                null
        }
        // Only rows bound at call time receive the filter.
        formlyList
                .filter {
                    it.key.equals("email", true) ||
                            it.key.equals("email_address", true) ||
                            it.key.equals("message", true)
                }
                .forEach {
                    when (val formlyViewHolder = getViewHolderWithFormly(it)) {
                        is EmailAdapterDelegate.EmailViewHolder -> formlyViewHolder.restrictEmojiInput(arrayOf(filter))
                        is MultiLineTextInputAdapterDelegate.MultiLineTextViewHolder -> formlyViewHolder.restrictEmojiInput(arrayOf(filter))
                    }
                }
    }

    fun dropdownSelects(): Observable<Pair<Formly, String>> = dropdownSelectionsSubject.asObservable()

    /**
     * Unbound rows are skipped.
     */
    override fun enableValidation() {
        formlyList
                .forEach {
                    (getViewHolderWithFormly(it) as? ValidatableViewHolder)?.enableValidation()
                }
    }

    override fun getItemCount() = formlyList.size

    /**
     * Two fields with the same key get the same id, and lookup by key returns just one holder.
     */
    override fun getItemId(position: Int): Long {
        return formlyList[position].key.hashCode().toLong()
    }

    /**
     * If no delegate claims an item, the manager throws.
     */
    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(formlyList, position)
    }

    /**
     * `and` does not short-circuit, so every rule is resolved even after one fails; with
     * enableValidation each failing rule can then show its error.
     */
    fun isManualValid(enableValidation: Boolean): Boolean {
        var valid = true
        manualValidations.forEach {
            valid = valid and manualValidationResolver.resolve(it, enableValidation)
        }
        return valid
    }

    /**
     * Unbound or non-validatable rows count as valid; manual rules always run with errors shown.
     * Both `and`s evaluate every operand.
     */
    override fun isValid(): Boolean {
        var valid = true
        formlyList
                .forEach {
                    valid = valid and ((getViewHolderWithFormly(it) as? ValidatableViewHolder)?.isValid() ?: true)
                }
        return isManualValid(true) and valid
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(formlyList, position, holder)
    }

    /**
     * Forwards partial-update payloads to the delegate that owns the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(formlyList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    fun setFormlyList(formlyList: List<Formly>) {
        this.formlyList.clear()
        this.formlyList.addAll(formlyList)
        // The list is handed to the validator's filterValidFormly before the full refresh.
        formlyDelegatesValidator.filterValidFormly(this.formlyList)
        notifyDataSetChanged()
    }

    /**
     * Matches case-insensitively and only touches bound rows whose holder supports loading.
     */
    fun setLoading(formlyKey: String, isSubmitting: Boolean) {
        formlyList
                .forEach {
                    if (it.key.equals(formlyKey, true)) {
                        (getViewHolderWithFormly(it) as? LoadingViewHolder)?.apply {
                            if (isSubmitting)
                                showLoading()
                            else
                                hideLoading()
                        }
                    }
                }
    }

    /**
     * Matches parent keys and child keys: for a multi-spinner with child "city", setValue("city",
     * x) sets the child, while its own key sets the parent spinner. A null value becomes "null"
     * for spinners, and maskedInput requires a non-null value.
     */
    fun setValue(formlyKey: String, value: CharSequence?) {
        formlyList
                .filter {
                    isKeyPresentInChildFormly(it, formlyKey) || it.key.equals(formlyKey, true)
                }
                .forEach {
                    when (val formlyViewHolder = getViewHolderWithFormly(it)) {
                        is MultiSpinnerAdapterDelegate.MultiSpinnerViewHolder -> {
                            when {
                                isKeyPresentInChildFormly(it, formlyKey) -> formlyViewHolder.setChildValue(value.toString())
                                else -> formlyViewHolder.setParentSpinnerValue(value.toString())
                            }
                        }
                        is InputViewHolder -> when (it.type) {
                            "maskedInput" -> formlyViewHolder.setMaskedText(value!!)
                            else -> {
                                formlyViewHolder.editText()?.setText(value)
                                // Moves the caret to the end of the new text.
                                formlyViewHolder.editText()?.setSelection(formlyViewHolder.editText()!!.text.length)
                            }
                        }
                        is SpinnerAdapterDelegate.SpinnerViewHolder -> {
                            // Picks the first option whose id or name equals the value ignoring
                            // case. With options (1, Red) and (2, Blue), "blue" selects 1; "green"
                            // matches nothing and falls back to 0.
                            if (it.data != null && it.data.allOptions != null) {
                                var position = 0
                                for (i in 0 until it.data.allOptions.size) {
                                    if (value.toString().equals(it.data.allOptions[i].id, true) || value.toString().equals(it.data.allOptions[i].name, true)) {
                                        position = i
                                        break
                                    }
                                }
                                // false selects without animation.
                                formlyViewHolder.spinner.setSelection(position, false)
                            }
                        }
                    }
                }
    }

    fun textChanges(): Observable<Pair<Formly, String>> = textChangesSubject.asObservable()

    private inner class ManualValidationResolver {

        // Returns true, so the rule passes, when any key lacks a bound holder; criteria 0 means
        // all values equal, and any other criteria fails.
        fun resolve(manualValidation: ManualValidation, enableValidation: Boolean): Boolean {
            // mutableMapOf keeps insertion order, so values follow whichKeys order; a repeated key
            // collapses to one entry.
            val viewHolderMap = mutableMapOf<String, FormlyViewHolder>()

            manualValidation.whichKeys
                    .forEach {
                        // This return exits resolve itself, not just the lambda.
                        viewHolderMap[it] = getViewHolderWithFormlyKey(it) ?: return true
                    }

            return when (manualValidation.criteria) {
                0 -> {
                    var previousValue: String? = null
                    var valid = true

                    for (it in viewHolderMap.values) {
                        if (it is InputViewHolder) {
                            // Trims characters up to space at both ends; a holder with no edit
                            // text yields the string "null".
                            val currentValue = it.editText()
                                    ?.text
                                    .toString()
                                    .trim { v -> v <= ' ' }

                            // The first input value is the baseline the others are compared to;
                            // non-input holders are skipped.
                            if (previousValue == null) {
                                previousValue = currentValue
                            }
                            else {
                                // E-mail addresses match whatever their case; passwords must match exactly.
                                if (!previousValue.equals(currentValue, "email" in manualValidation.whichKeys)) {
                                    valid = false
                                    break
                                }
                            }
                        }
                    }

                    // Only the last holder shows the error: for password / confirm_password,
                    // confirm_password is flagged.
                    if (enableValidation && valid.not()) {
                        viewHolderMap
                                .values
                                .forEachIndexed { index, viewHolder ->
                                    if (index == viewHolderMap.values.size - 1 && viewHolder is InputViewHolder) {
                                        viewHolder.equalityError()
                                    }
                                }
                    }

                    valid
                }
                else -> false
            }
        }

    }

}
