package com.calvazo.interfaces;

public interface ISettingDialogCallback {

	/**
	 * settingStr is the chosen label; settingvalue is its stored code and may be null.
	 */
	void refreshMainActivity(int codeid, String settingStr, String settingvalue);

}
