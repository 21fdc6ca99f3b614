/*
 * Looks up the fragment's recycler, layouts, buttons and texts in the source view by resource id
 * and stores them on the fragment's fields. It wires three buttons to fragment click methods. Each
 * lookup fails at once when the view is missing or has another type, naming the field in the
 * error. unbind may run only once; after it, the listeners no longer reach the fragment.
 */
package co.tallato.use_tickets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout;

/**
 * Binds FareMediumFragment's views and click handlers (what ButterKnife's processor makes from its
 * @BindView / @OnClick) and releases the handlers again in unbind.
 */
public class FareMediumFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FareMediumFragment target;
  /**
   * Only the views that got click listeners are kept, so unbind can detach those listeners. The
   * other bound views need no cleanup.
   */
  private View buttonNoFareMediumView;
  private View buttonSignInView;
  private View buttonTransferCardView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source or the view
   * has another class. A layout without, say, btn_retry therefore fails here, instead of later
   * through a null field.
   */
  public FareMediumFragment_ViewBinding(final FareMediumFragment target, View source) {
    this.target = target;
    View view;
    target.fareMediumRecycler = Utils.findRequiredViewAsType(source, R.id.fare_medium_recycler_view, "field 'fareMediumRecycler'", RecyclerView.class);
    // The view is found once as a plain View, cast to Button for the field, and the same view gets
    // the click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_use_tickets_no_fare_medium, "field 'buttonNoFareMedium' and method 'onNoFareMediumClick'");
    target.buttonNoFareMedium = Utils.castView(view, R.id.btn_use_tickets_no_fare_medium, "field 'buttonNoFareMedium'", Button.class);
    buttonNoFareMediumView = view;
    // The debouncing listener ignores further clicks until the main thread has processed a post
    // made after the first one, so a quick double tap calls onNoFareMediumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoFareMediumClick();
      }
    });
    target.linearLayoutNoVirtualFareMedium = Utils.findRequiredViewAsType(source, R.id.ll_no_virtual_fare_medium, "field 'linearLayoutNoVirtualFareMedium'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_use_tickets_sign_in, "field 'buttonSignIn' and method 'onSignInClick'");
    target.buttonSignIn = Utils.castView(view, R.id.btn_use_tickets_sign_in, "field 'buttonSignIn'", Button.class);
    buttonSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'buttonRetry'", Button.class);
    target.linearLayoutNoLoggedInText = Utils.findRequiredViewAsType(source, R.id.loginLinearLayout, "field 'linearLayoutNoLoggedInText'", LinearLayout.class);
    target.linearLayoutNotLoggedIn = Utils.findRequiredViewAsType(source, R.id.loginParentLinearLayout, "field 'linearLayoutNotLoggedIn'", LinearLayout.class);
    target.linearLayoutNetworkDown = Utils.findRequiredViewAsType(source, R.id.ll_network_connectivity_error_view, "field 'linearLayoutNetworkDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.transferVirtualCardButton, "field 'buttonTransferCard' and method 'onTransferVirtualCardClick'");
    target.buttonTransferCard = Utils.castView(view, R.id.transferVirtualCardButton, "field 'buttonTransferCard'", Button.class);
    buttonTransferCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferVirtualCardClick();
      }
    });
    target.linearLayoutNoNetworkText = Utils.findRequiredViewAsType(source, R.id.ll_no_network_texts, "field 'linearLayoutNoNetworkText'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", BmSwipeRefreshLayout.class);
    target.loginMessage = Utils.findRequiredViewAsType(source, R.id.loginMessage, "field 'loginMessage'", TextView.class);
  }

  /**
   * Clears target first, so a repeated call throws. The fragment's view fields are left as they
   * are; only the listeners and this binding's own references are dropped.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    buttonNoFareMediumView.setOnClickListener(null);
    buttonNoFareMediumView = null;
    buttonSignInView.setOnClickListener(null);
    buttonSignInView = null;
    buttonTransferCardView.setOnClickListener(null);
    buttonTransferCardView = null;
  }
}
