/*
 * ButterKnife view binding for UseTicketsActivity. After the base class binds its own views, the
 * constructor looks up the frame, tab layout and bottom-sheet button in the source view as
 * required views of the given types. unbind clears those three fields before the base class clears
 * its own.
 */
package co.tallato.use_tickets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import co.tallato.base.MasterActivity_ViewBinding;
import co.tallato.nywaterway.R;

import com.google.android.material.tabs.TabLayout;

public class UseTicketsActivity_ViewBinding extends MasterActivity_ViewBinding {
  private UseTicketsActivity target;

  public UseTicketsActivity_ViewBinding(UseTicketsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.bottomSheetBtn = Utils.findRequiredViewAsType(source, R.id.elertsBottomSheet, "field 'bottomSheetBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UseTicketsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind fails the check above.
    this.target = null;

    target.fragment = null;
    target.tabLayout = null;
    target.bottomSheetBtn = null;

    super.unbind();
  }
}
