/*
 * Sells packages: onItemClick buys the package named at the tapped position, calls IAB_Succeeded
 * when purchase returns true, and otherwise shows a failure dialog.
 */
package com.zenlerix.framework.layers;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.widget.MKDialogFactory;

/** The shop: a package tap buys it through InAppBilling; showPackageNames and packagePurchaseInfo share its index. */
public abstract class BaseShopLayer extends BaseLayer {
	protected String[] packagePurchaseInfo, showPackageNames;

	public void onItemClick(int position, Button button) {
		// One position indexes both arrays, so they must keep the same order and each needs more
		// than position entries.
		if (InAppBilling.getInstance().purchase(showPackageNames[position])) {
			IAB_Succeeded();
		} else {
			Dialog d = MKDialogFactory.getInstance().createDialog(null,
					context.getString(R.string.purchase_failed, packagePurchaseInfo[position]));
			d.addButton(btnYes, labelOk, null);
			d.show(true);
		}
	}

	/** A purchase went through. */
	public abstract void IAB_Succeeded();

	@Override
	public boolean onBack() {
		// Back leaves the shop by popping its scene.
		BaseActivity.popScene();
		return true;
	}
}
