package co.tallato.sdk.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that is the view of a presenter. The presenter comes from {@link #createPresenter()}
 * the first time the view is created (unless set before), is attached to this fragment in
 * onViewCreated and detached in onDestroyView. {@link #setMvpView} is told which view was
 * attached.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {

    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setMvpView(V view) {
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getPresenter() == null) {
            setPresenter(createPresenter());
        }
        getPresenter().attachView(getMvpView());
        setMvpView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPresenter() != null) {
            getPresenter().detachView(getRetainInstance());
        }
    }
}
