/*
 * Ticket display contract and its presenter. The presenter holds the passes, a display
 * configuration and a main-thread Handler, and drives the View. attachView draws the V3 surfaces,
 * headers, pass label and data pages. checkIfPassesRequireActivationDialog then either starts the
 * display or asks for activation. activatePasses and activateDeepLinkPasses check every pass,
 * record a use for each through handleEvent, send the queued uses and start the display.
 * startDisplay shows the barcode once and reschedules the expiry, barcode refresh, countdown and
 * header tasks, which cleanUp cancels.
 */
package co.tallato.sdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.model.config.BarcodeValidation;
import co.tallato.sdk.model.config.Conf;
import co.tallato.sdk.model.config.NativeV3Configuration;
import co.tallato.sdk.model.common.BarcodeValidationV2;
import co.tallato.sdk.mvp.MvpBasePresenter;
import co.tallato.sdk.mvp.MvpView;
import co.tallato.sdk.payload_encryption.InitPayloadEncryption;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * The ticket display (V3): the screen (View, NativeV3Fragment) and what it shows and does
 * (Presenter).
 */
public interface NativeV3 {

    interface View extends MvpView {
        void hideNativeV3SplashScreen();

        void launchAppWithDeepLink(String deepLinkCode);

        void passActivationCompleted();

        void setAutoSize(String leftHeader, String rightHeader);

        void setBarcodeSizeLarge(boolean barcodeSizeLarge);

        void setDefaultActiveTicketScreen(String ticketViewScreen);

        void setFooterIndicatorText(String footerIndicatorText);

        void setIndicatorText(String indicatorText);

        void setUserPhoto(UserPhoto userPhoto);

        /**
         * sprite is the bitmap from getSprite: the stored animation image, or a white disc on a
         * transparent square.
         */
        void setupBodySurfaceView(Bitmap sprite, V3 configuration, Boolean indicatorOnOffFlag);

        void setupFooterSurfaceView(V3 configuration, Boolean indicatorOnOffFlag);

        void setupHeaderSurfaceView(V3 configuration, Boolean indicatorOnOffFlag);

        void setupPassLabel(String passLabel);

        void showActivationDialog();

        void showAztec(String qrData);

        void showDataScreen(List<NativeV3Fragment.DataModel> dataList);

        /**
         * checkIfPassesRequireActivationDialog passes 0, 0 as coordinates. The activity is
         * expected to supply real ones to activateDeepLinkPasses.
         */
        void showDeepLinkPassActivationDialog(String deeplinkPassId, double latitude, double longitude);

        /**
         * errorCode is one of the TallatoSDK.ResponseCode values, such as PASS_EXPIRED or
         * V3_DISPLAY_DURATION_EXPIRED from the expiry task.
         */
        void showErrorDialog(int errorCode);

        void showFooterBottomText(String footerMessage);

        void showFooterHeaderText(String footerHeader);

        void showHeaderCenterText(String headerCenter);

        void showHeaderLeftText(String headerLeft);

        void showHeaderRightText(String headerRight);

        /**
         * IATA views take the Pass objects. The UIC and plain views take payload strings, one per
         * pass and in pass order.
         */
        void showIataAztec(List<Pass> passes);

        void showIataQr(List<Pass> passes);

        void showQr(String qrData);

        void showUicNlAztec(List<String> payloads);

        void showUicNlQr(List<String> payloads);

        void showUicQr(List<String> payloads);
    }

    /**
     * Shows the given passes and activates them. Passes not in use yet are activated after the
     * rider confirms: each gets a pass use on its heaviest event, which is queued for the platform
     * (PassUseDatabase) and sent at once when online. While the passes are in use the display
     * runs: the V3 animation of the current time, the headers and footers, the barcode (refreshed
     * while it is a signed payload) and the countdown; it closes when the use or the display time
     * ends.
     */
    class Presenter extends MvpBasePresenter<View> {
        /**
         * Milliseconds. Every Handler delay below is a count of these.
         */
        private static final long SECOND = 1000L;
        /**
         * Colours of the fallback V3 built in getCurrentV3 when the first pass has no animation
         * for the current time.
         */
        private static final List<String> DEFAULT_V3_COLORS =
                Arrays.asList("#D32F2F", "#1976D2", "#FFFFFF", "#388E3C", "#303F9F", "#00796B");

        @Inject
        IdentifiersRepository repository;
        @Inject
        UserAccountRepository userAccountRepository;

