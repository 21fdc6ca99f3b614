/*
 * Pairs an integer criteria, zero by default, with a list of key strings.
 */
package co.tallato.formly.validation

class ManualValidation(
  val criteria: Int = 0,
  val whichKeys: List<String>
) {
  companion object
}
