/*
 * Starts battles, quests, tutorials and auto-fight for the player's current ship, and builds the
 * dialogs shown around them. Every entry point first sends a ship-block request. Later steps
 * (repair, location list, enter-game, auto-fight polling, play) are each queued as a RequestTask
 * on the shared ServerConnection, with a callback object that calls back into this helper. The
 * auto-fight dialog, its level counters, the interrupt and cancel flags and the countdown timer
 * are state shared between these methods and the callbacks. The countdown timer ticks through
 * AutoFightHandler.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipBlockRequest;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultRequest;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.game.AutoFightPlayerInfo;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListRequest;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;
import com.talbevan.piratesfight.client.sound.SoundPlayer;

import java.util.List;

public class FightDialogHelper {

	/**
	 * Created in the constructor so isShowing() can be called before the first auto-fight;
	 * showAutoFightDialog replaces it with a dialog bound to the calling activity.
	 */
	Dialog autoFightDialog;

	ServerConnection serverConnection;

	Resources resources;
	SharedPreferences preferences;
	private Activity activity;
	/**
	 * Left null when the activity is neither TabsMainActivity nor Activity3D.
	 */
	protected SoundPlayer uiHost;

	/**
	 * Ten view ids: index i holds the counter for ship level i + 1.
	 */
	private int[] levelTextIds = new int[]{R.id.textLvl1, R.id.textLvl2, R.id.textLvl3, R.id.textLvl4, R.id.textLvl5,
			R.id.textLvl6, R.id.textLvl7, R.id.textLvl8, R.id.textLvl9, R.id.textLvl10,};
	/**
	 * Allocated only in showAutoFightDialog, so updateAutoFightCounts needs that method to have
	 * run first.
	 */
	private TextView[] levelTextViews;

	boolean autoFightActive;
	int retryCount;
	boolean autoFightCancelled;

	/**
	 * Volatile so a value written by cancelAutoFight on one thread is seen when requestAutoFight
	 * builds a request on another.
	 */
	volatile boolean interrupt;

	/**
	 * Message code 0 on this handler is the once-per-second countdown tick; hideAutoFight removes
	 * pending ticks.
	 */
	private Handler timerHandler = new AutoFightHandler( this );
	private int elapsedSeconds;
	/**
	 * Upper bound of the countdown; tickTimer shows maxWaitSeconds minus elapsedSeconds.
	 */
	long maxWaitSeconds;

	public FightDialogHelper( Activity activity ) {
		this.activity = activity;
		serverConnection = WebSessionHolder.getWebSession();

		resources = activity.getResources();
		// Reads the "user_preference" store, which also holds the JSESSIONID and GAME_HOST values
		// used by the enter-game methods.
		preferences = PrefsStore.initPrefs( activity.getSharedPreferences( "user_preference", Context.MODE_PRIVATE ) );
		if( activity instanceof TabsMainActivity ) {
			uiHost = ((TabsMainActivity)activity).getSound();
		} else if( activity instanceof Activity3D ) {
			uiHost = ((Activity3D)activity).getSoundPlayer();
		}
		autoFightDialog = new Dialog( activity, R.style.MyDialog );

	}

	public void startAutoFight( Activity context ) {
		requestShipBlock( context, 0, EnterGameSource.AUTOFIGHT );
	}

	public void startBattle( Activity context ) {
		PiratesFightApp piratesFightApp = PiratesFightApp.getInstance();
		ClientData clientData = piratesFightApp.getClientData();

		// A non-null tutorial battle level sends the player into the tutorial battle instead of a
		// normal battle.
		if( clientData.getTutorBattleLevel() != null ) {
			startTutorBattle( context );
		} else {
			requestShipBlock( context, 0, EnterGameSource.PLAY );
		}
	}

	public void startQuest( Activity context, long questId ) {
		requestShipBlock( context, questId, EnterGameSource.PLAY_QUEST );

	}

	public void playLocation( Activity context, long locationId ) {
		requestShipBlock( context, locationId, EnterGameSource.PLAY );
	}

	public void startTutorBattle( Activity context ) {
		requestShipBlock( context, 0, EnterGameSource.PLAY_TUTOR );
	}

	/**
	 * Uses the ship at ClientUtils.getShipIndex() as the current ship and hands the
	 * repair-or-enter decision to a runnable on the UI thread.
	 */
	protected void launchShip( Activity activity, final long locationId, EnterGameSource source,
							   int patrolNumberView ) {
		PiratesFightApp piratesFightApp = PiratesFightApp.getInstance();
		ClientData clientData = piratesFightApp.getClientData();
		List<Ship> shipList = clientData.getShipList();
		int shipIndex = ClientUtils.getShipIndex();
		final Ship ship = shipList.get( shipIndex );

		activity.runOnUiThread( new RepairForMoneyDialogRunnable( this, activity, ship, patrolNumberView, clientData, locationId,
				source ) );
	}

	/**
	 * Sends a repair request for the ship; ShipRepairCallback gets the location, source and
	 * forceRepair flag so it can continue toward entering the game.
	 */
	void repairShipAndEnter( final Activity activity, final Ship ship, final long locationId,
									 final EnterGameSource source, final boolean forceRepair ) {
		ShipRepairRequest request = new ShipRepairRequest();
		request.setShipId( ship.getId() );

		RequestTask task = new RequestTask( ServerConnection.shipRepairUrl, request, ShipRepairResponse.class, new ShipRepairCallback( this, activity,
				ship, forceRepair, source, locationId ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Fills the auto-fight dialog with the light, middle and hard ship counts, then the per-level
	 * player counts.
	 */
	void updateAutoFightCounts( AutoFightResponse response ) {
		if( null != autoFightDialog ) {
			TextView tvLight = (TextView)autoFightDialog.findViewById( R.id.ship_light_count );
			tvLight.setText( String.valueOf( response.getLightNumber() ) );
			TextView tvMiddle = (TextView)autoFightDialog.findViewById( R.id.ship_middle_count );
			tvMiddle.setText( String.valueOf( response.getMiddleNumber() ) );
			TextView tvHard = (TextView)autoFightDialog.findViewById( R.id.ship_hard_count );
			tvHard.setText( String.valueOf( response.getHardNumber() ) );
		}
		if( response.getAutoFightPlayerInfos() != null ) {
			// Every level counter is reset to "0" first, so levels missing from the response show
			// zero rather than a stale value.
			for( int i = 0; i < levelTextViews.length; i++ ) {
				levelTextViews[i] = (TextView)autoFightDialog.findViewById( levelTextIds[i] );
				levelTextViews[i].setText( "0" );
			}
			for( AutoFightPlayerInfo af : response.getAutoFightPlayerInfos() ) {
				int count = af.getNumber();
				// Levels are 1-based: a ship level of 3 writes into levelTextViews[2]. Levels must
				// lie between 1 and 10 to fit the array.
				levelTextViews[af.getShipLevel() - 1].setText( String.valueOf( count ) );
			}
		}

	}

	/**
	 * Polls the auto-fight service with the current interrupt flag; AutoFightCallback handles the
	 * reply.
	 */
	final void requestAutoFight( final Activity activity ) {
		final PiratesFightApp piratesFightApp = PiratesFightApp.getInstance();
		final ClientData clientData = piratesFightApp.getClientData();

		AutoFightRequest request = new AutoFightRequest();

		request.setInterrupt( interrupt );
		request.setLocationType( LocationType.PvP_COMMAND_DEATH_MATCH );

		String url = ServerConnection.autoFightUrl;

		// No request is queued once the auto-fight has been marked cancelled.
		if( !autoFightCancelled ) {
			RequestTask task = new RequestTask( url, request, AutoFightResponse.class, new AutoFightCallback( this, activity,
					clientData ) );

			serverConnection.enqueue( task );
		}
	}

	/**
	 * Chooses how to enter a location. PLAY and PLAY_QUEST skip the location list and enter
	 * straight away; other sources first fetch the PvE location list for the given map.
	 */
	public void requestLocations( Activity context, long questId, EnterGameSource sourceMode ) {
		LocationListRequest request = new LocationListRequest();
		request.setMapID( questId );
		request.setType( LocationType.PvE.ordinal() );
		if( EnterGameSource.PLAY_QUEST == sourceMode || EnterGameSource.PLAY == sourceMode ) {
			LocationInfo li = new LocationInfo();
			// The host is set to the main server URL, so enterGame finds the hosts equal and uses
			// the plain enterGameUrl.
			li.setHost( ServerConnection.getServerUrl() );
			enterGame( context, questId, li, sourceMode, false );
		} else {
			RequestTask task = new RequestTask( ServerConnection.locationListUrl, request, LocationListResponse.class,
					new LocationListCallback( this, context, questId, sourceMode ) );

			serverConnection.enqueue( task );
		}
	}

	/**
	 * Sends the enter-game request for a map and location. When the location lives on another
	 * host, the request goes to that host instead.
	 */
	public void enterGame( Activity context, long locationId, LocationInfo li, EnterGameSource sourceMode,
						   boolean reEnterPvE ) {
		EnterGameRequest request = new EnterGameRequest();
		if( reEnterPvE ) {
			request.setReEnterPvE( true );
		}
		request.setMapID( locationId );
		request.setLocationID( li.getBaseLocationID() );

		String url = ServerConnection.enterGameUrl;
		// on another host the session id is carried in the URL
		if( !ServerConnection.getServerUrl().equals( li.getHost() ) ) {
			Logger.error( "ENTER GAME HOST", li.getHost() );
			String jsessionId = serverConnection.getSessionId();
			// Falls back to the session id stored in preferences and puts it back on the
			// connection, so later requests carry it too.
			if( null == jsessionId ) {
				jsessionId = preferences.getString( "JSESSIONID", null );
				if( null != jsessionId ) {
					serverConnection.setSessionId( jsessionId );
				}
			}
			if( null == jsessionId ) {
				Logger.error( "JSESSIONID IS NULL", "in enter-game" );
			}
			url = li.getHost() + "/service/enter-game;JSESSIONID=" + jsessionId;
		}

		RequestTask task = new RequestTask( url, request, EnterGameResponse.class, new EnterGameCallback( this, context, li,
				locationId, sourceMode ) );

		serverConnection.enqueue( task );
	}

	/**
	 * Enters the game on the host named in the auto-fight response, on the given side. The session
	 * cookie is set for that host so the request is tied to the current login.
	 */
	void enterGameFromAutoFight( Activity activity, AutoFightResponse af, long questId, GameSide gameSide ) {
		EnterGameRequest request = new EnterGameRequest();
		request.setLocationID( questId );
		request.setGameSide( gameSide );
		String url = af.getHost() + "/service/enter-game";
		String jsId = serverConnection.getSessionId();
		if( null == jsId ) {
			jsId = preferences.getString( "JSESSIONID", null );
			if( null != jsId ) {
				serverConnection.setSessionId( jsId );
			}
		}
		serverConnection.setSessionCookie( af.getHost(), jsId );
		RequestTask task = new RequestTask( url, request, EnterGameResponse.class, new AutoFightEnterGameCallback( this,
				activity, af, questId ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Enters the game on the block ship (location 0). PlayLocationCallback handles the reply.
	 */
	public void enterBlockShip( Activity activity, boolean instantBattle ) {
		EnterGameRequest request = new EnterGameRequest();
		request.setLocationID( 0L );
		request.setEnterBlockShip( true );
		// When no GAME_HOST is stored, the main server URL is used.
		String gameHost = preferences.getString( "GAME_HOST", ServerConnection.getServerUrl() );
		String url = ServerConnection.enterGameUrl;
		if( gameHost != null ) {
			url = gameHost + "/service/enter-game";
		}
		serverConnection.setSessionCookie( url, serverConnection.getSessionId() );

		RequestTask task = new RequestTask( url, request, EnterGameResponse.class, new PlayLocationCallback(
				this,
				activity ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Shows the fleet confirmation dialog. Yes opens the battle tab and No only closes the dialog.
	 * The view, ship and slot arguments are not used in building it.
	 */
	public void showFleetDialog( final TabsMainActivity r, View view, Ship ship, int slotIndex ) {
		final Dialog dialog = new Dialog( r, R.style.MyDialog0 );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.confirm_dialog_container );
		dialog.findViewById( R.id.close ).setOnClickListener( new DismissDialogLoggingListener2( this, dialog ) );

		TextView titleView = (TextView)dialog.findViewById( R.id.title );
		titleView.setText( resources.getString( R.string.fleetDialog ) );
		dialog.findViewById( R.id.yes ).setOnClickListener( new FleetYesClickListener( this, r, dialog ) );
		dialog.findViewById( R.id.no ).setOnClickListener( new FleetNoClickListener( this, r, dialog ) );

		// Skipping show() on a finishing activity avoids showing a window for an activity that is
		// going away.
		if( !r.isFinishing() ) {
			dialog.show();
		}
	}

	/**
	 * Asks the server to make shipId the default ship. ShipToDefaultCallback gets enough context
	 * to reselect the ship in the menu and, if toEnter is set, go on to requestLocations.
	 */
	public void setDefaultShip( TabsMainActivity activity, View view, Ship ship, int slotIndex, long shipId,
								boolean toEnter, long questId, EnterGameSource sourceMode ) {
		ShipToDefaultRequest request = new ShipToDefaultRequest();
		request.setShipId( shipId );

		RequestTask task = new RequestTask( ServerConnection.shipToDefaultUrl, request, ShipToDefaultResponse.class, new ShipToDefaultCallback( this, activity, view, ship, slotIndex, shipId, toEnter, questId, sourceMode ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Asks whether to continue an unfinished location. Yes enters the block ship, No runs the
	 * reset-tabs listener, and close only dismisses the dialog.
	 */
	final void showNotCompleteLocationDialog( final Activity activity, final long locationId ) {
		final Dialog dialog = new Dialog( activity, R.style.MyDialog );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.confirm_dialog );
		dialog.findViewById( R.id.close ).setOnClickListener( new NotCompleteLocationCloseListener( this, activity, dialog ) );

		TextView titleView = (TextView)dialog.findViewById( R.id.title );
		titleView.setText( resources.getString( R.string.notCompleteLocation ) );
		dialog.findViewById( R.id.yes ).setOnClickListener( new NotCompleteLocationYesListener( this, dialog, activity, locationId ) );
		dialog.findViewById( R.id.no ).setOnClickListener( new DismissDialogResetTabsListener( this, activity, dialog ) );

		if( !activity.isFinishing() ) {
			dialog.show();
		}
	}

	/**
	 * Non-cancelable alert telling the player the ship cannot be repaired for lack of money; it
	 * can only be left through its own buttons.
	 */
	public void showRepairDialog( Activity activity ) {
		final Dialog dialog = new Dialog( activity, R.style.MyDialog );
		dialog.setCancelable( false );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.dialog_alert );
		dialog.findViewById( R.id.close ).setOnClickListener( new DismissDialogListener11( this, dialog ) );
		TextView headerView = (TextView)dialog.findViewById( R.id.header );
		headerView.setText( resources.getString( R.string.shipNotRecoveruNoMoney ) );
		dialog.findViewById( R.id.yes ).setOnClickListener( new DismissDialogOwnerListener( this, dialog ) );
		if( !activity.isFinishing() ) {
			dialog.show();
		}
	}

	/**
	 * Non-cancelable dialog for lack of pearls. The yes button is passed to its listener so the
	 * listener can re-enable it.
	 */
	public void showNoPearlsDialog( final Activity a ) {
		final Dialog dialog = new Dialog( a, R.style.MyDialog );
		dialog.setCancelable( false );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.confirm_dialog );
		dialog.findViewById( R.id.close ).setOnClickListener( new DismissDialogResetTabsAltListener( this, a, dialog ) );

		TextView title = (TextView)dialog.findViewById( R.id.title );
		title.setText( resources.getString( R.string.noPearls ) );

		View view = dialog.findViewById( R.id.yes );
		view.setOnClickListener( new EnableButtonDismissDialogListener( this, view, dialog, a ) );
		dialog.findViewById( R.id.no ).setOnClickListener( new DismissDialogLoggingListener( this, dialog ) );

		if( !a.isFinishing() ) {
			dialog.show();
		}
	}

	/**
	 * Closes the auto-fight dialog and stops the countdown. elapsedSeconds is reset so the next
	 * countdown starts again from maxWaitSeconds.
	 */
	final void hideAutoFight() {
		autoFightDialog.dismiss();
		timerHandler.removeMessages( 0 );
		elapsedSeconds = 0;
	}

	/**
	 * Shared first step of every start method: it sends the ship-block request for the current
	 * ship. ShipBlockCallback carries the location and source on to the next step.
	 */
	private void requestShipBlock( final Activity activity, final long locationId, final EnterGameSource source ) {
		final PiratesFightApp piratesFightApp = PiratesFightApp.getInstance();
		final ClientData clientData = piratesFightApp.getClientData();
		List<Ship> shipList = clientData.getShipList();
		int shipIdx = ClientUtils.getShipIndex();
		Ship ship = shipList.get( shipIdx );

		ShipBlockRequest request = new ShipBlockRequest();
		// The auto-repair flag is looked up per ship id in the stored auto-repair settings.
		request.setAutoRepair( AutoRepairPrefs.isAutoRepairEnabled( activity, ship.getId() ) );

		RequestTask task = new RequestTask( ServerConnection.shipBlockUrl, request, ShipBlockResponse.class, new ShipBlockCallback( this, activity, locationId, source, clientData ) );

		serverConnection.enqueue( task );
	}

	final void showAutoFightDialog( Activity context ) {
		PiratesFightApp piratesFightApp = PiratesFightApp.getInstance();
		ClientData clientData = piratesFightApp.getClientData();

		// Only builds a new dialog when none is showing, so repeated calls do not stack dialogs or
		// send extra polling requests.
		if( !autoFightDialog.isShowing() ) {
			// Both flags are cleared so the new session's requestAutoFight is not blocked by a
			// previous cancel.
			autoFightActive = false;
			autoFightCancelled = false;
			autoFightDialog = new Dialog( context, R.style.MyDialog );
			autoFightDialog.setTitle( null );
			autoFightDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			autoFightDialog.setContentView( R.layout.auto_fight_dialog );
			autoFightDialog.setCancelable( false );
			// The dialog is not cancelable, so the back key reaches this key listener instead of
			// closing the dialog.
			autoFightDialog.setOnKeyListener( new BackKeyListener( this, clientData, context ) );
			levelTextViews = new TextView[10];
			for( int i = 0; i < levelTextViews.length; i++ ) {
				levelTextViews[i] = (TextView)autoFightDialog.findViewById( levelTextIds[i] );
				levelTextViews[i].setText( "0" );
			}

			View buttonCancel = autoFightDialog.findViewById( R.id.fleetMicro );
			buttonCancel.setOnClickListener( new MenuClickListener( this, context ) );

			if( context instanceof TabsMainActivity ) {
				TabsMainActivity a = (TabsMainActivity)context;
				// The button is shown only if the activity's fleet micro view is on screen; for
				// any other activity it is hidden.
				if( a.getFleetMicroView().isShown() ) {
					buttonCancel.setVisibility( View.VISIBLE );
				} else {
					buttonCancel.setVisibility( View.GONE );
				}
			} else {
				buttonCancel.setVisibility( View.GONE );
			}
			// The variable is reused for a second button, the cancel button, whose listener is set
			// below.
			buttonCancel = autoFightDialog.findViewById( R.id.cancel );
			buttonCancel.setSelected( false );
			buttonCancel.setOnClickListener( new FleetInfoClickListener( this, clientData, buttonCancel, context ) );

			TextView headerText = (TextView)autoFightDialog.findViewById( R.id.simple_dialog_header );
			headerText.setText( resources.getString( R.string.wait_auto_fight ) );
			if( !context.isFinishing() ) {
				autoFightDialog.show();
			}
			// Cleared before the first poll so a new session does not send a leftover interrupt.
			interrupt = false;
			showWaitingText();
			requestAutoFight( context );
		}

	}

	private void showWaitingText() {
		TextView headerText = (TextView)autoFightDialog.findViewById( R.id.simple_dialog_header );
		headerText.setText( resources.getString( R.string.wait_auto_fight ) );

		TextView tv = (TextView)autoFightDialog.findViewById( R.id.timer );
		tv.setText( "..." );
	}

	/**
	 * One countdown step. It shows the remaining seconds and schedules the next tick one second
	 * later, so it keeps running until hideAutoFight removes message 0.
	 */
	final void tickTimer() {
		elapsedSeconds++;
		// Example: maxWaitSeconds 30 and elapsedSeconds 29 show "1"; at 30 or beyond the
		// a_few_seconds text is shown instead.
		String secondsStr = maxWaitSeconds - elapsedSeconds > 0 ? String.valueOf( maxWaitSeconds - elapsedSeconds )
				: resources.getString( R.string.a_few_seconds );

		TextView tv = (TextView)autoFightDialog.findViewById( R.id.timer );
		tv.setText( secondsStr );
		TextView headerText = (TextView)autoFightDialog.findViewById( R.id.simple_dialog_header );
		headerText.setText( resources.getString( R.string.max_wait_auto_fight ) );
		timerHandler.sendEmptyMessageDelayed( 0, 1000 );
	}

	/**
	 * Sends a play request; PlayResponseCallback2 handles the reply.
	 */
	final void requestPlay( Activity activity ) {
		PlayRequest request = new PlayRequest();
		RequestTask task = new RequestTask( ServerConnection.playUrl, request, PlayResponse.class, new PlayResponseCallback2( this, activity ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Enters location 0 on the stored GAME_HOST, or on the main server URL when none is stored.
	 * Unlike enterBlockShip, it does not set the block-ship flag or a session cookie.
	 */
	final void enterGameDirect( Activity activity ) {
		EnterGameRequest request = new EnterGameRequest();
		request.setLocationID( 0L );

		String gameHost = preferences.getString( "GAME_HOST", ServerConnection.getServerUrl() );
		String url = gameHost != null ? gameHost + "/service/enter-game" : ServerConnection.enterGameUrl;
		RequestTask task = new RequestTask( url, request, EnterGameResponse.class, new EnterGameResponseCallback( this, activity ) );
		serverConnection.enqueue( task );
	}

	/**
	 * Sets interrupt before hiding, so any later auto-fight request carries the interrupt flag.
	 */
	public void cancelAutoFight() {
		interrupt = true;
		hideAutoFight();
	}

}
