package co.tallato.formly.adapter.viewholder

import android.view.View

/**
 * A form row whose value is checked when the form is validated.
 */
abstract class ValidatableViewHolder(itemView: View) : FormlyViewHolder(itemView), Validatable
