/*
 * Uses, or activates, the passes handed in under the "passes" extra, then shows them full screen
 * until they expire. onCreate checks that the SDK is initialized, checks the stored auth expiry
 * and checks that passes are present. When offline it also checks the refreshed list locally. It
 * then opens a confirmation dialog or calls submitUse directly. submitUse either posts the use to
 * the server, whose reply returns through onSuccessfulResponse or onErroneousResponse, or
 * activates the passes locally; both paths end in showPassView, which schedules ExpiryTask. The
 * fields passes, currentTime, expiryTimer and expiryTime are shared across these steps, and every
 * outcome is reported through finishWithResult.
 */
package co.tallato.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import co.tallato.android.common.ApiResponse;
import co.tallato.android.common.NetworkUtil;
import co.tallato.android.sdk.api.ApiRequest;
import co.tallato.android.sdk.api.ResponseCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shows UI for using multiple passes.
 * 
 */
public final class UsePassesActivity extends Activity implements ResponseCallback {
	private static final String logTag = UsePassesActivity.class.getSimpleName();
	private final int flowType = 1;

	/**
	 * Replaced several times during a use, by each refreshPasses call and by the list parsed from
	 * a server reply, so later steps always read the latest list.
	 */
	private PassList passes;
	
	private String loadingMessage;
	
	/**
	 * A java.util.Timer runs on its own thread, so it is cancelled in onBackPressed, onDestroy and
	 * before rescheduling; otherwise ExpiryTask could fire after the activity is gone.
	 */
	private Timer expiryTimer; // fire when pass expires
	/**
	 * Stays null until showPassView runs; onResume only checks expiry and reschedules the timer
	 * once this is set.
	 */
	private Calendar expiryTime; // expiration time
	/**
	 * Set in onPause and never cleared, then sent with every result under "backgrounded", so the
	 * caller knows whether the screen was left at any point.
	 */
	private boolean backgrounded;
	private PassView passView;
	/**
	 * Reference time for status and expiry calculations; set in onCreate and reset at the start of
	 * submitUse, so the confirm dialog and the activation can use different instants.
	 */
	Calendar currentTime;

	/**
	 * Resource ids looked up by name in the host app's package at runtime; getIdentifier returns 0
	 * when a name is not defined there.
	 */
	private int dateFormatResId;
	private int singlePassMessageResId;
	private int multiplePassesMessageResId;

	private boolean fullPassMode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backgrounded = false;
		currentTime = new GregorianCalendar();

		// Window features must be requested before any content view is set, which happens only
		// later in showPassView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				   WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		//brightness
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// 1.0f is full brightness for this window only, so the pass stays readable while it is
		// shown.
		params.screenBrightness = 1.0f;
		getWindow().setAttributes(params);

		// Result code 100 is in finishWithResult's finishing set, so the activity closes at once.
		if(!TallatoSDK.isInitialized()) {
			finishWithCode(100);
			return;
		}

		//first check for expiration
		//if true, force login again and return result code 
		Calendar expiry = AuthStorage.getInstance(this).getExpiry();
		Calendar now = new GregorianCalendar();
		// If this condition holds, the user is logged out and the activity closes with 122 and an
		// ErrorList holding the matching message.
		if(expiry.getTime().after(now.getTime())){
			TallatoSDK.logout(this);
			ErrorList errorList = new ErrorList();
			ResponseError re = new ResponseError(122, ResponseMessages.getMessage(122));
			errorList.add(re);
			Intent data = new Intent();
			data.putExtra("errors", errorList);
			finishWithResult(122, data);
			return;
		}
		
		//we're done with the expiry logic good to go
		dateFormatResId = getResources().getIdentifier("date_time_format_at", "string", getPackageName());
		singlePassMessageResId = getResources().getIdentifier("activation_warning_message_single_pass", "string", getPackageName());
		multiplePassesMessageResId = getResources().getIdentifier("activation_warning_message_multiple_passes", "string", getPackageName());
		
