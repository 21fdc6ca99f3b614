package co.tallato.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.model.common.BarcodeValidationV2;
import co.tallato.sdk.model.common.FilterAttributes;
import co.tallato.sdk.model.common.Names;
import co.tallato.sdk.model.subscriptions.InputFields;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * A pass (ticket) as the platform returns it. The fields map the pass JSON one to one, so the
 * same object comes from the SDK's pass cache and from any Gson response that lists passes.
 * Dates stay strings here and are turned into Calendars on read. The pass events and pass uses
 * are kept as raw JSON and parsed by PassEvent and PassUse, which read their own calendars.
 * lockedReason, selected and accessibilityText are screen state only: they are neither sent nor
 * cached.
 */
public class Pass implements Parcelable {

    public static final String STATUS_USABLE = "USABLE";
    public static final String STATUS_USING = "USING";
    public static final String STATUS_USES_GONE = "USES_GONE";
    public static final String STATUS_EXPIRED = "EXPIRED";

    private static final Gson GSON = new Gson();

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("serial")
    private String serial;
    @SerializedName("status")
    private String serverStatus;
    @SerializedName("label_name")
    private String labelName;
    @SerializedName("parent_label_name")
    private String parentLabelName;
    @SerializedName("translated_label_names")
    private List<TranslatedProductLabelNames> translatedLabelNames;
    @SerializedName("product_uuid")
    private String productUuid;
    @SerializedName("product_label_name")
    private String productLabelName;
    @SerializedName("product_image_path")
    private String productImagePath;
    @SerializedName("product_enablers")
    private List<String> productEnablers;
    @SerializedName("product_repurchase_enabled")
    private boolean productRepurchaseEnabled;
    @SerializedName("send_ticket_to_user_enabled")
    private boolean sendTicketToUserEnabled;
    @SerializedName("allowed_photo_statuses")
    private List<String> allowedPhotoStatuses;
    @SerializedName("allowed_uses")
    private int allowedUses;
    @SerializedName("remaining_uses")
    private int remainingUses;
    @SerializedName("expiration")
    private String expirationDate;
    @SerializedName("first_use")
    private String firstUse;
    @SerializedName("locked_to_device")
    private String lockedToDevice;
    @SerializedName("locked_to_device_app_installation_id")
    private String lockedToDeviceAppInstallationId;
    @SerializedName("locked_to_device_model")
    private String lockedToDeviceModel;
    @SerializedName("locked_to_device_expiration_time")
    private String lockedToDeviceExpirationTime;
    @SerializedName("locked_for_status_using")
    private boolean lockedForStatusUsing;
    @SerializedName("issuer")
    private Issuer issuer;
    @SerializedName("order_item")
    private OrderItem orderItem;
    @SerializedName("theme")
    private Theme theme;
    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("filter_attributes")
    private FilterAttributes filterAttributes;
    @SerializedName("input_fields")
    private InputFields inputFields;
    @SerializedName("rider_types")
    private List<RiderType> riderTypes;
    @SerializedName("pass_events")
    private JsonArray passEventsJson;
    @SerializedName("pass_uses")
    private JsonArray passUsesJson;
    @SerializedName("activation_restriction")
    private ActivationRestrictionV2 activationRestriction;
    @SerializedName("barcode_validation")
    private BarcodeValidationV2 barcodeValidation;
    @SerializedName("iata_payload")
    private String iataPayload;
    @SerializedName("next_page_available")
    private boolean nextPageAvailable;

    private transient int lockedReason = -1;
    private transient boolean selected;
    private transient StringBuilder accessibilityText = new StringBuilder();
    private transient ArrayList<PassEvent> passEvents;
    private transient ArrayList<PassUse> passUses;

    public Pass() {
    }

    /**
     * Builds a pass from its JSON text, as the platform and the pass cache hold it.
     */
    public static Pass fromJson(String json) {
        Pass pass = GSON.fromJson(json, Pass.class);
        if (pass != null && pass.accessibilityText == null) {
            pass.accessibilityText = new StringBuilder();
            pass.lockedReason = -1;
        }
        return pass;
    }