        private final Application application;
        private final Activity activity;
        private final List<Pass> passes;
        private final NativeV3Configuration configuration;
        /**
         * Bound to the main looper, so every scheduled task runs on the UI thread, and
         * removeCallbacks on this handler cancels them.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Captured when the presenter is built, not when the display starts. With a 15-minute
         * display duration and activation 10 minutes after creation, the display closes 5 minutes
         * after it opens.
         */
        private final Calendar displayStart = new GregorianCalendar();
        /**
         * Each task field holds the Runnable last posted, so the matching cancel method can remove
         * it, including a task that has re-posted itself.
         */
        private Runnable passExpiryTask;
        private Runnable refreshQrTask;
        private Runnable indicatorTask;
        private Runnable currentAndRemainingTimerTask;
        /**
         * Keeps startDisplay from showing the barcode and hiding the splash screen more than once,
         * until cleanUp clears it.
         */
        private boolean displayStarted;

        public Presenter(Application application, Activity activity, List<Pass> passes, NativeV3Configuration configuration) {
            this.application = application;
            this.activity = activity;
            // A null list becomes empty so loops are harmless. attachView then reports
            // NO_PASS_SPECIFIED.
            this.passes = passes == null ? new ArrayList<>() : passes;
            this.configuration = configuration == null ? new NativeV3Configuration() : configuration;
            // Without an initialized SDK, both repositories stay null.
            if (TallatoSDK.isInitialized()) {
                TallatoSDK.SDKUtility.getSdkComponent().inject(this);
            }
        }

        @Override
        public void attachView(View view) {
            super.attachView(view);
            // Returns before any surface is set up, so with no passes only the error dialog
            // appears.
            if (passes.isEmpty()) {
                view.showErrorDialog(TallatoSDK.ResponseCode.NO_PASS_SPECIFIED);
                return;
            }
            // The animation is chosen once, at attach time. Later ticks refresh only the headers,
            // not the V3.
            V3 v3 = getCurrentV3();
            boolean indicatorOn = configuration.getIndicatorOn();
            view.setupHeaderSurfaceView(v3, indicatorOn);
            view.setupBodySurfaceView(getSprite(v3), v3, indicatorOn);
            view.setupFooterSurfaceView(v3, indicatorOn);
            showHeaders();
            view.setupPassLabel(getPassLabel());
            view.showDataScreen(getDataModels());
        }

        private Conf getConf() {
            // A V3_Activity supplies its own configuration. Any other activity uses the SDK's
            // configuration, and either may be null.
            return activity instanceof V3_Activity ? ((V3_Activity) activity).loadConf() : TallatoSDK.SDKUtility.getConf();
        }

        private Pass firstPass() {
            // Callers must have checked that passes is not empty, because get(0) throws
            // IndexOutOfBoundsException on an empty list.
            return passes.get(0);
        }

        /**
         * The V3 animation of the first pass for now, else one in the default colours.
         */
        private V3 getCurrentV3() {
            V3 v3 = PassesActivationCalculator.getCurrentV3(new GregorianCalendar(), firstPass());
            if (v3 == null) {
                // A stand-alone animation named "default" in the six DEFAULT_V3_COLORS. New lists
                // are passed so the V3 never shares the constant list.
                v3 = new V3(null, null, "default", null, null, new ArrayList<>(),
                        new ArrayList<>(Collections.singletonList(1)), new ArrayList<>(DEFAULT_V3_COLORS), null);
            }
            return v3;
        }

        /**
         * The animation image of the V3 sent with the passes, else a plain white disc.
         */
        private Bitmap getSprite(V3 v3) {
            // Only the first image UUID is looked up in the pass cache.
            if (!v3.getAnimationImageUuids().isEmpty()) {
                try {
                    String image = PassCacheDatabaseManager.getInstance(application)
                            .getV3AnimationImage(v3.getAnimationImageUuids().get(0));
                    if (image != null) {
                        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not an image, and the
                        // method then falls through to the disc.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            return bitmap;
                        }
                    }
                } catch (Exception e) {
                    // Any lookup or decode error is logged and treated like a missing image.
                    Timber.e(e, "V3 image");
                }
            }
            // A 64x64 transparent square with a white circle of radius 28 centred at (32, 32),
            // leaving a 4-pixel margin.
            Bitmap sprite = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            new Canvas(sprite).drawCircle(32, 32, 28, paint);
            return sprite;
        }

        private void showHeaders() {
            View view = getView();
            if (view == null) {
                return;
            }
            // Left and right always go to setAutoSize, even when empty. The centre is set only
            // when it has text, so an empty setting keeps the previous centre text.
            view.setAutoSize(resolveText(configuration.getHeaderLeft()), resolveText(configuration.getHeaderRight()));
            String center = resolveText(configuration.getHeaderCenter());
            if (!center.isEmpty()) {
                view.showHeaderCenterText(center);
            }
        }

