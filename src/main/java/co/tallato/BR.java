/*
 * Holds the int ids of bindable properties that data-binding layouts and observables use to name
 * what changed. The ids run from zero in alphabetical order of the names.
 */
package co.tallato;

public class BR {
  /**
   * Zero is the id data binding treats as meaning every property at once.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int agency = 2;

  public static final int alphaValue = 3;

  public static final int cloudPassAdapter = 4;

  public static final int confHelper = 5;

  public static final int config = 6;

  public static final int data = 7;

  public static final int devicePassAdapter = 8;

  public static final int emailError = 9;

  public static final int fareCapping = 10;

  public static final int handler = 11;

  public static final int model = 12;

  public static final int notification = 13;

  public static final int passwordError = 14;

  public static final int uiConfig = 15;

  public static final int valid = 16;

  public static final int viewModel = 17;
}
