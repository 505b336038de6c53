package msi.cll;

import java.util.LinkedList;

/**
 * Device Request
 */
public class DeviceRequest
{
	public LinkedList<ActivationInfo> activationInfoList;	// The activation ids and counts to activate

	/**
	 * DeviceRequest
	 */
	public DeviceRequest()
	{
		activationInfoList = new LinkedList<ActivationInfo>();
	}
};
