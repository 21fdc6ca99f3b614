package co.tallato.manage;

import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.model.menu.MenuGroup;

import java.util.List;

/**
 * Screen contract for ManageCards$Presenter. The presenter calls these only after checking that a
 * view is present.
 */
public interface ManageCards$View extends MvpView {
    void setFareMedia(List<FareMedium> fareMedia);

    void enforceSecurityQuestions();

    void hideLoading();

    void showError(String message);

    void showLoadFareMediaNetworkError();

    void showNoFaresView();

    void showAppUpdateDialog(String message);

    void setMenuGroups(List<MenuGroup> menuGroups);
}
