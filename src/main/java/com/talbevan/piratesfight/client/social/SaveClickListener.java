/*
 * Calls refreshFileList before showFileDialog, so the dialog gets the directory path and fileNames
 * as they stand after that refresh.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final ProfileTab owner;

	SaveClickListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshFileList();
		owner.showFileDialog(
				owner.currentDirectory.getAbsolutePath(),
				owner.fileNames);
	}
}
