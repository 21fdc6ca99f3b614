/*
 * Shows the voucher code screen: form fields and a button drawn by FormlyAdapter, and, after a
 * successful submit, an animated check mark followed by a move to the tickets screen.
 * onViewCreated wires the adapter's button clicks and text changes to the presenter and asks it
 * for the forms. The presenter then calls back setForms, showLoading, the error dialogs or
 * submitVoucherCodeSuccessFull. The enter transition is postponed in onCreate and resumed only
 * once forms arrive. The fragment's own subscriptions end with its view, while the presenter's end
 * only in onDestroy.
 */
package co.tallato.authentication.voucher_code;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import co.tallato.CustomerMobileApp;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.base.BaseMvpFragment;
import co.tallato.domain.model.authentication.Formly;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.nywaterway.R;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.widgets.CheckMarkView;
import co.tallato.widgets.LinearRecyclerView;
import co.tallato.widgets.transition.SuperAutoTransition;
import co.tallato.widgets.util.Util;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class VoucherCodeFragment extends BaseMvpFragment<VoucherCode$View, VoucherCode$Presenter> implements VoucherCode$View {

    @BindView(R.id.voucher_code_list)
    LinearRecyclerView voucherCodeList;
    @BindView(R.id.root_layout)
    NestedScrollView rootScrollLayout;
    @BindView(R.id.list_container)
    LinearLayout listContainer;
    @BindView(R.id.voucher_code_success)
    TextView voucherCodeSuccess;
    @BindView(R.id.checkmark)
    CheckMarkView checkmark;

    /**
     * createPresenter returns this field, so it is null until onInject has run.
     */
    @Inject
    VoucherCode$Presenter presenter;

    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;

    private FormlyAdapter formlyAdapter;
    /**
     * Holds the adapter's click and text streams; they are cleared with the view because the
     * adapter belongs to that view's list.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts the given activity on top of the parent chain declared for it, so Back from there
     * goes to that parent instead of to this screen.
     */
    private void createBackStack(Intent intent) {
        TaskStackBuilder builder = TaskStackBuilder.create(getActivity());
        builder.addNextIntentWithParentStack(intent);
        builder.startActivities();
    }

    public static VoucherCodeFragment newInstance() {
        return new VoucherCodeFragment();
    }

    @Override
    public VoucherCode$Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_voucher_code;
    }

    /**
     * Only the button keyed voucher_code is handled; other keys do nothing. Validation is switched
     * on when the button is pressed, so field errors appear only after a submit attempt. A submit
     * goes out only when the form is valid and the device is online; otherwise the connection
     * dialog is shown.
     */
    private void onButtonClicked(Formly formly) {
        hideKeyboard();

        switch (formly.getKey()) {
            case "voucher_code":
                formlyAdapter.enableValidation();
                if (formlyAdapter.isValid()) {
                    if (isOnline()) { presenter.submitVoucherCode(); }
                    else { connectionErrorDialog(); }
                }
                break;
        }
    }

    @Override
    public void closeSession() {
        getActivity().onBackPressed();
    }

    public void hideLoading() {
        hideKeyboard();
        // The key must match the form button's key, voucher_code, for the loading state to reach
        // that button.
        formlyAdapter.setLoading("voucher_code", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The screen waits for setForms to fill the list before it animates in, so it does not
        // enter empty.
        postponeEnterTransition();

        // The cast assumes the host is an AuthenticationActivity; any other host throws
        // ClassCastException here.
        AuthenticationActivity activity = (AuthenticationActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(getString(R.string.voucher_code));
            activity.enableOrDisableDrawerHack(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter streams are stopped before the views are released, so a late click or text
        // change cannot reach a view that is gone.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's loading work is stopped only here, when the fragment itself ends, not
        // when its view does.
        presenter.destroy();
    }

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getComponent().inject(this);
    }

    @Override
    protected void onOffline() {

    }

    @Override
    protected void onOnline() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Every menu item is removed each time the menu is prepared, so this screen shows no
        // options.
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        voucherCodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        formlyAdapter = new FormlyAdapter(voucherCodeList, getFragmentManager());

        subscriptions.add(formlyAdapter.buttonClicks().subscribe(this::onButtonClicked));
        // The presenter's form model follows every edit, so submitVoucherCode sends the latest
        // values.
        subscriptions.add(formlyAdapter.textChanges().subscribe(pair -> presenter.updateFormlyModel(pair)));

        checkmark.setMaterialWidth(Util.dpToPx(2.0));
        voucherCodeList.setAdapter(formlyAdapter);

        // Called last, after the adapter is attached, so setForms has an adapter to fill.
        presenter.loadForms();
    }

    @Override
    protected void setAccentThemeColors() {
        rootScrollLayout.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        voucherCodeSuccess.setTextColor(confHelper.getBackgroundThemePrimaryTextColor());
        checkmark.setCheckMarkColor(confHelper.getBackgroundThemeAccentColor());
    }

    @Override
    protected void setBackgroundThemeColors() {

    }

    @Override
    protected void setDataThemeColors() {

    }

    @Override
    public void setForms(List<Formly> forms) {
        analyticsPlatformAdapter.voucherCodeScreenDisplayed();
        formlyAdapter.setFormlyList(forms);
        // Posting waits until the list has laid out the new forms before the postponed enter
        // transition starts.
        voucherCodeList.post(this::startPostponedEnterTransition);
    }

    @Override
    public void showAppUpdateDialog(String message) {
        hideLoading();
        super.showAppUpdateDialog(message);
    }

    @Override
    public void showDefaultErrorDialog() {
        hideLoading();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.voucher_popup_could_not_submit)
                .positiveText(android.R.string.ok)
                .content(R.string.voucher_code_popup_could_not_submit)
                .show();
    }

    @Override
    public void showErrorMessage(int errorCode, String message) {
        analyticsPlatformAdapter.voucherCodeApplied("failure",message);
        hideLoading();
         new MaterialDialog.Builder(getActivity())
                .title(R.string.voucher_code_popup_cant_submit)
                .positiveText(android.R.string.ok)
                .content(message)
                .show();
    }

    @Override
    public void showLoading() {
        hideKeyboard();
        formlyAdapter.setLoading("voucher_code", true);
    }

    @Override
    public void submitVoucherCodeSuccessFull() {
        // Runs in two animated steps. First the list collapses and the container recentres over
        // 300 ms. Then the success text and check mark appear over another 300 ms. The mark is
        // then selected, and 400 ms later the tickets screen opens. That is about 1 s from success
        // to navigation.
        analyticsPlatformAdapter.voucherCodeApplied("success","");
        hideLoading();

        SuperAutoTransition listTransition = new SuperAutoTransition();
        listTransition.setDuration(300);
        listTransition.setInterpolator(new LinearOutSlowInInterpolator());
        listTransition.doOnEnd(() -> {
            SuperAutoTransition autoTransition = new SuperAutoTransition();
            autoTransition.setDuration(300);
            autoTransition.doOnEnd(() -> {
                checkmark.setSelected(true);

                checkmark.postDelayed(() -> {
                    // The delayed action can outlive the fragment, so navigation happens only
                    // while it is added and its activity is not finishing.
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        Intent intent = new Intent(getContext(), UseTicketsActivity.class);
                        createBackStack(intent);
                    }
                }, 400);
            });

            TransitionManager.beginDelayedTransition(rootScrollLayout, autoTransition);
            if (getView() != null) {
                getView().announceForAccessibility(voucherCodeSuccess.getText());
            }
            voucherCodeSuccess.setVisibility(View.VISIBLE);
            checkmark.setVisibility(View.VISIBLE);
        });

        // This must run before the visibility and gravity changes below, so those changes are the
        // ones captured and animated.
        TransitionManager.beginDelayedTransition(rootScrollLayout, listTransition);

        voucherCodeList.setVisibility(View.GONE);
        listContainer.setGravity(Gravity.CENTER);
    }
}
