/*
 * Renders one line of a cart total breakdown from a TotalDetails item: title, price and quantity,
 * plus optional origin and destination, subscription status and license spot. The two-argument
 * constructor inflates shopping_cart_total_details into this LinearLayout, binds the annotated
 * fields with ButterKnife, and then calls init to copy the item's values into the views. The
 * one-argument constructor does none of this, so its bound fields stay null.
 */
package co.tallato.shopping_cart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.tallato.nywaterway.R;

public class TotalDetailsItemView extends LinearLayout {

    @BindView(R.id.tv_detail)
    TextView textViewDetail;

    @BindView(R.id.tv_price)
    TextView textViewPrice;

    @BindView(R.id.llTotalDetailsView)
    LinearLayout linearLayoutTotalDetailsView;

    @BindView(R.id.quantity)
    TextView quantity;

    @BindView(R.id.origindestination)
    TextView originDestination;

    @BindView(R.id.subscribe)
    TextView subscribe;

    @BindView(R.id.licenseSpotTV)
    TextView licenseSpotTV;

    public TotalDetailsItemView(Context context) {
        super(context);
    }

    /**
     * Requires the fields to be bound already; it is called only after ButterKnife.bind in the
     * two-argument constructor.
     */
    private void init(TotalDetails item){
        textViewDetail.setText(item.getTitle());
        textViewDetail.setTextColor(item.getTextColor());
        textViewPrice.setText(item.getPrice());

        // A price colour of 0 counts as unset. For example, getPriceColor 0 with text colour C
        // gives price colour C, so a colour value of exactly 0 can never be chosen for the price.
        int priceColor = item.getPriceColor() != 0 ? item.getPriceColor() : item.getTextColor();
        textViewPrice.setTextColor(priceColor);

        linearLayoutTotalDetailsView.setContentDescription(item.getContentDescription());

        // A null origin hides the line with GONE, so it takes no space.
        if(item.getOriginDestination() != null){
            originDestination.setText(item.getOriginDestination());
            originDestination.setVisibility(View.VISIBLE);
            originDestination.setTextColor(item.getTextColor());
        } else {
            originDestination.setVisibility(View.GONE);
        }
        if(item.getSubscribed()){
            // Subscribed items show the auto-renewed wording on fare medium screens and the plain
            // subscribed wording elsewhere.
            if(item.isFareMediumScreen()) {
                subscribe.setText(R.string.pass_auto_renewals_shopping_cart_auto_renewed);
            } else {
                subscribe.setText(R.string.shopping_cart_subscribed);
            }
            subscribe.setVisibility(View.VISIBLE);
        } else {
            subscribe.setVisibility(View.GONE);
        }

        // Both null and empty licence spot values hide the view.
        if(item.getLicenceSpot() != null && !item.getLicenceSpot().equals("")){
            licenseSpotTV.setText(item.getLicenceSpot());
            licenseSpotTV.setVisibility(View.VISIBLE);
        } else {
            licenseSpotTV.setVisibility(View.GONE);
        }

        quantity.setText(item.getQuantity());
        quantity.setTextColor(item.getTextColor());
    }

    public TotalDetailsItemView(Context context, TotalDetails item) {
        super(context);
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the cast and the bind below both act on this view.
        LinearLayout layout = (LinearLayout)LinearLayout.inflate(context, R.layout.shopping_cart_total_details, this);
        ButterKnife.bind(layout);
        init(item);
    }
}
