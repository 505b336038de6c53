package msi.cll;

/**
 * Response for the capability requests sent to the FNO server
 */
public class DeviceCapabilityResponse extends DeviceResponse
{
	public byte[] binaryResponse;			// The binary response
	public int binaryResponseSize;			// Size of the binary response

	/**
	 * DeviceCapabilityResponse
	 */
	public DeviceCapabilityResponse()
	{
		binaryResponse = new byte[0];
		binaryResponseSize = 0;
	}
};
