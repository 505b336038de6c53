package msi.cll;

/**
 * ProductInfo
 */
public class ProductInfo
{
	public String productName;    // The product name
	public String productVersion; // The product version
	
	/**
	 * Name and version default to empty strings, not null.
	 */
	public ProductInfo()
	{
		productName = "";
		productVersion = "";
	}
	
	/**
	 * ProductInfo
	 * @param productName_
	 * @param productVersion_
	 */
	public ProductInfo(String productName_,String productVersion_)
	{
		productName = productName_;
		productVersion = productVersion_;
	}
};
