package msi.cll;

/**
 * The ConfigInfo class is used to store the configuration handed to the native library.
 */
public class ConfigInfo
{
	public int JNILocalRefCount;			// Local reference count passed on by getDevicesQuery
	public ProxyInfo proxyInfo;				// Proxy settings for the licence servers

	/**
	 * ConfigInfo
	 */
	public ConfigInfo()
	{
		JNILocalRefCount = 0;
		proxyInfo = new ProxyInfo();
	}
};
