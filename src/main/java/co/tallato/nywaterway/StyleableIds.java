package co.tallato.nywaterway;

/**
 * Attribute sets of the older white_view_lib widgets, which read them by index. They are the
 * generated R.styleable arrays (res/values/attrs_old_widgets.xml), whose attributes stand in that
 * index order.
 */
public final class StyleableIds {
    public static final int[] PassStorageListsLayout = R.styleable.PassStorageListsLayout;
    public static final int[] PassStorageSubsectionLabel = R.styleable.PassStorageSubsectionLabel;
    public static final int[] RightImageButton = R.styleable.RightImageButton;

    private StyleableIds() {
    }
}
