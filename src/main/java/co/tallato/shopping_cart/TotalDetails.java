/*
 * Holds the values for one totals or tickets line as an object that cannot be changed once built.
 * Callers set only what the line needs on Builder and then call build(), whose private constructor
 * copies every builder field into a final field. The outer class has getters but no setters.
 * Fields left unset keep the builder's defaults: empty strings for price and quantity, null for
 * the other strings, 0 for both colours and false for both flags.
 */
package co.tallato.shopping_cart;

/**
 * One line of a totals or tickets list (title, quantity, price and the optional route, licence
 * spot and subscription), shown by TotalDetailsItemView. Built with {@link Builder}; a price
 * colour of 0 means the price uses the text colour.
 */
public class TotalDetails {
    private final String title;
    private final String price;
    private final String quantity;
    private final String originDestination;
    private final String contentDescription;
    private final String licenceSpot;
    private final int textColor;
    private final int priceColor;
    private final boolean subscribed;
    private final boolean fareMediumScreen;

    /**
     * Reads the builder only at build time. Setter calls made on the same builder later affect
     * only lines built after them, so one builder can produce several lines that share common
     * values.
     */
    private TotalDetails(Builder builder) {
        this.title = builder.title;
        this.price = builder.price;
        this.quantity = builder.quantity;
        this.originDestination = builder.originDestination;
        this.contentDescription = builder.contentDescription;
        this.licenceSpot = builder.licenceSpot;
        this.textColor = builder.textColor;
        this.priceColor = builder.priceColor;
        this.subscribed = builder.subscribed;
        this.fareMediumScreen = builder.fareMediumScreen;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getOriginDestination() {
        return originDestination;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getLicenceSpot() {
        return licenceSpot;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public boolean isFareMediumScreen() {
        return fareMediumScreen;
    }

    public static class Builder {
        private String title;
        /**
         * The empty-string default keeps price and quantity non-null only while their setters are
         * not called with null; nothing here checks the values.
         */
        private String price = "";
        private String quantity = "";
        private String originDestination;
        private String contentDescription;
        private String licenceSpot;
        private int textColor;
        private int priceColor;
        private boolean subscribed;
        private boolean fareMediumScreen;

        /**
         * Every setter stores its argument unchecked and returns the same builder, so calls chain
         * and may be repeated, with the last value winning.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setOriginDestination(String originDestination) {
            this.originDestination = originDestination;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setLicenceSpot(String licenceSpot) {
            this.licenceSpot = licenceSpot;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setPriceColor(int priceColor) {
            this.priceColor = priceColor;
            return this;
        }

        public Builder setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
            return this;
        }

        public Builder setFareMediumScreen(boolean fareMediumScreen) {
            this.fareMediumScreen = fareMediumScreen;
            return this;
        }

        /**
         * Works even when no setter was called, giving a line with a null title; each call returns
         * a new object.
         */
        public TotalDetails build() {
            return new TotalDetails(this);
        }
    }
}
