/*
 * Builds and drives the end-of-battle overlay. createView inflates the layout and wires the tabs
 * and the auto-repair toggle, show attaches it to the activity, and showResult fills it and makes
 * it visible. Battle data has to arrive first through setGameSide, setLocationState, setBattleType
 * and setPlayerFrags; setPlayerFrags ranks the frags and splits them into allies and enemies by
 * side. fillResults renders the local player's experience, money, repair cost, awards and merged
 * drops, and fillStatistics renders one team's per-player table with a totals row. showDropInfo
 * opens a dialog whose section depends on the good type, and leaveGame sends a leave request and
 * then navigates according to the battle type.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.PvPPhase;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.LeaveGameRequest;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Drop;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;
import com.talbevan.piratesfight.client.bean.game.statistic.UniversalGood;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.currency.AutoRepairPrefs;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every view reference from the inflated fight_result_dialog together with the battle data
 * the setters store. Most methods assume createView has already assigned those views.
 */
public class FightResultPanel {
	/**
	 * Root of the inflated overlay. show attaches it, and showResult and hide change its
	 * visibility through setVisibilityOnUiThread.
	 */
	private FrameLayout rootView;
	private TextView resultIcon;
	private ImageView winDefeatBack;
	View achievementsTab, alliesTab, enemiesTab;
	View achievementsPanel, alliesPanel, enemiesPanel;
	private LinearLayout awardsRootView;
	private LinearLayout dropsRootView;
	private TextView noAwards;
	private TextView noDrops;
	private View mainMenuTab;
	ImageView repairAutoCheckBox;
	private TextView clientExpText, shipExpText, goldMoneyText, silverMoneyText, repairCostText;
	Activity3D activity;
	private LocationState locationState;
	UserProfileView callback;
	LinearLayout awardsLayout, dropsLayout;
	HorizontalScrollView awardsScrollView, dropsScrollView;
	LinearLayout commandStatisticLayout;
	ImageView awardsArrowRight, dropsArrowRight;
	/**
	 * The pattern #0.0 keeps exactly one decimal digit and at least one integer digit, so 0.8
	 * prints as 0.8 and 12 as 12.0, with the default locale's separator. Only the cannon charge
	 * time uses it.
	 */
	private NumberFormat numberFormat = new DecimalFormat("#0.0");

	/**
	 * findPlayerInfo matches these names against frag players. The list is supplied once in the
	 * constructor and never replaced.
	 */
	private List<PlayerInfo> playerInfos;

	/**
	 * Holds the full list from setPlayerFrags, sorted and rated there, and findPlayerFrag searches
	 * it. It starts empty, so a lookup before any set returns null.
	 */
	private List<PlayerFrag> playerFrags = new ArrayList<PlayerFrag>();

    /**
     * Both lists are rebuilt on every setPlayerFrags call. Allies share gameSide with the frag and
     * enemies are every other frag, so each frag lands in exactly one list.
     */
    private List<PlayerFrag> alliesFrags = new ArrayList<PlayerFrag>();
    private List<PlayerFrag> enemiesFrags = new ArrayList<PlayerFrag>();

    /**
     * Side of the local player. It is read only when setPlayerFrags splits the frags, so changing
     * it afterwards does not re-split lists already built.
     */
    private GameSide gameSide;

    /**
     * tabs includes mainMenuTab, which has no matching panel, so switchPanel clears its selection
     * like the others but never shows a panel for it.
     */
    private List<View> tabs = new ArrayList<View>();
    private List<View> panels = new ArrayList<View>();

    /**
     * Defaults to PvE. showResult and leaveGame compare it by exact string against PvE and PvP,
     * and any other value takes neither branch.
     */
    private String battleType = "PvE";

    private SharedPreferences preferences;
	/**
	 * fillStatistics resets this to false just before it registers its layout listener.
	 */
	boolean needsRefresh = false;

	/**
	 * Starts with gameSide PLAYER and caches the app's SharedPreferences for leaveGame. No views
	 * exist until createView runs.
	 */
	public FightResultPanel(Activity3D activity, UserProfileView callback, List<PlayerInfo> playerInfos) {
        gameSide = GameSide.PLAYER;

		this.activity = activity;
		this.callback = callback;
		this.playerInfos = playerInfos;
        preferences = PiratesFightApp.getInstance().getPreferences();
	}

    /**
     * Sorts the caller's own list in place with DamageComparator, then gives 1-based ratings by
     * sorted position, so the first frag after sorting gets rating 1 and the third gets 3. The
     * list is kept by reference. Call setGameSide first, because the split reads the side at this
     * moment.
     */
    public void setPlayerFrags(List<PlayerFrag> playerFrags) {
		this.playerFrags = playerFrags;

        // Clearing before refilling keeps repeated calls from stacking frags from earlier results.
        alliesFrags.clear();
        enemiesFrags.clear();

		Collections.sort(playerFrags, new DamageComparator(this));

		for(int i = 0; i < playerFrags.size(); i++) {
			PlayerFrag playerFrag = playerFrags.get(i);
			playerFrag.setRating(i + 1);
		}

		for(PlayerFrag frag : playerFrags){
            if(gameSide == frag.getGameSide()){
                alliesFrags.add(frag);
            }
            else {
                enemiesFrags.add(frag);
            }
        }
	}

    public void setBattleType(String battleType) {
        this.battleType = battleType;
    }