		/** timestamp invalidation */
		final AuthStorage auth = AuthStorage.getInstance(this);		
		auth.setLastActive(new GregorianCalendar());
		
		Bundle bundle = getIntent().getExtras();
		// The caller must supply both a "passes" parcelable list and, optionally,
		// "loadingMessage"; a null bundle or list is not guarded.
		ArrayList<Parcelable> passList = bundle.getParcelableArrayList("passes");
		passes = new PassList(passList, null);

		if(passes == null || passList.size() < 1) {
			// no passes were handed to this activity
			finishWithCode(104);
			return;
		}
		
		loadingMessage = bundle.getString("loadingMessage");

		boolean isOnline = NetworkUtil.isOnline(this);

		// Offline, only local data can be checked, so the same three checks as submitUse's local
		// path run here in the same order: enablers (121), activation restrictions (123),
		// usability now (113). Each failure finishes with its code.
		if(isOnline == false) {
			// offline: check the locally stored passes before using them
			passes = ConnectionManager.getInstance(this).refreshPasses(passes);
			
			// make sure we have the updated list of passes before checking activation restrictions
			if (!passes.hasEnablers()) {
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(121, ResponseMessages.getMessage(121));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(121, data);
				return;
			}

			if(!passes.checkActivationRestrictions(now)) {
				Log.d(logTag, "passes.passedActivationRestrictions() returned false, not allowing passes to be used");
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(123, ResponseMessages.getMessage(123));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(123, data);
				return;
			}

			if(passes.isUsable(now) == false) {
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(113, ResponseMessages.getMessage(113));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(113, data);
				return;
				
			}
		}
	
