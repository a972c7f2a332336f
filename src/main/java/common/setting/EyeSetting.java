package common.setting;

import android.content.Context;

import com.goolink.comm.SourceIdent;

import common.device.EyeDeviceInfo;
import common.device.EyeDeviceManager;

/** The settings of one stored device, as the screens that play its video need them. */
public class EyeSetting {
	private EyeDeviceInfo deviceInfo;

	public EyeSetting(Context context) {
	}

	public void setDeviceInfo(String deviceName) {
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		if (!deviceMgr.isLoaded()) {
			deviceMgr.loadStoreAll();
		}
		deviceInfo = deviceMgr.getDeviceInfo(deviceName);
	}

	/** The source of one channel of the device, or null when there is no such device or channel. */
	public SourceIdent getSettingIdent(byte channel) {
		if (deviceInfo == null || channel < 0 || channel >= deviceInfo.getChannelCount()) {
			return null;
		}
		return new SourceIdent(deviceInfo.getUID(), channel);
	}
}
