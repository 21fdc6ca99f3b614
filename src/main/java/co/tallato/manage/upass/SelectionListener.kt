package co.tallato.manage.upass

/**
 * Told when a row of a selection list is picked.
 */
interface SelectionListener<T> {
    fun optionSelected(selection: T)
}
