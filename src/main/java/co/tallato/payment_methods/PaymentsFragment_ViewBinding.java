/*
 * Wires a PaymentsFragment to its inflated layout. The constructor looks up nine views by id in
 * source and writes them into the fragment's fields. It also attaches click listeners to two
 * buttons, which forward to the fragment's addCard and changeDefaultPayment. unbind undoes all of
 * this by nulling the fields and detaching both listeners, and it may run only once per binding.
 */
package co.tallato.payment_methods;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.LinearRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

/**
 * Binds PaymentsFragment's views and click handlers (what ButterKnife's processor makes from its
 * @BindView / @OnClick) and releases the handlers again in unbind.
 */
public class PaymentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the sign that the bindings are already cleared.
   */
  private PaymentsFragment target;
  /**
   * The two clickable views are kept here so unbind can still reach them to remove their listeners
   * after the fragment's own fields are nulled.
   */
  private View addPaymentMethodButtonView;
  private View changeDefaultPaymentButtonView;

  public PaymentsFragment_ViewBinding(final PaymentsFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPayments, "field 'recyclerView'", LinearRecyclerView.class);
    // The button is looked up once as a plain View, so one object serves for the typed field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.addPaymentMethodButton, "field 'addPaymentMethodButton' and method 'addCard'");
    target.addPaymentMethodButton = Utils.castView(view, R.id.addPaymentMethodButton, "field 'addPaymentMethodButton'", Button.class);
    addPaymentMethodButtonView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls addCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_text, "field 'textViewInfo'", TextView.class);
    target.linearLayoutDefaultPayment = Utils.findRequiredViewAsType(source, R.id.relative_layout_default_payment, "field 'linearLayoutDefaultPayment'", RelativeLayout.class);
    target.textViewNoDefaultPayment = Utils.findRequiredViewAsType(source, R.id.tv_no_default_payment_method, "field 'textViewNoDefaultPayment'", TextView.class);
    target.textViewDefaultPaymentHeader = Utils.findRequiredViewAsType(source, R.id.tv_default_payment_header, "field 'textViewDefaultPaymentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeDefaultPaymentButton, "field 'buttonChangeDefaultPayment' and method 'changeDefaultPayment'");
    target.buttonChangeDefaultPayment = Utils.castView(view, R.id.changeDefaultPaymentButton, "field 'buttonChangeDefaultPayment'", Button.class);
    changeDefaultPaymentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike addCard, changeDefaultPayment receives the clicked view.
        target.changeDefaultPayment(p0);
      }
    });
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.emptyStateLayout, "field 'emptyStateLayout'", EmptyStateLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaymentsFragment target = this.target;
    // A second unbind throws here instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object stops referencing the fragment even before the fields are
    // reset.
    this.target = null;
    target.recyclerView = null;
    target.addPaymentMethodButton = null;
    target.textViewInfo = null;
    target.linearLayoutDefaultPayment = null;
    target.textViewNoDefaultPayment = null;
    target.textViewDefaultPaymentHeader = null;
    target.buttonChangeDefaultPayment = null;
    target.emptyStateLayout = null;
    target.swipeRefreshLayout = null;
    // The anonymous listeners capture the fragment, so they are detached before the view
    // references are dropped.
    addPaymentMethodButtonView.setOnClickListener(null);
    addPaymentMethodButtonView = null;
    changeDefaultPaymentButtonView.setOnClickListener(null);
    changeDefaultPaymentButtonView = null;
  }
}
