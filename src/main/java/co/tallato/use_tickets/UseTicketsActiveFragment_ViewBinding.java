/*
 * Connects a fragment to its inflated layout. The constructor looks up each id under source,
 * checks its class and stores it in the fragment's field. It then fetches the clickable views
 * again and attaches listeners that call the fragment's handlers. Those views are also kept in
 * fields here, because unbind needs them to detach the listeners after it has nulled the
 * fragment's fields. target is held from construction until unbind, and unbind refuses a second
 * call. Each instance therefore serves one inflated view and must be unbound exactly once.
 */
package co.tallato.use_tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

/**
 * Binds UseTicketsActiveFragment's views and click handlers (what ButterKnife's processor makes from its
 * @BindView / @OnClick) and releases the handlers again in unbind.
 */
public class UseTicketsActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind. unbind tells a repeated call from the
   * first by finding it null.
   */
  private UseTicketsActiveFragment target;
  /**
   * Each view* field keeps one view that received a click listener, so that unbind can detach it.
   * Several are the same view objects the fragment also holds, for example btn_refresh_tickets,
   * which is also buttonRefreshTickets.
   */
  private View viewbtnrefreshtickets;
  private View viewbtnretry;
  private View viewbtnuseticketssignin;
  private View viewbtnbuytickets;
  private View viewbtnbuyticketsnotickets;
  private View viewdisplaybutton;
  private View viewbtngotit;
  private View viewbtnshowmelater;

  public UseTicketsActiveFragment_ViewBinding(final UseTicketsActiveFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The quoted text names the field in that error. A layout
    // that drops or retypes any of these ids fails here at bind time, not later with a null field.
    target.activeTicketsRecycler = Utils.findRequiredViewAsType(source, R.id.active_tickets_recycler_view, "field 'activeTicketsRecycler'", androidx.recyclerview.widget.RecyclerView.class);
    target.activeTicketsText = Utils.findRequiredViewAsType(source, R.id.active_tickets_text, "field 'activeTicketsText'", android.widget.TextView.class);
    target.linearLayoutNoTickets = Utils.findRequiredViewAsType(source, R.id.ll_no_tickets, "field 'linearLayoutNoTickets'", android.widget.LinearLayout.class);
    target.linearLayoutNoTicketsText = Utils.findRequiredViewAsType(source, R.id.ll_no_tickets_text, "field 'linearLayoutNoTicketsText'", android.widget.LinearLayout.class);
    target.linearLayoutNoVirtualFareMedium = Utils.findRequiredViewAsType(source, R.id.ll_no_virtual_fare_medium, "field 'linearLayoutNoVirtualFareMedium'", android.widget.LinearLayout.class);
    target.linearLayoutNetworkDown = Utils.findRequiredViewAsType(source, R.id.ll_network_connectivity_error_view, "field 'linearLayoutNetworkDown'", android.widget.LinearLayout.class);
    target.linearLayoutNoNetworkText = Utils.findRequiredViewAsType(source, R.id.ll_no_network_texts, "field 'linearLayoutNoNetworkText'", android.widget.LinearLayout.class);
    target.linearLayoutNoLoggedInText = Utils.findRequiredViewAsType(source, R.id.loginLinearLayout, "field 'linearLayoutNoLoggedInText'", android.widget.LinearLayout.class);
    target.loadingUseTickets = Utils.findRequiredViewAsType(source, R.id.ll_loading_use_tickets, "field 'loadingUseTickets'", android.widget.LinearLayout.class);
    target.displayButton = Utils.findRequiredViewAsType(source, R.id.display_button, "field 'displayButton'", android.widget.Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout.class);
    target.imageViewLoggedOut = Utils.findRequiredViewAsType(source, R.id.use_tickets_logged_out_image, "field 'imageViewLoggedOut'", co.tallato.widgets.CircleBorderImageView.class);
    target.imageViewNoTickets = Utils.findRequiredViewAsType(source, R.id.use_tickets_image_view, "field 'imageViewNoTickets'", co.tallato.widgets.CircleBorderImageView.class);
    target.imageViewLoadingTickets = Utils.findRequiredViewAsType(source, R.id.iv_loading_tickets, "field 'imageViewLoadingTickets'", android.widget.ImageView.class);
    target.imageViewNetworkError = Utils.findRequiredViewAsType(source, R.id.iv_network_error, "field 'imageViewNetworkError'", co.tallato.widgets.CircleBorderImageView.class);
    target.imageViewNoFareMedium = Utils.findRequiredViewAsType(source, R.id.imageViewNoFareMedium, "field 'imageViewNoFareMedium'", co.tallato.widgets.CircleBorderImageView.class);
    // btn_refresh_tickets is bound as a TextView, not a Button like the other buttons. Any
    // TextView subclass in the layout passes this check.
    target.buttonRefreshTickets = Utils.findRequiredViewAsType(source, R.id.btn_refresh_tickets, "field 'buttonRefreshTickets'", android.widget.TextView.class);
    target.buttonBuyTickets = Utils.findRequiredViewAsType(source, R.id.btn_buy_tickets, "field 'buttonBuyTickets'", android.widget.Button.class);
    target.buttonBuyTicketsNoTickets = Utils.findRequiredViewAsType(source, R.id.btn_buy_tickets_no_tickets, "field 'buttonBuyTicketsNoTickets'", android.widget.Button.class);
    target.buttonNoFareMedium = Utils.findRequiredViewAsType(source, R.id.btn_use_tickets_no_fare_medium, "field 'buttonNoFareMedium'", android.widget.Button.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'buttonRetry'", android.widget.Button.class);
    target.buttonSignIn = Utils.findRequiredViewAsType(source, R.id.btn_use_tickets_sign_in, "field 'buttonSignIn'", android.widget.Button.class);
    // tv_no_tickets_2 here and tv_no_tickets_1 on the next line are also placed in the
    // textViewNetworkError list. The same TextView can therefore be changed through two fields.
    target.tv_no_tickets_2 = Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_2, "field 'tv_no_tickets_2'", android.widget.TextView.class);
    target.noTicketsText = Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_1, "field 'noTicketsText'", android.widget.TextView.class);
    target.linearLayoutLogin = Utils.findRequiredViewAsType(source, R.id.loginParentLinearLayout, "field 'linearLayoutLogin'", android.widget.LinearLayout.class);
    target.activeTicketsLayout = Utils.findRequiredViewAsType(source, R.id.active_tickets_layout, "field 'activeTicketsLayout'", android.widget.LinearLayout.class);
    target.linearLayoutTicketStorage = Utils.findRequiredViewAsType(source, R.id.ll_ticket_storage, "field 'linearLayoutTicketStorage'", android.widget.LinearLayout.class);
    target.textViewTicketStorage = Utils.findRequiredViewAsType(source, R.id.tv_ticket_storage, "field 'textViewTicketStorage'", android.widget.TextView.class);
    target.buttonGotIt = Utils.findRequiredViewAsType(source, R.id.btn_got_it, "field 'buttonGotIt'", android.widget.Button.class);
    target.buttonShowMeLater = Utils.findRequiredViewAsType(source, R.id.btn_show_me_later, "field 'buttonShowMeLater'", android.widget.Button.class);
    target.progressViewLayout = Utils.findRequiredViewAsType(source, R.id.pvl, "field 'progressViewLayout'", co.tallato.widgets.ProgressViewLayout.class);
    // Gathers six TextViews into one list in this order: tv_network_error_1, tv_network_error_2,
    // tv_loading_1, tv_no_tickets_1, tv_no_tickets_2, tv_no_fare_medium_1. listFilteringNull skips
    // null entries, but findRequiredViewAsType throws instead of returning null, so the list
    // always holds all six.
    target.textViewNetworkError = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_network_error_1, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_network_error_2, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_loading_1, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_1, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_2, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_no_fare_medium_1, "field 'textViewNetworkError'", android.widget.TextView.class));
    // The click setup looks each id up again as a plain View and keeps it for unbind. "method" is
    // the description a missing-view error would report.
    view = Utils.findRequiredView(source, R.id.btn_refresh_tickets, "method");
    viewbtnrefreshtickets = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the one it
    // handled, so a fast double tap reaches retry once. The anonymous class captures target, which
    // keeps the fragment reachable from the view until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // btn_retry and btn_refresh_tickets both end in target.retry(), so the handler cannot tell
    // which view was pressed.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method");
    viewbtnretry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_tickets_sign_in, "method");
    viewbtnuseticketssignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    // btn_buy_tickets and btn_buy_tickets_no_tickets share onBuyTicketsClick, which takes no
    // argument. Both buy buttons lead to the same action.
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets, "method");
    viewbtnbuytickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyTicketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_tickets_no_tickets, "method");
    viewbtnbuyticketsnotickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyTicketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_button, "method");
    viewdisplaybutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayButtonClicked();
      }
    });
    // btn_got_it and btn_show_me_later each have their own handler and are also held by the
    // fragment as buttonGotIt and buttonShowMeLater.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method");
    viewbtngotit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotItButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_me_later, "method");
    viewbtnshowmelater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMeLaterButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    UseTicketsActiveFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so the binding counts as cleared even if a later
    // step throws.
    this.target = null;
    // Nulling the fragment's view fields releases the old view tree while the fragment itself may
    // live on. Fragment code that reads these fields after unbind gets null.
    target.activeTicketsRecycler = null;
    target.activeTicketsText = null;
    target.linearLayoutNoTickets = null;
    target.linearLayoutNoTicketsText = null;
    target.linearLayoutNoVirtualFareMedium = null;
    target.linearLayoutNetworkDown = null;
    target.linearLayoutNoNetworkText = null;
    target.linearLayoutNoLoggedInText = null;
    target.loadingUseTickets = null;
    target.displayButton = null;
    target.swipeRefreshLayout = null;
    target.imageViewLoggedOut = null;
    target.imageViewNoTickets = null;
    target.imageViewLoadingTickets = null;
    target.imageViewNetworkError = null;
    target.imageViewNoFareMedium = null;
    target.buttonRefreshTickets = null;
    target.buttonBuyTickets = null;
    target.buttonBuyTicketsNoTickets = null;
    target.buttonNoFareMedium = null;
    target.buttonRetry = null;
    target.buttonSignIn = null;
    target.tv_no_tickets_2 = null;
    target.noTicketsText = null;
    target.linearLayoutLogin = null;
    target.activeTicketsLayout = null;
    target.linearLayoutTicketStorage = null;
    target.textViewTicketStorage = null;
    target.buttonGotIt = null;
    target.buttonShowMeLater = null;
    target.progressViewLayout = null;
    target.textViewNetworkError = null;
    // Detaching each listener drops the anonymous class, and the fragment it captured, from the
    // view. Nulling the field then leaves this object holding no views. No null check is needed,
    // because the constructor set every one of these fields.
    viewbtnrefreshtickets.setOnClickListener(null);
    viewbtnrefreshtickets = null;
    viewbtnretry.setOnClickListener(null);
    viewbtnretry = null;
    viewbtnuseticketssignin.setOnClickListener(null);
    viewbtnuseticketssignin = null;
    viewbtnbuytickets.setOnClickListener(null);
    viewbtnbuytickets = null;
    viewbtnbuyticketsnotickets.setOnClickListener(null);
    viewbtnbuyticketsnotickets = null;
    viewdisplaybutton.setOnClickListener(null);
    viewdisplaybutton = null;
    viewbtngotit.setOnClickListener(null);
    viewbtngotit = null;
    viewbtnshowmelater.setOnClickListener(null);
    viewbtnshowmelater = null;
  }
}
