/*
 * Callback through which SettingDialog reports dialog code, chosen label and stored code.
 */
package com.calvazo.interfaces;

public interface ISettingDialogCallback {

	void refreshSettingActivity(int codeid, String settingStr, String settingvalue);

}
