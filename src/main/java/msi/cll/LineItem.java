package msi.cll;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * LineItem
 */
public class LineItem
{
	public String activationId;				                            // The Activation Id
	public String expirationDate;		                                // The Expiry Date
	public String durationTime;			                                // Duration time
	public boolean isPermanent;					                        // Is Permanent
	public int availableCount;			                                // Available count
	public int totalCount;				                                // Total count
	public LinkedList<ProductInfo> productInfoList;                     // A linked list of ProductInfo objects
	public HashMap<String,String> dictionary;                           // A map of <String, String> for dictionary key value pairs
	
	/**
	 * LineItem
	 */
	public LineItem() 
	{
		activationId = "";
		expirationDate = "";
		durationTime = "";
		isPermanent = false;
		availableCount = 0;
		totalCount = 0;
		productInfoList = new LinkedList<ProductInfo>();
		dictionary = new HashMap<String,String>();
	}
};
