/*
 * Shows the native V3 pass screen as the view half of an MVP pair. createPresenter builds the
 * presenter from the host activity, the pass list and the V3 configuration, and the NativeV3.View
 * callbacks implemented here fill the screen. Header, body and footer surface views are colored
 * from that configuration. Barcode bitmaps, an optional user photo and an optional paged data
 * screen are filled in as their callbacks arrive. Three panels share the content area: the QR
 * list, the enlarged photo and the data screen. Each is tracked by an expanded flag that its
 * show/hide method flips after acting, and activation results are sent out as local broadcasts.
 */
package co.tallato.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.model.config.Conf;
import co.tallato.sdk.model.config.NativeV3Configuration;
import co.tallato.sdk.mvp.MvpFragment;
import co.tallato.widgets.IndefinitePagerIndicator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.security.Security;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import me.grantland.widget.AutofitHelper;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Fragment bound to NativeV3.View and NativeV3.Presenter through MvpFragment, whose presenter
 * field is used throughout. createPresenter, getPresenter and setPresenter at the end of the class
 * supply and store that presenter.
 */
public class NativeV3Fragment extends MvpFragment<NativeV3.View, NativeV3.Presenter>
        implements NativeV3.View {

    /**
     * Fixed slots in the list from V3.getColors(). The body uses slots 0 and 3, the footer slots 1
     * and 4, and the header slots 2 and 5. A fallback branch that reads a slot needs the list to
     * be at least that long, or List.get throws IndexOutOfBoundsException.
     */
    private static final int COLOR_POS_MIDDLE_TAP = 0;
    private static final int COLOR_POS_BOTTOM_TAP = 1;
    private static final int COLOR_POS_TOP_MOVING_ARROW = 2;
    private static final int COLOR_POS_MIDDLE_INITIAL = 3;
    private static final int COLOR_POS_BOTTOM_INITIAL = 4;
    private static final int COLOR_POS_TOP_BACKGROUND = 5;

    private static final String EXTRA_PASSES = "PASSES";
    /**
     * Kept as fields so setTheSameSize can register a size listener on one header helper and
     * disable the other.
     */
    AutofitHelper autofitHelperLeft;
    AutofitHelper autofitHelperright;
    NativeV3BodySurfaceView bodySurfaceView;
    Button buttonClose;
    Button buttonCloseDataScreen;
    private DataAdapter dataAdapter;
    ImageView dataLeft;
    ImageView dataRight;
    FrameLayout dataScreenLayout;
    RecyclerView dataScreenRecyclerView;
    /**
     * True while the photo is enlarged. showHidePhoto reads it before flipping it, and
     * setDefaultActiveTicketScreen sets it directly.
     */
    private boolean expandedPhoto;

    /**
     * True while the QR list replaces the content area. It is read by showQrLayout and
     * setUserPhoto to keep the small QR and photo controls hidden while the list is open.
     */
    private boolean expandedQr;
    NativeV3FooterSurfaceView footerSurfaceView;
    FrameLayout frameLayoutContainer;
    NativeV3HeaderSurfaceView headerSurfaceView;
    ImageButton imageButtonPhoto;
    ImageButton imageButtonQrCode;
    ImageButton imageButtonShowData;
    private IndefinitePagerIndicator indefinitePagerIndicator;
    TextView indicatorText;
    private boolean isBarcodeSizeLarge;
    /**
     * Set to true only by showDataScreen when it receives a non-empty list.
     * setDefaultActiveTicketScreen opens the data screen only when this is true.
     */
    private boolean isDataScreenEnabled;
    /**
     * Becomes true only after a non-empty Base64 photo decodes to at least one byte. Every expand
     * and shrink method leaves the photo views alone while it is false.
     */
    private boolean isUserPhotoAvailable;
    LinearLayout linearLayoutHeader;
    NativeV3Configuration nativeV3Configuration;
    /**
     * The single dialog slot shared by every dialog method. Each one dismisses the current dialog
     * before building a new one, so at most one of these dialogs is on screen.
     */
    MaterialDialog passActivationDialog;
    PercentRelativeLayout percentRelativeLayout;
    ProgressBar progressBar;
    private QrAdapter qrAdapter;
    ImageView qrLeft;
    FrameLayout qrListLayout;
    RecyclerView qrRecyclerView;
    ImageView qrRight;
    RelativeLayout relativeLayoutContent;
    RelativeLayout relativeLayoutOverlay;
    TextView textViewFooterBottom;
    TextView textViewFooterTop;
    TextView textViewHeaderCenter;
    TextView textViewHeaderLeft;
    TextView textViewHeaderRight;
    TextView textViewLabel;
    TextView textViewMoreInformation;
    TextView textViewPhotoStatus;
    TextView textViewShowCode;
    TextView textViewShowPhoto;
    TextView textViewUserName;
    View viewFooterDivider;
    View viewHeaderDivider;
    /**
     * Starts empty and is replaced by setPasses. createPresenter, getV3Conf and the surface-view
     * setups all derive data from it, so it must be set before those run.
     */
    private List<Pass> passes = new ArrayList();
    /**
     * Unlike the other two expanded flags, it is explicitly initialised to false. All three still
     * start false.
     */
    private boolean expandedDataScreen = false;
    /**
     * Stays null until setUserPhoto stores the status string. expandPhoto switches on it.
     */
    private String photoStatus = null;

    static {
        // Runs once when the class is loaded. It puts the BouncyCastle provider at position 1, the
        // highest JCA priority, so later Security lookups by algorithm name prefer it over the
        // platform providers.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Wired to the positive button of showActivationDialog. The presenter performs the activation.
     */
    private void activatePasses() {
        presenter.activatePasses();
    }

    /**
     * Each time an accessibility event is populated for the view, the delegate clears its
     * clickable and long-clickable state. Accessibility services then no longer treat the dialog
     * content as an actionable element while it is announced.
     */
    private void announceAccessibilityWithoutDoubleTapHint(View view) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                view.setClickable(false);
                view.setLongClickable(false);
            }
        });
    }

    /**
     * Swaps the content area for the data pager and grows the data button into a centered square.
     * Photo views are hidden too when a photo exists. The caller must flip expandedDataScreen.
     */
    private void expandDataScreen() {
        // The square edge is 85 percent of the body height, truncated to int. For example, a 1000
        // px body gives 850 px.
        int height = (int) (bodySurfaceView.getHeight() * 0.85d);
        relativeLayoutContent.setVisibility(View.GONE);
        dataScreenLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButtonShowData.getLayoutParams();
        // RelativeLayout verb 12 is ALIGN_PARENT_BOTTOM and 13 is CENTER_IN_PARENT. The button
        // moves from the bottom edge to the center, and shrinkDataScreen reverses this.
        layoutParams.removeRule(12);
        layoutParams.addRule(13);
        layoutParams.height = height;
        layoutParams.width = height;
        imageButtonShowData.requestLayout();
        textViewMoreInformation.setVisibility(View.GONE);
        // The white container background is cleared again by shrinkDataScreen after its transition
        // ends.
        frameLayoutContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        if (isUserPhotoAvailable) {
            textViewShowPhoto.setVisibility(View.GONE);
            imageButtonPhoto.setVisibility(View.GONE);
            textViewUserName.setVisibility(View.GONE);
            textViewPhotoStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the physical barcode size from the organization's pass configuration. It checks only
     * that barcode validation and its size are non-null, and otherwise falls back to 42. Callers
     * pass the value to Utils.mmToPx.
     */
    private Integer getBarcodePhysicalSize() {
        if (getConf().getOrganization().getPassConfiguration().getBarcodeValidation() != null && getConf().getOrganization().getPassConfiguration().getBarcodeValidation().getPhysicalSize() != null) {
            return getConf().getOrganization().getPassConfiguration().getBarcodeValidation().getPhysicalSize();
        }
        return 42;
    }

    /**
     * Makes both side headers share one autofit text size. The longer string's helper drives it.
     * When that helper changes its size, the listener disables autofit on the other helper and
     * copies the new pixel size to the other text view.
     */
    private void setTheSameSize(String leftHeader, String rightHeader) {


        // For "Adult Return" (12 characters) against "Zone 1" (6), the left helper drives. With
        // equal lengths the else branch runs, so the right helper drives.
        if (leftHeader.length() > rightHeader.length()) {
            autofitHelperLeft.addOnTextSizeChangeListener((textSize, oldTextSize) -> {
                autofitHelperright.setEnabled(false);
                textViewHeaderRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            });
        } else {
            autofitHelperright.addOnTextSizeChangeListener((textSize, oldTextSize) -> {
                autofitHelperLeft.setEnabled(false);
                textViewHeaderLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            });
        }

    }

    /**
     * Sets up the horizontal data pager: one DataAdapter page per DataModel, snapping to whole
     * pages, with left and right arrow images. The arrows start invisible and are updated from
     * data changes, idle scroll states and arrow clicks.
     */
    private void setupDataScreen() {
        final LinearLayoutManager dataScreenLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dataScreenRecyclerView.setLayoutManager(dataScreenLayoutManager);
        dataScreenRecyclerView.setHasFixedSize(true);
        dataAdapter = new DataAdapter();
        dataScreenRecyclerView.setAdapter(dataAdapter);
        // PagerSnapHelper settles each fling or drag on a single page. This is why
        // findFirstCompletelyVisibleItemPosition gives the current page once scrolling is idle.
        new PagerSnapHelper().attachToRecyclerView(dataScreenRecyclerView);
        dataLeft.setVisibility(View.INVISIBLE);
        dataRight.setVisibility(View.INVISIBLE);
        dataAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                // With zero or one page there is nowhere to move, so both arrows stay hidden.
                if (dataAdapter.getItemCount() <= 1) {
                    dataLeft.setVisibility(View.INVISIBLE);
                    dataRight.setVisibility(View.INVISIBLE);
                    return;
                }
                // Posted so the position is read after the RecyclerView has laid out the new data.
                // Read synchronously, it could report the previous layout.
                dataScreenRecyclerView.post(() -> updateDataScreenIndicators(dataScreenLayoutManager.findFirstCompletelyVisibleItemPosition()));
            }
        });
        dataScreenRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    updateDataScreenIndicators(dataScreenLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        // Arrow clicks step one page from the current one. safeScrollData ignores targets outside
        // 0 to itemCount minus 1.
        dataRight.setOnClickListener(view -> safeScrollData(dataScreenLayoutManager.findFirstCompletelyVisibleItemPosition() + 1));
        dataLeft.setOnClickListener(view -> safeScrollData(dataScreenLayoutManager.findFirstCompletelyVisibleItemPosition() - 1));
    }

    /**
     * Sets up the QR list pager the same way as the data pager. After a data change the arrows are
     * computed for position 0 rather than for the visible page.
     */
    private void setupQrList() {
        final LinearLayoutManager qrLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        qrRecyclerView.setLayoutManager(qrLayoutManager);
        qrRecyclerView.setHasFixedSize(true);
        qrAdapter = new QrAdapter();
        qrRecyclerView.setAdapter(qrAdapter);
        new PagerSnapHelper().attachToRecyclerView(qrRecyclerView);
        qrLeft.setVisibility(View.INVISIBLE);
        qrRight.setVisibility(View.INVISIBLE);
        qrAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                if (qrAdapter.getItemCount() <= 1) {
                    qrLeft.setVisibility(View.INVISIBLE);
                    qrRight.setVisibility(View.INVISIBLE);
                    return;
                }
                qrRecyclerView.post(() -> updateIndicators(0));
            }
        });
        qrRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = qrLayoutManager.findFirstCompletelyVisibleItemPosition();
                    updateIndicators(firstVisiblePosition);
                }
            }
        });
        qrRight.setOnClickListener(v -> safeScrollQr(qrLayoutManager.findFirstCompletelyVisibleItemPosition() + 1));
        qrLeft.setOnClickListener(v -> safeScrollQr(qrLayoutManager.findFirstCompletelyVisibleItemPosition() - 1));
    }

    /**
     * Opens the URL in a Custom Tab that shows the page title and uses the app's primary color for
     * the toolbar.
     */
    private void launchRedirectIntent(String redirectUrl) {
        try {
            Uri uri = Uri.parse(redirectUrl);
            // create chrome custom tab
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                    .build();

            customTabsIntent.intent.setData(uri);
            // setFlags replaces every flag on the wrapped intent with FLAG_ACTIVITY_NO_HISTORY.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // redirect
            customTabsIntent.launchUrl(getActivity(), uri);

        } catch (Exception e) {
            // Any failure while parsing or launching is printed and swallowed.
            // launchAppWithDeepLink therefore still finishes the activity.
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments, so the pass list has to be supplied afterwards with setPasses.
     */
    static NativeV3Fragment newInstance() {
        NativeV3Fragment nativeV3Fragment = new NativeV3Fragment();

        return nativeV3Fragment;
    }

    /**
     * Bounds check for arrow clicks. With 3 pages on page 2, a right click asks for 3 and is
     * ignored. A left click from page 0, or from the -1 returned when no page is fully visible, is
     * also ignored.
     */
    private void safeScrollData(int i) {
        if (i >= 0 && i < dataAdapter.getItemCount())
            dataScreenRecyclerView.smoothScrollToPosition(i);
    }

    private void safeScrollQr(int i) {
        if (i >= 0 && i < qrAdapter.getItemCount()) qrRecyclerView.smoothScrollToPosition(i);
    }

    /**
     * Reports an activation outcome as a local "TicketActivationEvent" broadcast with "status" and
     * "errorMessage" extras. Only receivers registered with LocalBroadcastManager in this process
     * receive it.
     */
    private void sendPassActivationBroadCast(String passActivationResult, String errorMessage) {
        Intent intent = new Intent("TicketActivationEvent");
        intent.putExtra("status", passActivationResult);
        intent.putExtra("errorMessage", errorMessage);
        // The intent is built before this check, but nothing is sent once the fragment has no
        // context.
        if (getContext() == null) return;
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Uses only the first bitmap, both for the small QR button and as a one-page list. The empty
     * name and serial make QrAdapter hide the serial text.
     */
    private void setQrBitmaps(Bitmap... bitmap) {
        imageButtonQrCode.setImageBitmap(bitmap[0]);
        List<QrModel> qrModels = new ArrayList<>();
        qrModels.add(new QrModel(bitmap[0], "", ""));
        qrAdapter.setQrModels(qrModels);
    }

    private void setScreenBrightness() {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // 1.0 is the maximum window brightness and overrides the user's setting while this window
        // is shown.
        layoutParams.screenBrightness = (float) 1;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Must run after setupViews, since it wraps views found there. The left and right helpers are
     * kept for setTheSameSize, and the rest are created and discarded.
     */
    private void setupViewAutofitHelper() {
        autofitHelperLeft = AutofitHelper.create(textViewHeaderLeft);
        autofitHelperright = AutofitHelper.create(textViewHeaderRight);
        AutofitHelper.create(textViewHeaderCenter);
        AutofitHelper.create(textViewLabel);
        AutofitHelper.create(textViewFooterTop);
        AutofitHelper.create(indicatorText);
        AutofitHelper.create(textViewFooterBottom);
        AutofitHelper.create(textViewShowCode);
        AutofitHelper.create(textViewShowPhoto);
    }

    private void setupViewTypeFaces() {
        // The typeface is loaded from the app's assets each time the view is created and applied
        // to all text views that get autofit.
        Typeface gotham = Typeface.createFromAsset(getResources().getAssets(), "gothamblack.ttf");
        textViewHeaderLeft.setTypeface(gotham);
        textViewHeaderCenter.setTypeface(gotham);
        textViewHeaderRight.setTypeface(gotham);
        textViewLabel.setTypeface(gotham);
        textViewFooterTop.setTypeface(gotham);
        indicatorText.setTypeface(gotham);
        textViewFooterBottom.setTypeface(gotham);
        textViewShowCode.setTypeface(gotham);
        textViewShowPhoto.setTypeface(gotham);
    }

    /**
     * Looks up every view from the inflated layout into the fields that the rest of the class
     * uses.
     */
    private void setupViews(View view) {
        percentRelativeLayout = view.findViewById(R.id.percentRelativeLayout);
        headerSurfaceView = view.findViewById(R.id.headerSurfaceView);
        linearLayoutHeader = view.findViewById(R.id.linearLayoutHeader);
        textViewHeaderLeft = view.findViewById(R.id.textViewHeaderLeft);
        textViewHeaderCenter = view.findViewById(R.id.textViewHeaderCenter);
        textViewHeaderRight = view.findViewById(R.id.textViewHeaderRight);
        bodySurfaceView = view.findViewById(R.id.bodySurfaceView);
        frameLayoutContainer = view.findViewById(R.id.frameLayoutContainer);
        relativeLayoutContent = view.findViewById(R.id.relativeLayoutContent);
        viewHeaderDivider = view.findViewById(R.id.viewHeaderDivider);
        textViewLabel = view.findViewById(R.id.textViewLabel);
        imageButtonPhoto = view.findViewById(R.id.imageButtonPhoto);
        textViewShowPhoto = view.findViewById(R.id.textViewShowPhoto);
        textViewShowCode = view.findViewById(R.id.textViewShowCode);
        imageButtonQrCode = view.findViewById(R.id.imageButtonQrCode);
        imageButtonShowData = view.findViewById(R.id.imageButtonShowData);
        textViewMoreInformation = view.findViewById(R.id.moreInformation);
        viewFooterDivider = view.findViewById(R.id.viewFooterDivider);
        qrListLayout = view.findViewById(R.id.qrListContent);
        qrRecyclerView = view.findViewById(R.id.recyclerView);
        buttonClose = view.findViewById(R.id.buttonClose);
        footerSurfaceView = view.findViewById(R.id.footerSurfaceView);
        textViewFooterTop = view.findViewById(R.id.textViewFooterTop);
        indicatorText = view.findViewById(R.id.indicator_text);
        textViewFooterBottom = view.findViewById(R.id.textViewFooterBottom);
        relativeLayoutOverlay = view.findViewById(R.id.relativeLayoutOverlay);
        progressBar = view.findViewById(R.id.progressBar);
        textViewPhotoStatus = view.findViewById(R.id.textViewPhotoStatus);
        textViewUserName = view.findViewById(R.id.textViewUserName);
        qrRight = view.findViewById(R.id.qr_right_button);
        qrLeft = view.findViewById(R.id.qr_left_button);
        dataScreenLayout = view.findViewById(R.id.dataScreenContent);
        dataScreenRecyclerView = view.findViewById(R.id.recyclerViewDataScreen);
        buttonCloseDataScreen = view.findViewById(R.id.buttonCloseDataScreen);
        dataRight = view.findViewById(R.id.rightButtonDataScreen);
        dataLeft = view.findViewById(R.id.leftButtonDataScreen);
        indefinitePagerIndicator = view.findViewById(R.id.pagerIndicator);
        // These run last because they configure the two RecyclerViews and their arrow images,
        // which must already be assigned above.
        setupQrList();
        setupDataScreen();
    }

    /**
     * Shows the fixed error message for code 126 in a non-cancelable dialog whose OK button
     * finishes the activity. Unlike showErrorDialog, it sends no failure broadcast.
     */
    private void showBarcodeValidationErrorDialog() {
        if (getActivity() == null) return;
        if (passActivationDialog != null) passActivationDialog.dismiss();
        passActivationDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.v3_popup_error)
                .content(TallatoSDK.ResponseCode.getResultMessage(126))
                .positiveText(R.string.v3_popup_ok)
                .onPositive((MaterialDialog dialog, DialogAction which) -> getActivity().finish())
                .cancelable(false)
                .show();

        announceAccessibilityWithoutDoubleTapHint(passActivationDialog.getContentView());
    }

    /**
     * Acts on the current flag, then flips it. The expand or shrink call always sees the state
     * before the toggle.
     */
    private void showHideData() {
        if (!expandedDataScreen) {
            expandDataScreen();
        } else {
            shrinkDataScreen();
        }
        expandedDataScreen = !expandedDataScreen;
    }

    private void showHidePhoto() {
        if (!expandedPhoto) {
            expandPhoto();
        } else {
            shrinkPhoto();
        }
        expandedPhoto = !expandedPhoto;
    }

    private void showHideQr() {
        if (!expandedQr) {
            expandQr();
        } else {
            shrinkQr();
        }
        expandedQr = !expandedQr;
    }

    /**
     * The pager indicator is attached only for lists with more than one QR page.
     */
    private void showPaginationIndicator() {
        if (qrAdapter.getItemCount() > 1) {
            indefinitePagerIndicator.attachToRecyclerView(qrRecyclerView);
        }
    }

    /**
     * Reveals the small QR button. The "show code" label stays hidden while the QR list is already
     * expanded.
     */
    private void showQrLayout() {
        imageButtonQrCode.setVisibility(View.VISIBLE);
        if (expandedQr) {
            textViewShowCode.setVisibility(View.GONE);
        } else {
            textViewShowCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses expandDataScreen with an animated transition. Clearing the white background and
     * rewinding the pager to page 0 are deferred until the transition ends.
     */
    private void shrinkDataScreen() {
        AutoTransition autotransition = new AutoTransition();
        Utils.doAfterTransition(autotransition, () -> {
            frameLayoutContainer.setBackground(null);
            dataScreenRecyclerView.scrollToPosition(0);
        });
        // Must come before the layout-parameter and visibility changes below, because
        // beginDelayedTransition animates changes made to the scene after the call.
        TransitionManager.beginDelayedTransition(frameLayoutContainer, autotransition);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButtonShowData.getLayoutParams();
        layoutParams.addRule(12);
        layoutParams.removeRule(13);
        // Returns the button to its collapsed 36 dp square at the parent bottom (verb 12), no
        // longer centered (verb 13).
        layoutParams.height = Utils.dpToPx(36);
        layoutParams.width = Utils.dpToPx(36);
        textViewMoreInformation.setVisibility(View.VISIBLE);
        relativeLayoutContent.setVisibility(View.VISIBLE);
        dataScreenLayout.setVisibility(View.GONE);
        // The photo thumbnail and its label return, while the name and status stay hidden as they
        // are only shown with the enlarged photo.
        if (isUserPhotoAvailable) {
            imageButtonPhoto.setVisibility(View.VISIBLE);
            textViewShowPhoto.setVisibility(View.VISIBLE);
            textViewUserName.setVisibility(View.GONE);
            textViewPhotoStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses expandPhoto with a transition: an 86 dp square at the bottom-left corner, status
     * background removed.
     */
    private void shrinkPhoto() {
        TransitionManager.beginDelayedTransition(relativeLayoutContent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButtonPhoto.getLayoutParams();
        layoutParams.addRule(12);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(13);
        layoutParams.height = Utils.dpToPx(86);
        layoutParams.width = Utils.dpToPx(86);
        imageButtonPhoto.requestLayout();
        // The QR controls come back only when the presenter reports product barcode validation or
        // QR use, so a pass without a barcode does not regain them.
        if (presenter.isProductBarcodeValidationEnabled() || presenter.isUsingQrCode()) {
            imageButtonQrCode.setVisibility(View.VISIBLE);
            textViewShowCode.setVisibility(View.VISIBLE);
        }
        textViewShowPhoto.setVisibility(View.VISIBLE);
        textViewUserName.setVisibility(View.GONE);
        textViewPhotoStatus.setVisibility(View.GONE);
        relativeLayoutContent.setBackground(null);
    }

    /**
     * Closes the QR list without a transition. It rewinds to page 0 and recomputes the arrows for
     * page 0, so the list always reopens on its first page.
     */
    private void shrinkQr() {
        frameLayoutContainer.setBackground(null);
        qrRecyclerView.scrollToPosition(0);
        updateIndicators(0);
        textViewShowCode.setVisibility(View.VISIBLE);
        relativeLayoutContent.setVisibility(View.VISIBLE);
        qrListLayout.setVisibility(View.GONE);
        if (isUserPhotoAvailable) {
            imageButtonPhoto.setVisibility(View.VISIBLE);
            textViewShowPhoto.setVisibility(View.VISIBLE);
            textViewUserName.setVisibility(View.GONE);
            textViewPhotoStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Arrow visibility for data page i. For 3 pages: i of 0 or -1 hides left and shows right; i of
     * 2 shows left and hides right; i of 1 shows both. With one page, i of 0 hides left and leaves
     * right unchanged. The onChanged observer hides both arrows in that case anyway.
     */
    private void updateDataScreenIndicators(int i) {
        if (i <= 0) {
            dataLeft.setVisibility(View.INVISIBLE);
            if (dataAdapter.getItemCount() > 1) {
                dataRight.setVisibility(View.VISIBLE);
            }
        } else if (i == dataAdapter.getItemCount() - 1) {
            dataLeft.setVisibility(View.VISIBLE);
            dataRight.setVisibility(View.INVISIBLE);
        } else if (dataAdapter.getItemCount() != 0) {
            dataLeft.setVisibility(View.VISIBLE);
            dataRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same arrow logic for the QR list, except only i equal to 0 counts as the first page. For 4
     * pages: 0 gives right only, 3 gives left only, and 1 or 2 give both.
     */
    private void updateIndicators(int i) {
        if (i == 0) {
            qrLeft.setVisibility(View.INVISIBLE);
            if (qrAdapter.getItemCount() > 1) {
                qrRight.setVisibility(View.VISIBLE);
            }
        } else if (i == qrAdapter.getItemCount() - 1) {
            qrLeft.setVisibility(View.VISIBLE);
            qrRight.setVisibility(View.INVISIBLE);
        } else if (qrAdapter.getItemCount() != 0) {
            qrLeft.setVisibility(View.VISIBLE);
            qrRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enlarges the photo to a centered square, 65 percent of the body height; for example a 1000
     * px body gives 650 px. It hides the QR controls, shows the user name and status, and tints
     * the content background by status. The caller flips expandedPhoto.
     */
    public void expandPhoto() {
        int height = (int) (bodySurfaceView.getHeight() * 0.65d);
        TransitionManager.beginDelayedTransition(relativeLayoutContent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButtonPhoto.getLayoutParams();
        layoutParams.removeRule(12);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(13);
        layoutParams.height = height;
        layoutParams.width = height;
        imageButtonPhoto.requestLayout();
        imageButtonQrCode.setVisibility(View.GONE);
        textViewShowCode.setVisibility(View.GONE);
        textViewShowPhoto.setVisibility(View.GONE);
        textViewUserName.setVisibility(View.VISIBLE);
        textViewPhotoStatus.setVisibility(View.VISIBLE);
        // Two-step mapping: the status string picks an index, and the index picks the background
        // color. ACCEPTED is green, PENDING yellow and REJECTED red. Any other string leaves the
        // background unchanged.
        int statusIndex = -1;

        switch (photoStatus) {
            case "ACCEPTED":
                statusIndex = 0;
                break;
            case "PENDING":
                statusIndex = 1;
                break;
            case "REJECTED":
                statusIndex = 2;
                break;
            default:
                break;
        }

        switch (statusIndex) {
            case 0:
                relativeLayoutContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.v3_photo_green));
                return;
            case 1:
                relativeLayoutContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.v3_photo_yellow));
                return;
            case 2:
                relativeLayoutContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.v3_photo_red));
                return;
            default:
                return;
        }
    }

    /**
     * Replaces the content area with the QR list on a white background. Photo views are hidden
     * when a photo exists. Callers set expandedQr themselves.
     */
    public void expandQr() {
        relativeLayoutContent.setVisibility(View.GONE);
        qrListLayout.setVisibility(View.VISIBLE);
        textViewShowCode.setVisibility(View.GONE);
        frameLayoutContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        if (isUserPhotoAvailable) {
            textViewShowPhoto.setVisibility(View.GONE);
            imageButtonPhoto.setVisibility(View.GONE);
            textViewUserName.setVisibility(View.GONE);
            textViewPhotoStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the physical barcode size to pixels for the current activity. All QR and Aztec
     * bitmaps, and each QR list page, use this size for width and height.
     */
    public int getBarcodeSize() {
        return Utils.mmToPx(getBarcodePhysicalSize(), getActivity());
    }

    /**
     * Reads the configuration from the host activity. The cast fails with ClassCastException
     * unless the fragment is hosted by a V3_Activity.
     */
    public Conf getConf() {
        return ((V3_Activity) getActivity()).loadConf();
    }

    /**
     * Built once from the configuration and the passes, then cached. Later changes to passes are
     * not reflected in the returned value.
     */
    public NativeV3Configuration getV3Conf() {
        if (nativeV3Configuration == null) {
            nativeV3Configuration = NativeV3Helper.getV3(getConf(), passes);
        }
        return nativeV3Configuration;
    }

    @Override
    public void hideNativeV3SplashScreen() {
        // The exit animation is attached to the overlay, which is then set GONE. The body
        // animation starts once the overlay is dismissed.
        Animation animLoad = AnimationUtils.loadAnimation(getActivity(), R.anim.exit);
        relativeLayoutOverlay.setAnimation(animLoad);
        relativeLayoutOverlay.setVisibility(View.GONE);
        bodySurfaceView.startAnimation();
    }

    @Override
    public void launchAppWithDeepLink(String deepLinkCode) {
        // Opens the deep link, then finishes the activity. The finish also happens when launching
        // the link fails.
        if (getActivity() == null) return;
        launchRedirectIntent(deepLinkCode);
        getActivity().finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps passes, flags and the presenter across configuration changes
        // instead of rebuilding them.
        setRetainInstance(true);
        // Full brightness is skipped when the helper reports deep-link passes.
        if (passes != null && !NativeV3Helper.hasDeepLinkPasses(passes)) {
            setScreenBrightness();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Order matters: views are found first, then typefaces and autofit helpers are applied to
        // them, then click listeners are attached.
        View view = inflater.inflate(R.layout.fragment_native_v3, container, false);
        setupViews(view);
        setupViewTypeFaces();
        setupViewAutofitHelper();
        setupViewOnClickListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may still be null here, so cleanup is guarded.
        if (presenter != null) presenter.cleanUp();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's expiry, QR refresh, indicator and timer tasks so none runs while
        // the screen is not in the foreground.
        presenter.cancelPassExpiryTask();
        presenter.cancelRefreshQrTask();
        presenter.cancelIndicatorTask();
        presenter.cancelCurrentAndRemainingTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A barcode-validation mismatch ends here with the blocking error dialog. Only when
        // validation matches and the fraud check passes is the access time updated and activation
        // checked.
        if (!presenter.checkIfProductHasSameBarcodeValidation()) {
            showBarcodeValidationErrorDialog();
        } else if (presenter.checkForFraud()) {
            presenter.updateLastAccessTime();
            presenter.checkIfPassesRequireActivationDialog();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each call only asks the presenter; their return values are not used here.
        presenter.getDateFormat();
        presenter.getTimeFormat();
        presenter.getUserPhotoData();
        presenter.getBarcodeSize();
    }

    @Override
    public void passActivationCompleted() {
        // A successful activation sends an empty error message with the "success" status.
        sendPassActivationBroadCast("success", "");
    }

    @Override
    public void setAutoSize(String leftHeader, String rightHeader) {
        // Each non-empty header side is shown. Size linking is applied only when both sides have
        // text, since it needs both autofit helpers to act.
        if (!TextUtils.isEmpty(leftHeader)) {
            showHeaderLeftText(leftHeader);
        }
        if (!TextUtils.isEmpty(rightHeader)) {
            showHeaderRightText(rightHeader);
        }
        if (!TextUtils.isEmpty(leftHeader) && !TextUtils.isEmpty(rightHeader)) {
            setTheSameSize(leftHeader, rightHeader);
        }
    }

    @Override
    public void setBarcodeSizeLarge(boolean barcodeSizeLarge) {
        isBarcodeSizeLarge = barcodeSizeLarge;
    }

    @Override
    public void setDefaultActiveTicketScreen(final String ticketViewScreen) {
        // Runs 0x32 (50) milliseconds later on the looper of the calling thread. A null screen
        // name does nothing.
        new Handler().postDelayed(() -> {
                    if (ticketViewScreen == null) {
                        return;
                    }
                    // 0: QR code, 1: photo ID, 2: data screen, 3: V3 screen
                    int defaultTicketScreen =
                            -1;
                    // A string matching none of the four cases keeps -1 and changes nothing. "V3
                    // Screen" maps to 3, which also leaves the default layout in place.
                    switch (ticketViewScreen) {
                        case "QR Code":
                            defaultTicketScreen = 0;
                            break;

                        case "Data Screen":
                            defaultTicketScreen = 2;
                            break;

                        case "Photo ID":
                            defaultTicketScreen = 1;
                            break;

                        case "V3 Screen":
                            defaultTicketScreen = 3;
                            break;
                    }

                    switch (defaultTicketScreen) {
                        case 0:
                            // The QR list opens by default only when the presenter exists, the
                            // child organization has barcodes enabled, and barcode validation or
                            // QR use is on. The flag is set by hand because expandQr does not set
                            // it.
                            if (presenter != null &&
                                    presenter.isBarcodeEnabledForChildOrg() &&
                                    (presenter.isProductBarcodeValidationEnabled() || presenter.isUsingQrCode())) {
                                expandQr();
                                expandedQr = true;
                            }
                            break;

                        case 1:
                            if (isUserPhotoAvailable) {
                                expandPhoto();
                                expandedPhoto = true;
                            }
                            break;

                        case 2:
                            if (isDataScreenEnabled) {
                                expandDataScreen();
                                expandedDataScreen = true;
                            }
                            break;

                        case 3:
                            break;
                    }
                }, 0x32);
    }

    @Override
    public void setFooterIndicatorText(String footerIndicatorText) {
        // An empty footer text leaves both footer views untouched. Otherwise the top shows the
        // given text and the bottom shows the fixed countdown string.
        if (!TextUtils.isEmpty(footerIndicatorText)) {
            textViewFooterTop.setVisibility(View.VISIBLE);
            textViewFooterTop.setText(footerIndicatorText);
            textViewFooterTop.setContentDescription(footerIndicatorText);
            textViewFooterBottom.setVisibility(View.VISIBLE);
            textViewFooterBottom.setText(getString(R.string.V3_indicator_countdown_text));
            textViewFooterBottom.setContentDescription(getString(R.string.V3_indicator_countdown_text));
        }
    }

    @Override
    public void setIndicatorText(String indicatorText) {

        // Indicator text and pass label are exclusive: a non-empty indicator hides the label, and
        // an empty one hides the indicator and shows the label.
        if (!TextUtils.isEmpty(indicatorText)) {
            this.indicatorText.setVisibility(View.VISIBLE);
            this.indicatorText.setText(indicatorText);
            this.indicatorText.setContentDescription(indicatorText);
            textViewLabel.setVisibility(View.GONE);
        } else {
            this.indicatorText.setVisibility(View.GONE);
            textViewLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called before the presenter or V3 configuration is built, because both read this
     * list.
     */
    public void setPasses(ArrayList<Pass> passes) {
        this.passes = passes;
    }

    @Override
    public void setUserPhoto(final UserPhoto userPhoto) {
        // Everything inside this block runs only for a non-empty string that decodes to at least
        // one byte. The status coloring below runs in every case.
        String photo = userPhoto.getData();
        if (!TextUtils.isEmpty(photo)) {
            byte[] decodedBytePhoto = Base64.decode(photo, Base64.DEFAULT);
            if (decodedBytePhoto.length > 0) {
                isUserPhotoAvailable = true;
                // Disk and memory caching are both disabled, so Glide keeps no cached copy of the
                // decoded photo.
                Glide.with(getActivity())
                        .load(decodedBytePhoto)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageButtonPhoto);
                photoStatus = userPhoto.getStatus();
                textViewPhotoStatus.setText(photoStatus);
                // While the QR list is open, the thumbnail and its label stay hidden; shrinkQr
                // reveals them later through isUserPhotoAvailable.
                if (!expandedQr) {
                    textViewShowPhoto.setVisibility(View.VISIBLE);
                    imageButtonPhoto.setVisibility(View.VISIBLE);
                }
                // The name is set only when the SDK has user info, so the name view may keep its
                // previous text.
                if (TallatoSDK.SDKUtility.getUserInfo() != null) {
                    textViewUserName.setText(TallatoSDK.SDKUtility.getUserInfo().getFullName());
                }
            }
        }

        // White text is the default. Only the ACCEPTED branch below switches to black text on a
        // white photo background.
        textViewPhotoStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.v3_white_text));
        textViewUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.v3_white_text));

        int statusIndex = -1;
        switch (userPhoto.getStatus()) {
            case "ACCEPTED":
                statusIndex = 0;
                break;
            case "PENDING":
                statusIndex = 1;
                break;
            case "REJECTED":
                statusIndex = 2;
                break;
            default:
                break;
        }
        // PENDING and REJECTED color the photo button yellow and red. Any other status leaves the
        // button background as it was.
        switch (statusIndex) {
            case 0:
                textViewPhotoStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.v3_black_text));
                textViewUserName.setTextColor(ContextCompat.getColor(getActivity(), R.color.v3_black_text));
                imageButtonPhoto.setBackgroundColor(getResources().getColor(R.color.v3_white_text));
                return;
            case 1:
                imageButtonPhoto.setBackgroundColor(getResources().getColor(R.color.v3_photo_yellow));
                return;
            case 2:
                imageButtonPhoto.setBackgroundColor(getResources().getColor(R.color.v3_photo_red));
                return;
            default:
                return;
        }
    }

    @Override
    public void setupBodySurfaceView(Bitmap sprite, V3 configuration, Boolean indicatorOnOffFlag) {
        // Only the first animation direction is used. The list must hold at least one entry.
        Integer direction = configuration.getAnimationDirections().get(0);
        String indicatorColor = configuration.getColors().get(COLOR_POS_MIDDLE_INITIAL);
        String onTouchColor = configuration.getColors().get(COLOR_POS_MIDDLE_TAP);

        bodySurfaceView.setBitmap(sprite);
        bodySurfaceView.setDirection(direction);

        String colorCenterV3 =
            NativeV3Helper.getCenterIndicatorColor(
                NativeV3Helper.getV3(getConf(),
                    passes));
        // With the indicator on and a helper color available, tap and background both use that
        // single color. Otherwise the middle tap and middle initial slots from the configuration
        // are used.
        if (indicatorOnOffFlag && colorCenterV3 != null) {
            bodySurfaceView.setOnTouchColor(colorCenterV3);
            bodySurfaceView.setBackgroundColor(colorCenterV3);
        } else {
            bodySurfaceView.setOnTouchColor(onTouchColor);
            bodySurfaceView.setBackgroundColor(indicatorColor);
        }
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so
        // the configured center color must be a parseable value.
        if (configuration.getV3TextColor() != null && !configuration.getV3TextColor().equals("") && configuration.getV3TextColor().getCenter() != null && !configuration.getV3TextColor().getCenter().equals(""))
            textViewLabel.setTextColor(Color.parseColor(configuration.getV3TextColor().getCenter()));
    }

    /**
     * This and the next three footer methods only forward to the presenter.
     */
    public void setupFooterBottomText() {
        presenter.setupFooterBottomText();
    }

    public void setupFooterCurrentTime() {
        presenter.setupCurrentTime();
    }

    public void setupFooterSecondaryText() {
        presenter.setupFooterSecondaryText();
    }

    public void setupFooterSubtitleSecondaryText() {
        presenter.setupFooterSubtitleSecondaryText();
    }

    @Override
    public void setupFooterSurfaceView(V3 configuration, Boolean indicatorOnOffFlag) {
        // Gives the footer surface a reference back to this fragment and the indicator flag before
        // its colors are set.
        footerSurfaceView.setView(this);
        footerSurfaceView.setIndicatorOnOffFlag(indicatorOnOffFlag);
        // As in the body, a non-null helper color with the indicator on replaces both tap and
        // background colors with the same value.
        String ingLighterV3 = NativeV3Helper.getFooterIndicatorColor(NativeV3Helper.getV3(getConf(), passes));
        if (indicatorOnOffFlag && ingLighterV3 != null) {
            footerSurfaceView.setOnTouchColor(ingLighterV3);
            footerSurfaceView.setBackgroundColor(ingLighterV3);
        } else {
            // Fallback colors come from slot 1 (bottom tap) and slot 4 (bottom initial).
            String onTouchColor = configuration.getColors().get(COLOR_POS_BOTTOM_TAP);
            String bottomBackgroundColor = configuration.getColors().get(COLOR_POS_BOTTOM_INITIAL);
            footerSurfaceView.setOnTouchColor(onTouchColor);
            footerSurfaceView.setBackgroundColor(bottomBackgroundColor);
        }
        // One footer color is applied to both footer text views after the same non-null and
        // non-empty checks.
        if (configuration.getV3TextColor() != null && !configuration.getV3TextColor().equals("") && configuration.getV3TextColor().getFooter() != null && !configuration.getV3TextColor().getFooter().equals("")) {
            this.textViewFooterBottom.setTextColor(Color.parseColor(configuration.getV3TextColor().getFooter()));
            this.textViewFooterTop.setTextColor(Color.parseColor(configuration.getV3TextColor().getFooter()));
        }
    }

    public void setupFooterTopText() {
        presenter.setupFooterTopText();
    }

    @Override
    public void setupHeaderSurfaceView(V3 configuration, Boolean indicatorOnOffFlag) {
        // The helper color is computed from a fresh V3 lookup rather than the cached getV3Conf
        // value.
        String ingLighterV3 =
            NativeV3Helper.getHeaderIndicatorColor(
                NativeV3Helper.getV3(
                    getConf(),
                    passes));

        // Using one color for both lighter and darker gives a flat header with no contrast between
        // arrow and background. The fallback uses slot 5 for the lighter color and slot 2 for the
        // darker one.
        if (indicatorOnOffFlag && ingLighterV3 != null) {
            headerSurfaceView.setLighterColor(ingLighterV3);
            headerSurfaceView.setDarkerColor(ingLighterV3);
        } else {
            String lighterColor = configuration.getColors().get(COLOR_POS_TOP_BACKGROUND);
            String darkerColor =
                    configuration.getColors().get(COLOR_POS_TOP_MOVING_ARROW);
            headerSurfaceView.setLighterColor(lighterColor);
            headerSurfaceView.setDarkerColor(darkerColor);
        }

        // All three header text views share the configured header color, parsed separately for
        // each.
        if (configuration.getV3TextColor() != null &&
                !configuration.getV3TextColor().equals("") &&
                configuration.getV3TextColor().getHeader() != null &&
                !configuration.getV3TextColor().getHeader().equals("")) {

            String headerTextColor = configuration.getV3TextColor().getHeader();
            textViewHeaderLeft.setTextColor(Color.parseColor(headerTextColor));
            textViewHeaderCenter.setTextColor(Color.parseColor(headerTextColor));
            textViewHeaderRight.setTextColor(Color.parseColor(headerTextColor));
        }

    }

    @Override
    public void setupPassLabel(String passLabel) {
        // The indicator text is hidden even when the label is empty. In that case neither view
        // changes to visible here.
        if (!TextUtils.isEmpty(passLabel)) {
            textViewLabel.setVisibility(View.VISIBLE);
            textViewLabel.setText(passLabel);
            textViewLabel.setContentDescription(passLabel);
            // The custom delegate is created with the double-tap-to-change-color hint string.
            ViewCompat.setAccessibilityDelegate(textViewLabel, new AccessibilityDelegate(getString(R.string.V3_color_double_tap_to_change_color_voonly)));
        }
        indicatorText.setVisibility(View.GONE);
    }

    /**
     * The image and its caption share each toggle. The close buttons clear the flag before
     * shrinking, so the next toggle expands again.
     */
    void setupViewOnClickListener() {
        imageButtonQrCode.setOnClickListener(view -> {
            showHideQr();
        });
        textViewShowCode.setOnClickListener(view -> {
            showHideQr();
        });

        imageButtonPhoto.setOnClickListener(view -> {
            showHidePhoto();
        });
        textViewShowPhoto.setOnClickListener(view -> {
            showHidePhoto();
        });
        imageButtonShowData.setOnClickListener(view -> {
            showHideData();
        });
        textViewMoreInformation.setOnClickListener(view -> {
            showHideData();
        });
        buttonClose.setOnClickListener(view -> {
            expandedQr = false;
            shrinkQr();
        });
        buttonCloseDataScreen.setOnClickListener(view -> {
            expandedDataScreen = false;
            shrinkDataScreen();
        });
    }

    @Override
    public void showActivationDialog() {
        // A null content string shows error dialog 126 instead. That path also sends the failure
        // broadcast.
        String titleText = presenter.getActivationDialogTitle();
        String contentText = presenter.getContent();
        if (contentText != null) {
            if (getActivity() == null) return;
            if (passActivationDialog != null) passActivationDialog.dismiss();
            // Yes activates the passes. No finishes the activity. The dialog cannot be dismissed
            // any other way.
            passActivationDialog = new MaterialDialog.Builder(getActivity())
                    .title(titleText)
                    .content(contentText)
                    .positiveText(R.string.v3_popup_yes)
                    .onPositive((MaterialDialog dialog, DialogAction which) -> activatePasses())
                    .negativeText(R.string.v3_popup_no)
                    .onNegative((MaterialDialog dialog, DialogAction which) -> getActivity().finish())
                    .cancelable(false)
                    .show();
            announceAccessibilityWithoutDoubleTapHint(passActivationDialog.getContentView());
        } else {
            showErrorDialog(126);
        }
    }

    @Override
    public void showAztec(String qrData) {
        if (TextUtils.isEmpty(qrData)) {
            return;
        }

        showQrLayout();
        // Bitmap generation is posted to the QR button's queue, so it runs later on the UI thread
        // rather than inside this call.
        imageButtonQrCode.post(() -> {

            // The current time, formatted by ApiUtility, is passed into the Aztec bitmap together
            // with the payload.
            String inputEventTime = ApiUtility.getSFromCalendar(new GregorianCalendar());
            int pixelSize = getBarcodeSize();
            Bitmap qrCode = QrBitmapFactory.createAztec(
                    qrData,
                    pixelSize,
                    pixelSize,
                    inputEventTime);
            setQrBitmaps(qrCode);
        });

    }

    @Override
    public void showDataScreen(List<DataModel> dataList) {
        // A null or empty list hides the data button and its label and leaves isDataScreenEnabled
        // false, so the default Data Screen request is ignored.
        if (dataList != null && dataList.size() > 0) {
            isDataScreenEnabled = true;
            dataAdapter.setDataModels(dataList);
        } else {
            imageButtonShowData.setVisibility(View.GONE);
            textViewMoreInformation.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeepLinkPassActivationDialog(final String deeplinkPassId, double latitude, double longitude) {
        if (getActivity() == null) return;
        if (passActivationDialog != null) passActivationDialog.dismiss();

        passActivationDialog = new MaterialDialog.Builder(getActivity())
                .title(presenter.getActivationDialogTitle())
                .content(R.string.v3_deeplink_pass_activation_message)
                .positiveText(R.string.v3_popup_yes)
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    dialog.dismiss();
                    if (ApiUtility.internetIsAvailable(getActivity())) {
                        presenter.activateDeepLinkPasses(latitude, longitude, deeplinkPassId);
                    } else {
                        showErrorDialog(128);
                    }
                })
                .negativeText(R.string.v3_popup_no)
                .onNegative((MaterialDialog dialog, DialogAction which) -> getActivity().finish())
                .cancelable(false).show();
        announceAccessibilityWithoutDoubleTapHint(passActivationDialog.getContentView());
    }

    @Override
    public void showErrorDialog(int errorCode) {
        // The failure broadcast is sent before the activity check; it is skipped when the
        // fragment has no context.
        String errorMessage = TallatoSDK.ResponseCode.getResultMessage(errorCode);
        sendPassActivationBroadCast("failure", errorMessage);
        if (getActivity() == null) return;
        if (passActivationDialog != null) passActivationDialog.dismiss();
        passActivationDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.v3_popup_error)
                .content(errorMessage)
                .positiveText(R.string.v3_popup_ok)
                .onPositive((MaterialDialog dialog, DialogAction which) -> getActivity().finish())
                .cancelable(false)
                .show();
        announceAccessibilityWithoutDoubleTapHint(passActivationDialog.getContentView());
    }

    @Override
    public void showFooterBottomText(String footerMessage) {
        // An empty message leaves the bottom footer as it was. Otherwise the footer gets the
        // toggle-color accessibility hint.
        if (!TextUtils.isEmpty(footerMessage)) {
            textViewFooterBottom.setVisibility(View.VISIBLE);
            textViewFooterBottom.setText(footerMessage);
            textViewFooterBottom.setContentDescription(footerMessage);
            ViewCompat.setAccessibilityDelegate(textViewFooterBottom, new AccessibilityDelegate(getString(R.string.V3_color_double_tap_to_change_toggle_color_voonly)));
        }
    }

    @Override
    public void showFooterHeaderText(String footerHeader) {
        textViewFooterTop.setVisibility(View.VISIBLE);
        textViewFooterTop.setText(footerHeader);
        textViewFooterTop.setContentDescription(footerHeader);
    }

    @Override
    public void showHeaderCenterText(String headerCenter) {
        textViewHeaderCenter.setVisibility(View.VISIBLE);
        textViewHeaderCenter.setText(headerCenter);
        textViewHeaderCenter.setContentDescription(headerCenter);
    }

    @Override
    public void showHeaderLeftText(String headerLeft) {
        textViewHeaderLeft.setVisibility(View.VISIBLE);
        textViewHeaderLeft.setText(headerLeft);
        textViewHeaderLeft.setContentDescription(headerLeft);
    }

    @Override
    public void showHeaderRightText(String headerRight) {
        textViewHeaderRight.setVisibility(View.VISIBLE);
        textViewHeaderRight.setText(headerRight);
        textViewHeaderRight.setContentDescription(headerRight);
    }

    @Override
    public void showIataAztec(final List<Pass> passes) {
        // An empty pass list returns before the QR layout is shown.
        if (passes.isEmpty()) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(
                () -> {
                    // Checked again inside the posted task because it runs later. Without this,
                    // passes.get(0) below would throw on an empty list.
                    if (passes.size() == 0) {
                        return;
                    }

                    int pixelSize = getBarcodeSize();
                    List<QrModel> qrModels = new ArrayList<>();

                    String payloadData;
                    for (Pass pass : passes) {
                        // Passes with barcode validation enabled encode the validation payload.
                        // Others encode the IATA payload.
                        payloadData = pass.hasBarcodeValidationEnabled()
                            ? pass.getBarcodeValidation().getPayloadData()
                            : pass.getIataPayload();

                        Bitmap qrCode = QrBitmapFactory.createIataAztec(
                                payloadData,
                                pixelSize,
                                pixelSize);
                        // Each page is labelled with the parent label name and serial, so
                        // QrAdapter shows "NAME SERIAL" when both are non-empty.
                        qrModels.add(new QrModel(qrCode, pass.getParentLabelName(), pass.getSerial()));
                    }
                    // The first pass's bitmap is generated again for the small QR button. Three
                    // passes therefore produce four bitmaps in total.
                    payloadData = passes.get(0).hasBarcodeValidationEnabled()
                        ? passes.get(0).getBarcodeValidation().getPayloadData()
                        : passes.get(0).getIataPayload();

                    Bitmap qrCode = QrBitmapFactory.createIataAztec(payloadData, pixelSize, pixelSize);
                    imageButtonQrCode.setImageBitmap(qrCode);
                    qrAdapter.setQrModels(qrModels);
                    showPaginationIndicator();
                }

        );
    }

    @Override
    public void showIataQr(List<Pass> passes) {
        if (passes.isEmpty()) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(
            () -> {

                // Same flow as showIataAztec but with QR symbols. It has no inner empty check,
                // relying on the guard above.
                int pixelSize = getBarcodeSize();
                List<QrModel> qrModels = new ArrayList<>();

                String payloadData;
                for (Pass pass : passes) {
                    payloadData = pass.hasBarcodeValidationEnabled()
                                            ? pass.getBarcodeValidation().getPayloadData()
                                            : pass.getIataPayload();

                    Bitmap qrCode = QrBitmapFactory.createIataQr(payloadData, pixelSize, pixelSize);
                    qrModels.add(new QrModel(
                            qrCode,
                            pass.getParentLabelName(),
                            pass.getSerial()));
                }

                payloadData = passes.get(0).hasBarcodeValidationEnabled()
                                            ? passes.get(0).getBarcodeValidation().getPayloadData()
                                            : passes.get(0).getIataPayload();

                Bitmap qrCode = QrBitmapFactory.createIataQr(payloadData, pixelSize, pixelSize);
                imageButtonQrCode.setImageBitmap(qrCode);
                qrAdapter.setQrModels(qrModels);
                showPaginationIndicator();
                }

        );
    }

    @Override
    public void showQr(String qrData) {
        // A single QR payload. setQrBitmaps puts it on the button and as the only list page.
        if (TextUtils.isEmpty(qrData)) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(() -> {
                    int pixelSize = getBarcodeSize();
                    Bitmap qrCode = QrBitmapFactory.createQr(qrData, pixelSize, pixelSize, true);
                    setQrBitmaps(qrCode);
                }
        );
    }

    @Override
    public void showUicNlAztec(List<String> payloads) {
        if (payloads.isEmpty()) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(() -> {
                    int pixelSize = getBarcodeSize();
                    List<QrModel> qrModels = new ArrayList<>();
                    for (String payload : payloads) {
                        Bitmap qrCode = QrBitmapFactory.createAztec(payload, pixelSize, pixelSize);
                        // The null name makes QrAdapter hide the serial text on every UIC page.
                        qrModels.add(new QrModel(qrCode, null, ""));
                    }
                    // The button bitmap uses the four-argument createAztec with a null last
                    // argument, while the list pages use the three-argument form.
                    Bitmap qrCode = QrBitmapFactory.createAztec(payloads.get(0), pixelSize, pixelSize, null);
                    imageButtonQrCode.setImageBitmap(qrCode);
                    qrAdapter.setQrModels(qrModels);

                }
        );
    }

    @Override
    public void showUicNlQr(List<String> payloads) {
        // Same shape as showUicNlAztec but with QR codes, passing true as the last createQr
        // argument.
        if (payloads.isEmpty()) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(() -> {
                    int pixelSize = getBarcodeSize();
                    List<QrModel> qrModels = new ArrayList<>();
                    for (String payload : payloads) {
                        Bitmap qrCode = QrBitmapFactory.createQr(payload, pixelSize, pixelSize, true);
                        qrModels.add(new QrModel(qrCode, null, ""));
                    }
                    Bitmap qrCode = QrBitmapFactory.createQr(payloads.get(0), pixelSize, pixelSize, true);
                    imageButtonQrCode.setImageBitmap(qrCode);
                    qrAdapter.setQrModels(qrModels);

                }
        );
    }

    @Override
    public void showUicQr(List<String> payloads) {
        if (payloads.isEmpty()) {
            return;
        }

        showQrLayout();
        imageButtonQrCode.post(
                () -> {

                    int pixelSize = getBarcodeSize();
                    List<QrModel> qrModels = new ArrayList<>();
                    for (String payload : payloads) {
                        // Identical to showUicNlQr except that false is passed as the last
                        // createQr argument.
                        Bitmap qrCode = QrBitmapFactory.createQr(payload, pixelSize, pixelSize, false);
                        qrModels.add(new QrModel(qrCode, null, ""));
                    }
                    Bitmap qrCode = QrBitmapFactory.createQr(payloads.get(0), pixelSize, pixelSize, false);
                    imageButtonQrCode.setImageBitmap(qrCode);
                    qrAdapter.setQrModels(qrModels);

                }
        );
    }

    @Override
    public NativeV3.Presenter createPresenter() {
        // The presenter gets the application, the activity, the pass list and a fresh V3 lookup.
        // getActivity must be non-null and a V3_Activity when this runs.
        return new NativeV3.Presenter(
                getActivity().getApplication(),
                getActivity(),
                passes,
                NativeV3Helper.getV3(
                    getConf(),
                    passes));
    }

    @Override
    public NativeV3.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(NativeV3.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setMvpView(NativeV3.View view) {}

    /**
     * Holds one label/value row of a data page.
     */
    private class DataItemHolder extends RecyclerView.ViewHolder {
        TextView labelTextView;
        TextView valueTextView;

        public DataItemHolder(View view) {
            super(view);
            labelTextView = view.findViewById(R.id.label);
            valueTextView = view.findViewById(R.id.value);

        }
    }

    /**
     * Holds one data page, which contains its own vertical list of rows.
     */
    private class DataHolder extends RecyclerView.ViewHolder {
        RecyclerView dataItemRecyclerView;

        public DataHolder(View view) {
            super(view);
            dataItemRecyclerView = view.findViewById(R.id.dataItemRecyclerView);

        }
    }

    private class DataItemAdapter extends RecyclerView.Adapter<DataItemHolder> {
        /**
         * Owns its list. setKeyValues copies the entries in, so later changes to the caller's list
         * do not affect it.
         */
        private final List<KeyValue> keyValues;

        private DataItemAdapter() {
            keyValues = new ArrayList<>();
        }

        public int getItemCount() {
            return keyValues.size();
        }

        public void setKeyValues(List<KeyValue> list) {
            keyValues.clear();
            keyValues.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Sets both the displayed text and the content description, so screen readers read the
         * same key and value.
         */
        public void onBindViewHolder(DataItemHolder dataItemHolder, int i) {
            KeyValue keyValue = keyValues.get(i);
            dataItemHolder.labelTextView.setText(keyValue.getKey());
            dataItemHolder.labelTextView.setContentDescription(keyValue.getKey());
            dataItemHolder.valueTextView.setText(keyValue.getValue());
            dataItemHolder.valueTextView.setContentDescription(keyValue.getValue());
        }

        public DataItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DataItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.data_screen_value_item, viewGroup, false));
        }
    }

    private class DataAdapter extends RecyclerView.Adapter<DataHolder> {
        /**
         * Copies the caller's models the same way. Each model becomes one horizontal page.
         */
        private final List<DataModel> dataModels;

        private DataAdapter() {
            dataModels = new ArrayList<>();
        }

        public int getItemCount() {
            return dataModels.size();
        }

        public void setDataModels(List<DataModel> list) {
            dataModels.clear();
            dataModels.addAll(list);
            notifyDataSetChanged();
        }

        public void onBindViewHolder(DataHolder dataHolder, int i) {
            // A new inner adapter and layout manager are created on every bind. The inner list
            // always reflects this page's attributes, even when the holder was recycled from
            // another page.
            ArrayList<KeyValue> attributes = dataModels.get(i).attributes;
            DataItemAdapter dataItemAdapter = new DataItemAdapter();
            dataHolder.dataItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            dataHolder.dataItemRecyclerView.setAdapter(dataItemAdapter);
            dataItemAdapter.setKeyValues(attributes);
            // setKeyValues has already notified the adapter, so this second notification only
            // repeats it.
            dataItemAdapter.notifyDataSetChanged();
        }

        public DataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DataHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.data_screen_item, viewGroup, false));
        }
    }

    private class QRImageHolder extends RecyclerView.ViewHolder {
        ImageButton imageButtonQrCode;
        TextView serialNumberText;

        public QRImageHolder(View view) {
            super(view);
            imageButtonQrCode = view.findViewById(R.id.imageButtonQrCode);
            serialNumberText = view.findViewById(R.id.serialNumber);

        }
    }

    private class QrAdapter extends RecyclerView.Adapter<QRImageHolder> {
        /**
         * Holds one QrModel per page. setQrModels replaces the whole list and redraws it.
         */
        private final List<QrModel> qrModels;

        private QrAdapter() {
            qrModels = new ArrayList<>();
        }

        public int getItemCount() {
            return qrModels.size();
        }

        public void setQrModels(List<QrModel> list) {
            qrModels.clear();
            qrModels.addAll(list);
            notifyDataSetChanged();
        }

        public void onBindViewHolder(QRImageHolder qRImageHolder, int i) {
            // Every page is sized to the physical barcode size in pixels, the same value used to
            // render the bitmap.
            ViewGroup.LayoutParams layoutParams = qRImageHolder.imageButtonQrCode.getLayoutParams();
            layoutParams.height = Utils.mmToPx(getBarcodePhysicalSize(), getActivity());
            layoutParams.width = Utils.mmToPx(getBarcodePhysicalSize(), getActivity());

            qRImageHolder.imageButtonQrCode.setImageBitmap(qrModels.get(i).bitmap);

            // The serial line appears only when both name and serial are non-empty. For example,
            // name "adult" and serial "A123" show "ADULT A123".
            if (!TextUtils.isEmpty(qrModels.get(i).name) && !TextUtils.isEmpty(qrModels.get(i).serialNumber)) {
                qRImageHolder.serialNumberText.setVisibility(View.VISIBLE);
                qRImageHolder.serialNumberText.setText(qrModels.get(i).name.toUpperCase() + " " + qrModels.get(i).serialNumber);
            } else qRImageHolder.serialNumberText.setVisibility(View.GONE);
        }

        public QRImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new QRImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qr_code_list_item, viewGroup, false));
        }
    }

    /**
     * Mutable key/value pair that DataItemAdapter reads as label and value. Both stay null until
     * set.
     */
    public static class KeyValue {
        private String key;
        private String value;

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class DataModel {
        /**
         * Holds the given list reference directly; DataAdapter reads it as one page of rows.
         */
        public ArrayList<KeyValue> attributes;

        public DataModel(ArrayList<KeyValue> attributes) {
            this.attributes = attributes;
        }
    }

    /**
     * Immutable page model: the bitmap to show and the optional name and serial used for the
     * caption.
     */
    private static class QrModel {

        private final Bitmap bitmap;
        private final String name;
        private final String serialNumber;

        private QrModel(Bitmap bitmap, String name, String serialNumber) {
            this.bitmap = bitmap;
            this.name = name;
            this.serialNumber = serialNumber;
        }
    }

}
