package msi.cll;

/**
 * The FeatureInfoCount class is used to store a feature with its count.
 */
public class FeatureInfoCount extends FeatureInfo
{
	public int featureCount;				// The feature count

	/**
	 * FeatureInfoCount
	 */
	public FeatureInfoCount()
	{
		featureCount = 0;
	}
};
