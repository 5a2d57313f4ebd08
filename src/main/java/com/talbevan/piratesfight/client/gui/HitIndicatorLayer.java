/*
 * Full-screen panel that keeps one HitIndicator per hit target. showHits starts or restarts an
 * indicator for each hit response at the hit's local time. update advances all of them.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.piratesfight.client.bean.game.HitUnitResponse;
import com.talbevan.piratesfight.client.currency.ServerClock;

import java.util.ArrayList;
import java.util.List;

public class HitIndicatorLayer extends Panel {
	private List indicators = new ArrayList();

	public HitIndicatorLayer() {
		super(0, 0, 1, 1, false, 0, Anchor.CENTER);
	}

	public void showHits(List hitResponses, ServerClock serverClock) {
		if (hitResponses == null || hitResponses.size() == 0) {
			return;
		}
		for (int i = 0; i < hitResponses.size(); i++) {
			HitUnitResponse response = (HitUnitResponse) hitResponses.get(i);
			HitIndicator indicator = obtainIndicator(response.getId());
			// Server time is converted to the local clock that update compares against, and adding
			// π points the indicator opposite to the reported angle.
			indicator.start(serverClock.toLocalTime(response.getTime()), (float) (Math.PI + response.getAngle()));
		}
	}

	public void update(long dt) {
		for (HitIndicator indicator : (List <HitIndicator>) indicators) {
			// Each indicator treats the value passed here as the current time.
			indicator.update(dt);
		}
	}

	/**
	 * Order of search: an indicator already tracking this target is restarted, otherwise an
	 * expired one is taken over, and only then is a new one created and attached.
	 */
	private HitIndicator obtainIndicator(long targetId) {
		int i;
		for (i = 0; i < indicators.size(); i++) {
			HitIndicator indicator = (HitIndicator) indicators.get(i);
			if (indicator.getTargetId() == targetId) {
				return indicator;
			}
		}
		for (i = 0; i < indicators.size(); i++) {
			HitIndicator indicator = (HitIndicator) indicators.get(i);
			if (indicator.isExpired()) {
				indicator.setTargetId(targetId);
				return indicator;
			}
		}
		HitIndicator indicator = new HitIndicator(this);
		indicators.add(indicator);
		verticalSpan(indicator.getSprite());
		indicator.setTargetId(targetId);
		return indicator;
	}
}
