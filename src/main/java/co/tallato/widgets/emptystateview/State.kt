package co.tallato.widgets.emptystateview

/**
 * What an [EmptyStateLayout] shows: its own content, or one of the full-size states drawn over it.
 */
enum class State {
    LOADING,
    EMPTY,
    SUCCESS,
    ERROR,
    CONTENT
}