        /**
         * The text a header setting names (see NativeV3Configuration), "" for none.
         */
        private String resolveText(String source) {
            if (source == null || source.isEmpty()) {
                return "";
            }
            // The passes are copied into a new Passes object so that the venue helpers cannot
            // change this presenter's list.
            Passes all = new Passes(new ArrayList<>(passes), null);
            switch (source) {
                case "origin":
                    return V3VenueHelper.getOrigin(all);
                case "destination":
                    return V3VenueHelper.getDestination(all);
                case "venue":
                    return V3VenueHelper.getSingleVenue(all);
                case "organization":
                    Conf conf = getConf();
                    String name = conf == null ? null : conf.getOrganization().getDisplayName();
                    // When the configuration has no display name, the SDK organization value is
                    // shown through String.valueOf.
                    return name != null ? name : String.valueOf(TallatoSDK.SDKUtility.getOrganization());
                case "pass":
                    return getPassLabel();
                case "date":
                    // A new formatter is used on each call, so the "date" and "time" settings show
                    // the moment of this call. The one-second header task keeps them current.
                    return getDateFormat().format(new GregorianCalendar().getTime());
                case "time":
                    return getTimeFormat().format(new GregorianCalendar().getTime());
                default:
                    // Any other setting is literal text. For example, "Welcome" is shown as
                    // "Welcome".
                    return source;
            }
        }