    /**
     * Linear scan that returns the first frag whose player equals the given name, or null when
     * none matches or no frags were set.
     */
    public PlayerFrag findPlayerFrag(String player) {
		for (PlayerFrag playerFrag : playerFrags) {
			if(playerFrag.getPlayer().equals(player)){
				return playerFrag;
			}
		}

		return null;
	}
	
	/**
	 * Inflates with a null parent, so the root has no container until show adds it to the activity
	 * content. The awards, drops, experience and money views are looked up inside the achievements
	 * panel, so the layout must place them there.
	 */
	public void createView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = (FrameLayout) inflater.inflate(R.layout.fight_result_dialog, null); 
		
		alliesPanel = rootView.findViewById(R.id.fight_result_allies);
		enemiesPanel = rootView.findViewById(R.id.fight_result_enemies);
		achievementsPanel = rootView.findViewById(R.id.fight_result_achievment);
		
		awardsLayout = (LinearLayout) achievementsPanel.findViewById(R.id.awardsLayout);
		awardsRootView = (LinearLayout) achievementsPanel.findViewById(R.id.awardsRootView);
		dropsRootView = (LinearLayout) achievementsPanel.findViewById(R.id.dropsRootView);
		noAwards = (TextView)  achievementsPanel.findViewById(R.id.noAwards);
		noDrops = (TextView) achievementsPanel.findViewById(R.id.noDrops);
		awardsScrollView = (HorizontalScrollView) achievementsPanel.findViewById(R.id.awardsScrollView);
		awardsArrowRight = (ImageView) achievementsPanel.findViewById(R.id.awardsArrowRight);
		// The awards row and the drops row each get their own arrow listener object, and each
		// listener holds this panel.
		awardsArrowRight.setOnClickListener(new ScrollNextListener(this));
		
		dropsLayout = (LinearLayout) achievementsPanel.findViewById(R.id.dropsLayout);
		dropsScrollView = (HorizontalScrollView) achievementsPanel.findViewById(R.id.dropsScrollView);
		dropsArrowRight = (ImageView) achievementsPanel.findViewById(R.id.dropsArrowRight);
		dropsArrowRight.setOnClickListener(new ScrollForwardListener(this));
		
		clientExpText = (TextView) achievementsPanel.findViewById(R.id.client_exp_text);
		shipExpText = (TextView) achievementsPanel.findViewById(R.id.ship_exp_text);
		goldMoneyText = (TextView) achievementsPanel.findViewById(R.id.gold_money_text);
		silverMoneyText = (TextView) achievementsPanel.findViewById(R.id.silver_money_text);
		repairCostText = (TextView) achievementsPanel.findViewById(R.id.repairCost);

		resultIcon = (TextView) rootView.findViewById(R.id.resultIcon);
		winDefeatBack = (ImageView) rootView.findViewById(R.id.winDefeatBack);

		// The three content tabs and the main menu tab each get a separate listener object that
		// holds this panel.
		achievementsTab = rootView.findViewById(R.id.achievementsTab);
		achievementsTab.setOnClickListener(new AttackClickListener(this));
		
		alliesTab = rootView.findViewById(R.id.alliesTab);
		alliesTab.setOnClickListener(new EndTurnClickListener(this));
		
		enemiesTab = rootView.findViewById(R.id.enemiesTab);
		enemiesTab.setOnClickListener(new SkipTurnClickListener(this));
		
		// The order of tabs and panels matters only to switchPanel, which walks both lists in
		// full.
		mainMenuTab = rootView.findViewById(R.id.mainMenu);
		tabs.add(mainMenuTab);
		tabs.add(achievementsTab);
		tabs.add(alliesTab);
		tabs.add(enemiesTab);
		
		panels.add(achievementsPanel);
		panels.add(alliesPanel);
		panels.add(enemiesPanel);

		mainMenuTab.setOnClickListener(new ReloadClickListener(this));

        // установим чек-бокс для автоматического ремонта
        repairAutoCheckBox = (ImageView) rootView.findViewById(R.id.repairAutoCheckBoxResultDialog);

        // The auto-repair toggle refers to the ship at ClientUtils.getShipIndex in the client's
        // ship list.
        List<Ship> shipList = PiratesFightApp.getInstance().getClientData().getShipList();
        int shipIndex = ClientUtils.getShipIndex();
        Ship ship = shipList.get(shipIndex);

        // Selected state and icon are kept in step: save_selected goes with true and
        // save_unselected with false, depending on whether auto-repair is on for that ship's id.
        if (AutoRepairPrefs.isAutoRepairEnabled(activity, ship.getId())) {
            repairAutoCheckBox.setSelected(true);
            repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            repairAutoCheckBox.setSelected(false);
            repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }

