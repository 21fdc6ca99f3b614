/*
 * Declares EmptyStateViewOptions, a class with no members that EmptyStateView.setVisibility
 * accepts.
 */
package co.tallato.widgets.emptystateview

class EmptyStateViewOptions
