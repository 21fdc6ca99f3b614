/*
 * Connects the five view fields of VoucherCodeFragment to views found by id in the source view.
 * unbind nulls them again, so the fragment holds no views afterwards. Each binding object can be
 * unbound only once.
 */
package co.tallato.authentication.voucher_code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.CheckMarkView;
import co.tallato.widgets.LinearRecyclerView;

public class VoucherCodeFragment_ViewBinding implements Unbinder {
  private VoucherCodeFragment target;

  public VoucherCodeFragment_ViewBinding(VoucherCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message; the classes given must match the fragment's field types.
    target.voucherCodeList = Utils.findRequiredViewAsType(source, R.id.voucher_code_list, "field 'voucherCodeList'", LinearRecyclerView.class);
    target.rootScrollLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootScrollLayout'", NestedScrollView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'", LinearLayout.class);
    target.voucherCodeSuccess = Utils.findRequiredViewAsType(source, R.id.voucher_code_success, "field 'voucherCodeSuccess'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.checkmark, "field 'checkmark'", CheckMarkView.class);
  }

  @Override
  public void unbind() {
    VoucherCodeFragment target = this.target;
    // A repeated unbind fails fast rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherCodeList = null;
    target.rootScrollLayout = null;
    target.listContainer = null;
    target.voucherCodeSuccess = null;
    target.checkmark = null;
  }
}