        // The listener receives this same Ship, so the toggle applies to the ship chosen at
        // creation even if the index changes later.
        repairAutoCheckBox.setOnClickListener(new ShipSaveClickListener(this, ship));
	}
	
	/**
	 * Adds rootView over the whole activity content, with MATCH_PARENT in both directions. It
	 * fills no data; showResult does that.
	 */
	public void show() {
		activity.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Deselects every tab and hides every panel first, then selects and shows only the given pair.
	 * If the given panel is in panels, exactly one panel is visible afterwards.
	 */
	public void switchPanel(View tab, View panel) {
		for (View tb : tabs) {
			tb.setSelected(false);
		}

		tab.setSelected(true);

		for (View pnl : panels) {
			pnl.setVisibility(View.GONE);
		}

		panel.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the battle HUD and disables the GUI scene before filling. fillResults needs
	 * setPlayerFrags and setLocationState to have run, and the enemies tab is disabled only for
	 * PvE.
	 */
	public void showResult() {
		activity.hideBattleHud();
		activity.getGuiScene().setEnabled(false);
		
		fillResults();
		// Only the achievements tab is marked selected here. Panel visibility is left as the
		// layout defines it.
		achievementsTab.setSelected(true);
		if("PvE".equals(battleType)){
			enemiesTab.setEnabled(false);
		}
		// The visibility change is posted through runOnUiThread, while the view filling above runs
		// on the calling thread.
		setVisibilityOnUiThread(rootView, View.VISIBLE);
	}
	
	public void hide() {
		setVisibilityOnUiThread(rootView, View.GONE);
	}
	
	/**
	 * isShown is true only while rootView and all its ancestors are visible, so it stays false
	 * before show attaches the root.
	 */
	public boolean isShowing() {
		return rootView.isShown();
	}
	
	/**
	 * Disables the main menu tab first so it stays inactive after the first leave. Navigation
	 * happens right after enqueueing and does not wait for LeaveGameCallback.
	 */
	public void leaveGame() {
		mainMenuTab.setEnabled(false);
		LeaveGameRequest leaveGameRequest = new LeaveGameRequest();
		WebSessionHolder.getWebSession().enqueue(new RequestTask(
				ServerConnection.leaveGameUrl, leaveGameRequest, LeaveGameResponse.class,
				new LeaveGameCallback(this)));

		// PvE returns to the previous location when SpringConstants.constValue is 1, and to the
		// shipyard for any other value.
		if("PvE".equals(battleType)){
			if (SpringConstants.constValue == 1) {
				activity.returnToLocation();//вернемся к месту, откуда мы пришли
			} else
				activity.leaveToShipyard(); //вернемся в верфь
		}

        else if("PvP".equals(battleType)){
            // For PvP, a stored firstLocation equal to PvPPROCESS is replaced by PvPFINISH. A
            // missing key yields null, which never equals the name, so nothing is written; the
            // shipyard follows either way.
            if(PvPPhase.PvPPROCESS.name().equals(preferences.getString("firstLocation", null))){
                PrefsStore.putValue("firstLocation", PvPPhase.PvPFINISH.name()); // добавляем в память телефона (если пользователь 1 раз с PvP вышел из боя)
            }
            activity.leaveToShipyard();
        }
	}

	/**
	 * Wraps view and visibility in a SetVisibilityTask posted with runOnUiThread. When already on
	 * the UI thread, Android runs it immediately.
	 */
	public void setVisibilityOnUiThread(final View view, final int visibility) {
	    activity.runOnUiThread(new SetVisibilityTask(this, view, visibility));
	}

	/**
	 * Expects views from createView and a frag for the current login among those given to
	 * setPlayerFrags. Both item rows are cleared first, so the method can run again without
	 * duplicating items.
	 */
	public void fillResults() {
		awardsLayout.removeAllViews();
		dropsLayout.removeAllViews();

		PlayerFrag playerFrag = findPlayerFrag(PiratesFightApp.getInstance().getClientData().getLogin());

		//заполняем поля: опыт кораблю, опыт клиенту, серебро, золото, ремонт корпуса
		clientExpText.setText(String.valueOf(Math.round(playerFrag.getExperience() * 0.1f)));
		shipExpText.setText(String.valueOf(playerFrag.getExperience()));
		silverMoneyText.setText(String.valueOf(playerFrag.getMoney()));
		goldMoneyText.setText(String.valueOf(playerFrag.getRealMoney()));
		repairCostText.setText(String.valueOf(playerFrag.getRepairCost()));
		
		// WIN and WIN_REPEAT get the victory text, style and background. Every other state,
		// including a null state that was never set, gets the defeat look.
		if(LocationState.WIN == locationState || LocationState.WIN_REPEAT == locationState){
			resultIcon.setText(activity.getResources().getString(R.string.battleWin));
			resultIcon.setTextAppearance(activity, R.style.fight_result_text_win);
			setBackgroundCompat(winDefeatBack, SoftResources.get(R.drawable.battle_win_back));
		}else{
			resultIcon.setText(activity.getResources().getString(R.string.battleDefeat));
			resultIcon.setTextAppearance(activity, R.style.fight_result_text_defeat);
			setBackgroundCompat(winDefeatBack, SoftResources.get(R.drawable.battle_defeat_back));
		}

		// A null award list and an empty one both take the no-awards branch.
		if(playerFrag.getAwards() != null && playerFrag.getAwards().size() > 0){
			for (Award award : playerFrag.getAwards()) {
				LayoutInflater layoutInflater = activity.getLayoutInflater();
				// Inflated against awardsLayout with attachToRoot false, so the item's layout
				// params come from that parent; the item is then added explicitly.
				View view = layoutInflater.inflate(R.layout.award_item_statistic, awardsLayout, false);
				ImageView icon  = (ImageView) view.findViewById(R.id.imageAwardStatistic);
				TextView title = (TextView) view.findViewById(R.id.textAwardStatistic);
				// Icons load from the external resources directory joined with the award's
				// relative image path.
				icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + award.getPathImage()));
				title.setText(award.getTitle());
                view.setOnClickListener(new AwardClickListener(this, award));
                awardsLayout.addView(view);
			}

			awardsLayout.invalidate();
			// The global layout listener is added only while the observer is alive, and it fires
			// after the new items are laid out.
			ViewTreeObserver vto = awardsLayout.getViewTreeObserver();
			
			if(vto.isAlive()){
				vto.addOnGlobalLayoutListener(new PanelLayoutListener(this));
			}

            // noAwards and awardsRootView are always set opposite to each other, so exactly one of
            // them is visible.
            noAwards.setVisibility(View.GONE);
            awardsRootView.setVisibility(View.VISIBLE);

		} else {
			noAwards.setVisibility(View.VISIBLE);
			awardsRootView.setVisibility(View.GONE);
		}
		
		if(playerFrag.getDrops() != null && playerFrag.getDrops().size() > 0){
			// Rendering uses the merged list, so several drops of one kind show as a single item
			// with the summed count.
			List<Drop> drops = mergeDrops(playerFrag.getDrops());
			for (Drop drop : drops) {
				LayoutInflater  inflater  = activity.getLayoutInflater();
				View view = inflater.inflate(R.layout.award_item_statistic, dropsLayout, false);
				ImageView icon  = (ImageView) view.findViewById(R.id.imageAwardStatistic);
				TextView count = (TextView) view.findViewById(R.id.textAwardStatistic);
				icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + drop.getDropModelPath()));
				count.setText(String.valueOf(drop.getDropCount()));
				view.setOnClickListener(new DropClickListener(this, drop));
				dropsLayout.addView(view);
			}

			dropsLayout.invalidate();
			// The listener receives the size of the unmerged drop list, which can exceed the
			// number of items just added.
			int countDrops = playerFrag.getDrops().size();
            ViewTreeObserver vto = dropsLayout.getViewTreeObserver();

			if(vto.isAlive()){
				vto.addOnGlobalLayoutListener(new ChildWidthLayoutListener(this, countDrops));
			}

            dropsRootView.setVisibility(View.VISIBLE);
            noDrops.setVisibility(View.GONE);
		} else {
			dropsRootView.setVisibility(View.GONE);
			noDrops.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Merges drops by kind. MAGIC and CANNON_BALLS goods are grouped by subtype, and the first
	 * drop of each group absorbs the counts of later ones; for example, magic subtype 3 with
	 * counts 2 and 5 yields one drop of 7. Other universal goods pass through one by one. Drops
	 * without a good collapse EXPERIENCE, COINS and PERLS into their first drop the same way, and
	 * any other type is left out.
	 */
	private List<Drop> mergeDrops(List<Drop> drops) {
		List<Drop> res = new ArrayList<Drop>();
		Map<Integer, Drop> magicDrops = new HashMap<Integer, Drop>();
		Map<Integer, Drop> cannonBallsDrops = new HashMap<Integer, Drop>();
		Drop coins = null;
		Drop perls = null;
		Drop experiences = null;

		for(Drop drop : drops){
			UniversalGood universalGood = drop.getUniversalGood();
			// A non-null universal good decides by goods type. Only drops without one are sorted
			// by their plain drop type.
			if (universalGood != null) {
				switch (universalGood.getGoodsType()) {
					case MAGIC:
						Drop mdrop = magicDrops.get(universalGood.getSubType());
						if(mdrop == null){
							// The first drop seen for a subtype becomes the group's representative
							// and is stored as is.
							magicDrops.put(universalGood.getSubType(), drop);
						} else {
							mdrop.addDropCount(drop.getDropCount());
                        }
						break;
					case CANNON_BALLS:
                        Drop cballDrop = cannonBallsDrops.get(universalGood.getSubType());
                        if(cballDrop == null){
							cannonBallsDrops.put(universalGood.getSubType(), drop);
						} else {
                            cballDrop.addDropCount(drop.getDropCount());
                        }
						break;
					default:
						res.add(drop);
				}
			} else {
					switch (drop.getType()) {
					case EXPERIENCE:
						if(experiences == null){
							experiences = drop;
							// Experience, coins and pearls enter the result at their first
							// appearance, so they keep encounter order ahead of the grouped goods.
							res.add(drop);
						} else {
							experiences.addDropCount(drop.getDropCount());
                    	}
						break;
					case COINS:
						if(coins == null){
							coins = drop;
							res.add(drop);
						} else
							coins.addDropCount(drop.getDropCount());
						break;
					case PERLS:
						if(perls == null){
							perls = drop;
							res.add(drop);
						} else {
							perls.addDropCount(drop.getDropCount());
                        }
						break;
					default:
						break;
					}
			}
		}
		
		// Grouped magic drops and then grouped cannon-ball drops go last. Within each group the
		// order follows HashMap iteration, not input order.
		res.addAll(magicDrops.values());
		res.addAll(cannonBallsDrops.values());
		
		return res;
	}
	
	/**
	 * Below API 16 the older setBackgroundDrawable is used, because setBackground was added in API
	 * 16 (JELLY_BEAN).
	 */
	public void setBackgroundCompat(View view, Drawable drawable) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			view.setBackgroundDrawable(drawable);
		else
			view.setBackground(drawable);
	}
	
	/**
	 * Rebuilds one team's table inside the given panel: one row per frag in list order, then a
	 * totals row. Frags should come from setPlayerFrags so that their ratings are set.
	 */
	private void fillStatistics(List<PlayerFrag> playersFrags, View view) {
		LinearLayout csTitleRow = (LinearLayout) view.findViewById(R.id.csTitleRow);
		LinearLayout commandStatisticRoot = (LinearLayout) view.findViewById(R.id.commandStatisticRoot);

		int damageTotal = 0;
		int deadTotal = 0;
		int fragTotal = 0;

		LinearLayout end_background = (LinearLayout) view.findViewById(R.id.end_background);
		
		commandStatisticLayout = (LinearLayout) view.findViewById(R.id.command_statistic);
		// Hidden and cleared before rebuilding, so a repeat call replaces the rows instead of
		// appending to them.
		commandStatisticLayout.setVisibility(View.GONE);
		commandStatisticLayout.removeAllViews();
		
		int count = playersFrags.size();

		for (int i = 0; i < count; i++) {
			PlayerFrag playerFrag = playersFrags.get(i);
			LayoutInflater  inflater  = activity.getLayoutInflater();
			View playerStat = inflater.inflate(R.layout.player_stat_item, commandStatisticLayout, false);
			
			// Rows alternate backgrounds: even indexes get battle_back_2 and odd indexes get
			// battle_back_1.
			if(i % 2 == 0){
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_2));
			} else {
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_1));
			}
				
			
			TextView playerNameView = (TextView) playerStat.findViewById(R.id.userName);
			TextView fragView = (TextView) playerStat.findViewById(R.id.killed);
			TextView deadView = (TextView) playerStat.findViewById(R.id.died);
			TextView  damageView = (TextView) playerStat.findViewById(R.id.damage);
			TextView ratingView = (TextView) playerStat.findViewById(R.id.rating);

			playerNameView.setText(playerFrag.getPlayer());
			fragView.setText(String.valueOf(playerFrag.getFrag()));
			deadView.setText(String.valueOf(playerFrag.getDead()));
			damageView.setText(String.valueOf(playerFrag.getDamage()));
			ratingView.setText(String.valueOf(playerFrag.getRating()));
			
			// Totals add frags, deaths and damage over every row; for example, damages 120, 80 and
			// 40 sum to 240.
			fragTotal += playerFrag.getFrag();
			deadTotal += playerFrag.getDead();
			damageTotal += playerFrag.getDamage();

			// The local player's row replaces the alternating background with ship_info_panel_sel
			// and gets no name click listener. Every other row's name is clickable.
			if(PiratesFightApp.getInstance().getClientData().getLogin().equals(playerFrag.getPlayer())){
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.ship_info_panel_sel));
			} else
                playerNameView.setOnClickListener(new PlayerFragClickListener(this, playerFrag));

			commandStatisticLayout.addView(playerStat);
		}
		LayoutInflater  inflater  = activity.getLayoutInflater();
		
		View playerStat = inflater.inflate(R.layout.player_stat_item, commandStatisticLayout, false);
		// The totals row takes battle_back_1 only when the list holds exactly one frag, continuing
		// after that single battle_back_2 row. Any other count, zero included, gets battle_back_2.
		if((count-1) == 0){
			setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_1));
		} else {
			setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_2));
		}
		
		// The totals row sets only name, frags, deaths and damage. Its rating field stays as the
		// layout gives it.
		TextView playerNameView = (TextView) playerStat.findViewById(R.id.userName);
		TextView fragView = (TextView) playerStat.findViewById(R.id.killed);
		TextView deadView = (TextView) playerStat.findViewById(R.id.died);
		TextView  damageView = (TextView) playerStat.findViewById(R.id.damage);

		playerNameView.setText(activity.getResources().getString(R.string.statisticPvPTotal));
		fragView.setText(String.valueOf(fragTotal));
		deadView.setText(String.valueOf(deadTotal));
		damageView.setText(String.valueOf(damageTotal));

		commandStatisticLayout.addView(playerStat);
		
		// end_background takes the opposite drawable from the totals row in both cases.
		if((count-1) == 0){
			setBackgroundCompat(end_background, SoftResources.get(R.drawable.battle_back_2));
		} else {
			setBackgroundCompat(end_background, SoftResources.get(R.drawable.battle_back_1));
		}
		
		commandStatisticLayout.invalidate();
		// needsRefresh is cleared before the height listener is registered for the new rows.
		needsRefresh = false;
		ViewTreeObserver vto = commandStatisticLayout.getViewTreeObserver();
		
		if(vto.isAlive()){
			vto.addOnGlobalLayoutListener(new PanelHeightLayoutListener(this, commandStatisticRoot, csTitleRow));
		}
	}

    /**
     * Both show methods only rebuild content. Switching which panel is visible is done by
     * switchPanel.
     */
    public void showAlliesStatistics(){
        fillStatistics(alliesFrags, alliesPanel);
    }
    public void showEnemiesStatistics(){
        fillStatistics(enemiesFrags, enemiesPanel);
    }

	/**
	 * Read only when fillResults picks the win or defeat look, so set it before showResult.
	 */
	public void setLocationState(LocationState locationState) {
		this.locationState = locationState;
	}

    /**
     * These keep the sections shown in the latest drop dialog so that hideDropInfos can hide them
     * before the next one. Each stays null until its section is filled for the first time.
     */
    private FrameLayout cannonBallInfo;
    private FrameLayout magicInfo;
    private FrameLayout universalGoodInfo;
    private FrameLayout dropInfo;
    private void hideDropInfos(){
		if(cannonBallInfo != null)
			cannonBallInfo.setVisibility(View.GONE);
		if(magicInfo != null)
			magicInfo.setVisibility(View.GONE);
		if(universalGoodInfo != null)
			universalGoodInfo.setVisibility(View.GONE);
		if(dropInfo != null)
			dropInfo.setVisibility(View.GONE);
	}
	/**
	 * Builds a new untitled dialog from drop_info_container on every call. It picks a section for
	 * MAGIC, for CANNON_BALLS, for any other universal good, or for a drop with none, and then
	 * shows the dialog.
	 */
	void showDropInfo(Drop drop){
		// Hides sections left from an earlier dialog, and the fill call below makes only the
		// chosen one visible.
		hideDropInfos();
		
		Dialog dialog = new Dialog(activity, R.style.MyDialog0);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drop_info_container);

		UniversalGood universalGood = drop.getUniversalGood();

		if(universalGood != null){
			switch (universalGood.getGoodsType()) {
				case MAGIC:
					fillMagicDropInfo(dialog, drop);
					break;
				case CANNON_BALLS:
					fillCannonDropInfo(dialog, drop);
					break;
				default:
					fillUniversalDropInfo(dialog, drop);
			}
		} else
            fillSimpleDropInfo(dialog, drop);

        // The dialog is kept in no field; only the close and ok listeners are given it.
        dialog.show();
	}

	/**
	 * Section for drops without a universal good: it shows the icon, the count and the drop's own
	 * name, and both the close and ok buttons get listeners holding this dialog.
	 */
	private void fillSimpleDropInfo(Dialog dialog, Drop drop) {
		dropInfo = (FrameLayout) dialog.findViewById(R.id.drop_info);
		dropInfo.setVisibility(View.VISIBLE);

		dropInfo.findViewById(R.id.closeInfo).setOnClickListener(new ShopDismissListener(this, dialog));
		dropInfo.findViewById(R.id.ok).setOnClickListener(new ResultDismissListener(this, dialog));

		ImageView icon  = (ImageView) dropInfo.findViewById(R.id.icon);
		TextView count = (TextView) dropInfo.findViewById(R.id.count);
		TextView title = (TextView) dropInfo.findViewById(R.id.title);

		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + drop.getDropModelPath()));
		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(drop.getDropName());
	}

    private void fillCannonDropInfo(Dialog dialog, Drop drop) {
		// Cannon-ball section: shows count, title and plain-text description from the universal
		// good, plus its damage and armor-piercing coefficients.
		cannonBallInfo = (FrameLayout) dialog.findViewById(R.id.cannon_ball_info);
		cannonBallInfo.setVisibility(View.VISIBLE);
		cannonBallInfo.findViewById(R.id.closeInfo).setOnClickListener(new LootDismissListener(this, dialog));
		cannonBallInfo.findViewById(R.id.ok).setOnClickListener(new RewardDismissListener(this, dialog));

		UniversalGood ugood = drop.getUniversalGood();
		
		ImageView icon  = (ImageView) cannonBallInfo.findViewById(R.id.icon);
		TextView count = (TextView) cannonBallInfo.findViewById(R.id.count);
		TextView title = (TextView) cannonBallInfo.findViewById(R.id.title);
		TextView description = (TextView) cannonBallInfo.findViewById(R.id.description);
		TextView damageCoef = (TextView) cannonBallInfo.findViewById(R.id.damageCoef);
		TextView armorPiercingCoef = (TextView) cannonBallInfo.findViewById(R.id.armorPiercingCoef);

		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + drop.getDropModelPath()));
		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(ugood.getTitle());
		description.setText(ugood.getDescription());

		// Coefficients display as percentages, so a damage coefficient of 1.5 gives 150.0%.
		damageCoef.setText(String.valueOf(ugood.getDamageCoef() * 100.0f) + "%");
		armorPiercingCoef.setText(String.valueOf(ugood.getArmorPiercing() * 100) + "%");
    }

	/**
	 * The description is parsed with Html.fromHtml, while the cannon-ball section sets plain text.
	 */
	private void fillMagicDropInfo(Dialog dialog, Drop drop) {
		magicInfo = (FrameLayout) dialog.findViewById(R.id.magic_info);
		magicInfo.setVisibility(View.VISIBLE);
		magicInfo.findViewById(R.id.closeInfo).setOnClickListener(new AwardDismissListener(this, dialog));
		magicInfo.findViewById(R.id.ok).setOnClickListener(new StatsDismissListener(this, dialog));
		
		UniversalGood ugood = drop.getUniversalGood();
		
		ImageView icon  = (ImageView) magicInfo.findViewById(R.id.icon);
		TextView count = (TextView) magicInfo.findViewById(R.id.count);
		TextView title = (TextView) magicInfo.findViewById(R.id.title);
		TextView description = (TextView) magicInfo.findViewById(R.id.description);

		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + drop.getDropModelPath()));
		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(ugood.getTitle());
		description.setText(Html.fromHtml(ugood.getDescription()));
	}

	/**
	 * Reveals only the stat rows that fit the good's type by setting them VISIBLE. Rows left
	 * untouched keep the visibility the layout gives them.
	 */
	private void fillUniversalDropInfo(Dialog dialog, Drop drop) {
        universalGoodInfo = (FrameLayout) dialog.findViewById(R.id.universal_good_info);
		universalGoodInfo.setVisibility(View.VISIBLE);
		universalGoodInfo.findViewById(R.id.closeInfo).setOnClickListener(new FragDismissListener(this, dialog));
		universalGoodInfo.findViewById(R.id.ok).setOnClickListener(new MessageDismissListener(this, dialog));

        UniversalGood ugood = drop.getUniversalGood();

		ImageView icon  = (ImageView) universalGoodInfo.findViewById(R.id.icon);
		TextView count = (TextView) universalGoodInfo.findViewById(R.id.count);
		TextView title = (TextView) universalGoodInfo.findViewById(R.id.title);
		TextView description = (TextView) universalGoodInfo.findViewById(R.id.description);

		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/" + drop.getDropModelPath()));
		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(ugood.getTitle());

		// A null description leaves the field untouched, because Html.fromHtml is called only on
		// non-null text.
		if(ugood.getDescription() != null)
			description.setText(Html.fromHtml(ugood.getDescription()));

		View  rowArmor = universalGoodInfo.findViewById(R.id.armor);
		View  rowSpeed = universalGoodInfo.findViewById(R.id.speed);
		View  rowFlexibility = universalGoodInfo.findViewById(R.id.flexibility);
		View  rowHealth = universalGoodInfo.findViewById(R.id.health);
		View  rowBoarding = universalGoodInfo.findViewById(R.id.boarding);
		View  rowDamage = universalGoodInfo.findViewById(R.id.damage);
		View  rowChargeTime = universalGoodInfo.findViewById(R.id.charge_time);
		View  rowRange = universalGoodInfo.findViewById(R.id.range);
		View  rowAccuracy = universalGoodInfo.findViewById(R.id.accuracy);
		View  rowAngle = universalGoodInfo.findViewById(R.id.angle);
		View  rowCannonTypeAmmunition = universalGoodInfo.findViewById(R.id.cannonTypeAmmunition);
		View  rowCannonCount = universalGoodInfo.findViewById(R.id.cannonCount);

		TextView  valueArmor = (TextView) universalGoodInfo.findViewById(R.id.valueArmor);
		TextView  valueSpeed = (TextView) universalGoodInfo.findViewById(R.id.valueSpeed);
		TextView  valueFlexibility = (TextView) universalGoodInfo.findViewById(R.id.valueFlexibility);
		TextView  valueHealth = (TextView) universalGoodInfo.findViewById(R.id.valueHealth);
		TextView  valueBoarding = (TextView) universalGoodInfo.findViewById(R.id.valueBoarding);
		TextView  valueChargeTime = (TextView) universalGoodInfo.findViewById(R.id.valueChargeTime);
		TextView  valueRange = (TextView) universalGoodInfo.findViewById(R.id.valueRange);
		TextView  valueAccuracy = (TextView) universalGoodInfo.findViewById(R.id.valueAccuracy);
		TextView  valueAngle = (TextView) universalGoodInfo.findViewById(R.id.valueAngle);
		TextView  valueDamage = (TextView) universalGoodInfo.findViewById(R.id.valueDamage);
		TextView  valueCannonType = (TextView) universalGoodInfo.findViewById(R.id.valueCannonType);
		TextView  valueQuantity = (TextView) universalGoodInfo.findViewById(R.id.valueQuantity);

		View  minMaxVerticalAngle = universalGoodInfo.findViewById(R.id.minMaxVerticalAngle);
		View  reductionSpeed = universalGoodInfo.findViewById(R.id.reductionSpeed);
		View  armorPiercing = universalGoodInfo.findViewById(R.id.armorPiercing);

		TextView  valueMinMaxVerticalAngle = (TextView) universalGoodInfo.findViewById(R.id.valueMinMaxVerticalAngle);
		TextView  valueReductionSpeed = (TextView) universalGoodInfo.findViewById(R.id.valueReductionSpeed);
		TextView  valueArmorPiercing = (TextView) universalGoodInfo.findViewById(R.id.valueArmorPiercing);


		switch (ugood.getGoodsType()) {
	    	// Armor always shows speed and health, shows armoring when it is non-null, and shows
	    	// boarding, charge time, flexibility and range only when they are non-zero.
	    	case ARMORS:
	    		if(ugood.getArmoring() != null){
	    			valueArmor.setText(ugood.getArmoring());
	        		rowArmor.setVisibility(View.VISIBLE);
	    		}
	    		
	    		valueSpeed.setText(String.valueOf(ugood.getMaxSpeed()));
	    		rowSpeed.setVisibility(View.VISIBLE);
	    		
	    		valueHealth.setText(String.valueOf(ugood.getMaxHealth()));
	    		rowHealth.setVisibility(View.VISIBLE);
	    		
	    		if(ugood.getBoardingHit() != 0){
	    			valueBoarding.setText(String.valueOf(ugood.getBoardingHit()));
	    			rowBoarding.setVisibility(View.VISIBLE);
	    		}

				if(ugood.getChargeTime() != 0){
	    			valueChargeTime.setText(String.valueOf(ugood.getChargeTime() / 1000));
	    			rowChargeTime.setVisibility(View.VISIBLE);
	    		}
	    		
				if(ugood.getFlexibility() != 0){
	    			valueFlexibility.setText(String.valueOf(ugood.getFlexibility()));
	    			rowFlexibility.setVisibility(View.VISIBLE);
	    		}
				if(ugood.getRange() != 0){
	    			valueRange.setText(String.valueOf(ugood.getRange()));
	    			rowRange.setVisibility(View.VISIBLE);
	    		}
				
	    		break;
		case CANNONS:
			// FODDER, BOARD and BOW set both the type label and the count. Any other cannon type
			// leaves both texts unset, while their rows below still become visible.
			switch (ugood.getCannonType()) {
			case FODDER:
				valueCannonType.setText(activity.getResources().getString(R.string.fodder));
				valueQuantity.setText(String.valueOf(ugood.getCount()));
				break;
			case BOARD:
				valueCannonType.setText(activity.getResources().getString(R.string.board));
				valueQuantity.setText(String.valueOf(ugood.getCount()));
				break;
			case BOW:
				valueCannonType.setText(activity.getResources().getString(R.string.bow));
				valueQuantity.setText(String.valueOf(ugood.getCount()));
				break;
			default:
				break;
			}
		
			rowCannonTypeAmmunition.setVisibility(View.VISIBLE);
			rowCannonCount.setVisibility(View.VISIBLE);
			
			int startAngle = ugood.getStartAngle();
			int endAngle = ugood.getEndAngle();
	
			// Both angles at zero are treated as a sector from 0 to 60, so the angle shows 60.
			// Otherwise, for example, start -30 and end 30 give 60.
			if(startAngle == 0 && endAngle == 0){
				endAngle = 60;
			}
			
			int SWAngle = endAngle - startAngle;

			valueAccuracy.setText(ugood.getMinSpreadAngle() + "/" + ugood.getMaxSpreadAngle());
			rowAccuracy.setVisibility(View.VISIBLE);

			// Charge time is divided by 1000.0 and formatted with one decimal, so 2500 becomes
			// 2.5.
			valueChargeTime.setText(String.valueOf(numberFormat.format(ugood.getChargeTime() / 1000.0)));
			rowChargeTime.setVisibility(View.VISIBLE);

			valueRange.setText(String.valueOf(ugood.getRange()));
			rowRange.setVisibility(View.VISIBLE);

			// Shown damage is per-cannon damage times count, so 12 with 4 cannons shows 48.
			valueDamage.setText(String.valueOf(ugood.getDamage() * ugood.getCount()));
			rowDamage.setVisibility(View.VISIBLE);

			valueArmorPiercing.setText(String.valueOf(ugood.getArmorPiercing()));
			armorPiercing.setVisibility(View.VISIBLE);

			valueMinMaxVerticalAngle.setText(ugood.getMinVerticalAngle() + "/" + ugood.getMaxVerticalAngle());
			minMaxVerticalAngle.setVisibility(View.VISIBLE);

			// Reduction speed is cast to int, which drops the fraction, so 2.9 shows as 2.
			valueReductionSpeed.setText(String.valueOf((int) ugood.getReductionSpeed()));
			reductionSpeed.setVisibility(View.VISIBLE);

			valueAngle.setText(String.valueOf(SWAngle));
			rowAngle.setVisibility(View.VISIBLE);

			// The remaining cannon stats show only when non-zero, or, for armoring, when non-null.
			if(ugood.getMaxHealth() != 0){
    			valueHealth.setText(String.valueOf(ugood.getMaxHealth()));
    			rowHealth.setVisibility(View.VISIBLE);
    		}
	    		
			if(ugood.getMaxSpeed() != 0){
    			valueSpeed.setText(String.valueOf(ugood.getMaxSpeed()));
    			rowSpeed.setVisibility(View.VISIBLE);
    		}

			if(ugood.getFlexibility() != 0){
    			valueFlexibility.setText(String.valueOf(ugood.getFlexibility()));
    			rowFlexibility.setVisibility(View.VISIBLE);
    		}

			if(ugood.getBoardingHit() != 0){
    			valueBoarding.setText(String.valueOf(ugood.getBoardingHit()));
    			rowBoarding.setVisibility(View.VISIBLE);
    		}
	    		
	    	if(ugood.getArmoring() != null){
    			valueArmor.setText(ugood.getArmoring());
        		rowArmor.setVisibility(View.VISIBLE);
    		}

	    	break;
		// Sails always show speed and health. Charge time is written exactly as getChargeTime
		// returns it, and boarding, range, flexibility and armoring appear only when set.
		case SAILS:
    		valueSpeed.setText(String.valueOf(ugood.getMaxSpeed()));
    		rowSpeed.setVisibility(View.VISIBLE);
    		
    		valueHealth.setText(String.valueOf(ugood.getMaxHealth()));
    		rowHealth.setVisibility(View.VISIBLE);
    		
    		if(ugood.getBoardingHit() != 0){
    			valueBoarding.setText(String.valueOf(ugood.getBoardingHit()));
    			rowBoarding.setVisibility(View.VISIBLE);
    		}
    		
			if(ugood.getChargeTime() != 0){
    			valueChargeTime.setText(String.valueOf(ugood.getChargeTime()));
    			rowChargeTime.setVisibility(View.VISIBLE);
    		}
    		
			if(ugood.getRange() != 0){
    			valueRange.setText(String.valueOf(ugood.getRange()));
    			rowRange.setVisibility(View.VISIBLE);
    		}
			
			if(ugood.getFlexibility() != 0){
    			valueFlexibility.setText(String.valueOf(ugood.getFlexibility()));
    			rowFlexibility.setVisibility(View.VISIBLE);
    		}
			
			if(ugood.getArmoring() != null){
    			valueArmor.setText(String.valueOf(ugood.getArmoring()));
        		rowArmor.setVisibility(View.VISIBLE);
    		}
			
	    	break;
		default:
			break;
		}
	}

	/**
	 * Returns the first PlayerInfo whose name equals the frag's player, or null when the player is
	 * null or no name matches.
	 */
	PlayerInfo findPlayerInfo(PlayerFrag playerFrag) {
		for(PlayerInfo pInfo : playerInfos){
			if(playerFrag.getPlayer() != null && playerFrag.getPlayer().equals(pInfo.getName())){
				return pInfo;
			}
		}
		
		return null;
	}

    /**
     * Must be called before setPlayerFrags to affect the ally and enemy split.
     */
    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }
}
