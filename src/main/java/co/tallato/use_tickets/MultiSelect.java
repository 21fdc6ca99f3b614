package co.tallato.use_tickets;

import android.app.Activity;
import android.content.Context;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.RxEventBus;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.GetRecentActivePasses;
import co.tallato.sdk.Pass;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.network_impl.BMNetwork;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The multi-select pass picker: the user swipes through passes, selects several and activates or
 * displays them together.
 */
public interface MultiSelect {

    interface View extends MvpView {
        Context getActivityContext();

        void setRecentActivePasses(List<Pass> recentActivePasses);

        void updatePass(Pass pass);
    }

    class Presenter extends MvpBasePresenter<View> implements GetRecentActivePasses.GetRecentActivePassesCallback {
        private final BMNetwork bmNetwork;
        @Inject
        RxEventBus eventBus;
        @Inject
        AnalyticsPlatformAdapter analyticsPlatformAdapter;

        private boolean cleanedUp;

        public Presenter(BMNetwork bmNetwork, RxEventBus eventBus) {
            this.bmNetwork = bmNetwork;
            this.eventBus = eventBus;
        }

        /**
         * Opens the ticket display for the passes; activation or display happens there.
         */
        public void displayTickets(Activity activity, List<Pass> passes) {
            if (activity == null || passes.isEmpty()) {
                return;
            }
            TallatoSDK.SDKUtility.displayTickets(activity, new ArrayList<>(passes));
            queueUseTicketsReload();
        }

        /**
         * True when every pass is already in use, so the passes are displayed rather than
         * activated.
         */
        public boolean isAllTicketsUsing(List<Pass> passes) {
            if (passes.isEmpty()) {
                return false;
            }
            for (Pass pass : passes) {
                if (!"USING".equals(pass.getStatus())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A pass that needs enabler products may only be used together with one of them: true
         * when it needs none, or when one of the selected passes is for an enabler product.
         */
        public boolean hasRequiredEnablers(Pass pass, List<Pass> selectedPasses) {
            List<String> enablers = pass.getProductEnablers();
            if (enablers == null || enablers.isEmpty()) {
                return true;
            }
            for (Pass selected : selectedPasses) {
                if (selected != pass && enablers.contains(selected.getProductUuid())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The use tickets lists load again when they are next shown.
         */
        public void queueUseTicketsReload() {
            eventBus.postEvent(new UseTicketsEvents.QueueReload());
        }

        public void loadRecentActivePasses() {
            if (isViewAttached()) {
                cleanedUp = false;
                bmNetwork.getRecentActivePasses(getView().getActivityContext(), this);
            }
        }

        @Override
        public void setRecentActivePasses(List<Pass> recentActivePasses) {
            if (!cleanedUp && isViewAttached()) {
                getView().setRecentActivePasses(recentActivePasses != null ? recentActivePasses : new ArrayList<>());
            }
        }

        /**
         * Drops the answer of a recent passes request still running.
         */
        public void cleanUp() {
            cleanedUp = true;
        }
    }
}
