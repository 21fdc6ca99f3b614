/*
 * Stand-in for Icepick (frankiesardo:icepick; its annotation processor doesn't run in this build): a small
 * working replacement. @State marks a field that Icepick.saveInstanceState / restoreInstanceState keep in
 * the Bundle (read by reflection, so it is kept at run time).
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
}