   		// If any pass is currently in status 0, the user must confirm first; otherwise submitUse
   		// runs straight away.
   		if(hasUsablePass(passes) == true) {
   			showConfirmDialog();
   		} else {
   			submitUse();
   		}
	}

	/**
	 * Returns true as soon as one pass has status 0 at currentTime. An empty list returns false.
	 */
	private boolean hasUsablePass(PassList passes) {
		boolean hasUsablePass = false;
		for(Pass p : (ArrayList<Pass>) passes.getPasses()){
			int status = p.getStatusAt(currentTime);
			if(status == 0){
				hasUsablePass = true;
				break;
			}
		}
		return hasUsablePass;
	}

	/**
	 * Refreshes passes and, if a check fails, finishes the activity with 121 or 123 before
	 * returning true. Callers must stop on a true result because the activity is already
	 * finishing.
	 */
	private boolean hasBlockingRestrictions() {
		Log.d(logTag, "checkIfPassHasRestrictions() called with: ");

		boolean hasRestrictions = false;
		passes = ConnectionManager.getInstance(this).refreshPasses(passes);

		// make sure we have the updated list of passes before checking activation restrictions
		if (!passes.hasEnablers()) {
			ErrorList errorList = new ErrorList();
			ResponseError re = new ResponseError(121, ResponseMessages.getMessage(121));
			errorList.add(re);
			Intent data = new Intent();
			data.putExtra("errors", errorList);
			Log.d(logTag, "finishWithResult(ResponseCode.PASS_REQUIRED_ENABLER_MISSING, data);");
			finishWithResult(121, data);
			hasRestrictions = true;
		} else if (! passes.checkActivationRestrictions(currentTime)) {

			Log.d(logTag, "passes.passedActivationRestrictions() returned false, not allowing passes to be used");

			ErrorList errorList = new ErrorList();
			ResponseError re = new ResponseError(123, ResponseMessages.getMessage(123));
			errorList.add(re);
			Intent data = new Intent();
			data.putExtra("errors", errorList);
			Log.d(logTag, "finishWithResult(ResponseCode.PASS_ACTIVATION_RESTRICTION, data);");
			finishWithResult(123, data);
			hasRestrictions = true;
		}
		return hasRestrictions;
	}


	/**
	 * Uses the passes, either by posting the use to the server or by activating them locally.
	 */
	final void submitUse() {
		currentTime = new GregorianCalendar();
		
		// Latitude and longitude stay 0 when no fix is available, and they are sent or logged as
		// "0.0".
		LocationProvider lp = new LocationProvider(this);
		double latitude = 0;
		double longitude = 0;
		if(lp.hasLocation()) {
			latitude = lp.getLatitude();
			longitude = lp.getLongitude();
		}
		
		try {
			// The server path is taken only when the refreshed checks are skipped, the list is not
			// usable at currentTime, and the device is online. Everything else falls through to
			// local activation.
			if(!passes.isUsable(currentTime) && NetworkUtil.isOnline(this)) {
				JSONObject postData = new JSONObject();
				postData.put("oauth_token", OAuthConfig.getAccessToken());
				postData.put("lat", Double.toString(latitude));
				postData.put("lon", Double.toString(longitude));
				
				String url;
				// One pass posts to /passes/<uuid>/uses. Several passes post to /passes/multi/uses
				// with their uuids in the "pass_uuids" array, in list order.
				if(passes.getPasses().size() == 1){
					String uuid = ((Pass) passes.getPasses().get(0)).getUuid();
					url =OAuthConfig.getApiUrl() + "/passes/" + uuid + "/uses";
				} else {
					url = OAuthConfig.getApiUrl() + "/passes/multi/uses";
					JSONArray uuidArray = new JSONArray();
					for(Pass p: (ArrayList<Pass>) passes.getPasses()){
						uuidArray.put(p.getUuid());
					}
					postData.put("pass_uuids", uuidArray);
				}
				boolean shouldReturn = false;
				try{
					// This runs after the URL and body are built from the unrefreshed list. Any
					// exception counts as blocking, so no request is sent.
					shouldReturn = hasBlockingRestrictions();
				} catch(Exception e) {
					e.printStackTrace();
					shouldReturn = true;
				}
				if(shouldReturn) {
					return;
				}
				
				// This activity is the callback, so the reply arrives in onSuccessfulResponse or
				// onErroneousResponse. The method returns without showing anything until then.
				new ApiRequest(this, loadingMessage, this, OAuthConfig.getClientId()).send(
						url,
						postData);
				return;
			}
			
			// make sure we have the updated list of passes before checking activation restrictions
			passes = ConnectionManager.getInstance(this).refreshPasses(passes);
			if(!passes.hasEnablers())
			{
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(121, 
						ResponseMessages.getMessage(121));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(121, data);
				return;
			}
			else if (!passes.checkActivationRestrictions(currentTime))
			{
				Log.d(logTag, "passes.passedActivationRestrictions() returned false, not allowing passes to be used");
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(123, 
						ResponseMessages.getMessage(123));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(123, data);
				return;
			}
			
			if(passes.isUsable(currentTime) == false) {
				//if pass is not currently valid, finish with 113 message
				ErrorList errorList = new ErrorList();
				ResponseError re = new ResponseError(113, 
						ResponseMessages.getMessage(113));
				errorList.add(re);
				Intent data = new Intent();
				data.putExtra("errors", errorList);
				finishWithResult(113, data);
				return;
				
			}
			
			
			// Every pass is activated with the first pass's route and the same timestamp. Each
			// pass is saved, and each use is logged, one entry per pass uuid.
			Pass p = passes.getFirstPass();
			RouteInfo routeInfo = p.getRouteInfo();
			
			String activationTime = NetworkUtil.formatTimestamp(currentTime);
			
			
			String routeId = routeInfo.getRouteId();
			for(Pass pl : (ArrayList<Pass>) passes.getPasses())
			{
				String passUuid = pl.getUuid();
				pl.activate(currentTime, routeInfo);
				
				ConnectionManager.getInstance(this).savePass(pl);

				// record the use in the UsageLog
				UsageLog.getInstance(this).logUse(passUuid, routeId, activationTime, Double.toString(latitude), Double.toString(longitude));	
			}

			// save state of pass locally
			ConnectionManager.getInstance(this).savePassList(passes);
			
			// When online, ConnectivityReceiverTask is started after the local save. The view is
			// shown either way from the list reloaded below.
			if(NetworkUtil.isOnline(this)) {
				new ConnectivityReceiverTask(this).execute();
			} 

			passes = ConnectionManager.getInstance(this).refreshPasses(passes);
			showPassView();

		} catch (JSONException e) {
			e.printStackTrace();
			finishWithCode(102);
		}
	
	}

	/** Handles the back button.
	 * 
	 */
	@Override
	public void onBackPressed() {
		// The timer is stopped before finishing so ExpiryTask cannot run on a finished activity.
		if(expiryTimer != null) {
			expiryTimer.cancel();
			expiryTimer.purge();
		}
		this.finish();
	}

	@Override
	protected void onDestroy() {
		if(expiryTimer != null) {
			expiryTimer.cancel();
			expiryTimer.purge();
		}
		super.onDestroy();
	}
	
	/** Handle moving/putting the app in background.
	 * 
	 */
	@Override 
	public void onPause() {
		backgrounded = true;
		// The same last-active stamp is written on resume, so the stored value brackets each time
		// the app is in the background.
		AuthStorage.getInstance(this).setLastActive(new GregorianCalendar());
		super.onPause();
	}
	
	/** Handle timestamp invalidation.
	 * 
	 */
	@Override
	public void onResume() {
		//first check for expiration
		//if true, force login again and return result code 
		Calendar expiry = AuthStorage.getInstance(this).getExpiry();
		Calendar now = new GregorianCalendar();
		// The auth check repeats on every resume, including the first one after onCreate.
		// super.onResume must still be called before returning, as Android requires.
		if(expiry.getTime().after(now.getTime())){
			TallatoSDK.logout(this);
			ErrorList errorList = new ErrorList();
			ResponseError re = new ResponseError(122, ResponseMessages.getMessage(122));
			errorList.add(re);
			Intent data = new Intent();
			data.putExtra("errors", errorList);
			finishWithResult(122, data);
			super.onResume();
			return;
		}

		
		AuthStorage.getInstance(this).setLastActive(new GregorianCalendar());

		// If the pass expired while the activity was paused, the activity closes with 120.
		// Otherwise, if no timer exists, one is scheduled for the stored expiry.
		if(expiryTime != null) {
			Calendar now2 = new GregorianCalendar();	
			
			if(now2.getTime().after(expiryTime.getTime())) {
				finishWithCode(120);
				super.onResume();
				return;
			}
			
			if(expiryTimer == null) {
				expiryTimer = new Timer();
				expiryTimer.schedule(new ExpiryTask(this), expiryTime.getTime());
			}
		}

		// Lets the view redraw time-dependent content after a pause.
		if(passView != null) {
			passView.refresh();
		}
		
		super.onResume();
	}

	/**
	 * Works out the end time shown in the warning. With several passes, it takes the earliest
	 * candidate. With one pass, it uses its expiry rule, overridden below by a type-0 time
	 * restriction.
	 */
	private void showConfirmDialog() {
		//for multiple passes, take the earliest end time among them
		Calendar expire = null;
		// The TreeSet orders the Calendars by time, so first() is the earliest end. Equal times
		// are kept once. If no pass gave a time, the set is empty and the missing-info dialog is shown.
		TreeSet<Calendar> possibles = new TreeSet<Calendar>();
		
		if(passes.getPasses().size() > 1){
			//multi
			for(Pass p : (ArrayList<Pass>) passes.getPasses()){

				//if the pass has a time restriction, use it
				if(p.getRestrictionType() == 0 &&
						p.getTimeRestriction() != null){
					expire = p.getTimeRestriction().resolve((currentTime));
				}
				//otherwise it ends at the next expiry
				else if(p.getActivationType() == 1){
						expire = passes.getExpiry(currentTime);
				}
				else if(p.getActivationType() == 0){
					expire = passes.getStart(currentTime);
				}
				
				// expire is not reset per pass, so a pass matching no branch adds the previous
				// pass's value again, which the set keeps once.
				if(expire != null)
					possibles.add(expire);
			}
			
			if(possibles.isEmpty()) {
				showMissingInfoDialog();
				return;
			}
			expire = possibles.first();
		} else {
			//for single
			try{
				// Any exception while resolving, including a missing rule, shows the missing-info
				// dialog instead of the confirmation.
				expire = passes.getFirstPass().getExpiryRule().resolve(currentTime);
			} catch(Exception e) {
				e.printStackTrace();
				
				showMissingInfoDialog();
				return;
			}
		}
		
		Calendar expires = expire;
		// The size check means this override applies only to a single pass. For several passes,
		// the earliest candidate found above is kept.
		for(Pass p : (ArrayList<Pass>) passes.getPasses()){
			if(p.getRestrictionType() == 0 &&
				p.getTimeRestriction() != null && passes.getPasses().size() == 1){
				expires = p.getTimeRestriction().resolve(currentTime);
			}
		}
		
		// The pattern gives the abbreviated month, day and year, then the localized "at" word
		// quoted as a literal, then 12-hour time with seconds and an AM/PM marker.
		SimpleDateFormat df = new SimpleDateFormat("LLL d, yyyy '" + getResources().getString(dateFormatResId) + "' h:mm:ssa");
		
		String tempMessage;
		if(passes.getPasses().size() == 1){
			tempMessage = String.format(getResources().getString(singlePassMessageResId), 
					df.format(expires.getTime()));		
		} else{
			tempMessage = String.format(getResources().getString(multiplePassesMessageResId), 
					df.format(expires.getTime()));
		}
		final String  message = tempMessage;
		String title = "";
		// The agency maps to a fixed dialog title; an agency not listed leaves the title empty.
		switch(OAuthConfig.getAgency()) {
		case TTC:
			title = "TTC Mobile Ticket";
			break;
		case MassDOT:
			title = "MassDOT Mobile Ticket";
			break;
		case South_Shore:
			title = "South Shore Mobile Ticket";
			break;
		case Capital_Metro:
			title = "Capital Metro Ticket";
			break;
		case NY_Waterway:
			title = "NY Waterway Mobile Ticket";
			break;
		default:
			break;
		}
		
		// The dialog cannot be cancelled, so the user must press Yes or No; what each does is left
		// to the listeners.
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("Yes",
				new YesClickListener(this))
		.setNegativeButton("No", 
				new NoClickListener(this))
		.setCancelable(false)
		.show();
	
	}

	/**
	 * Shown when no end time could be worked out. It uses the same agency-to-title mapping as the
	 * confirmation dialog, and its only action is the OK listener.
	 */
	private void showMissingInfoDialog() {
		String title = "";
		switch(OAuthConfig.getAgency()) {
		case TTC:
			title = "TTC Mobile Ticket";
			break;
		case MassDOT:
			title = "MassDOT Mobile Ticket";
			break;
		case South_Shore:
			title = "South Shore Mobile Ticket";
			break;
		case Capital_Metro:
			title = "Capital Metro Ticket";
			break;
		case NY_Waterway:
			title = "NY Waterway Mobile Ticket";
			break;
		default:
			break;
		}
		
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(title)
		.setMessage("This ticket is missing some information. Try again shortly")
		.setPositiveButton("OK", 
		new OkClickListener(this))
		.setCancelable(false)
		.show();
	}

	
	/** Shows the {@link PassView} and schedules the expiry timer.
	 * 
	 * @return true if successful
	 */
	private boolean showPassView() {
		//Creates a view of all of the passes
		passView = new PassView(this, passes);

		passView.setFullPassMode(this.fullPassMode);

		setContentView(passView);

		//this may be null
		Calendar t = passes.getExpiry(currentTime);
		Log.d(logTag, "passexpires = " + t);
		
		//if the passes expiry is null, fall back to the default pass's expiry rule
		for(Pass p : (ArrayList<Pass>) passes.getPasses()){
			t = t == null ? p.getDefaultPass().getExpiryRule().resolve(currentTime) : t;
		}
		
		//set the expiration timer
		if(expiryTimer != null) {
			expiryTimer.cancel();
			expiryTimer.purge();
		}
		expiryTimer = new Timer();
		expiryTimer.schedule(new ExpiryTask(this), t.getTime());
		
		expiryTime = t;
		return true;
	}

	//called during Submit
	@Override
	/** Handles response from the use operation.
	 * 
	 */
	public void onSuccessfulResponse(ApiResponse response) {
		Log.e(logTag, "onSuccessfulResponse: " );
		try {
			// The reply replaces the local list entirely, and the list is saved before it is
			// shown.
			passes = ConnectionManager.getInstance(this).parsePassList(response);
		
			Calendar c = passes.getActivationTime();

			if (c != null) {
				Calendar time2 = new GregorianCalendar();
				time2.setTime(c.getTime());
				
				time2.setTimeZone(TimeZone.getDefault());
				
				SimpleDateFormat sdf=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				String s = sdf.format(time2.getTime());
			}
			
			ConnectionManager.getInstance(this).savePassList(passes);
			
			if(showPassView() == false) {
				AlertDialog ad = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("NY Waterway Mobile Ticket")
				.setMessage("Sorry, we were unable to display your pass.  Please contact technical support.")
				.setPositiveButton("Ok",
					new ActivationOkListener(this))
				.show();
			} else {
				// RESULT_OK is not in finishWithResult's finishing set, so the result is recorded
				// while the pass view stays on screen.
				finishWithCode(Activity.RESULT_OK);
			}
		} catch(JSONException e) {
			e.printStackTrace();
			// Both parse and IO failures show the same alert and set 103, which also leaves the
			// activity open.
			NetworkUtil.showAlert(this, "Activation Error", "There was an error activating your pass. Please try again.", "Ok");
			finishWithCode(103);
		} catch(IOException e) {
			e.printStackTrace();
			NetworkUtil.showAlert(this, "Activation Error", "There was an error activating your pass. Please try again.", "Ok");
			finishWithCode(103);
		}
	}

	@Override //called during Use
	public void onErroneousResponse(ApiResponse response) {
		ErrorList errors = new ErrorList(response);
		
		// If the configured handler reports the errors as handled, nothing is returned here.
		// Otherwise the activity closes with 101 and the ErrorList under "errors".
		boolean isHandled = OAuthConfig.handleErrors(this, errors);

		if (!isHandled) {
			Log.e(logTag, "onErroneousResponse: if" );
			Intent data = new Intent();
			data.putExtra("errors", errors);
			
			finishWithResult(101, data);
		}
	}

	final void finishWithResult(int resultCode, Intent intent) {
		// Every result carries the backgrounded flag, whether or not the code closes the activity.
		intent.putExtra("backgrounded", backgrounded);
		setResult(resultCode, intent);
		// Only these codes call finish() here. Any other code (103, RESULT_OK) just
		// sets the result and leaves the activity open.
		if(
			resultCode == 120 || 
			resultCode == 101 || 
			resultCode == 105 ||
			resultCode == 121 ||
			resultCode == 113 ||
			resultCode == 123 ||
			resultCode == 122 ||
			resultCode == 100 ||
			resultCode == 102 ||
			resultCode == 104
		) {
			finish();
		}
	}

	/**
	 * Sends a result with an empty intent, apart from the backgrounded flag.
	 */
	private void finishWithCode(int resultCode) {
		finishWithResult(resultCode, new Intent());
	}
}
