/*
 * Binds the activity's floating action button after the base activity's bindings. Unbind clears
 * the button before the parent clears its own fields, and a repeated unbind throws because target
 * is already null.
 */
package co.tallato.manage;

import android.view.View;

import butterknife.internal.Utils;

import co.tallato.base.MasterActivity_ViewBinding;
import co.tallato.nywaterway.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ManageCardsActivity_ViewBinding extends MasterActivity_ViewBinding {

  private ManageCardsActivity target;

  public ManageCardsActivity_ViewBinding(ManageCardsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ManageCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;

    super.unbind();
  }
}
