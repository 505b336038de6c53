package msi.cll;

/**
 * Feature Properties
 */
public class FeatureProperties
{
	public String expirationDate;             // The expirations date
	public boolean isPermanent;               // Flag to check if feature is permanent
	public boolean isUnlimited;               // Flag to check if feature is unlimited
	public FeatureInfoCount featureInfoCount; // FeatureInfoCount object to store the version and count
	public String vendorString;               // A String containing vendor information
	public String hostIDString;               // The HostID String
	public String startDate;                  // The Start date
	public String notice;                     // A String containing Notice

	/**
	 * FeatureProperties
	 */
	public FeatureProperties()
	{
		isPermanent = false;
		isUnlimited = false;
		expirationDate = "";
		featureInfoCount = new FeatureInfoCount();
		vendorString = "";
		hostIDString = "";
		startDate = "";
		notice = "";
	}

	/**
	 * FeatureProperties
	 * @param expirationDate_
	 * @param startDate_
	 * @param isPermanent_
	 * @param isUnlimited_
	 * @param notice_
	 * @param featureInfoCount_
	 */
	public FeatureProperties(String expirationDate_,
			boolean isPermanent_,
			boolean isUnlimited_,
			FeatureInfoCount featureInfoCount_,
			String startDate_,
			String notice_)
	{
		featureInfoCount = featureInfoCount_;
		expirationDate = expirationDate_;
		isPermanent = isPermanent_;
		isUnlimited = isUnlimited_;
		vendorString = "";
		hostIDString = "";
		startDate = startDate_;
		notice = notice_;
	}
};