        private String getPassLabel() {
            // A LinkedHashMap keeps labels in the order they were first seen. A null label counts
            // as "".
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Pass pass : passes) {
                String label = pass.getLabelName(Locale.getDefault().getLanguage());
                counts.merge(label == null ? "" : label, 1, Integer::sum);
            }
            List<String> labels = new ArrayList<>();
            for (Map.Entry<String, Integer> label : counts.entrySet()) {
                // For example, passes labelled Adult, Adult and Child give "2 x Adult, Child".
                labels.add(label.getValue() > 1 ? label.getValue() + " x " + label.getKey() : label.getKey());
            }
            return TextUtils.join(", ", labels);
        }

        /**
         * One data page per pass: its expiration and its attributes.
         */
        private List<NativeV3Fragment.DataModel> getDataModels() {
            List<NativeV3Fragment.DataModel> dataModels = new ArrayList<>();
            for (Pass pass : passes) {
                ArrayList<NativeV3Fragment.KeyValue> rows = new ArrayList<>();
                // The first row pairs the pass label with its serial.
                rows.add(keyValue(pass.getLabelName(Locale.getDefault().getLanguage()), pass.getSerial()));
                Calendar expiration = PassesActivationCalculator.getExpiration(pass);
                if (expiration != null) {
                    // This row is added only when the calculator finds an expiration. The date and
                    // time use the configured patterns.
                    rows.add(keyValue(application.getString(R.string.use_tickets_expiration),
                            getDateFormat().format(expiration.getTime()) + " " + getTimeFormat().format(expiration.getTime())));
                }
                // Attributes from every pass event are listed together in event order, and
                // duplicate keys appear more than once.
                for (PassEvent passEvent : pass.getPassEvents()) {
                    for (Attribute attribute : passEvent.getAttributes()) {
                        addAttribute(rows, attribute);
                    }
                }
                dataModels.add(new NativeV3Fragment.DataModel(rows));
            }
            return dataModels;
        }

        private static void addAttribute(ArrayList<NativeV3Fragment.KeyValue> rows, Attribute attribute) {
            String value = attribute.getValue();
            // Null keys or values are skipped, and so are values starting with "{", such as JSON
            // objects.
            if (attribute.getKey() == null || value == null || value.trim().startsWith("{")) {
                return;
            }
            String key = attribute.getKey().replace('_', ' ');
            // For example, "fare_type" becomes "Fare type". An empty key throws here, because
            // substring(0, 1) needs a character.
            rows.add(keyValue(key.substring(0, 1).toUpperCase(Locale.getDefault()) + key.substring(1), value));
        }

        private static NativeV3Fragment.KeyValue keyValue(String key, String value) {
            NativeV3Fragment.KeyValue keyValue = new NativeV3Fragment.KeyValue();
            keyValue.setKey(key);
            keyValue.setValue(value);
            return keyValue;
        }

        public SimpleDateFormat getDateFormat() {
            String pattern = configuration.getDateFormat();
            // The default is "MMM d, yyyy" in the device locale. A new instance per call avoids
            // sharing a SimpleDateFormat, which is not thread-safe.
            return new SimpleDateFormat(pattern == null ? "MMM d, yyyy" : pattern, Locale.getDefault());
        }

        public SimpleDateFormat getTimeFormat() {
            String pattern = configuration.getTimeFormat();
            // The default is "h:mm:ss a", a 12-hour clock with seconds.
            return new SimpleDateFormat(pattern == null ? "h:mm:ss a" : pattern, Locale.getDefault());
        }

        /**
         * Shows the user's photo when the organization validates photos.
         */
        public void getUserPhotoData() {
            Conf conf = getConf();
            View view = getView();
            // Every level of the configuration is checked for null except getOrganization(). A
            // null or false flag means no photo is shown.
            if (view == null || conf == null || conf.getOrganization().getPassConfiguration() == null
                    || conf.getOrganization().getPassConfiguration().getPhotoValidation() == null
                    || !Boolean.TRUE.equals(conf.getOrganization().getPassConfiguration().getPhotoValidation().getPhotoValidationEnabled())) {
                return;
            }
            UserPhoto userPhoto = TallatoSDK.SDKUtility.getUserPhoto();
            if (userPhoto != null) {
                view.setUserPhoto(userPhoto);
            }
        }

        public void getBarcodeSize() {
            BarcodeValidation barcodeValidation = getOrganizationBarcodeValidation();
            if (getView() != null && barcodeValidation != null) {
                // Large only when the size equals BARCODE_SIZE_LARGE, ignoring case. Any other or
                // null size means normal size.
                getView().setBarcodeSizeLarge(BarcodeValidation.BARCODE_SIZE_LARGE.equalsIgnoreCase(barcodeValidation.getBarcodeSize()));
            }
        }

        private BarcodeValidation getOrganizationBarcodeValidation() {
            Conf conf = getConf();
            return conf == null || conf.getOrganization().getPassConfiguration() == null ? null
                    : conf.getOrganization().getPassConfiguration().getBarcodeValidation();
        }

        public boolean isBarcodeEnabledForChildOrg() {
            // The display configuration's flag. showBarcodes shows nothing when it is false.
            return configuration.getBarcodeEnabled();
        }

        public boolean isProductBarcodeValidationEnabled() {
            // Only the first pass is checked. checkIfProductHasSameBarcodeValidation is what keeps
            // the other passes consistent with it.
            return firstPass().hasBarcodeValidationEnabled();
        }

        /**
         * True when the organization draws a barcode of its own payload.
         */
        public boolean isUsingQrCode() {
            BarcodeValidation barcodeValidation = getOrganizationBarcodeValidation();
            // equalsIgnoreCase(null) is false, so a null barcode type or payload type counts as in
            // use. Only an explicit NONE turns the barcode off.
            return barcodeValidation != null
                    && !BarcodeValidation.NONE.equalsIgnoreCase(barcodeValidation.get_2dBarcodeType())
                    && !BarcodeValidation.NONE.equalsIgnoreCase(barcodeValidation.getPayloadType());
        }

        /**
         * Passes shown together must all carry a barcode of the same kind, or none.
         */
        public boolean checkIfProductHasSameBarcodeValidation() {
            if (passes.isEmpty()) {
                return true;
            }
            boolean enabled = firstPass().hasBarcodeValidationEnabled();
            // The first pass sets the reference type. When that type is null, the passes are
            // compared only on whether validation is enabled.
            String type = enabled ? firstPass().getBarcodeValidation().getBarcodeType() : null;
            for (Pass pass : passes) {
                if (pass.hasBarcodeValidationEnabled() != enabled) {
                    return false;
                }
                // For example, a first pass with type IATA and a second with type UIC returns
                // false. Two passes without validation return true.
                if (enabled && type != null && !type.equals(pass.getBarcodeValidation().getBarcodeType())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * False, after the error, when the device clock was set back before the last time the app
         * saw.
         */
        public boolean checkForFraud() {
            if (userAccountRepository == null) {
                return true;
            }
            Calendar lastAccessTime = userAccountRepository.getLastAccessTime();
            // A saved access time later than now means the clock is behind the last time the app
            // saw. For example, a save at 12:00 followed by a check at 11:30 fails.
            if (lastAccessTime != null && lastAccessTime.after(new GregorianCalendar())) {
                if (getView() != null) {
                    getView().showErrorDialog(TallatoSDK.ResponseCode.TIME_INCONSISTENCY_DETECTED);
                }
                return false;
            }
            return true;
        }

        public void updateLastAccessTime() {
            if (userAccountRepository != null) {
                // This stores the moment that the next checkForFraud compares against.
                userAccountRepository.insertOrUpdateLastAccessTime(new GregorianCalendar());
            }
        }

        /**
         * Asks to activate when a pass is not in use yet; otherwise the display starts.
         */
        public void checkIfPassesRequireActivationDialog() {
            View view = getView();
            if (view == null || passes.isEmpty()) {
                return;
            }
            Calendar now = new GregorianCalendar();
            boolean needsActivation = false;
            for (Pass pass : passes) {
                // A single pass that is not in use is enough to ask. The passes already in use are
                // not activated again in activate.
                if (!Pass.STATUS_USING.equals(pass.getStatus(now))) {
                    needsActivation = true;
                }
            }
            if (!needsActivation) {
                startDisplay();
            } else if (NativeV3Helper.hasDeepLinkPasses(passes)) {
                // Only the first pass's UUID is passed, with no location.
                view.showDeepLinkPassActivationDialog(firstPass().getUuid(), 0, 0);
            } else {
                view.showActivationDialog();
            }
        }

        public String getActivationDialogTitle() {
            if (configuration.getActivationDialogTitle() != null) {
                return configuration.getActivationDialogTitle();
            }
            // Reuses the header lookup for the organization's name.
            return resolveText("organization");
        }

        /**
         * The passes to activate, one per line; null without passes.
         */
        public String getContent() {
            if (configuration.getActivationDialogContent() != null) {
                return configuration.getActivationDialogContent();
            }
            // A configured content text takes precedence, so null is returned only when there is
            // none and no passes.
            if (passes.isEmpty()) {
                return null;
            }
            StringBuilder content = new StringBuilder();
            for (Pass pass : passes) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(pass.getLabelName(Locale.getDefault().getLanguage()));
            }
            return content.toString();
        }

        /**
         * The error that stops a pass from being activated now, or 0.
         */
        private int getActivationError(Pass pass, Calendar now) {
            // Checks run in a fixed order, and the first that applies wins: expired, then uses
            // gone, then activation restriction, then no events.
            String status = pass.getStatus(now);
            if (Pass.STATUS_EXPIRED.equals(status)) {
                return TallatoSDK.ResponseCode.PASS_EXPIRED;
            }
            if (Pass.STATUS_USES_GONE.equals(status)) {
                return TallatoSDK.ResponseCode.PASS_USES_GONE;
            }
            if (pass.isPassActivationRestricted()) {
                return TallatoSDK.ResponseCode.PASS_ACTIVATION_RESTRICTION;
            }
            if (pass.getPassEvents().isEmpty()) {
                return TallatoSDK.ResponseCode.NO_EVENT_SPECIFIED;
            }
            return 0;
        }

        public void activatePasses() {
            activate(null, 0, 0);
        }

        public void activateDeepLinkPasses(double latitude, double longitude, String deepLinkPassId) {
            activate(deepLinkPassId, latitude, longitude);
        }

        private void activate(String deepLinkPassId, double latitude, double longitude) {
            View view = getView();
            Calendar now = new GregorianCalendar();
            // The checks cover every pass before any use is recorded, so one failing pass stops
            // the whole activation and leaves every pass unchanged.
            for (Pass pass : passes) {
                if (Pass.STATUS_USING.equals(pass.getStatus(now))) {
                    continue;
                }
                int error = getActivationError(pass, now);
                if (error != 0) {
                    if (view != null) {
                        view.showErrorDialog(error);
                    }
                    return;
                }
            }
            // One timestamp for the whole activation, so all the uses recorded here share the same
            // start.
            String timeUsed = ApiUtility.getSFromCalendar(now);
            for (Pass pass : passes) {
                if (!Pass.STATUS_USING.equals(pass.getStatus(now))) {
                    ArrayList<PassEvent> passEvents = new ArrayList<>(pass.getPassEvents());
                    // The events are copied and sorted by PassEvent's natural order, and the first
                    // one after sorting gets the use. getActivationError already rejected passes
                    // without events, so get(0) has an element.
                    Collections.sort(passEvents);
                    handleEvent(pass, passEvents.get(0).getEvent(), timeUsed, deepLinkPassId, latitude, longitude);
                }
            }
            if (ApiUtility.internetIsAvailable(application)) {
                // The uses are sent only when online. Otherwise they stay queued in
                // PassUseDatabase.
                new SendBatchPassUsesRequest(application).execute();
            }
            if (view == null) {
                // Without a view the uses are recorded but nothing is shown or started.
                return;
            }
            view.passActivationCompleted();
            if (deepLinkPassId != null && NativeV3Helper.hasDeepLinkPasses(passes)) {
                for (Pass pass : passes) {
                    // The first pass carrying the deep link attribute launches the app, and the
                    // display does not start in that case.
                    String link = pass.getAttribute(NativeV3Helper.DEEP_LINK_ATTRIBUTE);
                    if (link != null) {
                        view.launchAppWithDeepLink(link);
                        return;
                    }
                }
            }
            startDisplay();
        }

        /**
         * Records one use of the pass for the event at timeUsed: it runs until the event's duration
         * rule ends it (no later than the pass expiration), is queued for the platform with the
         * location and is kept on the device so that the pass can be shown offline.
         */
        public void handleEvent(Pass pass, Event event, String timeUsed, String deepLinkPassId, double latitude, double longitude) {
            Calendar used = ApiUtility.getCalendarFromS(timeUsed);
            // An unparsable timeUsed falls back to the current time.
            if (used == null) {
                used = new GregorianCalendar();
            }
            Calendar end = null;
            for (PassEvent passEvent : pass.getPassEvents()) {
                // When several pass events match the event's UUID, the last one decides the end.
                if (event != null && passEvent.getEvent() != null && event.getUuid().equals(passEvent.getEvent().getUuid())) {
                    if (passEvent.getDurationRule() != null) {
                        end = passEvent.getDurationRule().apply(used);
                    } else if (passEvent.getDurationExpirationCalendarObj() != null) {
                        end = passEvent.getDurationExpirationCalendarObj();
                    }
                }
            }
            Calendar passExpiration = pass.getExpiration();
            // The end never passes the pass expiration. For example, use at 10:00, a rule ending
            // at 12:00 and an expiration at 11:00 give an end of 11:00.
            if (end == null || (passExpiration != null && end.after(passExpiration))) {
                end = passExpiration;
            }
            if (end == null) {
                end = (Calendar) used.clone();
                // With neither a rule nor any expiration, the use lasts one day from the time of
                // use.
                end.add(Calendar.DATE, 1);
            }
            pass.addPassUse(UUID.randomUUID().toString(), used, end);
            Timber.d("pass %s used at %s for event %s (deep link %s)", pass.getUuid(), timeUsed,
                    event == null ? null : event.getUuid(), deepLinkPassId);
            // A null event is stored with an empty UUID. The last value is the count of uses
            // including the one just added.
            PassUseDatabase.getInstance(application).insert(pass.getUuid(), event == null ? "" : event.getUuid(), timeUsed,
                    String.valueOf(latitude), String.valueOf(longitude), pass.getPassUses().size());
            // The pass is saved with its new use, so the cached copy matches what is shown.
            PassCacheDatabaseManager.getInstance(application).savePass(pass);
        }

        /**
         * Shows the barcode and opens the display the first time; the tasks start again on each
         * call, e.g. when the screen comes back.
         */
        private void startDisplay() {
            View view = getView();
            if (view == null) {
                return;
            }
            if (!displayStarted) {
                // Set before showing, so the barcode and splash handling run once per display
                // session.
                displayStarted = true;
                showBarcodes();
                view.hideNativeV3SplashScreen();
                view.setDefaultActiveTicketScreen(configuration.getDefaultActiveTicketScreen());
            }
            // Cancelling first keeps a second call from leaving two copies of each repeating task
            // running.
            cancelPassExpiryTask();
            cancelRefreshQrTask();
            cancelIndicatorTask();
            cancelCurrentAndRemainingTimerTask();
            scheduleTasks();
        }

        /**
         * The pass's own barcode when it has one, else the organization's barcode of its payload.
         */
        private void showBarcodes() {
            View view = getView();
            // When the configuration disables barcodes, neither the pass barcode nor the
            // organization barcode is shown.
            if (view == null || !isBarcodeEnabledForChildOrg()) {
                return;
            }
            BarcodeValidation organization = getOrganizationBarcodeValidation();
            // Aztec or QR is chosen from the organization's 2D type, even for a pass's own
            // barcode.
            boolean aztec = organization != null && BarcodeValidation.AZTEC.equalsIgnoreCase(organization.get_2dBarcodeType());
            if (isProductBarcodeValidationEnabled()) {
                BarcodeValidationV2 barcode = firstPass().getBarcodeValidation();
                // Uppercased with Locale.US so that matching below does not depend on the device
                // locale.
                String type = barcode.getBarcodeType() == null ? "" : barcode.getBarcodeType().toUpperCase(Locale.US);
                List<String> payloads = new ArrayList<>();
                for (Pass pass : passes) {
                    // One payload per pass, in pass order, for the views that take strings.
                    payloads.add(pass.getBarcodeValidation().getPayloadData());
                }
                if (type.startsWith(BarcodeValidation.IATA)) {
                    if (aztec) view.showIataAztec(passes); else view.showIataQr(passes);
                } else if (type.contains("UIC") && type.contains("NL")) {
                    if (aztec) view.showUicNlAztec(payloads); else view.showUicNlQr(payloads);
                } else if (type.contains("UIC")) {
                    view.showUicQr(payloads);
                } else if (BarcodeValidation.AZTEC.equalsIgnoreCase(barcode.getMediaType())) {
                    // Only the first pass's payload is drawn.
                    view.showAztec(payloads.get(0));
                } else if (passes.size() > 1) {
                    // Several passes with no recognised type are shown through the IATA QR view
                    // with the whole pass list.
                    view.showIataQr(passes);
                } else {
                    view.showQr(payloads.get(0));
                }
                return;
            }
            if (!isUsingQrCode()) {
                return;
            }
            // organization is not null here, because isUsingQrCode returned true.
            if (BarcodeValidation.IATA_PAYLOAD.equalsIgnoreCase(organization.getPayloadType())) {
                if (aztec) view.showIataAztec(passes); else view.showIataQr(passes);
                return;
            }
            String payload = getOrganizationPayload(organization);
            if (payload == null) {
                return;
            }
            // The payload is built anew on each call, which is what refreshQrTask relies on to
            // renew the time in it.
            if (aztec) view.showAztec(payload); else view.showQr(payload);
        }

        /**
         * The organization's barcode text for the first pass: the pass and the moment, signed with
         * the installation's key for signed payload types.
         */
        private String getOrganizationPayload(BarcodeValidation organization) {
            try {
                JSONObject content = new JSONObject()
                        .put("pass_uuid", firstPass().getUuid())
                        .put("serial", firstPass().getSerial())
                        .put("time", ApiUtility.getSFromCalendar(new GregorianCalendar()));
                // NO_WRAP keeps the Base64 text on one line, with no newlines in the barcode.
                String payload = Base64.encodeToString(content.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                String payloadType = organization.getPayloadType();
                // Three payload types are passed, with the refresh rate, to InitPayloadEncryption.
                // Any other type is drawn as the unsigned Base64 text.
                if (BarcodeValidation.ENCRYPTED_PAYLOAD.equalsIgnoreCase(payloadType)
                        || BarcodeValidation.INIT_PAYLOAD.equalsIgnoreCase(payloadType)
                        || BarcodeValidation.PRODUCT_ENCRYPTED_PAYLOAD.equalsIgnoreCase(payloadType)) {
                    byte[] signed = new InitPayloadEncryption().getEncryptedPayload(application, payload,
                            getRefreshRateSeconds(), repository);
                    return Base64.encodeToString(signed, Base64.NO_WRAP);
                }
                return payload;
            } catch (Exception e) {
                Timber.e(e, "barcode payload");
                // Any failure returns null, and showBarcodes then draws nothing.
                return null;
            }
        }

        private long getRefreshRateSeconds() {
            BarcodeValidation organization = getOrganizationBarcodeValidation();
            // Zero, negative or missing rates fall back to 150 seconds.
            return organization != null && organization.getRefreshRate() > 0 ? organization.getRefreshRate() : 150;
        }

        /**
         * The display closes at the end of the earliest running use or, when sooner, at the end of
         * the display time.
         */
        private void scheduleTasks() {
            Calendar end = null;
            for (Pass pass : passes) {
                Calendar passEnd = PassesActivationCalculator.getExpiration(pass);
                // The earliest expiration of all the passes ends the display for every pass.
                if (passEnd != null && (end == null || passEnd.before(end))) {
                    end = passEnd;
                }
            }
            long now = System.currentTimeMillis();
            // Long.MAX_VALUE marks "no end". The expiry task is not scheduled in that case.
            long closeAt = end == null ? Long.MAX_VALUE : end.getTimeInMillis();
            int closeCode = TallatoSDK.ResponseCode.PASS_EXPIRED;
            if (configuration.getDisplayDurationMinutes() > 0) {
                // Counted from displayStart. For example, 5 minutes is 300,000 ms after
                // construction.
                long displayEnd = displayStart.getTimeInMillis() + configuration.getDisplayDurationMinutes() * 60 * SECOND;
                if (displayEnd < closeAt) {
                    closeAt = displayEnd;
                    closeCode = TallatoSDK.ResponseCode.V3_DISPLAY_DURATION_EXPIRED;
                }
            }
            if (closeAt != Long.MAX_VALUE) {
                final int code = closeCode;
                passExpiryTask = () -> {
                    if (getView() != null) getView().showErrorDialog(code);
                };
                // An end already in the past gives a delay of 0, so the close dialog is posted at
                // once.
                handler.postDelayed(passExpiryTask, Math.max(0, closeAt - now));
            }
            // Only the organization barcode is refreshed. A pass's own barcode stays as first
            // drawn.
            if (!isProductBarcodeValidationEnabled() && isUsingQrCode()) {
                refreshQrTask = new Runnable() {
                    @Override
                    public void run() {
                        showBarcodes();
                        // Re-posts itself, reading the rate again each time, until
                        // cancelRefreshQrTask removes it.
                        handler.postDelayed(this, getRefreshRateSeconds() * SECOND);
                    }
                };
                handler.postDelayed(refreshQrTask, getRefreshRateSeconds() * SECOND);
            }
            final Calendar countdownEnd = end;
            // The countdown needs an end, so it does not run when no pass has an expiration.
            if (configuration.getIndicatorOn() && countdownEnd != null) {
                indicatorTask = new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().setFooterIndicatorText(formatRemaining(countdownEnd.getTimeInMillis() - System.currentTimeMillis()));
                        }
                        handler.postDelayed(this, SECOND);
                    }
                };
                // The first tick runs without delay, and later ticks run once a second.
                handler.post(indicatorTask);
            }
            // Redraws the headers every second, which keeps the "time" and "date" settings
            // current.
            currentAndRemainingTimerTask = new Runnable() {
                @Override
                public void run() {
                    showHeaders();
                    handler.postDelayed(this, SECOND);
                }
            };
            handler.postDelayed(currentAndRemainingTimerTask, SECOND);
        }

        /**
         * e.g. "1 hour 5 minutes", the two largest units, or seconds under a minute.
         */
        private String formatRemaining(long millis) {
            // A negative remaining time shows as 0 seconds. For example, 90,061,000 ms is 90,061
            // s, or 1 day and 1 hour, and the minute is dropped.
            long seconds = Math.max(0, millis / SECOND);
            long days = seconds / 86400;
            long hours = seconds % 86400 / 3600;
            long minutes = seconds % 3600 / 60;
            StringBuilder text = new StringBuilder();
            if (days > 0) {
                text.append(quantity(R.plurals.v3_activation_time_in_day, days)).append(' ')
                        .append(quantity(R.plurals.v3_activation_time_in_hr, hours));
            } else if (hours > 0) {
                text.append(quantity(R.plurals.v3_activation_time_in_hr, hours)).append(' ')
                        .append(quantity(R.plurals.v3_activation_time_in_min, minutes));
            } else if (minutes > 0) {
                text.append(quantity(R.plurals.v3_activation_time_in_min, minutes));
            } else {
                text.append(quantity(R.plurals.v3_activation_time_in_sec, seconds));
            }
            return text.toString();
        }

        private String quantity(int pluralsRes, long count) {
            // The count is cast to int and used both to pick the plural form and as the format
            // argument.
            return application.getResources().getQuantityString(pluralsRes, (int) count, (int) count);
        }

        /**
         * The footer's first line: when the running use ends.
         */
        public void setupFooterTopText() {
            View view = getView();
            if (view == null || passes.isEmpty()) {
                return;
            }
            // Only the first pass's expiration is shown. Without one, the footer shows the pass
            // label.
            Calendar expiration = PassesActivationCalculator.getExpiration(firstPass());
            view.showFooterHeaderText(expiration == null ? getPassLabel()
                    : getDateFormat().format(expiration.getTime()) + " " + getTimeFormat().format(expiration.getTime()));
        }

        public void setupFooterBottomText() {
            View view = getView();
            if (view == null || passes.isEmpty()) {
                return;
            }
            String text = configuration.getFooterBottomText();
            // A configured footer text is resolved like a header setting. Otherwise the first
            // pass's serial is shown.
            view.showFooterBottomText(text != null ? resolveText(text) : firstPass().getSerial());
        }

        public void setupCurrentTime() {
            if (getView() != null) {
                getView().showFooterHeaderText(getTimeFormat().format(new GregorianCalendar().getTime()));
            }
        }

        /**
         * The tapped footer's lines: the current time and date.
         */
        public void setupFooterSecondaryText() {
            // Replaces the footer's top line with the current time, while
            // setupFooterSubtitleSecondaryText supplies the date.
            setupCurrentTime();
        }

        public void setupFooterSubtitleSecondaryText() {
            if (getView() != null) {
                getView().showFooterBottomText(getDateFormat().format(new GregorianCalendar().getTime()));
            }
        }

        public void cancelPassExpiryTask() {
            if (passExpiryTask != null) {
                // removeCallbacks removes the pending post of this Runnable, which stops a task
                // that re-posts itself.
                handler.removeCallbacks(passExpiryTask);
            }
        }

        public void cancelRefreshQrTask() {
            if (refreshQrTask != null) {
                handler.removeCallbacks(refreshQrTask);
            }
        }

        public void cancelIndicatorTask() {
            if (indicatorTask != null) {
                handler.removeCallbacks(indicatorTask);
            }
        }

        public void cancelCurrentAndRemainingTimerTask() {
            if (currentAndRemainingTimerTask != null) {
                handler.removeCallbacks(currentAndRemainingTimerTask);
            }
        }

        /**
         * Stops every task; the display restarts its tasks when shown again.
         */
        public void cleanUp() {
            cancelPassExpiryTask();
            cancelRefreshQrTask();
            cancelIndicatorTask();
            cancelCurrentAndRemainingTimerTask();
            // Cleared so that the next startDisplay shows the barcode and hides the splash again.
            displayStarted = false;
            // Detaches the view with false. Tasks have been cancelled first, so none runs against
            // a detached view.
            detachView(false);
        }
    }
}