    /**
     * The JSON text of this pass, in the platform's shape; fromJson reads it back.
     */
    public String toJson() {
        return GSON.toJson(this);
    }

    /**
     * Reason 3 (data error) wins over reason 4 (activation restricted); a pass with neither keeps
     * its reason.
     */
    public static void applyLockedReasonForDataAndActivationError(Pass pass) {
        if (pass.isDataError()) {
            pass.setLockedReason(3);
        } else if (pass.isPassActivationRestricted()) {
            pass.setLockedReason(4);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * The status now; see getStatus(Calendar).
     */
    public String getStatus() {
        return getStatus(new GregorianCalendar());
    }

    /**
     * EXPIRED after the pass expiration, USING while a use runs, USES_GONE when a limited pass
     * has no use left, else USABLE. A pass without events or uses keeps the platform's status.
     */
    public String getStatus(Calendar calendar) {
        Calendar expiration = getExpiration();
        if (expiration != null && !calendar.before(expiration)) {
            return STATUS_EXPIRED;
        }
        if (getCurrentPassUse(calendar) != null) {
            return STATUS_USING;
        }
        if (allowedUses > 0 && remainingUses <= 0) {
            return STATUS_USES_GONE;
        }
        if (serverStatus != null && getPassUses().isEmpty() && !STATUS_USING.equals(serverStatus)) {
            return serverStatus;
        }
        return STATUS_USABLE;
    }

    /**
     * The use running at the given time, or null.
     */
    public PassUse getCurrentPassUse(Calendar calendar) {
        for (PassUse passUse : getPassUses()) {
            Calendar used = passUse.getTimeUsedCalendarObj();
            Calendar end = passUse.getExpirationCalendarObj();
            if (used != null && end != null && !calendar.before(used) && calendar.before(end)) {
                return passUse;
            }
        }
        return null;
    }

    /**
     * The end of the earliest use still running now, else the pass expiration if it is ahead.
     */
    public Calendar getEarliestPassUseEnd() {
        Calendar now = new GregorianCalendar();
        Calendar earliest = null;
        for (PassUse passUse : getPassUses()) {
            Calendar end = passUse.getExpirationCalendarObj();
            if (end != null && end.after(now) && (earliest == null || end.before(earliest))) {
                earliest = end;
            }
        }
        Calendar expiration = getExpiration();
        if (earliest == null && expiration != null && expiration.after(now)) {
            earliest = expiration;
        }
        return earliest;
    }

    /**
     * Records a use that runs from timeUsed to expiration, and takes one use off a limited pass.
     */
    public void addPassUse(String passUseUuid, Calendar timeUsed, Calendar expiration) {
        JsonObject use = new JsonObject();
        use.addProperty("uuid", passUseUuid);
        use.addProperty("time_used", ApiUtility.getSFromCalendar(timeUsed));
        use.addProperty("expiration", ApiUtility.getSFromCalendar(expiration));
        if (passUsesJson == null) {
            passUsesJson = new JsonArray();
        }
        passUsesJson.add(use);
        passUses = null;
        if (firstUse == null || firstUse.isEmpty()) {
            firstUse = ApiUtility.getSFromCalendar(timeUsed);
        }
        if (allowedUses > 0 && remainingUses > 0) {
            remainingUses--;
        }
    }

    public boolean isUnavailable() {
        return lockedReason > 0;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLockedReason() {
        return lockedReason;
    }

    public void setLockedReason(int lockedReason) {
        this.lockedReason = lockedReason;
    }

    /**
     * The text resource telling why the pass is locked, or -1 when it is not.
     */
    public int getLockedDescriptionRes() {
        switch (lockedReason) {
            case 1:
                return R.string.unavailable_saved_to_another_device;
            case 2:
                return R.string.unavailable_ticket_data_not_downloaded;
            case 3:
                return R.string.unavailable_please_contact_customer_support;
            case 4:
                return R.string.v3_pass_activation_restriction;
            case 5:
                return R.string.v3_popup_api_error;
            case 6:
                return R.string.photo_status_error;
            default:
                return -1;
        }
    }

    public String getLockedToDevice() {
        return lockedToDevice == null ? "" : lockedToDevice;
    }

    public String getLockedToDeviceAppInstallationId() {
        return lockedToDeviceAppInstallationId == null ? "" : lockedToDeviceAppInstallationId;
    }

    public String getLockedToDeviceModel() {
        return lockedToDeviceModel;
    }

    public String getLockedToDeviceExpirationTime() {
        return lockedToDeviceExpirationTime;
    }

    public boolean getLockedForStatusUsing() {
        return lockedForStatusUsing;
    }

    /**
     * A pass without pass events carries no data to activate or display.
     */
    public boolean isDataError() {
        return getPassEvents().isEmpty();
    }

    public boolean isPassActivationRestricted() {
        return activationRestriction != null
                && PassActivationRestrictionCalculator.isActivationRestricted(new GregorianCalendar(), activationRestriction);
    }

    /**
     * An unlimited pass (no use count) that has been activated.
     */
    public boolean isUnlimitedPassActivated() {
        return allowedUses == 0 && getFirstUseDate() != null;
    }

    public boolean hasV3Templates() {
        for (PassEvent passEvent : getPassEvents()) {
            Event event = passEvent.getEvent();
            if (event != null && !event.getV3Templates().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<PassEvent> getPassEvents() {
        if (passEvents == null) {
            passEvents = new ArrayList<>();
            if (passEventsJson != null) {
                try {
                    passEvents = PassEvent.createListFromJson(new JSONArray(passEventsJson.toString()));
                } catch (Exception e) {
                    Timber.e(e, "pass events of %s", uuid);
                }
            }
        }
        return passEvents;
    }

    public ArrayList<PassUse> getPassUses() {
        if (passUses == null) {
            passUses = new ArrayList<>();
            if (passUsesJson != null) {
                try {
                    passUses = PassUse.createListFromJson(new JSONArray(passUsesJson.toString()));
                } catch (Exception e) {
                    Timber.e(e, "pass uses of %s", uuid);
                }
            }
        }
        return passUses;
    }

    public List<String> getAllowedPhotoStatuses() {
        return allowedPhotoStatuses == null ? new ArrayList<>() : allowedPhotoStatuses;
    }

    public String getLabelName() {
        return labelName;
    }

    /**
     * The label in the given language when the pass carries that translation, else the label.
     */
    public String getLabelName(String language) {
        String translated = getTranslatedName(language);
        return translated != null ? translated : labelName;
    }

    public String getParentLabelName() {
        return parentLabelName;
    }

    /**
     * On a French device the parent label takes the French translation when there is one.
     */
    public void setFrenchParentLabelName() {
        if ("fr".equals(Locale.getDefault().getLanguage())) {
            String french = getTranslatedName("fr");
            if (french != null) {
                parentLabelName = french;
            }
        }
    }

    private String getTranslatedName(String language) {
        if (translatedLabelNames != null && language != null) {
            for (TranslatedProductLabelNames names : translatedLabelNames) {
                if (language.equalsIgnoreCase(names.getLanguage()) && names.getName() != null) {
                    return names.getName();
                }
            }
        }
        return null;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getProductLabelName() {
        return productLabelName;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public List<String> getProductEnablers() {
        return productEnablers == null ? new ArrayList<>() : productEnablers;
    }

    public boolean isProductRepurchaseEnabled() {
        return productRepurchaseEnabled;
    }

    public boolean isSendTicketToUserEnabled() {
        return sendTicketToUserEnabled;
    }

    public boolean isNextPageAvailable() {
        return nextPageAvailable;
    }

    public Issuer getIssuer() {
        return issuer;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * The value of the pass attribute with this key, or null.
     */
    public String getAttribute(String key) {
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                if (key.equals(attribute.getKey())) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The filter uuid of the origin or destination, from the "<key>_uuid" attribute.
     */
    public String getFilterUUID(String key) {
        return getAttribute(key + "_uuid");
    }

    /**
     * The long or short itinerary name of "origin" or "destination" in the device language.
     */
    public String getFilterAttribute(String key, boolean longName) {
        if (filterAttributes == null || filterAttributes.getItinerary() == null) {
            return null;
        }
        Names names = "origin".equals(key) ? filterAttributes.getItinerary().getOrigin()
                : "destination".equals(key) ? filterAttributes.getItinerary().getDestination() : null;
        return names == null ? null : pickName(longName ? names.getLongName() : names.getShortName());
    }

    /**
     * Like getFilterAttribute, for an attribute whose value holds a names object.
     */
    public String getGsonAttributes(String key, boolean longName) {
        String value = getAttribute(key);
        if (value == null || !value.trim().startsWith("{")) {
            return null;
        }
        try {
            Names names = GSON.fromJson(value, Names.class);
            return names == null ? null : pickName(longName ? names.getLongName() : names.getShortName());
        } catch (Exception e) {
            return null;
        }
    }

    private static String pickName(Map<String, String> names) {
        if (names == null || names.isEmpty()) {
            return null;
        }
        String language = Locale.getDefault().getLanguage();
        if (names.containsKey(language)) {
            return names.get(language);
        }
        if (names.containsKey("en")) {
            return names.get("en");
        }
        return names.values().iterator().next();
    }

    public FilterAttributes getFilterAttributes() {
        return filterAttributes;
    }

    /**
     * Builds the filter attributes from the "filter_attributes" attribute when the pass came
     * without them.
     */
    public void setFilterAttributesObj() {
        String value = getAttribute("filter_attributes");
        if (filterAttributes == null && value != null) {
            try {
                filterAttributes = GSON.fromJson(value, FilterAttributes.class);
            } catch (Exception e) {
                Timber.e(e, "filter attributes of %s", uuid);
            }
        }
    }

    public InputFields getInputFields() {
        return inputFields;
    }

    public List<RiderType> getRiderTypes() {
        return riderTypes;
    }

    public StringBuilder getAccessibilityText() {
        return accessibilityText;
    }

    public int getAllowedUses() {
        return allowedUses;
    }

    public int getRemainingUses() {
        return remainingUses;
    }

    public Calendar getFirstUseDate() {
        return firstUse == null || firstUse.isEmpty() ? null : ApiUtility.getCalendarFromS(firstUse);
    }

    public Calendar getExpiration() {
        return expirationDate == null || expirationDate.isEmpty() ? null : ApiUtility.getCalendarFromS(expirationDate);
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public ActivationRestrictionV2 getActivationRestriction() {
        return activationRestriction;
    }

    public boolean hasBarcodeValidationEnabled() {
        return barcodeValidation != null && barcodeValidation.getPayloadData() != null
                && !barcodeValidation.getPayloadData().isEmpty();
    }

    public BarcodeValidationV2 getBarcodeValidation() {
        return barcodeValidation;
    }

    public String getIataPayload() {
        return iataPayload;
    }

    /**
     * Passes are the same pass when their uuids match.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Pass && uuid != null && uuid.equals(((Pass) other).uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The JSON text, then the screen state (locked reason, selection); CREATOR reads them back in
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson());
        dest.writeInt(lockedReason);
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<Pass> CREATOR = new Creator<Pass>() {
        @Override
        public Pass createFromParcel(Parcel source) {
            Pass pass = fromJson(source.readString());
            pass.lockedReason = source.readInt();
            pass.selected = source.readInt() != 0;
            return pass;
        }

        @Override
        public Pass[] newArray(int size) {
            return new Pass[size];
        }
    };

    /**
     * Who issued the pass; userUuid is the uuid of the issuing (child) organization.
     */
    public static class Issuer {
        @SerializedName("user_uuid")
        private String userUuid;

        public String getUserUuid() {
            return userUuid;
        }
    }

    /**
     * The order line the pass was bought with. price is in the currency's minor units.
     */
    public static class OrderItem {
        @SerializedName("order_uuid")
        private String orderUuid;
        @SerializedName("order_time_purchased")
        private String orderTimePurchased;
        @SerializedName("order_card")
        private String orderCard;
        @SerializedName("price")
        private int price;

        public String getOrderUuid() {
            return orderUuid;
        }

        public String getOrderTimePurchased() {
            return orderTimePurchased;
        }

        public String getOrderCard() {
            return orderCard;
        }

        public int getPrice() {
            return price;
        }
    }
}
