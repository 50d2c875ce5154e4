/*
 * Shows the short-of-points prompt: a message with an OK button that opens AppConnect's offer
 * wall, and a cancel button that only closes the dialog.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvetro.shiShangMingXing.R;
import com.waps.AppConnect;

/**
 * 积分不足时的提示框：确定去赚取积分，取消关闭
 */
public class PointDialog {
	private Activity mContext;

	public PointDialog(Activity activity) {
		this.mContext = activity;
	}

	public void pointSpendDialog() {
		new AlertDialog.Builder(mContext)
		.setMessage(R.string.pop_win_txt)
		.setPositiveButton(R.string.pop_win_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Uses the same Activity both to look up the AppConnect instance and to host the
				// offer screen.
				AppConnect.getInstance(mContext).showOffers(mContext);
			}
		})
		.setNegativeButton(R.string.pop_win_cancel, null)
		.create()
		.show();
	}
}
