// Stand-in for the game server's fleet services: invites (list, send, accept, remove), create fleet, fleet
// actions (ready, chat, kick, leave, dissolve, start, invite-friends flag) and the /servlet/asyncfleet long poll.
package com.talbevan.piratesfight.server;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.FleetState;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class FleetArea implements GameServer.Area {

	static final int MAX_MEMBERS = 4;
	static final int MIN_LEVEL = 1;

	private final GameServer server;
	private final ServerState state;

	FleetArea(GameServer server) {
		this.server = server;
		this.state = server.state;
	}

	public Object handle(String path, GameServer.Call call) throws Exception {
		synchronized (state) {
			ServerState.Account me = call.account;
			Object request = call.request;
			if (path.equals("/servlet/asyncfleet")) {
				boolean forced = request != null && ((AsyncFleetRequest) request).isForcedLoad();
				// a change since this player's last poll answer is answered at once (not lost between polls)
				long until = System.currentTimeMillis() + server.longPollMillis;
				while (!forced && state.fleetVersion == me.fleetSeen && System.currentTimeMillis() < until) {
					state.wait(Math.max(1, until - System.currentTimeMillis()));
				}
				if (!forced) {
					me.fleetSeen = state.fleetVersion;
				}
				AsyncFleetResponse response = new AsyncFleetResponse();
				ServerState.Fleet fleet = state.fleetOf(me);
				response.setStatus(fleet != null ? FleetStatus.OK : FleetStatus.FLEET_NOT_EXIST);
				response.setFleet(fleet != null ? fleet(fleet) : null);
				if (fleet != null) {
					// chat lines new since this player's last answer (all of them on a forced load)
					int from = forced ? 0 : Math.min(me.fleetChatSeen, fleet.chat.size());
					response.getFleet().setListMessage(new ArrayList(fleet.chat.subList(from, fleet.chat.size())));
					me.fleetChatSeen = fleet.chat.size();
				}
				return response;
			}
			if (path.equals("/service/invite-list")) {
				InviteListResponse response = new InviteListResponse();
				response.setListInvite(new ArrayList(me.invites));
				return response;
			}
			if (path.equals("/service/create-fleet")) {
				CreateFleetResponse response = new CreateFleetResponse();
				response.setStatus(create(me));
				return response;
			}
			if (path.equals("/service/send-invite")) {
				SendInviteRequest invite = (SendInviteRequest) request;
				SendInviteResponse response = new SendInviteResponse();
				response.setStatus(sendInvite(me, state.byId(invite.getReceiverID()), invite.getMessage()));
				return response;
			}
			if (path.equals("/service/accept-invite")) {
				AcceptInviteResponse response = new AcceptInviteResponse();
				response.setStatus(accept(me, ((AcceptInviteRequest) request).getOwnerID()));
				return response;
			}
			if (path.equals("/service/remove-invite")) {
				RemoveInviteResponse response = new RemoveInviteResponse();
				response.setStatus(removeInvite(me, ((RemoveInviteRequest) request).getOwnerID()) != null
						? FleetStatus.OK : FleetStatus.ERROR);
				return response;
			}
			if (path.equals("/service/fleet-action")) {
				return action(me, (FleetActionRequest) request);
			}
			throw new GameServer.Failure(404, ErrorType.RESOURCE_NOT_AVAILABLE, path);
		}
	}

	private FleetStatus create(ServerState.Account me) {
		if (state.fleetOf(me) != null) {
			return FleetStatus.FLEET_ALREADY_EXIST;
		}
		if (me.level < MIN_LEVEL) {
			return FleetStatus.FLEET_CREATE_LEVEL_ERROR;
		}
		ServerState.Fleet fleet = new ServerState.Fleet();
		fleet.id = state.nextId++;
		fleet.ownerId = me.id;
		join(fleet, me);
		state.fleets.put(Long.valueOf(me.id), fleet);
		state.fleetChanged();
		return FleetStatus.OK;
	}

	private void join(ServerState.Fleet fleet, ServerState.Account account) {
		fleet.memberIds.add(Long.valueOf(account.id));
		fleet.statuses.put(Long.valueOf(account.id), ClientStatus.NOT_READY);
		account.fleetOwnerId = fleet.ownerId;
		account.fleetChatSeen = 0;
	}

	private FleetStatus sendInvite(ServerState.Account me, ServerState.Account to, String text) {
		ServerState.Fleet fleet = state.fleetOf(me);
		if (to == null) {
			return FleetStatus.PLAYER_UNDEFINED_IN_FLEET;
		}
		if (to == me) {
			return FleetStatus.INVITE_YOUR_SELF;
		}
		if (state.ignored(to, me.id) != null) {
			return FleetStatus.IGNORE;
		}
		if (!to.inviteFriends && !to.friends.contains(Long.valueOf(me.id))) {
			return FleetStatus.INVITE_ONLY_FRIENDS;
		}
		if (fleet == null) {
			// the app asks "create a fleet?" and sends /service/create-fleet, then the invite again
			return FleetStatus.FLEET_NOT_EXIST;
		}
		if (fleet.ownerId != me.id) {
			return FleetStatus.FLEET_OWNER_ERROR;
		}
		if (fleet.memberIds.size() >= MAX_MEMBERS) {
			return FleetStatus.YOUR_FLEET_IS_FULL;
		}
		if (fleet.memberIds.contains(Long.valueOf(to.id))) {
			return FleetStatus.PLAYER_IS_IN_FLEET;
		}
		for (int i = 0; i < to.invites.size(); i++) {
			if (((Invite) to.invites.get(i)).getOwnerID() == me.id) {
				return FleetStatus.INVITE_ALREADY_EXIST;
			}
		}
		to.invites.add(state.invite(me, text));
		return FleetStatus.OK;
	}

	private Invite removeInvite(ServerState.Account me, long ownerId) {
		for (int i = 0; i < me.invites.size(); i++) {
			Invite invite = (Invite) me.invites.get(i);
			if (invite.getOwnerID() == ownerId) {
				me.invites.remove(i);
				return invite;
			}
		}
		return null;
	}

	private FleetStatus accept(ServerState.Account me, long ownerId) {
		if (removeInvite(me, ownerId) == null) {
			return FleetStatus.ERROR;
		}
		ServerState.Fleet fleet = (ServerState.Fleet) state.fleets.get(Long.valueOf(ownerId));
		if (fleet == null) {
			return FleetStatus.FLEET_NOT_EXIST;
		}
		if (state.fleetOf(me) != null) {
			return FleetStatus.PLAYER_IS_IN_FLEET;
		}
		if (fleet.memberIds.size() >= MAX_MEMBERS) {
			return FleetStatus.FLEET_IS_FULL;
		}
		if (fleet.inBattle) {
			return FleetStatus.FLEET_IN_BATTLE;
		}
		join(fleet, me);
		state.fleetChanged();
		return FleetStatus.OK;
	}

	private void leave(ServerState.Fleet fleet, ServerState.Account account) {
		fleet.memberIds.remove(Long.valueOf(account.id));
		fleet.statuses.remove(Long.valueOf(account.id));
		account.fleetOwnerId = 0;
	}

	private FleetActionResponse action(ServerState.Account me, FleetActionRequest request) {
		FleetActionResponse response = new FleetActionResponse();
		response.setStatus(FleetStatus.OK);
		response.setInviteFriends(me.inviteFriends);
		ServerState.Fleet fleet = state.fleetOf(me);
		switch (request.getFleetAction()) {
			case GET_INVITE_FRIENDS:
				return response;
			case SET_INVITE_FRIENDS:
				me.inviteFriends = request.isInviteFriends();
				response.setInviteFriends(me.inviteFriends);
				return response;
			default:
				break;
		}
		if (fleet == null) {
			response.setStatus(FleetStatus.FLEET_NOT_EXIST);
			return response;
		}
		boolean owner = fleet.ownerId == me.id;
		switch (request.getFleetAction()) {
			case READY:
			case NO_READY: {
				Ship ship = me.defaultShip();
				if (request.getFleetAction() == com.talbevan.piratesfight.client.bean.fleet.FleetAction.READY
						&& ship.getCurrentHealth() < ship.getMaxHealth()) {
					if (request.isAutoRepair() && ShopArea.repair(me, ship)) {
						fleet.statuses.put(Long.valueOf(me.id), ClientStatus.READY);
					}
					else {
						response.setStatus(FleetStatus.SHIP_NOT_REPAIR);
						response.setPriceRepair(ShopArea.repairPrice(ship));
						return response;
					}
				}
				else {
					fleet.statuses.put(Long.valueOf(me.id), request.getFleetAction() == com.talbevan.piratesfight.client.bean.fleet.FleetAction.READY
							? ClientStatus.READY : ClientStatus.NOT_READY);
				}
				break;
			}
			case MESSAGE: {
				Message message = request.getMessage();
				if (message == null) {
					response.setStatus(FleetStatus.ERROR);
					return response;
				}
				Message stored = new Message();
				stored.setSenderId(me.id);
				stored.setLogin(me.login);
				stored.setTextMessage(message.getTextMessage());
				stored.setDate(new Date());
				fleet.chat.add(stored);
				break;
			}
			case LEAVE_FLEET:
				if (owner) {
					dissolve(fleet);
				}
				else {
					leave(fleet, me);
				}
				break;
			case REMOVE_FLEET:
				if (!owner) {
					response.setStatus(FleetStatus.FLEET_OWNER_ERROR);
					return response;
				}
				dissolve(fleet);
				break;
			case REMOVE_FLEET_MEMBER: {
				ServerState.Account member = state.byId(request.getClientID());
				if (request.getClientID() == 0 && !owner) {
					// the app's "leave the fleet": a member removes himself (no client id)
					leave(fleet, me);
					break;
				}
				if (!owner) {
					response.setStatus(FleetStatus.FLEET_OWNER_ERROR);
					return response;
				}
				if (member == null || !fleet.memberIds.contains(Long.valueOf(member.id)) || member == me) {
					response.setStatus(FleetStatus.FLEET_MEMBER_UNDEFINED);
					return response;
				}
				leave(fleet, member);
				break;
			}
			case READY_TO_BATTLE:
			case FLEET_IN_BATTLE:
				if (!owner) {
					response.setStatus(FleetStatus.FLEET_OWNER_ERROR);
					return response;
				}
				for (Object id : fleet.memberIds) {
					if (fleet.statuses.get(id) != ClientStatus.READY && ((Long) id).longValue() != me.id) {
						response.setStatus(FleetStatus.ERROR);
						return response;
					}
				}
				// to the balancer: each ready member's app enters on seeing it, and is IN_BATTLE from his enter-game
				fleet.inBattle = true;
				break;
			default:
				response.setStatus(FleetStatus.FLEET_ACTION_UNDEFINED);
				return response;
		}
		state.fleetChanged();
		return response;
	}

	private void dissolve(ServerState.Fleet fleet) {
		for (Object id : new ArrayList(fleet.memberIds)) {
			leave(fleet, state.byId(((Long) id).longValue()));
		}
		state.fleets.remove(Long.valueOf(fleet.ownerId));
	}

	private Fleet fleet(ServerState.Fleet fleet) {
		Fleet bean = new Fleet();
		bean.setId(fleet.id);
		bean.setOwnerID(fleet.ownerId);
		bean.setOwnerLogin(state.byId(fleet.ownerId).login);
		bean.setCreateDate(new Date(fleet.created));
		bean.setFleetState(!fleet.inBattle ? FleetState.ALIVE
				: fleet.statuses.containsValue(ClientStatus.READY) ? FleetState.IN_BALANCER : FleetState.IN_BATTLE);
		// the fleet's voice channel on the voice server (the TeamSpeak stand-in joins any host)
		ChannelInfo channel = new ChannelInfo();
		channel.setHost("localhost");
		channel.setPort(9987);
		channel.setName("fleet-" + fleet.id);
		channel.setPassword("");
		bean.setChannelInfo(channel);
		List members = new ArrayList();
		for (int i = 0; i < fleet.memberIds.size(); i++) {
			ServerState.Account account = state.byId(((Long) fleet.memberIds.get(i)).longValue());
			FleetMember member = new FleetMember();
			member.setId(i + 1);
			member.setFleetID(fleet.id);
			member.setClientID(account.id);
			member.setClientLogin(account.login);
			Ship ship = account.defaultShip();
			member.setShipName(ship.getShipName());
			member.setShipLevel(ship.getLevel());
			ClientStatus status = (ClientStatus) fleet.statuses.get(Long.valueOf(account.id));
			member.setClientStatus(account.online ? status : ClientStatus.OFFLINE);
			members.add(member);
		}
		bean.setFleetMembers(members);
		return bean;
	}
}
