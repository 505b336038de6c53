package msi.cll;

import java.util.LinkedList;

/**
 * Entitlement Response
 */
public class EntitlementResponse
{
	public LinkedList<LineItem> lineItemList;           // A linked list of line items
	public String entitlementId;                        // A String for Entitlement Id
	
	/**
	 * EntitlementResponse
	 */
	public EntitlementResponse() 
	{
		lineItemList = new LinkedList<LineItem>();        
		entitlementId = new String();
	}
};
