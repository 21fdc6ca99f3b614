package co.tallato.widgets.util;

/**
 * One receipt line: order items of the same product and origin/destination merged into a count and
 * a summed price (in the currency's minor units).
 */
public class ConsolidatedTicket {
    private int quantity;
    private final String name;
    private final String originDest;
    private int price;

    public ConsolidatedTicket(int quantity, String name, String originDest, int price) {
        this.quantity = quantity;
        this.name = name;
        this.originDest = originDest;
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public String getOriginDest() {
        return originDest;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
