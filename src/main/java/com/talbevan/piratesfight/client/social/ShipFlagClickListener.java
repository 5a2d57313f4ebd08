/*
 * Click listener for one ship flag choice: it moves the selection highlight to the clicked view
 * and asks the server to set that flag, with ShipFlagCallback handling the answer.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

class ShipFlagClickListener implements View.OnClickListener {
	final ProfileTab fragment;
	final String flag;

	ShipFlagClickListener(ProfileTab fragment, String flag) {
		this.fragment = fragment;
		this.flag = flag;
	}

	@Override
	public void onClick(View v) {
		// A click on the view that is already selected sends no request.
		if (v != fragment.selectedFlagView) {
			fragment.selectedFlagView.setSelected(false);
			v.setSelected(true);
			// The highlight moves at once, before the server has answered.
			fragment.selectedFlagView = v;
			SetFlagRequest setFlagRequest = new SetFlagRequest();
			setFlagRequest.setFlag(FileUtils
					.nameFile(fragment.getFlagPath(flag)));
							fragment.serverConnection.enqueue(new RequestTask(
									ServerConnection.setFlagUrl, setFlagRequest,
									SetFlagResponse.class, new ShipFlagCallback(this)));
					}
	}

}
