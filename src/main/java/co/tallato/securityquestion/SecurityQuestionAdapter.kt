/*
 * Shows a fixed number of rows, each pairing a spinner for choosing a security question with a
 * text field for its answer. The chosen question and typed answer for each row are kept in
 * questionMap and answerMap, keyed by row position. After every pick, filterQuestions rebuilds the
 * pool of unpicked questions that all spinners offer, then rebinds every row. isValid switches on
 * validationMode and rebinds, so each row reports into poistionErrorMap and the messages are
 * announced together once every row has reported. When valid, getFinalSecurityQuestionList posts
 * the paired list through finalQuestionAnswerSetLiveData.
 */
package co.tallato.securityquestion

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.hide
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.sdk.show
import co.tallato.widgets.util.addPrefix
import co.tallato.widgets.util.addSuffix
import co.tallato.widgets.util.announce
import co.tallato.widgets.util.setCursorForEditTextInAccessibilityMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * itemCount fixes the number of rows, and only the first itemCount saved questions are used.
 */
class SecurityQuestionAdapter(
    val confHelper: ConfHelper,
    private val itemCount: Int,
    userSelectedQuestions: List<SecurityQuestionInfo>,
    allQuestions:List<SecurityQuestionInfo>
) : RecyclerView.Adapter<SecurityQuestionAdapter.ViewHolder>() {

    private var allQuestions = allQuestions
    /**
     * Questions chosen in no row; replaced on each filterQuestions call and read when each row's
     * spinner list is built.
     */
    private var availableQuestions = listOf<SecurityQuestionInfo>()
    val availableQuestionList get() = availableQuestions
    /**
     * Row position to chosen question; a null value or an id of -1 (the "select" placeholder)
     * means no question is chosen.
     */
    val questionMap = linkedMapOf<Int, SecurityQuestionInfo?>()
    val answerMap = linkedMapOf<Int, String>()
    val finalQuestionAnswerSetLiveData = MutableLiveData<ArrayList<SecurityQuestionInfo>>()
    /**
     * Filled during a validation pass with row position to message, where an empty string means
     * the row passed; the pass ends when it holds itemCount entries.
     */
    var poistionErrorMap: MutableMap<Int, String> = linkedMapOf()
    /**
     * Per row, first marks the question as checked and second marks the answer as checked; once
     * set, every later bind re-runs that check so its error stays visible.
     */
    val validationMap = linkedMapOf<Int, Pair<Boolean, Boolean>>()
    var validationMode = false
    /**
     * Stays true until the last position has been bound once; while true, each bind hides the
     * row's controls from accessibility for 200 ms.
     */
    var firstTime = true

    init {
        // With itemCount 3 and two saved questions, row 2 gets no map entries, so isValid's size
        // checks fail until the user picks a question and types an answer there.
        userSelectedQuestions.take(itemCount).forEachIndexed { index, savedQuestionInfo ->
            questionMap[index] = savedQuestionInfo
            answerMap[index] = ""
        }

        // Every row starts with both checks off, so no error shows until the user interacts or
        // isValid runs.
        for (i in 0 until itemCount) {
            validationMap[i] = Pair(false, false)
        }

        filterQuestions()
    }

    /**
     * minus drops every catalogue entry equal to a chosen question. For example, with catalogue
     * [A, B, C, D] and rows holding A and C, the pool is [B, D]. notifyDataSetChanged then rebinds
     * all rows so each spinner is rebuilt from the new pool.
     */
    fun filterQuestions() {
        val questionsAlreadyAdded =
            questionMap.values.filterNotNull()

        val filteredList = allQuestions.minus(questionsAlreadyAdded)
        availableQuestions = filteredList
        notifyDataSetChanged()
    }

    /**
     * Toggles accessibility on the spinner, the answer field and the question-error label
     * together; binding turns them off and a delayed post turns them back on.
     */
    private fun enableAccessibility(itemView: View, enable: Boolean) {
        if (enable) {
            itemView.findViewById<Spinner>(R.id.spinner)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            itemView.findViewById<TextInputEditText>(R.id.editText)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            itemView.findViewById<TextView>(R.id.selectionDownRequiredLabel)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            itemView.findViewById<Spinner>(R.id.spinner)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            itemView.findViewById<TextInputEditText>(R.id.editText)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            itemView.findViewById<TextView>(R.id.selectionDownRequiredLabel)
                .importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Marks the row's answer as checked and sets or clears the error on the text layout, based on
     * the trimmed field text. The guard skips holders whose adapterPosition is -1.
     */
    private fun validateAnswer(
        holder: SecurityQuestionAdapter.ViewHolder,
        adapter: SecurityQuestionAdapter,
        view: View,
        position: Int
    ) {
        if (holder.adapterPosition > -1) {
            adapter.validationMap[position] =
                adapter.validationMap[position]!!.copy(second = true)
            view.findViewById<TextInputLayout>(R.id.textInputLayout).error =
                if (TextUtils.isEmpty(
                        view.findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
                    )
                ) {
                    // The message is appended because, in onBindViewHolder, validateQuestion runs
                    // first and may already have stored this row's question message.
                    if (adapter.validationMode) {
                        adapter.poistionErrorMap[position] =
                            (adapter.poistionErrorMap[position] ?: "") + String.format(
                                view.context.getString(R.string.sign_up_answer_required),
                                (position + 1)
                            )
                    } else {
                        // Outside a validation pass, each error is announced as soon as it is
                        // found.
                        view.announceForAccessibility(
                            String.format(
                                view.context.getString(R.string.sign_up_answer_required),
                                (position + 1)
                            )
                        )
                    }
                    String.format(
                        view.context.getString(R.string.sign_up_answer_required),
                        (position + 1)
                    )
                } else {
                    null
                }
        }
    }

    /**
     * Marks the row's question as checked. Spinner index 0 is always the "select" placeholder, so
     * selection 0 means no question is chosen, and the label shows the message for row position +
     * 1.
     */
    private fun validateQuestion(
        holder: SecurityQuestionAdapter.ViewHolder,
        adapter: SecurityQuestionAdapter,
        view: View,
        position: Int
    ) {
        if (holder.adapterPosition > -1) {
            adapter.validationMap[position] =
                adapter.validationMap[position]!!.copy(first = true)
            if (view.findViewById<Spinner>(R.id.spinner).selectedItemPosition == 0) {
                view.findViewById<TextView>(R.id.selectionDownRequiredLabel).text =
                    String.format(
                        view.context.getString(R.string.sign_up_security_question_required),
                        (position + 1)
                    )

                if (adapter.validationMode) {
                    // Assigns rather than appends, so any earlier entry for this row is replaced
                    // by the question message.
                    adapter.poistionErrorMap[position] = String.format(
                        view.context.getString(R.string.sign_up_security_question_required),
                        (position + 1)
                    )
                } else {
                    view.announceForAccessibility(
                        String.format(
                            view.context.getString(R.string.sign_up_security_question_required),
                            (position + 1)
                        )
                    )
                }

                view.findViewById<TextView>(R.id.selectionDownRequiredLabel).show()
            } else {
                view.findViewById<TextView>(R.id.selectionDownRequiredLabel).hide()
            }
        }
    }

    /**
     * Calls isValid, which also starts a validation pass and rebind. When it returns true, each
     * row's answer is written into its chosen question object in questionMap, and the ordered list
     * is posted to the LiveData.
     */
    fun getFinalSecurityQuestionList(): ArrayList<SecurityQuestionInfo> {

        if (isValid()) {
            val tempList = arrayListOf<SecurityQuestionInfo>()
            for (i in 0 until itemCount) {
                // The !! relies on isValid having confirmed that both maps hold itemCount entries.
                val questionAnswerItem = questionMap[i]!!
                questionAnswerItem.answer = answerMap[i]!!
                tempList.add(questionAnswerItem)
            }
            finalQuestionAnswerSetLiveData.value = tempList
        }
        return arrayListOf()
    }

    override fun getItemCount() = itemCount

    /**
     * Marks both checks on every row and rebinds so every row shows its errors. The returned
     * result is computed straight away from the maps: every answer is non-blank, every question id
     * is above -1, and both maps hold itemCount entries.
     */
    fun isValid(): Boolean {
        validationMode = true
        poistionErrorMap.clear()
        for (i in 0 until itemCount) {
            validationMap[i] = Pair(true, true)
        }
        notifyDataSetChanged()
        return answerMap.values.all { it.trim().isNotEmpty() }
                && questionMap.values.all { (it?.id ?: -1) > -1 }
                && questionMap.size == itemCount
                && answerMap.size == itemCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keeps this holder out of the recycled pool.
        holder.setIsRecyclable(false)
        val itemView = holder.itemView

        // Binding calls setText and setSelection, so accessibility is turned off during the first
        // binds and restored 200 ms later.
        if (firstTime) {
            enableAccessibility(itemView, false)
        }

        // For example, the row at adapter position 1 gets the label "2. " + the label string +
        // "*".
        itemView.findViewById<TextView>(R.id.labelSecurityQuestion).text =
            (itemView.context.getString(R.string.sign_up_security_question))
                .addPrefix("${holder.adapterPosition + 1}. ")
                .addSuffix("*")

        itemView.findViewById<TextView>(R.id.labelSecurityQuestion)
            .setTextColor(confHelper.backgroundThemeAccentColor)

        itemView.findViewById<TextInputEditText>(R.id.editText)
            .addTextChangedListener(object : TextWatcherHelper() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Text changes are ignored during a validation pass. Otherwise a change is
                    // recorded only while the field has focus or after the answer was already
                    // checked, so the setText call during bind does not raise an early error.
                    if (!validationMode) {
                        if (itemView.findViewById<TextInputEditText>(R.id.editText).hasFocus() || validationMap[holder.adapterPosition]!!.second) {
                            answerMap[holder.adapterPosition] = s.toString()
                            validateAnswer(
                                holder,
                                this@SecurityQuestionAdapter,
                                itemView,
                                holder.adapterPosition
                            )
                        }
                    }

                }
            })

        // Losing focus validates the answer outside a validation pass. Gaining focus makes sure
        // the hint ends with "*".
        itemView.findViewById<TextInputEditText>(R.id.editText)
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && !validationMode) {
                    validateAnswer(
                        holder,
                        this@SecurityQuestionAdapter,
                        itemView,
                        holder.adapterPosition
                    )
                } else if (hasFocus) {
                    if (itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint != null && itemView.findViewById<TextInputLayout>(
                            R.id.textInputLayout
                        ).hint!!.endsWith("*").not()
                    ) {
                        itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint =
                            itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint.toString().addSuffix(
                                "*"
                            )
                    }
                }
            }

        itemView.context?.let {
            setCursorForEditTextInAccessibilityMode(it, textInputEditTextList = mutableListOf(itemView.findViewById<TextInputEditText>(
                R.id.editText
            )
            ))
        }

        // Restores the stored answer; a row without an answerMap entry passes null, which leaves
        // the field empty.
        itemView.findViewById<TextInputEditText>(R.id.editText).setText(
            answerMap[holder.adapterPosition]
        )
        itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint =
            (itemView.context.getString(R.string.sign_up_answer)).addSuffix("*")

        // Local to this bind and shared by the listeners below; set by a touch or a click
        // accessibility event, and cleared after one selection.
        var enableSpinnerListener = false

        // The list is the placeholder, then the row's current choice if any, then the pool. For
        // example, a row holding A with pool [B, D] gets [select, A, B, D] and selection 1.
        val tempQuestionList = arrayListOf<SecurityQuestionInfo>()

        tempQuestionList.add(
            SecurityQuestionInfo(
                -1,
                itemView.context.getString(R.string.select)
            )
        )

        var selection = 0

        if ((questionMap[holder.adapterPosition]?.id ?: -1) > -1) {
            tempQuestionList.add(
                questionMap[holder.adapterPosition]!!
            )
            selection = 1
        }

        tempQuestionList.addAll(
            availableQuestionList
        )

        itemView.findViewById<Spinner>(R.id.spinner).apply {
            adapter = object : ArrayAdapter<String>(
                holder.itemView.context,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,

                tempQuestionList.map { it.question }

            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)

                    // Lets dropdown entries span several lines so long questions wrap.
                    view.post {
                        view.findViewById<TextView>(android.R.id.text1).setSingleLine(false)
                    }

                    return view
                }
            }

            // Any onItemSelected call fired by this setSelection is ignored, because
            // enableSpinnerListener is still false.
            setSelection(selection)
        }

        /*
         * below code is used to bypass onItemSelectedListener from getting called by
         * onBindViewHolder() by OnTouchListener
         *
         * OnTouchListener will be called once user selects Spinner.
         *
         * onItemSelectedListener will be called for first item when onBindViewHolder()
         * is called.
         * */
        itemView.findViewById<Spinner>(R.id.spinner).apply {
            // A click announced through accessibility counts as a user selection, just like a
            // touch.
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View, eventType: Int) {

                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED)
                        enableSpinnerListener = true
                    super.sendAccessibilityEvent(host, eventType)
                }
            }
            setOnTouchListener { v, event ->
                enableSpinnerListener = true
                // Returning false leaves the touch to the spinner's normal handling.
                false
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (enableSpinnerListener) {
                        enableSpinnerListener = false

                        // Even the placeholder is stored, with id -1, which fails isValid.
                        questionMap[holder.adapterPosition] = tempQuestionList[position]

                        validateQuestion(
                            holder,
                            this@SecurityQuestionAdapter,
                            itemView,
                            holder.adapterPosition
                        )

                        // Frees the old choice and removes the new one from the pool, then rebinds
                        // every row.
                        filterQuestions()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    enableSpinnerListener = false
                }
            }
        }

        // Re-runs checks that are already on, so errors survive the rebinds that filterQuestions
        // triggers.
        if (validationMap[holder.adapterPosition]!!.first) {
            validateQuestion(
                holder,
                this@SecurityQuestionAdapter,
                itemView,
                holder.adapterPosition
            )
            if (itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint != null && itemView.findViewById<TextInputLayout>(
                    R.id.textInputLayout
                ).hint!!.endsWith("*").not()
            ) {
                itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint =
                    itemView.findViewById<TextInputLayout>(R.id.textInputLayout).hint.toString().addSuffix("*")
            }
        }
        if (validationMap[holder.adapterPosition]!!.second) {
            validateAnswer(
                holder,
                this@SecurityQuestionAdapter,
                itemView,
                holder.adapterPosition
            )

        }

        // Each row bound in a validation pass records an entry, empty when it passed. When the
        // count reaches itemCount, the pass ends and the entries are sorted by row. All non-empty
        // messages are then read in a single announcement, joined by newlines. For example, with
        // three rows where only the third lacks an answer, just that row's answer message is
        // announced.
        if (validationMode) {
            enableAccessibility(itemView, false)
            if (poistionErrorMap.containsKey(holder.adapterPosition).not()) {
                poistionErrorMap[holder.adapterPosition] = ""
            }

            if (poistionErrorMap.size == itemCount) {
                validationMode = false
                itemView.findViewById<Spinner>(R.id.spinner).clearFocus()
                // Rows may bind in any order, so sorting by key puts the messages in row order.
                poistionErrorMap = poistionErrorMap.toSortedMap()
                if (poistionErrorMap.values.any { it.isNotEmpty() }) {
                    itemView.context.announce(
                        poistionErrorMap.values.filter { it.isNotEmpty() }.joinToString("\n")
                    )
                }
                poistionErrorMap.clear()
            }
            /*
             * below code is used to bypass onItemSelectedListener from getting called by
             * onBindViewHolder()
             *
             * makes sure accessibility is reset to default at 200 ms delay
             * after enableAccessibility(itemView, false)
             * */

            Handler().postDelayed({
                // Turns accessibility back on 200 ms after it was turned off in this
                // validation-pass bind.
                enableAccessibility(itemView, true)
            }, 200)
        }

        if (firstTime) {
            // The first-bind phase ends once the last position has been bound.
            if (position == (itemCount - 1)) {
                firstTime = false
            }


            /*
             * below code is used to bypass onItemSelectedListener from getting called by
             * onBindViewHolder()
             *
             * makes sure accessibility is reset to default at 200 ms delay
             * after enableAccessibility(itemView, false)
             * */

            Handler().postDelayed({
                // Turns accessibility back on 200 ms after it was turned off during the first
                // binds.
                enableAccessibility(itemView, true)
            }, 200)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_security_question, parent, false)
        )

        return viewHolder
    }

    /**
     * Keeps no view references; each use looks up views through itemView by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
