/*
 * Shows a confirm dialog carrying the customer-service phone text and title, and on confirm opens
 * the phone dialer with a fixed number. show builds the dialog and reaches callPhone through the
 * close listener.
 */
package com.selmenix.app.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.selmenix.app.R;

public class ContactCustomerDialog {
    public static void show(FragmentManager supportFragmentManager, final FragmentActivity activity) {
        CommomDialog dialog = new CommomDialog(activity, R.style.dialog, activity.getString(R.string.contact_customer_phone),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm press dials and dismisses; any other press does nothing
                        // in this listener.
                        if (confirm) {
                            callPhone(activity);
                            dialog.dismiss();
                        }
                    }
                }).setTitle(activity.getString(R.string.dialog_customer));
        dialog.show();
    }

    public static void callPhone(FragmentActivity activity) {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call, so
        // the user still has to start it.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        activity.startActivity(intent);
    }
}
