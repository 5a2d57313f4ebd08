/*
 * Opens the forgot-password dialog built from forgot_pass_form_container. It hooks up the close
 * button, limits the input field with ClientUtils.LoginInputFilter, and gives the submit button a
 * listener holding both the dialog and the field, so the text is read only when submit is clicked.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ForgotPasswordClickListener implements View.OnClickListener {

    final StartActivity activity;

    ForgotPasswordClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        final Dialog dialog = new Dialog(activity, R.style.MyDialog);

        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pass_form_container);

        final View exit = dialog.findViewById(R.id.close);

        exit.setOnClickListener(new ForgotPasswordCloseListener(this, dialog));

        final EditText pass = (EditText) dialog.findViewById(R.id.forgot_pass);

        // setFilters replaces any filters the field already had, so LoginInputFilter is the only
        // one applied.
        pass.setFilters(new InputFilter[] { new ClientUtils.LoginInputFilter() });

        final View change = dialog.findViewById(R.id.forgot_pass_submit);
        change.setOnClickListener(new ForgotPasswordSubmitListener(this, dialog, pass));

        dialog.show();
    }
}
