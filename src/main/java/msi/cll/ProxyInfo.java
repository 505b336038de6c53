package msi.cll;

/**
 * ProxyInfo
 */
public class ProxyInfo
{
	public String proxyServerURL;    // Proxy server URL
	public String proxyPort;         // Proxy server port
	public String userName;          // Proxy user name
	public String password;          // Proxy password
	public boolean proxyRequired;    // Is proxy required ?
	public String authType;          // Authorization type
	public boolean authRequired;     // Is Authorization required ?

	/**
	 * ProxyInfo
	 */
	public ProxyInfo()
	{
		proxyServerURL = "";
		proxyPort = "";
		userName = "";
		password = "";
		proxyRequired = false;
		authRequired = false;
		authType = "";
	}

	/**
	 * ProxyInfo
	 * @param proxyServerURL_
	 * @param proxyPort_
	 * @param userName_
	 * @param password_
	 * @param proxyRequired_
	 * @param authType_
	 */
	public ProxyInfo(String proxyServerURL_,
			String proxyPort_,
			String userName_,
			String password_,
			boolean proxyRequired_,
			String authType_)
	{
		proxyServerURL = proxyServerURL_;
		proxyPort = proxyPort_;
		userName = userName_;
		password = password_;
		proxyRequired = proxyRequired_;
		authType = authType_;
		// An empty authType gives false; any non-empty string gives true.
		authRequired = authType.length() > 0;
	}
};
