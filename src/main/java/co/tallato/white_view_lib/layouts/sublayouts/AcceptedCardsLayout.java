/*
 * Shows up to ten accepted-card logos in slots inflated from acceptedcardslayout. setCards maps
 * each name through CardType.fromName, skips names that have no type, and fills the slots in
 * order. For each card it reads sdk_organization_name from the bmsdk.properties asset, and for one
 * organization value it hides the Discover slot instead of filling it. The bottom row is shown
 * once more than four slots have been used.
 */
package co.tallato.white_view_lib.layouts.sublayouts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.tallato.nywaterway.R;
import co.tallato.white_view_lib.android.opentools.snappycardentry.CardType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class AcceptedCardsLayout extends LinearLayout {
    private static String TAG = AcceptedCardsLayout.class.getSimpleName();


    /**
     * Fixed at ten slots, and setCards stops once all of them are used.
     */
    private ImageView[] cardImageViews = new ImageView[10];

    public AcceptedCardsLayout(Context context) {
        this(context, null);
    }

    public AcceptedCardsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.acceptedcardslayout, this);
        cardImageViews[0] = (ImageView) findViewById(R.id.card1ImageView);
        cardImageViews[1] = (ImageView) findViewById(R.id.card2ImageView);
        cardImageViews[2] = (ImageView) findViewById(R.id.card3ImageView);
        cardImageViews[3] = (ImageView) findViewById(R.id.card4ImageView);
        cardImageViews[4] = (ImageView) findViewById(co.tallato.nywaterway.R.id.card5ImageView);
        cardImageViews[5] = (ImageView) findViewById(R.id.card6ImageView);
        cardImageViews[6] = (ImageView) findViewById(R.id.card7ImageView);
        cardImageViews[7] = (ImageView) findViewById(R.id.card8ImageView);
        cardImageViews[8] = (ImageView) findViewById(R.id.card9ImageView);
        cardImageViews[9] = (ImageView) findViewById(R.id.card10ImageView);
    }

    public void setCards(ArrayList<String> cardNames) {
        int currentIndex = 0;
        // Names beyond the tenth counted card are ignored, and an empty list leaves every slot as
        // the layout defines it.
        for (String cardName : cardNames) {
            CardType cardType = CardType.fromName(cardName);
            if (cardType == null) {
                Log.e(TAG, "Error, no card resource found for card name " + cardName);
                continue;
            }
            // Stays empty when the asset cannot be opened or read, so the check below then fails
            // and the card is shown.
            String organizationName ="";
            try {
                InputStream inputStream = getContext().getAssets().open("bmsdk.properties");

                Properties props = new Properties();
                props.load(inputStream);
                inputStream.close();
                organizationName = props.getProperty("sdk_organization_name", "");

                Log.e(TAG, organizationName);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Compares the names of the CardType values, not the values themselves.
            if (organizationName.equals("TTC") && cardType.getName().equals(CardType.DISCOVER.getName())){

                // A hidden slot still advances currentIndex, so it uses one of the ten places and
                // counts toward the bottom-row threshold.
                cardImageViews[currentIndex].setVisibility(GONE);

            }else {

                cardImageViews[currentIndex].setImageResource(cardType.getImageResource());
                cardImageViews[currentIndex].setVisibility(VISIBLE);
            }
            currentIndex++;
            if (currentIndex == cardImageViews.length) {
                break;
            }
        }
        // For example, six cards leave currentIndex at 6, which shows bottomCardsLayout. Nothing
        // here hides that row again.
        if (currentIndex > 4) {
            findViewById(R.id.bottomCardsLayout).setVisibility(VISIBLE);
        }
    }
}
