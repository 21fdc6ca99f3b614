/*
 * Connects a fragment to its inflated layout in the same way as the active-tickets binding, with
 * its own views. The constructor resolves every id under source into a typed fragment field. It
 * then resolves the clickable ids again, keeps them in view* fields and gives each a debouncing
 * listener that calls a fragment handler. unbind walks back through the same state: it clears
 * target, nulls the fragment's fields and detaches every listener. Each instance must be unbound
 * exactly once.
 */
package co.tallato.use_tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;

/**
 * Binds UseTicketsAvailableFragment's views and click handlers (what ButterKnife's processor makes from its
 * @BindView / @OnClick) and releases the handlers again in unbind.
 */
public class UseTicketsAvailableFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how unbind detects a repeated call.
   */
  private UseTicketsAvailableFragment target;
  /**
   * These nine fields keep each view that got a click listener so that unbind can detach it.
   * btn_retry_no_connection appears only here, since the fragment has no field for it.
   */
  private View viewactivatebutton;
  private View viewbtnbuytickets;
  private View viewbtnbuyticketsnotickets;
  private View viewbtngotit;
  private View viewloadmorebutton;
  private View viewbtnshowmelater;
  private View viewbtnretry;
  private View viewbtnretrynoconnection;
  private View viewbtnuseticketssignin;

  public UseTicketsAvailableFragment_ViewBinding(final UseTicketsAvailableFragment target, View source) {
    this.target = target;
    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or has the wrong
    // class. The quoted field name is used in that error, so a layout that loses or retypes an id
    // fails at bind time.
    target.availableTicketsText = Utils.findRequiredViewAsType(source, R.id.available_ticktes_text, "field 'availableTicketsText'", android.widget.TextView.class);
    target.imageViewNetworkError = Utils.findRequiredViewAsType(source, R.id.iv_network_error, "field 'imageViewNetworkError'", co.tallato.widgets.CircleBorderImageView.class);
    target.imageViewNoTickets = Utils.findRequiredViewAsType(source, R.id.use_tickets_image_view, "field 'imageViewNoTickets'", co.tallato.widgets.CircleBorderImageView.class);
    target.imageViewLoggedOut = Utils.findRequiredViewAsType(source, R.id.use_tickets_logged_out_image, "field 'imageViewLoggedOut'", co.tallato.widgets.CircleBorderImageView.class);
    target.loadingUseTickets = Utils.findRequiredViewAsType(source, R.id.ll_loading_use_tickets, "field 'loadingUseTickets'", android.widget.LinearLayout.class);
    target.imageViewLoadingTickets = Utils.findRequiredViewAsType(source, R.id.iv_loading_tickets, "field 'imageViewLoadingTickets'", android.widget.ImageView.class);
    target.linearLayoutNoTickets = Utils.findRequiredViewAsType(source, R.id.ll_no_tickets, "field 'linearLayoutNoTickets'", android.widget.LinearLayout.class);
    target.linearLayoutNoVirtualFareMedium = Utils.findRequiredViewAsType(source, R.id.ll_no_virtual_fare_medium, "field 'linearLayoutNoVirtualFareMedium'", android.widget.LinearLayout.class);
    target.linearLayoutTicketStorage = Utils.findRequiredViewAsType(source, R.id.ll_ticket_storage, "field 'linearLayoutTicketStorage'", android.widget.LinearLayout.class);
    target.linearLayoutNetworkDown = Utils.findRequiredViewAsType(source, R.id.ll_network_connectivity_error_view, "field 'linearLayoutNetworkDown'", android.widget.LinearLayout.class);
    target.linearLayoutNoLoggedInText = Utils.findRequiredViewAsType(source, R.id.loginLinearLayout, "field 'linearLayoutNoLoggedInText'", android.widget.LinearLayout.class);
    target.linearLayoutNoTicketsText = Utils.findRequiredViewAsType(source, R.id.ll_no_tickets_text, "field 'linearLayoutNoTicketsText'", android.widget.LinearLayout.class);
    target.linearLayoutNoNetworkText = Utils.findRequiredViewAsType(source, R.id.ll_no_network_texts, "field 'linearLayoutNoNetworkText'", android.widget.LinearLayout.class);
    target.noTicketsText = Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_1, "field 'noTicketsText'", android.widget.TextView.class);
    target.buttonBuyTickets = Utils.findRequiredViewAsType(source, R.id.btn_buy_tickets, "field 'buttonBuyTickets'", android.widget.Button.class);
    target.buttonBuyTicketsNoTickets = Utils.findRequiredViewAsType(source, R.id.btn_buy_tickets_no_tickets, "field 'buttonBuyTicketsNoTickets'", android.widget.Button.class);
    target.buttonNoFareMedium = Utils.findRequiredViewAsType(source, R.id.btn_use_tickets_no_fare_medium, "field 'buttonNoFareMedium'", android.widget.Button.class);
    target.imageViewNoFareMedium = Utils.findRequiredViewAsType(source, R.id.imageViewNoFareMedium, "field 'imageViewNoFareMedium'", co.tallato.widgets.CircleBorderImageView.class);
    // btn_refresh_tickets is bound as a TextView while the other buttons are bound as Button. Any
    // TextView subclass in the layout is accepted.
    target.buttonRefreshTickets = Utils.findRequiredViewAsType(source, R.id.btn_refresh_tickets, "field 'buttonRefreshTickets'", android.widget.TextView.class);
    target.buttonSignIn = Utils.findRequiredViewAsType(source, R.id.btn_use_tickets_sign_in, "field 'buttonSignIn'", android.widget.Button.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'buttonRetry'", android.widget.Button.class);
    target.linearLayoutLogin = Utils.findRequiredViewAsType(source, R.id.loginParentLinearLayout, "field 'linearLayoutLogin'", android.widget.LinearLayout.class);
    target.availableTicketsRecycler = Utils.findRequiredViewAsType(source, R.id.available_tickets_recycler_view, "field 'availableTicketsRecycler'", androidx.recyclerview.widget.RecyclerView.class);
    // activate_button and load_more_button are held as fields here and also receive click
    // listeners further down, so the fragment can change them while clicks still reach its
    // handlers.
    target.activateButton = Utils.findRequiredViewAsType(source, R.id.activate_button, "field 'activateButton'", android.widget.Button.class);
    target.progressViewLayout = Utils.findRequiredViewAsType(source, R.id.pvl, "field 'progressViewLayout'", co.tallato.widgets.ProgressViewLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout.class);
    target.textViewTicketStorage = Utils.findRequiredViewAsType(source, R.id.tv_ticket_storage, "field 'textViewTicketStorage'", android.widget.TextView.class);
    target.buttonGotIt = Utils.findRequiredViewAsType(source, R.id.btn_got_it, "field 'buttonGotIt'", android.widget.Button.class);
    target.buttonShowMeLater = Utils.findRequiredViewAsType(source, R.id.btn_show_me_later, "field 'buttonShowMeLater'", android.widget.Button.class);
    target.loadMoreButton = Utils.findRequiredViewAsType(source, R.id.load_more_button, "field 'loadMoreButton'", android.widget.Button.class);
    target.availableTicketsLayout = Utils.findRequiredViewAsType(source, R.id.available_tickets_layout, "field 'availableTicketsLayout'", android.widget.LinearLayout.class);
    // Builds a five-entry list in this order: tv_network_error_1, tv_network_error_2,
    // tv_loading_1, tv_no_tickets_2, tv_no_fare_medium_1. tv_no_tickets_1 is held only as
    // noTicketsText. listFilteringNull drops nulls, but none can occur, because
    // findRequiredViewAsType throws instead of returning null.
    target.textViewNetworkError = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_network_error_1, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_network_error_2, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_loading_1, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_no_tickets_2, "field 'textViewNetworkError'", android.widget.TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_no_fare_medium_1, "field 'textViewNetworkError'", android.widget.TextView.class));
    // The click setup fetches each view again as a plain View. "method" is the description a
    // missing-view error would give.
    view = Utils.findRequiredView(source, R.id.activate_button, "method");
    viewactivatebutton = view;
    // The debouncing listener ignores clicks until it re-enables itself after the last handled
    // one, so a double tap calls the handler once. The anonymous class captures target, tying the
    // fragment to the view until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateButtonClicked();
      }
    });
    // Both buy buttons call the argument-free onBuyTicketsClick, so the handler cannot tell them
    // apart.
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
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method");
    viewbtngotit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotItButtonClick();
      }
    });
    // load_more_button calls onLoadMoreButtonClicked. The debounce keeps a quick second tap from
    // starting a second call.
    view = Utils.findRequiredView(source, R.id.load_more_button, "method");
    viewloadmorebutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreButtonClicked();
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
    // btn_retry and btn_retry_no_connection both call retry(), so either view leads to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method");
    viewbtnretry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_no_connection, "method");
    viewbtnretrynoconnection = view;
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
  }

  @Override
  public void unbind() {
    UseTicketsAvailableFragment target = this.target;
    // Calling unbind again finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field writes, so the binding is marked cleared even if a later
    // line throws.
    this.target = null;

    // Clearing these fields releases the old view tree while the fragment may outlive it. Fragment
    // code that touches them afterwards sees null.
    target.availableTicketsText = null;
    target.imageViewNetworkError = null;
    target.imageViewNoTickets = null;
    target.imageViewLoggedOut = null;
    target.loadingUseTickets = null;
    target.imageViewLoadingTickets = null;
    target.linearLayoutNoTickets = null;
    target.linearLayoutNoVirtualFareMedium = null;
    target.linearLayoutTicketStorage = null;
    target.linearLayoutNetworkDown = null;
    target.linearLayoutNoLoggedInText = null;
    target.linearLayoutNoTicketsText = null;
    target.linearLayoutNoNetworkText = null;
    target.noTicketsText = null;
    target.buttonBuyTickets = null;
    target.buttonBuyTicketsNoTickets = null;
    target.buttonNoFareMedium = null;
    target.imageViewNoFareMedium = null;
    target.buttonRefreshTickets = null;
    target.buttonSignIn = null;
    target.buttonRetry = null;
    target.linearLayoutLogin = null;
    target.availableTicketsRecycler = null;
    target.activateButton = null;
    target.progressViewLayout = null;
    target.swipeRefreshLayout = null;
    target.textViewTicketStorage = null;
    target.buttonGotIt = null;
    target.buttonShowMeLater = null;
    target.loadMoreButton = null;
    target.availableTicketsLayout = null;
    target.textViewNetworkError = null;

    // Removing each listener drops the captured fragment from the view, and nulling the field
    // drops the view from this object. The constructor set every one of these fields, so none is
    // null here.
    viewactivatebutton.setOnClickListener(null);
    viewactivatebutton = null;
    viewbtnbuytickets.setOnClickListener(null);
    viewbtnbuytickets = null;
    viewbtnbuyticketsnotickets.setOnClickListener(null);
    viewbtnbuyticketsnotickets = null;
    viewbtngotit.setOnClickListener(null);
    viewbtngotit = null;
    viewloadmorebutton.setOnClickListener(null);
    viewloadmorebutton = null;
    viewbtnshowmelater.setOnClickListener(null);
    viewbtnshowmelater = null;
    viewbtnretry.setOnClickListener(null);
    viewbtnretry = null;
    viewbtnretrynoconnection.setOnClickListener(null);
    viewbtnretrynoconnection = null;
    viewbtnuseticketssignin.setOnClickListener(null);
    viewbtnuseticketssignin = null;
  }
}
