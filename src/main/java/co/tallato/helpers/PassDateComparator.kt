/*
 * Orders passes by expiration date, earliest first; null passes or dates sort before every dated
 * pass.
 */
package co.tallato.helpers

import co.tallato.sdk.Pass

class PassDateComparator : Comparator<Pass?> {
  override fun compare(o1: Pass?, o2: Pass?): Int {
    val d1 = o1?.expiration
    val d2 = o2?.expiration

    return if (d1 == null != (d2 == null)) {
      if (d1 == null) -1 else 1
    } else if (d1 == null && d2 == null) 0 else if (d1!!.before(d2)) -1 else if (d1.after(d2)) 1 else 0
  }
}
