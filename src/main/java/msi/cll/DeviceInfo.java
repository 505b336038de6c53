package msi.cll;

/**
 * The DeviceInfo class is used to store the device information.
 */
public class DeviceInfo
{
	public String deviceId;				    // DeviceId of the device
	public String deviceType;			    // DeviceType of the device
	public String deviceAlias;				// DeviceAlias of the device

	/**
	 * DeviceInfo
	 */
	public DeviceInfo()
	{
		deviceId = "";
		deviceType = "";
		deviceAlias = "";
	}
	
	/**
	 * DeviceInfo
	 * @param deviceId_ : The Device ID:
	 * @param deviceType_ : The Device type:
	 * @param deviceAlias_ : The Device alias
	 */
	public DeviceInfo(String deviceId_, String deviceType_, String deviceAlias_)
	{
		deviceId = deviceId_;
		deviceType = deviceType_;
		deviceAlias = deviceAlias_;
	}
};
