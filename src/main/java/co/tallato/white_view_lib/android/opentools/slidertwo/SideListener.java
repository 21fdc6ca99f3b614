package co.tallato.white_view_lib.android.opentools.slidertwo;

/**
 * Told by the Slider when its handle has slid all the way to one end.
 */
public interface SideListener {
    /**
     * @param direction the Slider's direction at that moment: 1 for the left end, -1 for the right
     *                  end
     */
    void onSide(int direction);
}
