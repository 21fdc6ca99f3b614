package co.tallato.use_tickets;

/**
 * A fragment that handles the back button itself. The hosting activity asks it first and only
 * goes back when it returns false.
 */
public interface BackHandler {
    boolean onBackPressed();
}
