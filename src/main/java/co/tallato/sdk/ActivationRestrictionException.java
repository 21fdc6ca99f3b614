package co.tallato.sdk;

/**
 * A window inside an activation restriction in which activation is allowed after all. It has the
 * same cutoff fields as the restriction: the time is inside the exception when
 * PassActivationRestrictionCalculator finds the exception's own window restricting it.
 */
public class ActivationRestrictionException extends ActivationRestrictionV2 {
}
