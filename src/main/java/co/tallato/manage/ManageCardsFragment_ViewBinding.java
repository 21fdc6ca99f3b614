/*
 * Connects the fragment's view fields to the views in its layout and routes clicks on the two
 * action cards and the two arrows to the fragment's handlers. Every view is looked up as required,
 * with a description naming the field and, where there is one, the method. unbind reverses this by
 * clearing each field and listener, and it can only run once for each binding.
 */
package co.tallato.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.IndefinitePagerIndicator;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the target and the four clickable views so that unbind can later detach their listeners.
 */
public class ManageCardsFragment_ViewBinding implements Unbinder {
    private ManageCardsFragment target;

    private View viewCardViewLoadMoney;
    private View viewCardViewAddProducts;
    private View viewRightArrow;
    private View viewLeftArrow;

    /**
     * Each view is looked up in the source view and cast to its field type. The four clickable
     * views also get a debounced listener that calls the matching handler on the target. The
     * description text names the field and method involved in a failed lookup.
     */
    public ManageCardsFragment_ViewBinding(final ManageCardsFragment target, View source) {
        this.target = target;

        View view;
        target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.emptyStateLayout, "field 'emptyStateLayout'", EmptyStateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.indefinitePagerIndicator = Utils.findRequiredViewAsType(source, R.id.indefinitePagerIndicator, "field 'indefinitePagerIndicator'", IndefinitePagerIndicator.class);
        view = Utils.findRequiredView(source, R.id.cardViewLoadMoney, "field 'cardViewLoadMoney' and method 'onCardViewLoadMoneyClick'");
        target.cardViewLoadMoney = Utils.castView(view, R.id.cardViewLoadMoney, "field 'cardViewLoadMoney'", CardView.class);
        viewCardViewLoadMoney = view;
        // The debounced listener ignores a click that arrives while an earlier one is still being
        // handled, which prevents double launches of the payment screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewLoadMoneyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewAddProducts, "field 'cardViewAddProducts' and method 'onCardViewAddProductsClick'");
        target.cardViewAddProducts = Utils.castView(view, R.id.cardViewAddProducts, "field 'cardViewAddProducts'", CardView.class);
        viewCardViewAddProducts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewAddProductsClick();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.manageCardBottomViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.textViewCardDetails = Utils.findRequiredViewAsType(source, R.id.textViewCardDetails, "field 'textViewCardDetails'", TextView.class);
        target.imageViewAddPasses = Utils.findRequiredViewAsType(source, R.id.imageViewAddPasses, "field 'imageViewAddPasses'", ImageView.class);
        target.imageViewLoadMoney = Utils.findRequiredViewAsType(source, R.id.imageViewLoadMoney, "field 'imageViewLoadMoney'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.leftArrow, "field 'leftArrow' and method 'leftArrowClicked'");
        target.leftArrow = Utils.castView(view, R.id.leftArrow, "field 'leftArrow'", AppCompatImageView.class);
        viewLeftArrow = view;
        // Arrow clicks step focusedPosition by one and then refresh the arrows and focus.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftArrowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rightArrow, "field 'rightArrow' and method 'rightArrowClicked'");
        target.rightArrow = Utils.castView(view, R.id.rightArrow, "field 'rightArrow'", AppCompatImageView.class);
        viewRightArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightArrowClicked();
            }
        });
        target.textAddPasses = Utils.findRequiredViewAsType(source, R.id.textViewAddPasses, "field 'textAddPasses'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageCardsFragment target = this.target;
        // A second call fails because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a repeated call hits the check above instead of clearing
        // fields again.
        this.target = null;

        target.emptyStateLayout = null;
        target.recyclerView = null;
        target.indefinitePagerIndicator = null;
        target.cardViewLoadMoney = null;
        target.cardViewAddProducts = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.textViewCardDetails = null;
        target.imageViewAddPasses = null;
        target.imageViewLoadMoney = null;
        target.leftArrow = null;
        target.rightArrow = null;
        target.textAddPasses = null;

        // Removing the listeners stops the views from holding a reference to the fragment through
        // them once the bindings are gone.
        viewCardViewLoadMoney.setOnClickListener(null);
        viewCardViewLoadMoney = null;
        viewCardViewAddProducts.setOnClickListener(null);
        viewCardViewAddProducts = null;
        viewLeftArrow.setOnClickListener(null);
        viewLeftArrow = null;
        viewRightArrow.setOnClickListener(null);
        viewRightArrow = null;
    }
}
