/*
 * Draws the in-battle scoreboard in one of two layouts: a compact strip of ship icons, or a full
 * list with one row per player showing icon, name and ping. viewMode acts as a small state
 * machine. refresh rebuilds the layout for SIMPLE or FULL, and each rebuild switches the mode to
 * UPDATE_SIMPLE or UPDATE_FILL. Later refresh calls then only update icon transparency and ping
 * text in the widgets kept in shipIcons and pingLabels, which are keyed by player name. setPlayers
 * supplies the data and triggers refresh, while the expand and collapse buttons change the mode
 * and refresh; the list-changing, layout and update methods are synchronized on the panel.
 */
package com.talbevan.piratesfight.client.scoreboard;

import android.os.SystemClock;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Color2;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.ImageWidget;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.TextLabel;
import com.talbevan.piratesfight.client.gui.layout.GroupLayout;
import com.talbevan.piratesfight.client.gui.layout.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScoreboardPanel {

    /**
     * Starts at SIMPLE, so the first refresh with players builds the compact view. After either
     * layout runs, the mode holds an UPDATE state until a button sets SIMPLE or FULL again.
     */
    protected ViewMode viewMode = ViewMode.SIMPLE;
    /**
     * Copy of the last list passed to setPlayers, holding PlayerInfo objects.
     */
    protected List players;
    protected Panel container;
    /**
     * ExpandButton spanning the compact view. Only layoutSimple attaches it to the container, so
     * the full view has no expand area.
     */
    protected Panel expandButton;
    protected GroupLayout background;
    /**
     * Second icon row, used only when more than five players are shown. It is created the first
     * time it is needed and reused afterwards.
     */
    protected GroupLayout overflowBackground;
    /**
     * Compact-view icons by player name, read by updateShipColors. A player with the same name as
     * an earlier one replaces the earlier entry.
     */
    protected Map shipIcons = new HashMap();
    protected Map pingLabels = new HashMap();
    protected GameRequest gameRequest;
    /**
     * Milliseconds of SystemClock.elapsedRealtime at the last full layout or ping update.
     * requestPlayersIfStale compares against this value.
     */
    protected long lastRefreshTime;
    protected float panelWidth;
    protected float rowHeight;
    protected Panel parent;
    /**
     * When true, the ship icon column and the ping column swap sides in the full view.
     */
    protected boolean mirrored;

    public ScoreboardPanel(Panel parent, String collapseTexturePath, float x, float y, float panelWidth, float rowHeight, Anchor a, boolean mirrored) {
        this.panelWidth = panelWidth;
        this.rowHeight = rowHeight;
        this.parent = parent;
        this.mirrored = mirrored;
        buildLayout(parent, collapseTexturePath, x, y, panelWidth, rowHeight, a);
    }

    /**
     * The container is drawn on layer 20 and the expand button on layer 10. The container starts
     * hidden until setPlayers receives a non-empty list. background is centred and takes 90
     * percent of the panel's width and row height, leaving a margin inside the container.
     */
    protected void buildLayout(Panel parent, String collapseTexturePath, float x, float y, float panelWidth, float rowHeight, Anchor a) {
        container = new Panel(collapseTexturePath, x, y, panelWidth, rowHeight, false, 20, a);
        expandButton = new ExpandButton(this, x, y, panelWidth, rowHeight, false, 10, a);
        container.setVisible2(false);
        background = new GroupLayout(0.0f, 0.0f, panelWidth * 0.9f, rowHeight * 0.9f, true, 1, Anchor.CENTER, Layout.spread);
        container.verticalSpan(background);
        parent.verticalSpan(container);
    }

    /**
     * Set a list of players.
     * @param newPlayers the players to show.
     */
    public synchronized void setPlayers(List newPlayers) {
        // Copying the list means later changes to the caller's list do not alter what the layout
        // and update methods iterate. A null or empty list only hides the container, so the
        // refresh below always sees at least one player.
        players = newPlayers == null ? null : new ArrayList(newPlayers);
        if (players == null || players.size() == 0) {
            container.setVisible2(false);
        } else {
            container.setVisible2(true);
            refresh();
        }
    }

    /**
     * Refresh current view.
     */
    public synchronized void refresh() {
        // Example: in compact view, a first setPlayers call finds SIMPLE, builds the icons and
        // leaves UPDATE_SIMPLE, so the next call only recolours those icons. Pressing expand sets
        // FULL, which builds the rows and leaves UPDATE_FILL, after which each call only updates
        // pings.
        switch (this.viewMode) {
            case SIMPLE:
                layoutSimple();
                break;
            case FULL:
                layoutFull();
                break;
            case UPDATE_FILL:
                updatePings();
                break;
            case UPDATE_SIMPLE:
                updateShipColors();
                break;
        }
    }

    /*
     * Compact view: ship icons only, five per row; players beyond the fifth go to a second row.
     */
    public synchronized void layoutSimple() {
        
        // Switching the mode first means every later refresh only recolours the icons, until a
        // button asks for another rebuild.
        viewMode = ViewMode.UPDATE_SIMPLE;
        
        // The container stays detached while its children are rebuilt and is re-attached at the
        // end of the method.
        parent.removeChild2(container);

        container.removeAllChildren();
        // removeAllChildren also removed background, the expand button and any overflow row. The
        // first two are re-added here, and the overflow row is added below only when more than
        // five players are shown.
        container.verticalSpan(background);
        container.verticalSpan(expandButton);

        background.removeAllChildren();

        // Example with seven players: the container becomes two rows high, and background moves to
        // +rowHeight/2 to hold the first five icons. overflowBackground sits at -rowHeight/2 and
        // holds the other two. In both branches the container's Y is GLHeight minus half its
        // height minus 0.01.
        if (players.size() > 5) {
            background.setY(rowHeight / 2);
            if (overflowBackground == null) {
                overflowBackground = new GroupLayout(
                        0.0f, -rowHeight / 2, panelWidth * 0.9f, rowHeight * 0.9f,
                        true, 1, Anchor.CENTER, Layout.spread);
            }
            // Cleared on every layout because the same overflow row is reused.
            overflowBackground.removeAllChildren();
            container.verticalSpan(overflowBackground);

            container.setHeight(rowHeight * 2);
            container.setY(GLSettings.getGLHeight() - rowHeight - 0.01f);
            expandButton.setHeight(rowHeight * 2);
        } else {
            container.setHeight(rowHeight);
            container.setY(GLSettings.getGLHeight() - rowHeight / 2 - 0.01f);
            background.setY(0.0f);
            expandButton.setHeight(rowHeight);
        }

        for (int i = 0; i < players.size(); i++) {
            PlayerInfo res = (PlayerInfo) players.get(i);
            String shipType = "";
            switch (res.getShipType()) {
                case LIGHT:
                    shipType = "battle/ship_light_new.png";
                    break;
                case MIDDLE:
                    shipType = "battle/ship_middle_new.png";
                    break;
                case HARD:
                    shipType = "battle/ship_hard_new.png";
                    break;
                case ARTILLERY:
                    shipType = "battle/ship_artillery_new.png";
                    break;
            }

            ImageWidget sIcon = new ImageWidget(
                    shipType,
                    0f, 0f,
                    0.135f, 0.09310345f,
                    true, 1, Anchor.LEFT_CENTER);
            // Stored by name so updateShipColors can recolour this icon later without a rebuild.
            shipIcons.put(res.getName(), sIcon);
            // The left side always evaluates to false, so the test is true only when getAlive is
            // false, and dead players' icons get half alpha.
            if (!Boolean.TRUE.booleanValue() == res.getAlive()) {
                sIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 0.5f));
            }

            // Icons 0 to 4 fill the first row. From the sixth player on, icons go to
            // overflowBackground, which exists in that case because players.size() > 5.
            if (i < 5) {
                background.verticalSpan(sIcon);
            } else {
                overflowBackground.verticalSpan(sIcon);
            }
        }

        parent.verticalSpan(container);
    }

    /*
     * Full view: one row per player (ship icon, name, ping) and a closing row with the collapse icon.
     */
    public synchronized void layoutFull() {
        
        // Switching to UPDATE_FILL first means later refresh calls only update pings and colours.
        viewMode = ViewMode.UPDATE_FILL;

        // Restarts the staleness timer that requestPlayersIfStale checks.
        lastRefreshTime = SystemClock.elapsedRealtime();

        parent.removeChild2(container);

        int rows = players.size();

        container.removeAllChildren();
        // One extra row holds the collapse button. Example with three players: the container is
        // four rows high, the player rows are centred at 1.5, 0.5 and -0.5 times rowHeight, and
        // the collapse row sits at -1.5 times rowHeight.
        container.setHeight((rows + 1) * rowHeight);
        container.setY(GLSettings.getGLHeight() - (rows + 1) * rowHeight / 2 - 0.01f);
        float y = rowHeight * rows / 2;
        for (int i = 0; i < rows; i++) {
            PlayerInfo res = (PlayerInfo) players.get(i);
            String shipType = "";
            switch (res.getShipType()) {
                case LIGHT:
                    shipType = "battle/ship_light_new.png";
                    break;
                case MIDDLE:
                    shipType = "battle/ship_middle_new.png";
                    break;
                case HARD:
                    shipType = "battle/ship_hard_new.png";
                    break;
                case ARTILLERY:
                    shipType = "battle/ship_artillery_new.png";
                    break;
            }

            // Each row is a PlayerButton that carries its index into players, so a tap reports
            // which row was hit.
            Panel p = new PlayerButton(this, 0, y, panelWidth * 0.9f, rowHeight * 0.9f, true, 1, Anchor.CENTER, i);

            float iconOffset;
            float infoOffset;
            // 0.0675 is half the icon width of 0.135, so the icon and the ping text centre each
            // sit half an icon in from the row's edges. When mirrored is true, the icon goes on
            // the right and the ping on the left.
            if (mirrored) {
                iconOffset = (panelWidth * 0.9f / 2 - 0.0675f);
                infoOffset = (-panelWidth * 0.9f / 2 + 0.0675f);
            } else {
                iconOffset = (-panelWidth * 0.9f / 2 + 0.0675f);
                infoOffset = (panelWidth * 0.9f / 2 - 0.0675f);
            }
            
            ImageWidget sIcon = new ImageWidget(
                    shipType,
                    iconOffset, 0f,
                    0.135f, 0.09310345f,
                    true, 1, Anchor.CENTER);

            if (!Boolean.TRUE.booleanValue() == res.getAlive()) {
                sIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 0.5f));
            }

            String name = res.getNameCutt();
            TextLabel nameLabel = new TextLabel(
                    0.0f, 0f,
                    name, "comic.ttf",
                    0.13f,
                    GuiConstants.colorBorder,
                    true, 1, Anchor.CENTER);

            String ping = String.valueOf(res.getPing());
            TextLabel pingLabel = new TextLabel(
                    infoOffset, 0f,
                    ping, "comic.ttf",
                    0.13f,
                    GuiConstants.colorBorder,
                    true, 1, Anchor.CENTER);

            p.verticalSpan(sIcon);
            p.verticalSpan(nameLabel);
            p.verticalSpan(pingLabel);

            // Stored by name so updatePings can change this row's ping text and icon later without
            // a rebuild.
            pingLabels.put(res.getName(), new PlayerRowViews(this, sIcon, pingLabel));

            // Each row is placed one row height below the previous one, so after the loop y points
            // at the collapse row.
            y -= rowHeight;

            container.verticalSpan(p);
        }

        Panel p = new CollapseButton(this, 0.0f, y, panelWidth * 0.9f, rowHeight * 0.9f, true, 1, Anchor.CENTER);

        float iconOffset;
        float infoOffset;
        // This condition is the reverse of the loop's, with the branches swapped as well. The
        // result is the same placement, so the collapse icon lines up with the ship icons and the
        // header with the ping column.
        if (!mirrored) {
            iconOffset = (-panelWidth * 0.9f / 2 + 0.0675f);
            infoOffset = (panelWidth * 0.9f / 2 - 0.0675f);
        } else {
            iconOffset = (panelWidth * 0.9f / 2 - 0.0675f);
            infoOffset = (-panelWidth * 0.9f / 2 + 0.0675f);
        }
        
        ImageWidget collapseIcon = new ImageWidget(
                "battle/close_icon_new.png",
                iconOffset, 0f,
                0.135f, 0.13125001f,
                true, 1, Anchor.CENTER);

        // Column header shown below the ping values.
        TextLabel infoLabel = new TextLabel(
                infoOffset, 0f,
                "ping", "comic.ttf",
                0.11f,
                GuiConstants.colorBorder,
                true, 1, Anchor.CENTER);

        p.verticalSpan(collapseIcon);
        p.verticalSpan(infoLabel);

        container.verticalSpan(p);

        parent.verticalSpan(container);
    }

    /**
     * Recolours the compact icons in place, with living players at full alpha and dead ones at
     * half. Players with no stored icon are skipped.
     */
    public synchronized void updateShipColors() {
        Iterator iter = this.players.iterator();
        while (iter.hasNext()) {
            PlayerInfo res = (PlayerInfo) iter.next();

            ImageWidget sIcon = (ImageWidget) shipIcons.get(res.getName());
            if (sIcon != null) {
                if (!Boolean.TRUE.booleanValue() == res.getAlive()) {
                    sIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 0.5f));
                } else {
                    sIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 1.0f));
                }
            }
        }
    }

    /**
     * Updates the full view in place and restarts the staleness timer, so regular refresh calls in
     * the full view keep requestPlayersIfStale from firing.
     */
    public synchronized void updatePings() {
        lastRefreshTime = SystemClock.elapsedRealtime();
        Iterator iter = this.players.iterator();
        while (iter.hasNext()) {
            PlayerInfo res = (PlayerInfo) iter.next();

            PlayerRowViews views = (PlayerRowViews) pingLabels.get(res.getName());
            if (views != null) {
                views.pingLabel.setText(String.valueOf(res.getPing()));

                if (!Boolean.TRUE.booleanValue() == res.getAlive()) {
                    views.shipIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 0.5f));
                } else {
                    views.shipIcon.setColorMul(new Color2(1.0f, 1.0f, 1.0f, 1.0f));
                }
            }
        }
    }

    public void onRowTapped(int index) {

    }

    /**
     * ExpandButton and requestPlayersIfStale use this request to ask for a new player list. While
     * it is null, both skip the request.
     */
    public void setGameRequest(GameRequest request) {
        gameRequest = request;
    }
    
    /**
     * Asks for a fresh player list when the full view was not refreshed for more than five seconds.
     * 
     * @param now current elapsed realtime
     */
    public void requestPlayersIfStale(long now) {
        // Example: with lastRefreshTime 10000 and now 15001, the gap is 5001, so in FULL or
        // UPDATE_FILL mode the request flag is set; at now 15000 it is not. now must come from
        // SystemClock.elapsedRealtime in milliseconds, the same clock lastRefreshTime uses. The
        // compact modes never make a request here.
        if (now - lastRefreshTime > 5000 && (viewMode == ViewMode.FULL || viewMode == ViewMode.UPDATE_FILL)) {
            if (gameRequest != null) {
                gameRequest.setGetPlayers(true);
            }
        }
    }
}
